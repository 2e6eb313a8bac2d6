/*
 * Salary-range screen. It shows lower and upper salary fields, pre-filled from the PubishBean in
 * the "bean" extra, and a list of salary types from which one can be picked. Picking follows the
 * same single-selection rule on each entry's isSelect string ("1" or "0"). Tapping the check icon
 * runs bankHome, which validates the input, writes the values back into the bean and returns a
 * summary text with result code 5.
 */
package com.welrerio.iteacher.activity.publishjob;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class PublishMoneyActivity extends BaseActivityNew implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editText_1)
    EditText editText1;
    @BindView(R.id.editText_2)
    EditText editText2;
    @BindView(R.id.img_right)
    ImageView imgRight;

    private PubishBean bean;
    /**
     * Holds the same salary-type entry objects as the bean, so selection changes made here already
     * show in the bean.
     */
    private List<PubishBean.SalaryTypeListBean> list;
    private PublishJobTypeAdapter adapter;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_publish_money);
        ButterKnife.bind(this);
        imgRight.setImageResource(R.mipmap.duigou3x);
        list=new ArrayList<>();
        bean = (PubishBean) getIntent().getSerializableExtra("bean");
        txtTitle.setText("薪资范围");
        // Both fields start from the bean's stored bounds, so reopening the screen shows the
        // previous input.
        editText1.setText(bean.getLeastSalary());
        editText2.setText(bean.getMostSalary());

        list.addAll(bean.getSalaryTypeList());

        adapter=new PublishJobTypeAdapter(R.layout.item_jobtypelist,list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        adapter.addHeaderView(gettextType("请选择薪资类型"));
    }

    private TextView gettextType(String txt){
        TextView t=new TextView(this);
        t.setPadding(20,20,20,0);
        t.setText(txt);
        t.setTextSize(12f);
        t.setTextColor(getResources().getColor(R.color.c_zhuti));
        return t;
    }

    @Override
    protected void initCustomData() {

    }

    @OnClick({R.id.img_back, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_right:
                bankHome();
                break;
        }
    }

    private void bankHome() {
        // Checks run in order and stop at the first failure: empty lower bound, empty upper bound,
        // then no selected type. Only emptiness is checked; the bounds are passed on as the typed
        // strings.
        if (TextUtils.isEmpty(editText1.getText().toString())){
            OtherUtils.showToast("薪资下限不能为空");
        }else if (TextUtils.isEmpty(editText2.getText().toString())){
            OtherUtils.showToast("薪资上限不能为空");
        }else{
            String str="";
            // The last entry marked "1" supplies the type text; onItemClick leaves at most one.
            for (PubishBean.SalaryTypeListBean b:list){
                if (b.getIsSelect().equals("1")){
                    str=b.getText();
                }
            }

            if (TextUtils.isEmpty(str)){
                OtherUtils.showToast("请选择薪资类型");
            }else{
                // The bean gets the list and both bounds before it is returned, so the starting
                // activity receives the edited values.
                bean.setSalaryTypeList(list);
                bean.setLeastSalary(editText1.getText().toString());
                bean.setMostSalary(editText2.getText().toString());
                Intent i=new Intent(this, PublishJobHomeActivity.class);
                i.putExtra("bean",bean);
                // The summary joins the bounds and type text; for example, lower "3000", upper
                // "5000" and type text "T" give "3000-5000元/T".
                i.putExtra("text",editText1.getText().toString()+"-"+editText2.getText().toString()+"元/"+str);
                // Result code 5 returns the updated bean under "bean" and the summary under
                // "text".
                setResult(5,i);
                finish();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single selection: tapping the selected type does nothing; any other tap clears every
        // entry to "0" and marks only the tapped one "1".
        if (!list.get(position).getIsSelect().equals("1")){
            for (PubishBean.SalaryTypeListBean b:list){
                b.setIsSelect("0");
            }
            list.get(position).setIsSelect("1");
            adapter.notifyDataSetChanged();
        }
    }
}
