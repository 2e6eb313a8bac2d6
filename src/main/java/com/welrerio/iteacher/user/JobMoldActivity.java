/*
 * Shows a single non-scrolling list of job types under a header label, filled locally with five
 * blank JobTypeBean rows rather than server data. initCustomView binds the views and calls
 * initView, which builds the adapter over list, fills it through initData and then adds the
 * header. The back button leaves through onBackPressed.
 */
package com.welrerio.iteacher.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.adapter.JobTypeAdapter;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.JobTypeBean;

import java.util.ArrayList;
import java.util.List;

public class JobMoldActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_comit)
    TextView txtComit;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    private JobTypeAdapter adapter;
    private List<JobTypeBean> list;


    @Override
    protected void settingInfo() {

        isWindowStatusBarTransparent = true;
        supportFullScreen = true;

    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_job_mold);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void initCustomData() {

    }


    private void initView() {

        txtTitle.setText("求职状态");

        list = new ArrayList<>();

        adapter = new JobTypeAdapter(R.layout.item_jobtypelist, list);

        recyclerView1.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerView1.setAdapter(adapter);

        initData();

        addHead();

    }


    /**
     * Called after initData, so the header goes above rows that are already in the list.
     */
    private void addHead() {

        adapter.addHeaderView(gettextType("请选择您的求职类型"));

    }


    private TextView gettextType(String txt) {
        TextView t = new TextView(this);
        t.setPadding(20, 20, 20, 0);
        t.setText(txt);
        // The one-argument setTextSize uses sp, so this header matches the 12 sp labels built the
        // same way on the other pages.
        t.setTextSize(12);
        t.setTextColor(this.getResources().getColor(R.color.c_zhuti));
        return t;
    }


    private void initData() {

        // Adds five default-constructed beans as five rows, with no value or text set on any of
        // them.
        for (int i = 0; i < 5; i++) {
            list.add(new JobTypeBean());
        }

        adapter.notifyDataSetChanged();

    }

    @OnClick({R.id.img_back, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }
}
