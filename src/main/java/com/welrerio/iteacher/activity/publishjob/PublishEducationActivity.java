/*
 * Lets the user pick one education level and any number of special tags from a PubishBean passed
 * in under the "bean" extra, then returns the choice to the caller. initCustomView copies the
 * bean's education and school-type lists into list1 and list2 and shows each in its own
 * RecyclerView with a text header. Item taps go to intPosition, which flips the isSelect flags
 * ("1" selected, "0" not). On submit, sendjobType joins the selected texts into one string, writes
 * both lists back onto the bean and returns both with result code 7.
 */
package com.welrerio.iteacher.activity.publishjob;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.adapter.PublishJobTypeAdapter;
import com.welrerio.iteacher.bean.PubishBean;
import com.welrerio.iteacher.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布岗位. 选择学历与特殊标签
 */
public class PublishEducationActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.txt_comit)
    TextView txtComit;
    private PubishBean bean;
    private List<PubishBean.EducationListBean> list1;
    private List<PubishBean.SchoolTypeListBean> list2;
    private PublishJobTypeAdapter adapter1;
    private PublishJobTypeAdapter adapter2;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_publish_education);
        ButterKnife.bind(this);
        txtTitle.setText("学历");
        // The extra must be present and hold non-null education and school-type lists, since both
        // are read straight away below.
        bean = (PubishBean) getIntent().getSerializableExtra("bean");

        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        list1.addAll(bean.getEducationList());
        list2.addAll(bean.getSchoolTypeList());

        adapter1 = new PublishJobTypeAdapter(R.layout.item_jobtypelist, list1);
        adapter2 = new PublishJobTypeAdapter(R.layout.item_jobtypelist, list2);

        // Vertical scrolling is turned off in both lists' layout managers, so neither list scrolls
        // by itself.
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
        recyclerView1.setAdapter(adapter1);
        recyclerView2.setAdapter(adapter2);

        // Both listeners share one handler and pass a type flag to it: 1 for the education list, 2
        // for the tag list.
        recyclerView1.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                intPosition(position, 1);
            }
        });
        recyclerView2.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                intPosition(position, 2);
            }
        });

        addHead();


    }

    @Override
    protected void initCustomData() {

    }

    /**
     * 初始化点击事件
     *
     * @param position
     */
    private void intPosition(int position, int type) {
        // Education is single-choice. Tapping an unselected row clears every row and marks only
        // that one, while tapping the already selected row does nothing, so an education can be
        // changed but not cleared once chosen. Tags toggle independently: tapping a "0" tag makes
        // it "1", and tapping it again restores "0".
        if (type == 1) {
            if (!list1.get(position).getIsSelect().equals("1")) {
                for (PubishBean.EducationListBean bean : list1) {
                    bean.setIsSelect("0");
                }
                list1.get(position).setIsSelect("1");
                adapter1.notifyDataSetChanged();
            }
        } else {
            if (list2.get(position).getIsSelect().equals("1")) {
                list2.get(position).setIsSelect("0");
            } else {
                list2.get(position).setIsSelect("1");
            }
            adapter2.notifyDataSetChanged();
        }


    }

    /**
     * adapter头部
     */
    private void addHead() {

        adapter1.addHeaderView(gettextType("请选择学历"));
        adapter2.addHeaderView(gettextType("特殊标签"));

    }

    /**
     * 头部样式
     *
     * @param txt
     * @return
     */
    private TextView gettextType(String txt) {
        // Builds a header label with 20 px padding on the left, top and right and none below, 12
        // sp text and the c_zhuti colour.
        TextView t = new TextView(this);
        t.setPadding(20, 20, 20, 0);
        t.setText(txt);
        t.setTextSize(12);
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
                sendjobType();
                return;

        }
    }

    /**
     * 计算选中的值并返回
     */
    private void sendjobType() {
        /**
         * 学历选择
         */
        String text = "";

        // Education text is assigned, not appended, so only the last selected row would count;
        // intPosition keeps at most one selected. An empty result means no education was chosen,
        // and the submit is refused with a toast.
        for (PubishBean.EducationListBean bean : list1) {
            if (bean.getIsSelect().equals("1"))
                text = bean.getText()+" ";
        }
        if(TextUtils.isEmpty(text)){
            OtherUtils.showToast("请选择学历");
        }else{
            // Each selected tag is appended after the education with a trailing space. For
            // example, education "X" with tags "A" and "C" selected gives "X A C ".
            for (PubishBean.SchoolTypeListBean bean : list2) {
                if (bean.getIsSelect().equals("1"))
                    text = text+ bean.getText()+" ";
            }
            // The loop variables named bean shadow the field only inside the loops. Here bean is
            // the field, so the edited lists go back onto the bean received at start.
            bean.setEducationList(list1);
            bean.setSchoolTypeList(list2);
            // The intent is only handed back as result data through setResult, together with
            // result code 7; finish then closes this screen.
            Intent intent = new Intent(PublishEducationActivity.this, PublishJobHomeActivity.class);
            intent.putExtra("text", text);
            intent.putExtra("bean",bean);
            setResult(7,intent);
            finish();

        }



    }

}
