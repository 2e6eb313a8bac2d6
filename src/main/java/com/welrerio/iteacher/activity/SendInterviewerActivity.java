/*
 * Builds and sends an interview invitation. The user picks one of their own positions and sets an
 * address, date, time and optional note. initCustomData requests the positions and interview
 * templates with the shared handler. Handler case 1 fills the position list, and case 2 prefills
 * the address when it gets a non-empty string. Cases 4 and 5 store the date and time chosen in the
 * OtherUtils dialogs. sendData checks the inputs in a fixed order before posting, and case 3 sets
 * result 1 and closes the screen.
 */
package com.welrerio.iteacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.school.RecruitersActivity;
import com.welrerio.iteacher.adapter.JobTypeAdapter;
import com.welrerio.iteacher.bean.JObListBean;
import com.welrerio.iteacher.bean.TimeBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SendInterviewerActivity extends BaseActivityNew {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.layout_date)
    RelativeLayout layoutDate;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.layout_time)
    RelativeLayout layoutTime;
    @BindView(R.id.edit_add)
    EditText edit_add;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edit_note)
    EditText editNote;
    @BindView(R.id.txt_comit)
    TextView txtComit;
    /**
     * The date value sent to the server, taken from TimeBean.getTimeUp; txtDate shows getTimeShow
     * instead.
     */
    private String date;
    private String time;
    /**
     * Each item's flag marks the selected position, and initPosition keeps at most one flag set.
     */
    private List<JObListBean> list = new ArrayList<>();
    private String adderss;
    private JobTypeAdapter adapter;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    /**
     * Also receives the results of the date and time dialogs, because onViewClicked passes this
     * handler to them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    list.addAll((Collection<JObListBean>) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // An empty or null address leaves whatever the user already typed in edit_add.
                    adderss = (String) msg.obj;
                    if (!TextUtils.isEmpty(adderss)) {
                        edit_add.setText(adderss);
                    }
                    break;
                case 3:
                    Intent intent = new Intent(SendInterviewerActivity.this, RecruitersActivity.class);
                    // Returns result code 1 to the caller and closes this screen.
                    setResult(1, intent);
                    finish();
                    break;
                case 4:
                    // msg.obj carries both the value to send and the text to display for the
                    // chosen date.
                    TimeBean bean = (TimeBean) msg.obj;
                    date = bean.getTimeUp();
                    txtDate.setText(bean.getTimeShow());
                    break;
                case 5:
                    time = (String) msg.obj;
                    txtTime.setText(time);

                    break;
            }
        }
    };

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_send_interviewer);
        ButterKnife.bind(this);
        txtTitle.setText("发送面试");
        adapter = new JobTypeAdapter(R.layout.item_jobtypelist, list);
        // Turns off the list's own vertical scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                initPosition(position);
            }
        });
        addHead();
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("type", "1");
        params.put("userId", PreferencesUtil.getPreferences("userId", ""));

        HttpUtils.getBossJobPositionList(this, params, handler);

        params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));

        HttpUtils.getInterviewTemplates(this, params, handler);

    }

    /**
     * Tapping the row that is already selected does nothing, so a choice cannot be cleared. For
     * example, with row 0 selected, tapping row 2 clears row 0 and selects row 2, and tapping row
     * 2 again changes nothing.
     */
    private void initPosition(int position) {
        // Clearing every flag before setting one keeps the selection to a single row.
        if (!list.get(position).isFlag()) {
            for (JObListBean bean : list) {
                if (bean.isFlag()) {
                    bean.setFlag(false);
                }
            }
            // The row's flag is false at this point, so this sets it to true.
            list.get(position).setFlag(!list.get(position).isFlag());
            adapter.notifyDataSetChanged();
        }
    }

    private void addHead() {
        adapter.addHeaderView(gettextType("选择发送的职位"));
    }

    /**
     * Builds the header label in c_zhuti at text size 12 sp, with 20 px padding on every side but
     * the bottom.
     */
    private TextView gettextType(String txt) {
        TextView t = new TextView(this);
        t.setPadding(20, 20, 20, 0);
        t.setText(txt);
        t.setTextSize(12);
        t.setTextColor(getResources().getColor(R.color.c_zhuti));
        return t;
    }

    @OnClick({R.id.img_back, R.id.layout_date, R.id.layout_time, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.onBackPressed();
                break;
            case R.id.layout_date:
                // Both dialogs report back through the handler, in cases 4 and 5.
                OtherUtils.setDateDialog(this, handler);
                break;
            case R.id.layout_time:
                OtherUtils.getTimeDialog(this, handler);
                break;
            case R.id.txt_comit:
                sendData();
                break;
        }
    }

    /**
     * Checks the position, address, date and time in that order. The first one missing shows its
     * toast and nothing is sent. The note is optional and may be sent empty.
     */
    private void sendData() {
        String jobid = forJObid();
        if (TextUtils.isEmpty(jobid)) {
            OtherUtils.showToast("请选择您要邀请的职位");
        } else if (TextUtils.isEmpty(edit_add.getText().toString().toString().trim())) {
            OtherUtils.showToast("面试地址不能为空");
        } else if (TextUtils.isEmpty(date)) {
            OtherUtils.showToast("请选择面试日期");
        } else if (TextUtils.isEmpty(time)) {
            OtherUtils.showToast("请选择面试时间");
        } else {
            RequestParams params = new RequestParams();
            params.put("token", PreferencesUtil.getPreferences("token", ""));
            params.put("interviewUserId", getIntent().getStringExtra("interviewUserId"));//被面试人用户Id
            // Joins the stored date and time with a single space, using the date value and not its
            // displayed text.
            params.put("interviewTime", date + " " + time);//面试时间
            params.put("address", edit_add.getText().toString().trim());//地址
            params.put("jobPositionId", jobid);//获取职位Id
            params.put("note", editNote.getText().toString().trim());//备注

            HttpUtils.getsendInterviewInvite(this, params, handler);
        }

    }

    /**
     * Returns the positionId of the first flagged row, or an empty string when no row is flagged,
     * which sendData treats as no selection.
     */
    private String forJObid() {
        String positionId = "";
        for (JObListBean bean : list) {
            if (bean.isFlag()) {
                positionId = bean.getPositionId();
                break;
            }
        }
        return positionId;
    }
}
