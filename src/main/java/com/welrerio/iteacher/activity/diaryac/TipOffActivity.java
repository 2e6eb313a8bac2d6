/*
 * Lets the user report an item. It loads report reasons into a checkbox list, and taps keep at
 * most one reason checked. On confirm it posts the checked reason texts, together with the item's
 * type and id taken from the launching intent. The activity finishes once the report request
 * answers; if nothing is checked, it only shows a toast.
 */
package com.welrerio.iteacher.activity.diaryac;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.fragment.adapter.TipOffAdapter;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.bean.TipOffBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.List;

public class TipOffActivity extends BaseActivityNew implements TipOffAdapter.ItemCallback {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private TipOffAdapter mAdapter;
    private List<TipOffBean.DataBean> mList;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Read from the intent on each call; without a "weiboId" extra this returns null.
     */
    private String getWeiboId() {
        return getIntent().getStringExtra("weiboId");
    }

    private String getObjType() {
        return getIntent().getStringExtra("objType");
    }

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_tip_off);
        ButterKnife.bind(this);
        txtTitle.setText("举报");
        LinearLayoutManager layoutManager = new LinearLayoutManager(DeviceConfig.context);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new TipOffAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemCallback(this);
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        // No loading view is passed here. An empty or null reply leaves the adapter untouched, so
        // confirm then finds no list and does nothing.
        HttpUtils.getReportList(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mList = (List<TipOffBean.DataBean>) msg.obj;
                if (mList != null && mList.size() > 0) {
                    mAdapter.setList(mList);
                }
            }
        });

    }

    @OnClick({R.id.img_back, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.bt_ok:
                // Collects every checked reason text. For example, checked texts "A" and "B" build
                // "A,B,", and the trailing comma is cut to give "A,B". If the list never loaded,
                // the button does nothing, not even the toast.
                boolean isSelecte = false;
                if (mList != null && mList.size() > 0) {
                    String str = "";
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isChecked()) {
                            isSelecte = true;
                            str = str + mList.get(i).getText() + ",";
                        }
                    }
                    if (!TextUtils.isEmpty(str)) {
                        str = str.substring(0, str.length() - 1);
                    }
                    if (isSelecte) {
                        RequestParams params = new RequestParams();
                        params.add("objType", getObjType());
                        params.add("objId", getWeiboId());
                        params.add("type", str);
                        params.add("contents", "");
                        HttpUtils.getSendReport(this, params, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                finish();
                            }
                        });
                    } else {
                        OtherUtils.showToast("请选择投诉内容");
                    }
                }

                break;
        }
    }

    /**
     * Works like a radio group that can be cleared. Tapping the checked row unchecks it, while
     * tapping another row clears all rows and checks only that one. The whole list is redrawn so
     * the previously checked row updates as well.
     */
    @Override
    public void onItemClicked(int position, CheckBox checkBox) {
        if (mList != null && mList.size() > 0) {
            if (mList.get(position).isChecked()) {
                mList.get(position).setChecked(false);
            } else {
                for (TipOffBean.DataBean dataBean : mList) {
                    dataBean.setChecked(false);
                }
                mList.get(position).setChecked(true);
            }
            mAdapter.notifyDataSetChanged();
        }
    }
}
