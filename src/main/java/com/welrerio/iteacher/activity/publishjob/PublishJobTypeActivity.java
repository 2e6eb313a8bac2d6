/*
 * Screen for choosing one job-nature entry from the PubishBean passed in the "bean" extra. The
 * entries are shown in a list with a hint header, and each entry's isSelect string ("1" or "0")
 * stores the choice. onItemClick keeps at most one entry at "1", and backHome reads that entry's
 * text. backHome then returns the text and the bean with result code 2.
 */
package com.welrerio.iteacher.activity.publishjob;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.adapter.PublishJobTypeAdapter;
import com.welrerio.iteacher.bean.PubishBean;
import com.welrerio.iteacher.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class PublishJobTypeActivity extends BaseActivityNew implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.activity_publish_job_type)
    RelativeLayout activityPublishJobType;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_comit)
    Button txtComit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PublishJobTypeAdapter adapter;
    private List<PubishBean.JobNatureListBean> list;
    private PubishBean bean;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_publish_job_type);
        ButterKnife.bind(this);
        txtTitle.setText("职位状态");
        list=new ArrayList<>();
        // The caller must supply a PubishBean under "bean"; the list built below holds the same
        // entry objects as the bean, so changing isSelect here also changes the bean's entries.
        bean = (PubishBean) getIntent().getSerializableExtra("bean");

        list.addAll(bean.getJobNatureList());
        adapter = new PublishJobTypeAdapter(R.layout.item_jobtypelist, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // The header is a plain label above the entries and is not a selectable item.
        adapter.addHeaderView(gettextType("请选择职位状态"));
    }

    @Override
    protected void initCustomData() {

    }

    /**
     * Builds the small coloured hint label used as the list header.
     */
    private TextView gettextType(String txt){
        TextView t=new TextView(this);
        t.setPadding(20,20,20,0);
        t.setText(txt);
        t.setTextSize(12f);
        t.setTextColor(getResources().getColor(R.color.c_zhuti));
        return t;
    }


    @OnClick({R.id.img_back, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_comit:
                backHome();
                break;
        }
    }

    private void backHome() {
        String str="";
        // The loop keeps the text of the last entry marked "1"; because onItemClick leaves at most
        // one such entry, this is the single selection.
        for (PubishBean.JobNatureListBean b:list){
            if (b.getIsSelect().equals("1")){
                str=b.getText();
            }
        }
        // Empty text means nothing is selected, or the selected entry has empty text, so the
        // screen stays open with a toast.
        if (TextUtils.isEmpty(str)){
            OtherUtils.showToast("请选择职位状态");
        }else{
            bean.setJobNatureList(list);
            Intent i = new Intent(this, PublishJobHomeActivity.class);
            i.putExtra("text", str);
            i.putExtra("bean", bean);
            // Result code 2 goes back to the starting activity with the chosen text under "text"
            // and the updated bean under "bean".
            setResult(2, i);
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the entry that is already selected does nothing. Otherwise every entry is reset
        // to "0" and the tapped one set to "1"; for example, with A "1" and B "0", tapping B gives
        // A "0" and B "1".
        if (!list.get(position).getIsSelect().equals("1")){
            for (PubishBean.JobNatureListBean b:list){
                b.setIsSelect("0");
            }
            list.get(position).setIsSelect("1");
            adapter.notifyDataSetChanged();
        }
    }
}
