/*
 * Lets the user view and submit a review appointment: name, phone, subject, area, date with
 * morning or afternoon, and appointment type. On start it requests the existing record with the
 * saved token; the reply arrives on the handler as what 1 and fills the form. The date, half-day
 * and type pickers report back on the same handler, and a submit reply comes back as what 2, which
 * locks the form. A review-order status of "0" locks the inputs when the record is loaded, and the
 * date, type and submit actions are then ignored.
 */
package com.welrerio.iteacher.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.bean.TimeBean;
import com.welrerio.iteacher.bean.YelpBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

/**
 * 预约
 */

public class YelpCenterActivity extends BaseActivityNew {


    @BindView(R.id.txt_type)
    TextView txt_type;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.edit_area)
    EditText editArea;
    @BindView(R.id.edit_course)
    EditText editCourse;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.relayout_user_type)
    RelativeLayout relayout_user_type;
    @BindView(R.id.txt_time)
    TextView txtTime;
    /**
     * Server record for this user. It is null until the what 1 reply arrives, so every click path
     * that reads it checks for null first.
     */
    private YelpBean bean;
    /**
     * Date value sent to the server, taken from the bean's upload form of the date; it is separate
     * from the display text in txtTime.
     */
    private String timestr;
    /**
     * Half-day label sent as amorpm: either the stored value or "上午"/"下午" from the picker.
     */
    private String pmstr;


    /**
     * Dispatches by what: 1 is the loaded record, 4 a picked date, 11 and 12 a morning or
     * afternoon choice, 13 a picked type, and 2 the submit reply. Cases 4, 11 and 12 write into or
     * read from bean, so they rely on the record having loaded; the null check in the time click
     * ensures that.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    bean = (YelpBean) msg.obj;
                    initData();
                    break;
                case 4:
                    // The picked date carries a display form and an upload form. The display form
                    // goes into the text view, and the upload form becomes timestr through case 11
                    // or 12.
                    TimeBean b = (TimeBean) msg.obj;
                    bean.setDate(b.getTimeShow());
                    bean.setUpDate(b.getTimeUp());
                    OtherUtils.showCameraDialog(YelpCenterActivity.this, handler,"预约上午","预约下午");//选择上下午
                    // 继续执行下一分支，默认先选上午
                case 11:
                    timestr = bean.getUpDate();
                    pmstr = "上午";
                    txtTime.setText(bean.getDate() + "  " + "上午");
                    break;
                case 12:
                    timestr = bean.getUpDate();
                    pmstr = "下午";
                    txtTime.setText(bean.getDate() + "  " + "下午");
                    break;
                case 13:
                    String type = (String) msg.obj;
                    txt_type.setText(type);
                    break;
                case 2:
                    setType();
                    // After a submit the form is locked, and the button shows the returned message
                    // instead of the status text.
                    String str = (String) msg.obj;
                    order.setText(str);
                    break;
            }

        }
    };

    /**
     * Copies the loaded record into the form. A status of "0" locks the inputs first, but the
     * stored values are still shown.
     */
    private void initData() {
        if ("0".equals(bean.getReviewOrderStatus())) {
            setType();
        }
        order.setText(bean.getReviewOrderStatusCN());
        editName.setText(bean.getRealName());
        editPhone.setText(bean.getMobile());
        editCourse.setText(bean.getSubject());
        editArea.setText(bean.getArea());
        txtTime.setText(bean.getDate() + "  " + bean.getAmorpm());
        timestr = bean.getUpDate();
        pmstr = bean.getAmorpm();

        // The type list marks the chosen entry with select "1". If several entries are marked, the
        // last one wins; if none is, the label keeps its current text.
        for (YelpBean.TypeBean b : bean.getType()) {
            if ("1".equals(b.getSelect())) {
                txt_type.setText(b.getName());
            }
        }
    }

    //设置为不可编辑、不可点击
    private void setType() {
        // Only the inputs and the submit, time and type controls are disabled; the online chat
        // button stays usable.
        editName.setEnabled(false);
        editPhone.setEnabled(false);
        editCourse.setEnabled(false);
        editArea.setEnabled(false);
        order.setClickable(false);
        relayout_user_type.setClickable(false);
        txtTime.setClickable(false);
        order.setBackgroundColor(getResources().getColor(R.color.c_77));
    }

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_yelp_center);
        ButterKnife.bind(this);
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        // Uses the token saved in preferences, or an empty string if none is saved; the reply
        // comes back on the handler as what 1.
        params.put("token", PreferencesUtil
                .getPreferences("token", ""));
        HttpUtils.geteditReviewOrder(this, params, handler);
    }

    @OnClick({R.id.img_back, R.id.txt_time, R.id.txt_online, R.id.relayout_user_type, R.id.order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_time:
                // The date dialog reports back with what 4, which then opens the morning/afternoon
                // choice.
                if (bean != null && !"0".equals(bean.getReviewOrderStatus())) {
                    OtherUtils.setDateDialog(YelpCenterActivity.this, handler);
                }
                break;
            case R.id.txt_online:
                if (bean != null) {
                    // Opens a QQ chat through its mqqwpa URL scheme with the record's QQ number.
                    // If no app handles the scheme, startActivity throws
                    // ActivityNotFoundException.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + bean.getQq();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                break;
            case R.id.relayout_user_type:
                if (bean != null && !"0".equals(bean.getReviewOrderStatus())) {
                    OtherUtils.showYelpCenterType(this, handler, bean);
                }
                break;
            case R.id.order:
                comit();
                break;

        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. Nothing happens at all when
     * the record is missing or locked.
     */
    private void comit() {
        if (bean != null && !"0".equals(bean.getReviewOrderStatus())) {
            if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                OtherUtils.showToast("真实姓名不能为空");
            } else if (editPhone.getText().toString().trim().length() != 11) {
                OtherUtils.showToast("手机号码格式不正确");
            } else if (TextUtils.isEmpty(editCourse.getText().toString().trim())) {
                OtherUtils.showToast("学段科目不能为空");
            } else if (TextUtils.isEmpty(editArea.getText().toString().trim())) {
                OtherUtils.showToast("报考区域不能为空");
            } else if (TextUtils.isEmpty(timestr) || TextUtils.isEmpty(pmstr)) {
                OtherUtils.showToast("预约时间不能为空");
            } else if (txt_type.getText().toString().equals("请选择")) {
                OtherUtils.showToast("请选择预约类型");
            } else {
                RequestParams params = new RequestParams();
                params.put("token", PreferencesUtil
                        .getPreferences("token", ""));
                params.put("realName", editName.getText().toString().trim());
                params.put("mobile", editPhone.getText().toString().trim());
                params.put("date", timestr);
                params.put("amorpm", pmstr);
                params.put("subject", editCourse.getText().toString().trim());
                params.put("area", editArea.getText().toString().trim());
                // The type is sent as its displayed name, not as an id.
                params.put("type", txt_type.getText().toString());
                // The reply is delivered as what 2, which locks the form.
                HttpUtils.getaddReviewOrder(this, params, handler);
            }
        }
    }

}
