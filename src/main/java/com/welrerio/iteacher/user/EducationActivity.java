/*
 * Lets the user pick one education level and any number of school-type tags, loads the current
 * choices from the server and saves them back. initCustomView builds two non-scrolling lists over
 * list1 and list2, then initData sends the request with the shared handler. Message 1 fills both
 * lists, and forData marks the stored choices. Taps change the flags through intPosition, and the
 * submit button turns the flags into request fields in sendjobType. Message 2 leads to backTop,
 * which returns the chosen level's text to the caller and closes the page.
 */
package com.welrerio.iteacher.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.adapter.JobTypeAdapter;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.EduAcBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class EducationActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_comit)
    TextView txtComit;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    /**
     * adapter1 and list1 hold the education levels; adapter2 and list2 hold the school types.
     */
    private JobTypeAdapter adapter1, adapter2;
    private List<EduAcBean.EducationBean> list1;
    private List<EduAcBean.SchoolTypeBean> list2;
    /**
     * The education value loaded from the server, 0 until the reply arrives; sendjobType later
     * overwrites it with the flagged level, if there is one.
     */
    private int myEducation = 0;
    /**
     * The stored school-type codes as strings; forData parses each with Integer.parseInt, so a
     * non-numeric entry throws NumberFormatException.
     */
    private List<String> mySchooltype = new ArrayList<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // One handler is passed to both the load and the save requests, so the what code tells
            // the replies apart: 1 carries an EduAcBean, and 2 ends the page.
            switch (msg.what) {
                case 1:
                    EduAcBean bean = (EduAcBean) msg.obj;
                    // Appends to the lists the adapters were built on, and forData then calls
                    // notify so the new rows are shown.
                    list1.addAll(bean.getEducation());
                    list2.addAll(bean.getSchoolType());
                    myEducation = bean.getMyEducation();
                    mySchooltype = bean.getMySchoolType();
                    forData();
                    break;
                case 2:
                    backTop();
                    break;
            }
        }
    };

    @Override
    protected void settingInfo() {

        isWindowStatusBarTransparent = true;
        supportFullScreen = true;

    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {

        setXsContentView(R.layout.activity_education);
        ButterKnife.bind(this);

        initView();
        initData();
        // The headers are added right after the request is started, because the reply only arrives
        // later through the handler.
        addHead();

    }

    @Override
    protected void initCustomData() {

    }

    private void backTop() {
        Intent intent = new Intent(this, UserMsgActivity.class);
        // If several levels are flagged, the last one's text is the one kept; if none is flagged,
        // the intent carries no text extra.
        for (EduAcBean.EducationBean bean : list1) {
            if (bean.isFlag()) {
                intent.putExtra("text", bean.getText());
            }
        }
        setResult(3, intent);
        finish();
    }

    /**
     * Only sets flags to true and never clears them, so the server's stored choices are marked on
     * top of any flags already set. Example: myEducation 3 flags the level whose value is 3, and
     * mySchooltype ["2","5"] flags school types 2 and 5.
     */
    private void forData() {

        for (EduAcBean.EducationBean bean : list1) {
            if (bean.getValue() == myEducation) {
                bean.setFlag(true);
            }
        }

        for (int i = 0; i < mySchooltype.size(); i++) {
            for (EduAcBean.SchoolTypeBean bean : list2) {
                if (bean.getValue() == Integer.parseInt(mySchooltype.get(i))) {
                    bean.setFlag(true);
                }
            }
        }

        adapter1.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();

    }

    private void initView() {

        txtTitle.setText("学历");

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

        recyclerView1.setAdapter(adapter1);
        recyclerView2.setAdapter(adapter2);

        // Each list passes its own type code to intPosition: 1 for levels and 2 for school types.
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

    }

    /**
     * Type 1 is single choice: tapping an unselected level clears every level flag and selects
     * only that one, and tapping the selected level does nothing, so a level can be swapped but
     * not cleared. Any other type toggles the tapped school type, so several can be on at once.
     */
    private void intPosition(int position, int type) {
        if (type == 1) {
            if (!list1.get(position).isFlag()) {

                for (EduAcBean.EducationBean bean : list1) {
                    bean.setFlag(false);
                }

                list1.get(position).setFlag(true);

                adapter1.notifyDataSetChanged();
            }
        } else {
            list2.get(position).setFlag(!list2.get(position).isFlag());
            adapter2.notifyDataSetChanged();
        }
    }

    private void addHead() {
        adapter1.addHeaderView(gettextType("请选择您的学历"));
        adapter2.addHeaderView(gettextType("特殊标签"));
    }

    /**
     * Builds a header label with padding in pixels and a size of 12 sp.
     */
    private TextView gettextType(String txt) {
        TextView t = new TextView(this);
        t.setPadding(20, 20, 20, 0);
        t.setText(txt);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        t.setTextColor(this.getResources().getColor(R.color.c_zhuti));
        return t;
    }

    private void initData() {

        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));

        HttpUtils.geteducaction(this, params, handler);

    }

    @OnClick({R.id.img_back, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_comit:
                sendjobType();
                break;
        }
    }

    /**
     * Reads the flags back into request fields; if no level is flagged, myEducation keeps the
     * value loaded from the server.
     */
    private void sendjobType() {
        for (EduAcBean.EducationBean bean : list1) {
            if (bean.isFlag()) {
                myEducation = bean.getValue();
            }
        }

        String string = "";
        for (EduAcBean.SchoolTypeBean bean : list2) {
            if (bean.isFlag()) {
                // Each flagged value is followed by a comma, and the last comma is cut off below.
                // Example: flagged values 2 and 5 give "2,5," and then "2,5"; with none flagged
                // the string stays empty and is sent as is.
                string += bean.getValue() + ",";
                Log.i("s-->", string);
            }
        }
        if (string.length() != 0) {
            string = string.substring(0, string.length() - 1);
        }
        Log.i("string--->", string);

        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("education", myEducation);
        params.put("schooltype", string);

        HttpUtils.geteditEducaction(this, params, handler);

    }
}
