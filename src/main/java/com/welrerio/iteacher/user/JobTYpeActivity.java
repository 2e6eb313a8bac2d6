/*
 * Lets the user pick one job nature and one job status, loads the current choices from the server
 * and saves the pair back. initView builds two non-scrolling lists over list1 and list2, attaches
 * the click handlers, then initData requests the data with the shared handler. Message 1 fills
 * both lists, and forData flags the stored values. The submit button runs sendjobType, which
 * refuses to send while either value is 0. Message 2 leads to backTop, which returns the chosen
 * nature's text with result code 2 and closes the page.
 */
package com.welrerio.iteacher.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.adapter.JobTypeAdapter;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.JobTypeAcBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class JobTYpeActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_comit)
    TextView txtComit;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;


    private JobTypeAdapter adapter1, adapter2;
    private List<JobTypeAcBean.JobNatureBean> list1;
    private List<JobTypeAcBean.JobStatusBean> list2;
    /**
     * 0 counts as not chosen; sendjobType blocks the save while either value is still 0.
     */
    private int jobNatrue = 0;
    private int jobStatus = 0;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // One handler serves both the load and the save: what 1 carries a JobTypeAcBean, and
            // what 2 ends the page.
            switch (msg.what) {
                case 1:
                    JobTypeAcBean bean = (JobTypeAcBean) msg.obj;
                    list1.addAll(bean.getJobNature());
                    list2.addAll(bean.getJobStatus());
                    jobNatrue = bean.getMyJobNature();
                    jobStatus = bean.getMyJobStatus();
                    forData();
                    break;
                case 2:
                    backTop();
                    break;
            }
        }
    };

    /**
     * Flags every item whose value matches the stored one and clears none. Example: jobStatus 3
     * flags the status whose value is 3; a stored 0 flags only items whose value is 0.
     */
    private void forData() {

        for (JobTypeAcBean.JobNatureBean bean : list1) {
            if (bean.getValue() == jobNatrue) {
                bean.setFlag(true);
            }
        }

        for (JobTypeAcBean.JobStatusBean bean : list2) {
            if (bean.getValue() == jobStatus) {
                bean.setFlag(true);
            }
        }

        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();

    }

    @Override
    protected void settingInfo() {

        isWindowStatusBarTransparent = true;
        supportFullScreen = true;

    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {

        setXsContentView(R.layout.activity_job_type);
        ButterKnife.bind(this);

        initView();

    }

    @Override
    protected void initCustomData() {

    }

    private void backTop() {
        Intent intent = new Intent(this, UserMsgActivity.class);
        // Only the nature list supplies the returned text: the last flagged item wins, and if none
        // is flagged the extra is left out.
        for (JobTypeAcBean.JobNatureBean bean : list1) {
            if (bean.isFlag()) {
                intent.putExtra("text", bean.getText());
            }
        }
        setResult(2, intent);
        finish();
    }

    private void initView() {

        txtTitle.setText("求职状态");

        list1 = new ArrayList<>();
        list2 = new ArrayList<>();

        adapter1 = new JobTypeAdapter(R.layout.item_jobtypelist, list1);
        adapter2 = new JobTypeAdapter(R.layout.item_jobtypelist, list2);

        recyclerView1.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerView2.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Each adapter passes its list's type code, 1 for nature or 2 for status, to intPosition.
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intPosition(position, 1);
            }
        });

        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intPosition(position, 2);
            }
        });

        recyclerView1.setAdapter(adapter1);
        recyclerView2.setAdapter(adapter2);

        initData();

        addHead();

    }

    /**
     * Both lists are single choice. Tapping an unselected item clears every flag in its list and
     * sets only that one; tapping the selected item changes nothing, so a choice can be swapped
     * but not removed.
     */
    private void intPosition(int position, int type) {
        if (type == 1) {
            if (!list1.get(position).isFlag()) {

                for (JobTypeAcBean.JobNatureBean bean : list1) {
                    bean.setFlag(false);
                }

                list1.get(position).setFlag(true);

                adapter1.notifyDataSetChanged();
            }
        } else {
            if (!list2.get(position).isFlag()) {

                for (JobTypeAcBean.JobStatusBean bean : list2) {
                    bean.setFlag(false);
                }

                list2.get(position).setFlag(true);

                adapter2.notifyDataSetChanged();
            }
        }
    }

    /**
     * Called after the request in initData has only been started; the header sits above whatever
     * rows the reply later adds.
     */
    private void addHead() {
        adapter1.addHeaderView(gettextType("请选择您的求职类别"));
        adapter2.addHeaderView(gettextType("求职状态"));
    }

    private TextView gettextType(String txt) {
        TextView t = new TextView(this);
        t.setPadding(20, 20, 20, 0);
        t.setText(txt);
        t.setTextSize(12);
        t.setTextColor(this.getResources().getColor(R.color.c_zhuti));
        return t;
    }

    private void initData() {

        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));

        HttpUtils.getJobRevise(this, params, handler);

    }

    @OnClick({R.id.img_back, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_comit:
                sendjobType();
                break;
        }
    }

    /**
     * Copies the flagged values back; where a list has nothing flagged, the value loaded from the
     * server stays. Example: nature 0 with status 3 shows the job-category toast and sends
     * nothing, while nature 1 with status 3 sends jobStatus 3 and jobNature 1 together with the
     * stored token.
     */
    private void sendjobType() {
        for (JobTypeAcBean.JobNatureBean bean : list1) {
            if (bean.isFlag()) {
                jobNatrue = bean.getValue();
            }
        }
        for (JobTypeAcBean.JobStatusBean bean : list2) {
            if (bean.isFlag()) {
                jobStatus = bean.getValue();
            }
        }
        if (jobNatrue == 0) {
            OtherUtils.showToast("请完善求职类别");
        } else if (jobStatus == 0) {
            OtherUtils.showToast("请完善求职状态");
        } else {

            RequestParams params = new RequestParams();
            params.put("token", PreferencesUtil.getPreferences("token", ""));
            params.put("jobStatus", jobStatus);
            params.put("jobNature", jobNatrue);

            HttpUtils.getUserJobRevise(this, params, handler);


        }
    }
}
