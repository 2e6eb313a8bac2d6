/*
 * Shows the content types from a base-data request as a single-choice list and returns the chosen
 * name and id to the caller. If the id passed in under content_type_id is not blank, the matching
 * items are checked when the list arrives; otherwise the first item is checked. Row taps move the
 * one checked flag, and the tick button returns the first checked item. initCustomView must create
 * the adapter before the response handler runs, because the handler adds rows through it.
 */
package com.welrerio.iteacher.activityNew.study.postedclass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.postedclass.adapter.ContentTypeAdapter;
import com.welrerio.iteacher.activityNew.study.postedclass.bean.ContentTypeBean;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.utils.ConfigUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ContentTypeActivity extends BaseActivityNew implements ContentTypeAdapter.OnItemClickListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * List given to the adapter; the selection handlers read and flag items in it by index.
     */
    private List<ContentTypeBean.DataBean.ContentsTypeBean> mList = new ArrayList<>();

    private ContentTypeAdapter mContentTypeAdapter;

    /**
     * Read from the intent on every call. It gives null when the caller sent no id.
     */
    private String getContentTypeId() {
        return getIntent().getStringExtra("content_type_id");
    }

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        //是否支持全屏模式 不带状态栏的
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_teaching_material);
        ButterKnife.bind(this);
        txtTitle.setText("内容类型");
        imgRight.setImageResource(R.mipmap.duigou3x);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mContentTypeAdapter = new ContentTypeAdapter(R.layout.learning_period_or_disciplines_item, mList);
        mContentTypeAdapter.openLoadAnimation(0);
        mRecyclerView.setAdapter(mContentTypeAdapter);
        mContentTypeAdapter.setOnItemClickListener(this);

        View view = getLayoutInflater().inflate(R.layout.layout_kong1, (ViewGroup) mRecyclerView.getParent(), false);
        mContentTypeAdapter.setEmptyView(view);
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        // msg.obj is cast to the parsed data block, and only its content-type list is used.
        HttpUtils.getBaseLists(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ContentTypeBean.DataBean mContentTypeBean = (ContentTypeBean.DataBean) msg.obj;
                List<ContentTypeBean.DataBean.ContentsTypeBean> list = mContentTypeBean.getContentsType();

                // Every item whose id equals the passed id is checked. If none match, nothing is
                // preselected.
                if (StringUtil.isNotBlankAndEmpty(getContentTypeId())) {
                    for (int i = 0; i < list.size(); i++) {
                        if (getContentTypeId().equals(list.get(i).getId())) {
                            list.get(i).setChecked(true);
                        }
                    }
                } else {
                    // On an empty list, get(0) throws IndexOutOfBoundsException; the exception is
                    // caught and printed, so addData still runs.
                    try {
                        list.get(0).setChecked(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                mContentTypeAdapter.addData(list);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_right:

                // Returns the first checked item. If none is checked, nothing is sent and the
                // screen stays open.
                if (mList != null && mList.size() > 0) {

                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isChecked()) {
                            Intent mIntent = new Intent();
                            mIntent.putExtra("content_type_name", mList.get(i).getName());
                            mIntent.putExtra("content_type_id", mList.get(i).getId());
                            setResult(ConfigUtils.Code.STUDY_CONTENT_TYPE_CODE, mIntent);
                            finish();
                            break;
                        }
                    }
                } else {
                    OtherUtils.showToast("哇哦!没有数据了");
                }
                break;
        }
    }

    @Override
    public void onItemClick(ContentTypeBean.DataBean.ContentsTypeBean item, int position) {
        // Clears every flag before setting the tapped one, so at most one item is checked, then
        // redraws the whole list.
        if (mList != null && mList.size() > 0) {
            for (ContentTypeBean.DataBean.ContentsTypeBean bean : mList) {
                bean.setChecked(false);
            }
            mList.get(position).setChecked(true);
            mContentTypeAdapter.notifyDataSetChanged();
        }
    }
}
