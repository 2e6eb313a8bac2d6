/*
 * Lets the user choose the institution's industry from two fixed choices, education (type "1") and
 * non-education (type "0"), shown as a single-select list under a text header. The list starts
 * with education selected and switches to non-education when launched with t equal to 1 and
 * isEducation equal to "0". Tapping next returns the selected type under "text" with result code 3
 * and closes the screen.
 */
package com.welrerio.iteacher.user.useraddwork;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.adapter.JobTypeAdapter;
import com.welrerio.iteacher.bean.JobTypeBean;
import com.welrerio.iteacher.user.WorkExperienceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置行业信息
 * 教育	非教育
 */

public class EditIndustryActivity extends BaseActivityNew {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<JobTypeBean> list;
    private JobTypeAdapter adapter;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent=true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_edit_industry);
        ButterKnife.bind(this);

        txtTitle.setText("机构行业");

        list = new ArrayList<>();
        adapter = new JobTypeAdapter(R.layout.item_jobtypelist, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                initPosition(position);
            }
        });
        adapter.addHeaderView(gettextType("请选择您的机构行业"));
    }

    @Override
    protected void initCustomData() {
        list.add(new JobTypeBean("教育", true, "1"));
        list.add(new JobTypeBean("非教育", false, "0"));
        // The isEducation extra is read only when t is 1, because && short-circuits; in that case
        // it must be present, since equals is called on it.
        if (getIntent().getIntExtra("t", -1) == 1 && getIntent().getSerializableExtra("isEducation").equals("0")) {
            list.get(0).setFlag(false);
            list.get(1).setFlag(true);
        }
        // The adapter holds this same list object, so a refresh is enough to show the entries just
        // added.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.img_back, R.id.txt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_next:
                senData();
                break;
        }
    }

    private void senData() {
        Intent intent = new Intent(EditIndustryActivity.this, WorkExperienceActivity.class);
        intent.putExtra("text", getdata());
        EditIndustryActivity.this.setResult(3, intent);
        finish();
    }

    //选择的一项数据
    private String getdata() {
        for (JobTypeBean bean : list) {
            if (bean.isFlag()) return bean.getType();
        }
        // Falls back to "1" if nothing is flagged; with the seeded list one entry is always
        // flagged, because initPosition only moves the flag from one entry to another.
        return "1";
    }

    private void initPosition(int position) {
        // Tapping the entry already selected changes nothing; otherwise every flag is cleared
        // before the tapped one is set, so exactly one stays selected.
        if (!list.get(position).isFlag()) {
            Log.i("position-->", position + "");
            for (JobTypeBean bean : list) {
                bean.setFlag(false);
            }
            list.get(position).setFlag(true);
            adapter.notifyDataSetChanged();
        }
    }

    private TextView gettextType(String txt) {
        TextView t = new TextView(this);
        // Padding is in pixels and the size 12 is in sp; the bottom padding is zero, so the header
        // sits directly on the first item.
        t.setPadding(20, 20, 20, 0);
        t.setText(txt);
        t.setTextSize(12);
        t.setTextColor(getResources().getColor(R.color.c_zhuti));
        return t;
    }
}
