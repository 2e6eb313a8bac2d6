/*
 * Edits one work-experience record held in a WorkExperienceDetailBean, either loading an existing
 * record from the server (intent "type" 1 with "id") or starting from an empty bean (type 2). Each
 * row click opens a single-field editor through startActivityForResult, using one number as both
 * request code and "type" extra, and onActivityResult copies the returned values into the bean and
 * the row's label. Dates come back through the shared handler from a year-month dialog. Submitting
 * checks required fields, posts an update or an add, and the handler then finishes the screen with
 * result code 1 or 2.
 */
package com.welrerio.iteacher.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.WorkExperienceDetailBean;
import com.welrerio.iteacher.user.useraddwork.EditIndustryActivity;
import com.welrerio.iteacher.user.useraddwork.EditNameActivity;
import com.welrerio.iteacher.user.useraddwork.EditPositionTypeActivity;
import com.welrerio.iteacher.user.useraddwork.EditPropertiesActivity;
import com.welrerio.iteacher.user.useraddwork.EditWorkMoneyActivity;
import com.welrerio.iteacher.user.useraddwork.EditWorkNoteActivity;
import com.welrerio.iteacher.user.useraddwork.EditYeJiActivity;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

public class WorkExperienceActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.txt_comit)
    TextView txtComit;
    @BindView(R.id.layout_name)
    RelativeLayout layoutName;
    @BindView(R.id.layout_hangye)
    RelativeLayout layoutHangye;
    @BindView(R.id.layout_xingzhi)
    RelativeLayout layoutXingzhi;
    @BindView(R.id.layout_jobname)
    RelativeLayout layoutJobname;
    @BindView(R.id.txt_syear)
    TextView txtSyear;
    @BindView(R.id.txt_zyear)
    TextView txtZyear;
    @BindView(R.id.layout_year)
    RelativeLayout layoutYear;
    @BindView(R.id.layout_jobtype)
    RelativeLayout layoutJobtype;
    @BindView(R.id.layout_money)
    RelativeLayout layoutMoney;
    @BindView(R.id.layout_miaoshu)
    RelativeLayout layoutMiaoshu;
    @BindView(R.id.layout_yeji)
    RelativeLayout layoutYeji;

    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_hangye)
    TextView txtHangye;
    @BindView(R.id.txt_xingzhi)
    TextView txtXingzhi;
    @BindView(R.id.txt_jobname)
    TextView txtJobname;
    @BindView(R.id.txt_jobtype)
    TextView txtJobtype;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    /**
     * Screen mode from the launching intent, -1 when the extra is absent; it picks load-versus-new
     * here, update-versus-add on submit, and is forwarded to every editor as extra "t".
     */
    private int type;
    /**
     * Holds what gets submitted: comitData reads only from the bean, never from the TextViews. It
     * stays null until type 2 creates it or message 1 delivers the server copy, and the click
     * handler ignores all rows while it is null.
     */
    private WorkExperienceDetailBean bean;

    // 1: detail loaded, 2/3: update/add done, 11/12: begin/end date picked
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The server object replaces the bean wholesale, which is how its id becomes
                    // available for the update request.
                    bean = (WorkExperienceDetailBean) msg.obj;
                    initData();
                    break;
                case 2:
                    jumpBack(1);
                    break;
                case 3:
                    jumpBack(2);
                    break;
                case 11:
                    // Builds "year-month" from the two args with no zero padding, e.g. arg1 2018
                    // and arg2 3 give "2018-3"; the same string goes to the label and the bean.
                    txtSyear.setText(msg.arg1 + "-" + msg.arg2);
                    bean.setBeginDate(msg.arg1 + "-" + msg.arg2);
                    break;
                case 12:
                    txtZyear.setText(msg.arg1 + "-" + msg.arg2);
                    bean.setEndDate(msg.arg1 + "-" + msg.arg2);
                    break;
            }
        }
    };

    /**
     * Labels get the display strings (the ...Str getters) while the bean keeps the codes that are
     * submitted; the description and achievement rows have no label, so nothing is shown for them.
     */
    private void initData() {
        txtName.setText(bean.getCompanyName());
        txtHangye.setText(bean.getIsEducationStr());
        txtXingzhi.setText(bean.getCompanyNatureStr());
        txtJobname.setText(bean.getPositionName());
        txtSyear.setText(bean.getBeginDate());
        txtZyear.setText(bean.getEndDate());
        txtJobtype.setText(bean.getPositionTypeStr());
        txtMoney.setText(bean.getSalaryStr());
    }

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_work_experience);
        ButterKnife.bind(this);
        txtTitle.setText("工作经历");
        // For type 1 the detail request is asynchronous, so the rows stay empty and clicks stay
        // ignored until the handler receives message 1.
        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            RequestParams params = new RequestParams();
            // Token comes from stored preferences, with an empty string when none is stored.
            params.put("token", PreferencesUtil.getPreferences("token", ""));
            params.put("workExperienceId", getIntent().getStringExtra("id"));
            HttpUtils.getWorkExperienceDetail(this, params, handler);
        }
        if (type == 2) {
            bean = new WorkExperienceDetailBean();
        }
    }

    @Override
    protected void initCustomData() {

    }

    @OnClick({R.id.img_back, R.id.layout_name, R.id.layout_hangye, R.id.layout_xingzhi, R.id.layout_jobname,
            R.id.layout_jobtype, R.id.layout_money, R.id.layout_miaoshu, R.id.layout_yeji,
            R.id.txt_comit, R.id.txt_syear, R.id.txt_zyear})
    public void onViewClicked(View view) {
        // Every click except back is ignored while bean is null. For type 1 that lasts until
        // message 1 delivers the detail. For any type other than 1 or 2, bean is never set, so
        // only back responds.
        if (bean == null && view.getId() == R.id.img_back) {
            finish();
            return;
        }
        if (bean != null) {
            switch (view.getId()) {
                case R.id.img_back:
                    finish();
                    break;
                case R.id.layout_name:
                    // Company name (1) and position name (2) share one editor; the type extra and
                    // the matching result code tell the two apart.
                    jump(1, EditNameActivity.class);
                    break;
                case R.id.layout_hangye:
                    jump(3, EditIndustryActivity.class);
                    break;
                case R.id.layout_xingzhi:
                    jump(5, EditPropertiesActivity.class);
                    break;
                case R.id.layout_jobname:
                    jump(2, EditNameActivity.class);
                    break;
                case R.id.txt_syear:
                    // Begin and end dates use a dialog instead of an editor activity; the picked
                    // value returns through handler cases 11 and 12 rather than onActivityResult.
                    OtherUtils.setYearMonthDialog(this, handler, 1);
                    break;
                case R.id.txt_zyear:
                    OtherUtils.setYearMonthDialog(this, handler, 2);
                    break;
                case R.id.layout_jobtype:
                    jump(8, EditPositionTypeActivity.class);
                    break;
                case R.id.layout_money:
                    jump(4, EditWorkMoneyActivity.class);
                    break;
                case R.id.layout_miaoshu:
                    jump(6, EditWorkNoteActivity.class);
                    break;
                case R.id.layout_yeji:
                    jump(7, EditYeJiActivity.class);
                    break;
                case R.id.txt_comit:
                    comitData();
                    break;
            }
        }
    }

    /**
     * Sends bean codes (industry, nature, position type, salary type) rather than the visible
     * labels, together with the free text and label fields from the description editors.
     */
    private void comitData() {
        if (isComitData()) {
            RequestParams params = new RequestParams();
            params.put("token", PreferencesUtil.getPreferences("token", ""));
            params.put("isEducation", bean.getIsEducation());
            params.put("companyName", bean.getCompanyName());
            params.put("companyNature", bean.getCompanyNature());
            params.put("beginDate", bean.getBeginDate());
            params.put("endDate", bean.getEndDate());
            params.put("positionName", bean.getPositionName());
            params.put("postionTypeFirst", bean.getPositionTypeFirst());
            params.put("postionType", bean.getPositionType());
            params.put("salaryType", bean.getSalaryType());
            params.put("salary", bean.getSalary());
            params.put("positiondescription", bean.getPositionDescription());
            params.put("positiondescriptionLabel", bean.getPositionDescriptionLabel());
            params.put("gradedescription", bean.getGradeDescription());
            params.put("gradedescriptionLabel", bean.getGradeDescriptionLabel());
            // Only type 1 sends workExperienceId, taken from the server-loaded bean; every other
            // mode posts the data as a new record.
            if (type == 1) {
                params.put("workExperienceId", bean.getId());
                HttpUtils.getupWorkExperience(this, params, handler);
            } else {
                HttpUtils.getaddWorkExperience(this, params, handler);
            }
        }
    }

    /**
     * Fields are checked in a fixed order and only the first empty one is toasted, so one tap
     * reports one problem. Both dates share the same message, salaryType and the label fields are
     * not checked, and a null bean yields false.
     */
    private boolean isComitData() {
        if (bean != null) {
            if (TextUtils.isEmpty(bean.getCompanyName())) {
                OtherUtils.showToast("机构名称不能为空");
            } else if (TextUtils.isEmpty(bean.getIsEducation())) {
                OtherUtils.showToast("机构行业不能为空");
            } else if (TextUtils.isEmpty(bean.getCompanyNature())) {
                OtherUtils.showToast("机构性质不能为空");
            } else if (TextUtils.isEmpty(bean.getPositionName())) {
                OtherUtils.showToast("岗位名称不能为空");
            } else if (TextUtils.isEmpty(bean.getBeginDate())) {
                OtherUtils.showToast("请选择工作年限");
            } else if (TextUtils.isEmpty(bean.getEndDate())) {
                OtherUtils.showToast("请选择工作年限");
            } else if (TextUtils.isEmpty(bean.getPositionType())) {
                OtherUtils.showToast("岗位类别不能为空");
            } else if (TextUtils.isEmpty(bean.getSalary())) {
                OtherUtils.showToast("薪资不能为空");
            } else if (TextUtils.isEmpty(bean.getPositionDescription())) {
                OtherUtils.showToast("工作描述不能为空");
            } else if (TextUtils.isEmpty(bean.getGradeDescription())) {
                OtherUtils.showToast("工作成绩不能为空");
            } else
                return true;
        }
        return false;
    }

    /**
     * The parameter shadows the type field: 1 is sent after an update and 2 after an add, and the
     * intent carries no extras, so the caller learns only which action finished.
     */
    private void jumpBack(int type) {
        Intent intent = new Intent(this, UserMsgActivity.class);
        setResult(type, intent);
        finish();
    }

    /**
     * The request code equals the type extra, and onActivityResult accepts a result only when
     * resultCode matches it, so each editor must reply with its own type as result code.
     */
    private void jump(int type, Class name) {
        Intent intent = new Intent(this, name);
        intent.putExtra("type", type);
        // Lets the editor know whether the record is new or existing.
        intent.putExtra("t", this.type);
        // Current values are passed so the editor can start from them; types 1 and 2 pass none, so
        // the name editors start without the current text.
        if (type == 3) {
            intent.putExtra("isEducation", bean.getIsEducation());
        } else if (type == 4) {
            intent.putExtra("salaryType", bean.getSalaryType());
            intent.putExtra("salary", bean.getSalary());
        } else if (type == 5) {
            intent.putExtra("companyNature", bean.getCompanyNature());
        } else if (type == 6) {
            intent.putExtra("positionDescription", bean.getPositionDescription());
            intent.putExtra("positionDescriptionLabel", bean.getPositionDescriptionLabel());
        } else if (type == 7) {
            intent.putExtra("gradeDescription", bean.getGradeDescription());
            intent.putExtra("gradeDescriptionLabel", bean.getGradeDescriptionLabel());
        } else if (type == 8) {
            intent.putExtra("positionTypeFirst", bean.getPositionTypeFirst());
            intent.putExtra("positionType", bean.getPositionType());
        }
        startActivityForResult(intent, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("--->", requestCode + "==" + resultCode);
        // A result code other than the request code, such as a cancelled editor's, falls through
        // every branch and leaves both bean and labels unchanged.
        if (requestCode == 1) {
            if (resultCode == 1) {
                if (data != null) {
                    txtName.setText(data.getStringExtra("text"));
                    bean.setCompanyName(data.getStringExtra("text"));
                }
            }
        } else if (requestCode == 2) {
            if (resultCode == 2) {
                if (data != null) {
                    txtJobname.setText(data.getStringExtra("text"));
                    bean.setPositionName(data.getStringExtra("text"));
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == 3) {
                if (data != null) {
                    Log.i("--->", data.getStringExtra("text"));
                    bean.setIsEducation(data.getStringExtra("text"));
                    // The bean stores the code and the label is derived from it: "0" shows the
                    // non-education label, any other value the education label.
                    if (data.getStringExtra("text").equals("0")) {
                        txtHangye.setText("非教育");
                    } else
                        txtHangye.setText("教育");
                }
            }
        } else if (requestCode == 4) {
            if (resultCode == 4) {
                if (data != null) {
                    bean.setSalary(data.getStringExtra("text"));
                    bean.setSalaryType(data.getStringExtra("salaryType"));
                    // Salary type "1" labels the amount as monthly, anything else as hourly; e.g.
                    // text "5000" with salaryType "1" shows "5000元/月薪".
                    if (data.getStringExtra("salaryType").equals("1")) {
                        txtMoney.setText(data.getStringExtra("text") + "元/月薪");
                    } else txtMoney.setText(data.getStringExtra("text") + "元/时薪");
                }
            }
        } else if (requestCode == 6) {
            // Description and achievement have no row label here, so only the bean is updated; the
            // text and its label field arrive under different keys.
            if (resultCode == 6) {
                if (data != null) {
                    bean.setPositionDescription(data.getStringExtra("text"));
                    bean.setPositionDescriptionLabel(data.getStringExtra("positionDescriptionLabel"));
                }
            }
        } else if (requestCode == 7) {
            if (resultCode == 7) {
                if (data != null) {
                    bean.setGradeDescription(data.getStringExtra("text"));
                    bean.setGradeDescriptionLabel(data.getStringExtra("gradeDescriptionLabel"));
                }
            }
        } else if (requestCode == 5) {
            if (resultCode == 5) {
                if (data != null) {
                    // This editor returns the nature code in "text" and its display name in
                    // "textname", so bean and label get different values.
                    bean.setCompanyNature(data.getStringExtra("text"));
                    txtXingzhi.setText(data.getStringExtra("textname"));
                }
            }
        } else if (requestCode == 8) {
            if (resultCode == 8) {
                if (data != null) {
                    // Here "text" is only the display name; the two category codes come back
                    // separately and only they are submitted.
                    txtJobtype.setText(data.getStringExtra("text"));
                    bean.setPositionTypeFirst(data.getStringExtra("positionTypeFirst"));
                    bean.setPositionType(data.getStringExtra("positionType"));
                }
            }
        }
    }
}
