/*
 * Lets the user choose exactly one open-for-resumes option from the PubishBean passed in under the
 * "bean" extra and returns it. initCustomView copies the bean's isOpen list into list and shows it
 * with a header in a RecyclerView. It registers this activity as the adapter's item click
 * listener, so onItemClick keeps a single row flagged "1". backHome reads the chosen text, writes
 * the list back onto the bean and returns both with result code 10, or shows a toast if nothing is
 * selected.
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

/**
 * 发布岗位：是否开放接受简历
 */
public class PublishIsOpenJobActivity extends BaseActivityNew implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_comit)
    Button txtComit;
    @BindView(R.id.activity_publish_job_type)
    RelativeLayout activityPublishJobType;
    private PublishJobTypeAdapter adapter;
    private List<PubishBean.IsOpenListBean> list;
    private PubishBean bean;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_publish_is_open_job);
        ButterKnife.bind(this);
        txtTitle.setText("接受简历");

        list = new ArrayList<>();
        // The bean extra must be present with a non-null isOpen list, because it is read before
        // anything is shown.
        bean = (PubishBean) getIntent().getSerializableExtra("bean");
        list.addAll(bean.getIsOpenList());
        adapter = new PublishJobTypeAdapter(R.layout.item_jobtypelist, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.addHeaderView(gettextType("是否开放性接受简历"));

    }

    @Override
    protected void initCustomData() {

    }

    /**
     * Same header style as the education screen but with 14 sp text: 20 px padding on the left,
     * top and right, none below.
     */
    private TextView gettextType(String txt) {
        TextView t = new TextView(this);
        t.setPadding(20, 20, 20, 0);
        t.setText(txt);
        t.setTextSize(14);
        t.setTextColor(getResources().getColor(R.color.c_zhuti));
        return t;
    }

    @OnClick({R.id.img_back, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                return;
            case R.id.txt_comit:

                backHome();
                return;

        }
    }
    private void backHome() {


        String text = "";
        // text takes the last selected row's text with no trailing space. onItemClick keeps at
        // most one row selected, so text is that row's text or stays empty.
        for (PubishBean.IsOpenListBean bean : list) {
            if (bean.getIsSelect().equals("1"))
                text = bean.getText();
        }
        if(TextUtils.isEmpty(text)){
            OtherUtils.showToast("请选择简历状态");
        }else {
            // The loop's variable of the same name is out of scope here, so bean is the field
            // again. The updated list is stored on the bean received at start and returned to the
            // caller with result code 10.
            bean.setIsOpenList(list);
            Intent intent = new Intent(this, PublishJobHomeActivity.class);
            intent.putExtra("text", text);
            intent.putExtra("bean", bean);
            setResult(10, intent);
            finish();
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping an unselected row clears every flag and selects only that row; tapping the
        // selected row changes nothing, so the choice can be switched but never cleared. The
        // adapter parameter is the one this listener was set on, so notifying it redraws the list.
        if (!list.get(position).getIsSelect().equals("1")) {
            for (PubishBean.IsOpenListBean bean : list) {
                bean.setIsSelect("0");
            }
            list.get(position).setIsSelect("1");
            adapter.notifyDataSetChanged();
        }
    }
}
