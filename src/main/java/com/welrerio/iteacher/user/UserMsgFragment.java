/*
 * Shows the signed-in user's profile fields and lets each one be edited. The first onCreateView
 * sends a profile request through HttpUtils with this fragment's handler. Message 3 stores the
 * returned bean and fills the labels. The year and work-year dialogs also report to the handler:
 * cases 10 and 12 store the value and send an edit request, and cases 11 and 13 write the stored
 * value into its label. The other rows start activities with request codes. onActivityResult
 * applies the returned text only when the result code equals the request code.
 */
package com.welrerio.iteacher.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.base.BaseFragment;
import com.welrerio.iteacher.bean.LoadBannerEvent;
import com.welrerio.iteacher.bean.UserMsgBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

public class UserMsgFragment extends BaseFragment {
    @BindView(R.id.txt_sname)
    TextView txtSname;
    @BindView(R.id.layout_shiming)
    RelativeLayout layoutShiming;
    @BindView(R.id.txt_jineng)
    TextView txtJineng;
    @BindView(R.id.layout_jineng)
    RelativeLayout layoutJineng;
    @BindView(R.id.txt_leixing)
    TextView txtLeixing;
    @BindView(R.id.layout_leixing)
    RelativeLayout layoutLeixing;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.layout_money)
    RelativeLayout layoutMoney;
    @BindView(R.id.txt_workyear)
    TextView txtWorkyear;
    @BindView(R.id.layout_workyear)
    RelativeLayout layoutWorkyear;
    @BindView(R.id.txt_xueli)
    TextView txtXueli;
    @BindView(R.id.layout_xueli)
    RelativeLayout layoutXueli;
    @BindView(R.id.txt_gangwei)
    TextView txtGangwei;
    @BindView(R.id.layout_gangwei)
    RelativeLayout layoutGangwei;
    Unbinder unbinder;
    @BindView(R.id.txt_jingyan)
    TextView txtJingyan;
    @BindView(R.id.layout_jingyan)
    RelativeLayout layoutJingyan;
    @BindView(R.id.txt_jobtype)
    TextView txtJobtype;
    @BindView(R.id.layout_jobtype)
    RelativeLayout layoutJobtype;
    @BindView(R.id.txt_birthday)
    TextView txt_birthday;
    @BindView(R.id.layout_birthday)
    RelativeLayout layout_birthday;
    /**
     * Null until message 3 delivers the profile. onViewClicked ignores every row while it is null.
     */
    private UserMsgBean bean;
    /**
     * Each value from a dialog is kept here between sending the edit request and the later message
     * that shows it.
     */
    private String yearJY;
    private int year;

    /**
     * The no-argument Handler uses the Looper of the thread that builds the fragment. Label
     * updates below therefore run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    bean = (UserMsgBean) msg.obj;
                    // After onDestroyView the bound views are null. The bean is still stored so
                    // clicks keep working, but the labels are not filled.
                    if (txtSname == null) {
                        break;
                    }
                    initData();
                    break;
                case 10:  //生日
                    // msg.obj must be an Integer; the cast unboxes it.
                    year = (int) msg.obj;
                    sendBirthday();
                    break;
                case 11:
                    if (txt_birthday == null) {
                        break;
                    }
                    // The age is the calendar year held in OtherUtils minus the stored year. For
                    // example, a year 30 below it shows "30岁".
                    txt_birthday.setText((OtherUtils.calendar.get(Calendar.YEAR) - year + "岁"));
                    break;
                case 12: // 年经验
                    yearJY = (String) msg.obj;
                    sendeditWorkYear();
                    break;
                case 13:
                    if (txtWorkyear == null) {
                        break;
                    }
                    txtWorkyear.setText(yearJY + "年");
                    break;
            }
        }
    };

    private void sendeditWorkYear() {
        Log.i("---y>", yearJY);
        RequestParams params = new RequestParams();
        // A missing token is sent as an empty string.
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("workYear", yearJY);
        HttpUtils.geteditWorkYear(getActivity(), params, handler);
    }

    private void sendBirthday() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("birthday", year);
        HttpUtils.geteditBirthday(getActivity(), params, handler);
    }

    private void initData() {
        if (bean == null) {
            OtherUtils.showToast("数据初始化失败");
        } else {
            // Status "1" shows the real name. Any other status shows the certification status
            // message instead.
            if ("1".equals(bean.getStatus())) {
                txtSname.setText(bean.getRealName());
            } else {
                txtSname.setText(bean.getCertificationRecordStatusMessage());
            }
            // Empty fields are skipped, so their labels keep the text they already had.
            if (!TextUtils.isEmpty(bean.getJobNature())) { //岗位性质
                txtJobtype.setText(bean.getJobNature());
            }
            if (!TextUtils.isEmpty(bean.getBirthday())) {
                txt_birthday.setText(bean.getBirthday() + "岁");
            }
            if (!TextUtils.isEmpty(bean.getEducation())) {
                txtXueli.setText(bean.getEducation());
            }
            if (!TextUtils.isEmpty(bean.getPositionType())) {
                txtLeixing.setText(bean.getPositionType());
            }
            if (!TextUtils.isEmpty(bean.getSalary())) {
                txtMoney.setText(bean.getSalary());
            }
            if (!bean.getSkillRequire().equals("0")) {
                txtJineng.setText(bean.getSkillRequire());
            }
            if (!TextUtils.isEmpty(bean.getWorkYear())) {
                txtWorkyear.setText(bean.getWorkYear() + "年");
            }
            if (!TextUtils.isEmpty(bean.getPositionName())) {
                txtGangwei.setText(bean.getPositionName());
            }
            if (!TextUtils.isEmpty(bean.getPositionName())) {
                txtGangwei.setText(bean.getPositionName());
            }

            // "0" shows 否 (no) and any other non-empty value shows 是 (yes). The same rule is used
            // in onActivityResult.
            if (!TextUtils.isEmpty(bean.getIsmanagerexperience())) {
                if (bean.getIsmanagerexperience().equals("0")) {
                    txtJingyan.setText("否");
                } else {
                    txtJingyan.setText("是");
                }
            }
        }
    }

    /**
     * The layout is inflated and loaded only while mContainer is still null. Later calls reuse it
     * and skip initView, so the profile request goes out once per fragment instance. The views are
     * bound on every call. A null container returns no view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        if (container != null) {
            if (mContainer == null) {
                mContainer = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_usermsg, null);
                initView();
            }
            view = super.onCreateView(inflater, container, savedInstanceState);
            // Binding runs on every view creation and replaces unbinder. onDestroyView releases
            // it.
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    private void initView() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("userid", PreferencesUtil.getPreferences("userId", ""));
        HttpUtils.getuserShow(getActivity(), params, handler);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the handler checks them for null before
        // use.
        unbinder.unbind();
    }

    @OnClick({R.id.layout_shiming, R.id.layout_jineng, R.id.layout_leixing, R.id.layout_money,
            R.id.layout_workyear, R.id.layout_xueli, R.id.layout_gangwei, R.id.layout_jingyan,
            R.id.layout_jobtype, R.id.layout_birthday})
    public void onViewClicked(View view) {
        if (bean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_birthday: // 生日
                // The chosen year reaches the handler, whose case 10 expects an int. The work-year
                // dialog below feeds case 12, which expects a String.
                OtherUtils.setYearDialog((Activity) mContext, handler);
                break;
            case R.id.layout_shiming: // 实名认证
                // The real-name screen opens only when getClickAuthStatus is "1". Otherwise the
                // status message is shown as a toast.
                if (bean.getClickAuthStatus().equals("1")) {
                    jump(1, RealNameActivity.class);
                } else {
                    OtherUtils.showToast(bean.getCertificationRecordStatusMessage());
                }
                break;
            case R.id.layout_jineng: // 技能
                jump(7, SkillActivity.class);
                break;
            case R.id.layout_leixing:  // 岗位类型
                jump(8, UserPositionTypeActivity.class);
                break;
            case R.id.layout_money:  // 期望薪资
                jump(5, MoneyActivity.class);
                break;
            case R.id.layout_workyear:  // 年经验
                OtherUtils.setMyJYDialog((Activity) mContext, handler);
                break;
            case R.id.layout_xueli:   // 学历
                jump(3, EducationActivity.class);
                break;
            case R.id.layout_gangwei:  // 当前岗位
                jump(6, ModifyParameterActivity.class);
                break;
            case R.id.layout_jingyan: // 管理经验
                jump(10, ManagementActivity.class);
                break;
            case R.id.layout_jobtype: // 岗位性质
                jump(2, JobTYpeActivity.class);
                break;
        }
    }

    /**
     * The request code is also sent as the "type" extra. Code 6 adds the current position name as
     * "text". Code 10 replaces "type" with the manager-experience flag string and adds its detail
     * as "text".
     */
    private void jump(int requestCode, Class toActivity) {
        Intent intent = new Intent(mContext, toActivity);
        intent.putExtra("type", requestCode);
        if (requestCode == 6) {
            intent.putExtra("text", bean.getPositionName());
        }
        if (requestCode == 10) {
            intent.putExtra("type", bean.getIsmanagerexperience());
            intent.putExtra("text", bean.getManagerexperience());
        }
        if (requestCode == 9) {
            intent.putExtra("type", "1");
        }
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // with the same code.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("----->", requestCode + "--" + resultCode);
        // Each branch treats a result code equal to its request code as success. Any other code
        // leaves the labels unchanged.
        if (requestCode == 1) {  //实名认证
            if (resultCode == 1) {
                // After a real-name submission the row stops taking clicks, and the label shows
                // 审核中 until the profile is loaded again.
                layoutShiming.setClickable(false);
                txtSname.setText("审核中");
            }
        } else if (requestCode == 2) { // 岗位性质
            if (resultCode == 2 && data != null) {
                txtJobtype.setText(data.getStringExtra("text"));
            }
        } else if (requestCode == 3) { // 学历
            if (resultCode == 3 && data != null) {
                txtXueli.setText(data.getStringExtra("text"));
            }
            // This event is posted for every education result, even a cancelled one, because it
            // sits outside the result check.
            EventBus.getDefault().post(new LoadBannerEvent());
        } else if (requestCode == 5) { //月薪
            if (resultCode == 5 && data != null) {
                txtMoney.setText(data.getStringExtra("text"));
            }
        } else if (requestCode == 6) { //岗位
            if (resultCode == 6 && data != null) {
                txtGangwei.setText(data.getStringExtra("text"));
                // The position and manager-experience branches also update the bean, so the next
                // jump sends the new values.
                bean.setPositionName(data.getStringExtra("text"));
                EventBus.getDefault().post(new LoadBannerEvent());
            }
        } else if (requestCode == 7) { //技能
            if (resultCode == 7 && data != null) {
                txtJineng.setText(data.getStringExtra("text"));
            }
        } else if (requestCode == 8) { //岗位类型
            if (resultCode == 8 && data != null) {
                txtLeixing.setText(data.getStringExtra("text"));
                EventBus.getDefault().post(new LoadBannerEvent());
            }
        } else if (requestCode == 9) { //地区
            if (resultCode == 9 && data != null) {
                RequestParams params = new RequestParams();
                params.put("token", PreferencesUtil.getPreferences("token", ""));
                // The province and city ids arrive as Serializable extras and are sent to
                // geteditArea unchanged.
                params.put("provinceId", data.getSerializableExtra("provinceId"));
                params.put("cityId", data.getSerializableExtra("cityId"));
                HttpUtils.geteditArea(getActivity(), params, handler);
            }
        } else if (requestCode == 10) { // 管理经验
            if (resultCode == 10 && data != null) {
                // The "id" extra must be present here, because equals is called on it directly.
                if (data.getStringExtra("id").equals("0")) {
                    txtJingyan.setText("否");
                } else {
                    txtJingyan.setText("是");
                }
                bean.setIsmanagerexperience(data.getStringExtra("id"));
                bean.setManagerexperience(data.getStringExtra("text"));
            }
        }
    }

}
