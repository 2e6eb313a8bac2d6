/*
 * Shows the details of one job position. initCustomView binds the views and sets the header text.
 * initCustomData then requests the detail using the launching intent's id extra and hands handler
 * to HttpUtils, so a what-1 message on handler fills the views through datainitView. The bean that
 * arrives is kept in obj, which gates the two non-back click targets and supplies the id and name
 * passed on to the next screens.
 */
package com.welrerio.iteacher.activity.userconpany;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.publishjob.PublishJobHomeActivity;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.bean.WorkDetailsBean;
import com.welrerio.iteacher.taview.Tag;
import com.welrerio.iteacher.taview.TagListView;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.CollapsibleTextView;

/**
 * 详情
 */
public class UserWorkDetailActivity extends BaseActivityNew {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_positionName)
    TextView txtPositionName;
    @BindView(R.id.txt_adderss)
    TextView txtAdderss;
    @BindView(R.id.txt_positionTypeName)
    TextView txtPositionTypeName;
    @BindView(R.id.txt_viewCount)
    TextView txtViewCount;
    @BindView(R.id.neirong)
    CollapsibleTextView neirong;
    @BindView(R.id.txt_moneyname)
    TextView txtMoneyname;
    @BindView(R.id.txt_salary)
    TextView txtSalary;
    @BindView(R.id.taglistview_welfare)
    TagListView taglistviewWelfare;
    @BindView(R.id.txt_num_time)
    TextView txtNumTime;
    @BindView(R.id.txt_xiugai)
    TextView txtXiugai;
    @BindView(R.id.txt_laiw)
    TextView txtLaiw;
    @BindView(R.id.txt_fuli_kong)
    TextView txt_fuli_kong;
    @BindView(R.id.linelayout_pipei)
    RelativeLayout linelayout_pipei;
    private Intent mIntent;
    /**
     * Last bean passed to datainitView. It is null until data arrives, and it also becomes null
     * when the reply carried null; onViewClicked and jump read it.
     */
    private WorkDetailsBean obj;
    /**
     * Created during field initialisation, so it handles messages on the thread that built the
     * activity. A what of 1 must carry a WorkDetailsBean in obj, or the cast fails; any other what
     * is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    datainitView((WorkDetailsBean) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void settingInfo() {
        // Inherited flags asking for a transparent status bar and full-screen layout.
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle jumpBundle) {
        setXsContentView(R.layout.activity_user_work_detail);
        // Must run before any annotated field is used; until it does, linelayout_pipei and
        // txtTitle are still null.
        ButterKnife.bind(this);
        linelayout_pipei.setVisibility(View.GONE);
        txtTitle.setText("岗位详情");
        ActivityCollector.addJobacActivity(this);
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        // A missing token falls back to an empty string, and fromType is always sent as "1".
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("jobPositionId", getIntent().getStringExtra("id"));
        params.put("fromType", "1");
        HttpUtils.getJobPositionDetail(this, params, handler);
    }

    private void datainitView(WorkDetailsBean obj) {
        Log.i("obj",String.valueOf(obj));
        this.obj = obj;
        // A null bean still overwrites obj, so clicks other than back stay ignored, and only a
        // toast is shown.
        if (obj == null){
            OtherUtils.showToast("数据异常");
        }else {
            txtPositionName.setText(obj.getPositionName());
            txtPositionTypeName.setText(obj.getPositionTypeFirstName());
            txtAdderss.setText(obj.getAddress());
            txtViewCount.setText(obj.getViewCount());
            txtSalary.setText(obj.getSalary());
            neirong.setFlag(false);
            neirong.setDesc(obj.getIntroduction(), TextView.BufferType.SPANNABLE);

            // A job count of "-1" gets the fixed no-limit label followed by the end date; any
            // other count is shown highlighted.
            if (obj.getJobCount().equals("-1")) {
                txtNumTime.setText("招聘人数不限" + "  " + obj.getEndDate());
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder("招聘 " + obj.getJobCount() + " 人  " + obj.getEndDate());
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#F7573F"));
                // The red span starts at index 3, right after the two label characters and a
                // space, and covers the count's length. For a count of "12" the text is "招聘 12 人
                // " plus the end date, and indices 3 to 5 turn red.
                builder.setSpan(redSpan, 3, 3 + obj.getJobCount().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtNumTime.setText(builder);
            }
            // Each welfare entry becomes one grey tag appended to whatever tags the view already
            // holds; an empty list adds none.
            for (int i = 0; i < obj.getWelfare().size(); i++) {
                final Tag tag = new Tag();
                tag.setTitle(obj.getWelfare().get(i));
                tag.setColorResId(R.color.c_77);
                taglistviewWelfare.addTag(tag);
            }
            // With no welfare entries, the empty-state text takes the tag list's place.
            if (obj.getWelfare().size() == 0) {
                txt_fuli_kong.setVisibility(View.VISIBLE);
                taglistviewWelfare.setVisibility(View.GONE);
            } else {
                txt_fuli_kong.setVisibility(View.GONE);
                taglistviewWelfare.setVisibility(View.VISIBLE);
            }

        }
    }

    @OnClick({R.id.img_back, R.id.txt_xiugai, R.id.txt_laiw})
    public void onViewClicked(View view) {
        // Every click except back is ignored until the detail data has loaded.
        if (view.getId() == R.id.img_back) {
            onBackPressed();
        } else if (obj != null) {
            switch (view.getId()) {
                case R.id.txt_xiugai:
                    // Opens the publish screen with type 2 and this position's id, waiting for a
                    // result under request code 1.
                    mIntent = new Intent(this, PublishJobHomeActivity.class);
                    mIntent.putExtra("type", 2);
                    mIntent.putExtra("id", obj.getId());
                    startActivityForResult(mIntent, 1);
                    break;
                case R.id.txt_laiw:
                    jump(JobFromDataActivity.class);
                    break;
            }
        }
    }

    /**
     * Passes this position's id and name, plus the userId extra this activity was started with, to
     * the given screen. It relies on obj being non-null, which onViewClicked checks before calling
     * it.
     */
    private void jump(Class aClass) {
        Intent intent = new Intent(this, aClass);
        intent.putExtra("id", obj.getId());
        intent.putExtra("positionName", obj.getPositionName());
        intent.putExtra("userId", getIntent().getStringExtra("userId"));
        startActivity(intent);
    }
}
