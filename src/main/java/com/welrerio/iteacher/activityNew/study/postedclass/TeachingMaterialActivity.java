/*
 * Shows the server's list of textbook types, lets the user check exactly one, and returns its text
 * and value to the caller. When the list arrives, the entry whose value matches the id passed in
 * is pre-checked, or the first entry if no id was given. Tapping an entry makes it the only
 * checked one. The confirm button returns the checked entry under STUDY_TEACHING_MATERIAL_CODE and
 * finishes.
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
import com.welrerio.iteacher.activityNew.study.bean.TeachingMaterialListBean;
import com.welrerio.iteacher.activityNew.study.postedclass.adapter.TeachingMaterialAdapter;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.utils.ConfigUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *描述: 教材类型
 * <p>
 */
public class TeachingMaterialActivity extends BaseActivityNew implements TeachingMaterialAdapter.OnItemClickListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Handed to the adapter when it is built; the click handlers read and mark entries through
     * this list.
     */
    private List<TeachingMaterialListBean.DataBean> mList = new ArrayList<>();
    private TeachingMaterialAdapter mLearningPeriodAdapter;

    /**
     * Read from the launch intent on each call; the caller sends its current textbook id here.
     */
    private String getTeachingMaterialId() {
        return getIntent().getStringExtra("teaching_material_id");
    }

    @Override
    protected void settingInfo() {
        //设置透明状态栏
        isWindowStatusBarTransparent = true;
        //设置全屏
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_teaching_material);
        ButterKnife.bind(this);
        txtTitle.setText("教材");
        imgRight.setImageResource(R.mipmap.duigou3x);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLearningPeriodAdapter = new TeachingMaterialAdapter(R.layout.learning_period_or_disciplines_item, mList);
        mLearningPeriodAdapter.openLoadAnimation(0);
        mRecyclerView.setAdapter(mLearningPeriodAdapter);
        mLearningPeriodAdapter.setOnItemClickListener(this);
        //无数据时，显示的view
        View view = getLayoutInflater().inflate(R.layout.layout_kong1, (ViewGroup) mRecyclerView.getParent(), false);
        mLearningPeriodAdapter.setEmptyView(view);
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        HttpUtils.getTextbookTypes(TeachingMaterialActivity.this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                List<TeachingMaterialListBean.DataBean> list = (List<TeachingMaterialListBean.DataBean>) msg.obj;
                // Every entry whose value equals the passed id is checked; if none match, nothing
                // starts checked.
                if (StringUtil.isNotBlankAndEmpty(getTeachingMaterialId())) {//判断是否有默认的值
                    for (int i = 0; i < list.size(); i++) {
                        if (getTeachingMaterialId().equals(list.get(i).getValue())) {
                            list.get(i).setChecked(true);
                        }
                    }
                } else {
                    // With no id passed, the first entry is the default; on an empty list this
                    // throws, the exception is caught, and addData still runs.
                    try {
                        list.get(0).setChecked(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mLearningPeriodAdapter.addData(list);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_right://获取选择数据
                // Returns the first checked entry; if none is checked, nothing happens and the
                // screen stays open.
                if (mList != null && mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isChecked()) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("teaching_material_name", mList.get(i).getText());
                        mIntent.putExtra("teaching_material_id", mList.get(i).getValue());
                        setResult(ConfigUtils.Code.STUDY_TEACHING_MATERIAL_CODE, mIntent);
                        finish();
                        break;
                    }
                }
                } else {
                    OtherUtils.showToast("哇哦!没有数据了");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(TeachingMaterialListBean.DataBean bean, int position) {
        // Clears every check, then marks the tapped position, which indexes mList, keeping a
        // single selection.
        if (mList != null && mList.size() > 0) {
            for (TeachingMaterialListBean.DataBean item : mList) {//先把选择状态清空
                item.setChecked(false);
            }
            mList.get(position).setChecked(true);
            mLearningPeriodAdapter.notifyDataSetChanged();
        }
    }
}
