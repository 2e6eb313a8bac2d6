/*
 * Shows and edits the signed-in user's profile. initCustomView binds the layout, shows the subject
 * row only for auth roles 2 and 3, and caps the nickname by a weighted character count.
 * initCustomData fetches the current values and fills the views from a Handler. Tapping the sex,
 * area, introduction or subject rows either opens an action sheet or starts a child activity for a
 * result, and onActivityResult copies the returned ids and labels into fields and views. Save
 * reads the views, validates them with isNull, posts them with editUserInfo and closes the screen.
 */
package com.welrerio.iteacher.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.fragment.adapter.MyFragmentTopsAdapter;
import com.welrerio.iteacher.activityNew.fragment.bean.MyFragmentTopBean;
import com.welrerio.iteacher.bean.UsernewsInfoBean;
import com.welrerio.iteacher.utils.ActionSheetDialog;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class EditMsgMyActivity extends BaseActivityNew {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.text_sex)
    TextView mTextSex;
    @BindView(R.id.text_name)
    EditText mTextName;
    @BindView(R.id.sex)
    ImageView sex;
    @BindView(R.id.relayout_user_sex)
    RelativeLayout relayoutUserSex;
    @BindView(R.id.area)
    ImageView mArea;
    @BindView(R.id.relayout_user_area)
    RelativeLayout relayoutUserArea;
    @BindView(R.id.input_introduction)
    TextView mInputIntroduction;
    @BindView(R.id.relayout_user_introduction)
    RelativeLayout relayoutUserIntroduction;
    @BindView(R.id.relayout_user_subjects)
    RelativeLayout relayoutUserSubjects;
    @BindView(R.id.relayout_user_niacname)
    RelativeLayout relayoutUserNiacname;
    @BindView(R.id.input_city_text)
    TextView mInputCityText;
    @BindView(R.id.subject_text)
    TextView mSubjectText;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    private Intent intent;
    private Intent mIntent;
    /**
     * Sent as-is on save; it stays empty unless the area picker returns result code 9 on this
     * screen.
     */
    private String provinceId = "";
    private String cityId = "";
    /**
     * Null until SubjectsActivity returns result code 2; it is sent as the subjects parameter.
     */
    private String categoryId;
    /**
     * Set only at save time from the sex label: "男" gives "1" and "女" gives "2".
     */
    private String sexId;
    private boolean editFlag;
    private List<MyFragmentTopBean> topBeanList=new ArrayList<>();
    private MyFragmentTopsAdapter mAdapter;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent=true;
        supportFullScreen=true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_edit_msg_my);
        ButterKnife.bind(this);
        txtTitle.setText("个人信息");
        txtRight.setText("保存");
        // Role 1 hides the subject row, and roles 2 and 3 show it; any other role keeps the
        // layout's default visibility. The visibility matters later because isNull skips the
        // subject check while the row is GONE.
        if(PreferencesUtil.getAuthRole()==1){
            relayoutUserSubjects.setVisibility(View.GONE);
        }
        if(PreferencesUtil.getAuthRole()==2){
            relayoutUserSubjects.setVisibility(View.VISIBLE);
        }
        if(PreferencesUtil.getAuthRole()==3){
            relayoutUserSubjects.setVisibility(View.VISIBLE);
        }

        mTextName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Counts the trimmed text with weights: characters below 32 or above 122 count 2 and
            // the others count 1, so the limit of 16 fits 16 ASCII letters or 8 Chinese
            // characters. With 9 Chinese characters the count reaches 18 at index 8, so the text
            // is cut to substring(0, 8).
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /** 得到输入框的内容*/
                final int mTextMaxlenght = 16;
                Editable editable = mTextName.getText();
                String str = editable.toString().trim();
                int selEndIndex = Selection.getSelectionEnd(editable);
                int i;
                int strCount = 0;
                for (i = 0; i < str.length(); i++) {
                    char c = str.charAt(i);
                    if (c < 32 || c > 122) {
                        strCount += 2;
                    } else {
                        strCount += 1;
                    }
                    if (strCount > mTextMaxlenght) {
                        String newStr = str.substring(0, i);
                        // Replacing the text moves the cursor, so the old selection end is
                        // restored, clamped to the new length.
                        mTextName.setText(newStr);
                        editable = mTextName.getText();
                        int len = editable.length();
                        if (selEndIndex > len) {
                            selEndIndex = editable.length();
                        }
                        Selection.setSelection(editable, selEndIndex);
                        Toast.makeText(EditMsgMyActivity.this,"最大长度为16个字符或8个汉字！", Toast.LENGTH_SHORT).show();

                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    @Override
    protected void initCustomData() {
        RequestParams params=new RequestParams();
        // The Handler is created on the UI thread, so handleMessage updates the views there;
        // msg.obj is cast to UsernewsInfoBean.DataBean.
        HttpUtilsV213.getUsernewsInfo(mContext, params, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                UsernewsInfoBean.DataBean bean= (UsernewsInfoBean.DataBean) msg.obj;
                // Only labels are shown. The province, city and subject ids are not read from the
                // bean, so they stay at their field defaults.
                mTextName.setText(bean.getUserDiyName());
                mTextSex.setText(bean.getSexText());
                mInputCityText.setText(bean.getCityName());
                mInputIntroduction.setText(bean.getSignature());
                mSubjectText.setText(bean.getSubjectsText());
            }
        });

    }


    /**
     * Request codes match the startActivityForResult calls in onViewClicked: 9 is area, 2 is
     * subject and 0 is introduction. Area and subject also require a result code equal to their
     * request code, while the introduction requires RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9) {
            // 地区
            if (resultCode == 9 && data != null) {
                provinceId = data.getStringExtra("provinceId");
                cityId = data.getStringExtra("cityId");
                mInputCityText.setText(data.getStringExtra("cityName"));
            }
        } else if (requestCode == 2) {
            // 学科
            if (resultCode == 2) {
                categoryId = data.getStringExtra("categoryId");
                mSubjectText.setText(data.getStringExtra("categoryName"));
            }
        } else if(requestCode == 0 && resultCode == RESULT_OK) {
            // 简介
            Bundle bundle = data.getExtras();
            // text stays null when no extras came back, and setText(null) then empties the
            // introduction view.
            String text = null;
            if (bundle != null) {
                text = bundle.getString("content");
            }
            mInputIntroduction.setText(text);
        }
    }

    @OnClick({R.id.img_back, R.id.txt_right, R.id.relayout_user_sex, R.id.relayout_user_area, R.id.relayout_user_introduction, R.id.relayout_user_subjects})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_right:
                final String mTxtNiceName = mTextName.getText().toString().trim();
                final String mTxtSex = mTextSex.getText().toString().trim();
                // The nickname is put on the launching intent and returned with result code 3
                // before validation runs. The caller therefore receives it even when the save
                // stops at a toast.
                intent=getIntent();
                intent.putExtra("text",mTxtNiceName);
                setResult(3,intent);



                // Any other label leaves sexId at its previous value, which is null on the first
                // save.
                if (mTxtSex.equals("男")) {
                    sexId = "1";
                } else if (mTxtSex.equals("女")) {
                    sexId = "2";
                }
                final  String mTxtArea=mInputCityText.getText().toString().trim();
                final String mInduction=mInputIntroduction.getText().toString().trim();
                final String mTxtSubject=mSubjectText.getText().toString().trim();
                // isNull returns true when every required field is filled in.
                if (isNull(mTxtNiceName, mTxtSex,mTxtArea,mInduction,mTxtSubject)) {
                    RequestParams params=new RequestParams();
                    params.put("nickName",mTxtNiceName);
                    params.put("sex",sexId);
                    params.put("signature",mInduction);
                    params.put("subjects",categoryId);
                    params.put("provinceId",provinceId);
                    params.put("cityId",cityId);
                    // The response Handler only calls super, and finish() runs right after
                    // editUserInfo returns, so the screen closes without waiting for the server
                    // reply.
                    HttpUtilsV213.editUserInfo(mContext, params, new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                        }
                    });
                    finish();
                }
                break;
            case R.id.relayout_user_sex:
                // Each sheet item only writes its label into mTextSex; the numeric id is derived
                // from that label when saving.
                new ActionSheetDialog(this).builder()
                        .addSheetItem("男", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        mTextSex.setText("男");
                                    }
                                })
                        .addSheetItem("女", ActionSheetDialog.SheetItemColor.Black,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        mTextSex.setText("女");
                                    }
                                })
                        .show();
                break;
            case R.id.relayout_user_area:
                intent = new Intent(this, AreaActivity.class);
                startActivityForResult(intent, 9);
                break;
            case R.id.relayout_user_introduction:
                mIntent = new Intent(this, EditMyActivity.class);
                // Fills the editor with the current introduction; its result comes back on request
                // code 0.
                mIntent.putExtra("content", mInputIntroduction.getText());
                startActivityForResult(mIntent, 0);
                break;
            case R.id.relayout_user_subjects:
                intent = new Intent(this, SubjectsActivity.class);
                startActivityForResult(intent, 2);
                break;

        }
    }




    /**
     * Returns true only if all five values are non-blank; the subject is not required while its
     * row is hidden. Otherwise it shows a toast for the first
     * blank one, checked in the order nickname, sex, area, introduction, subject.
     */
    public boolean isNull(String mTxtNiceName, String mTxtSex, String mTxtArea, String mInduction, String mTxtSubject) {
        // flag becomes true only in the final else, so a call shows at most one toast.
        boolean flag = false;
        if (!StringUtil.isNotBlankAndEmpty(mTxtNiceName)) {
            OtherUtils.showToast("请输入昵称");
        } else if (!StringUtil.isNotBlankAndEmpty(mTxtSex)) {
            OtherUtils.showToast("请选择性别");
        } else if (!StringUtil.isNotBlankAndEmpty(mTxtArea)) {
            OtherUtils.showToast("请选择地区");
        } else if (!StringUtil.isNotBlankAndEmpty(mInduction)) {
            OtherUtils.showToast("请输入简介");
        }else if (relayoutUserSubjects.getVisibility() != View.GONE && !StringUtil.isNotBlankAndEmpty(mTxtSubject)) {
            OtherUtils.showToast("请选择学科");
        } else {
            flag = true;
        }
        return flag;
    }
}
