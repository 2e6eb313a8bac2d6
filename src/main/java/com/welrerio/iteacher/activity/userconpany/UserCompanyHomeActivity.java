/*
 * Shows a company home page with an introduction tab and a job tab that share one container. The
 * starting tab comes from the "type" extra. After that, title taps switch tabs through isIndex and
 * showFragment, and page tracks the visible tab. The introduction can be edited in
 * CompanyTextEditingActivity, which is started with request code 1; a result of 1 from it makes
 * the introduction fragment reload its data.
 */
package com.welrerio.iteacher.activity.userconpany;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.company.CompanyTextEditingActivity;
import com.welrerio.iteacher.activityNew.company.fragment.CompanyIntroductionChangeFragment;
import com.welrerio.iteacher.activityNew.company.fragment.bean.CompanyIntroductionBean;

public class UserCompanyHomeActivity extends BaseActivityNew {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_line1)
    ImageView imgLine1;
    @BindView(R.id.txt_fc)
    TextView txtFc;
    @BindView(R.id.img_line2)
    ImageView imgLine2;
    @BindView(R.id.txt_job)
    TextView txtJob;
    @BindView(R.id.framnet)
    FrameLayout framnet;
    @BindView(R.id.activity_user_msg)
    LinearLayout activityUserMsg;
    private int page = 0;
    private CompanyIntroductionChangeFragment companyIntroductionChangeFragment;
    private UserCompanyJobFragment userCompanyJobFragment;
    private FragmentManager manager;
    private FragmentTransaction transaction;

    /**
     * Reads "user_id" from the launching intent on each call. It returns null when the extra is
     * absent.
     */
    public String getUserId_2() {
        return getIntent().getStringExtra("user_id");
    }

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_company_home);
        ButterKnife.bind(this);
        txtTitle.setText("公司主页");
        manager = getSupportFragmentManager();
        // Only type 1 opens the introduction tab. Any other value opens the job tab, including the
        // -1 default used when the extra is missing.
        if (getIntent().getIntExtra("type",-1) ==1)
            page=0;
        else page=1;
        isIndex(page);
    }

    @Override
    protected void initCustomData() {

    }

    @OnClick({R.id.img_back, R.id.txt_fc, R.id.txt_job})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_fc:
                // The switch is skipped when this tab is already visible. page is updated after
                // isIndex, so both agree from then on.
                if (page != 0) {
                    isIndex(0);
                    page = 0;
                }
                break;
            case R.id.txt_job:
                if (page != 1) {
                    isIndex(1);
                    page = 1;
                }
                break;
        }
    }

    /**
     * Colors the active title with c_zhuti and the other with c_666, and shows only the active
     * tab's line image. Indices other than 0 or 1 change nothing.
     */
    public void isIndex(int index) {
        switch (index) {
            case 0:
                showFragment(0);
                txtFc.setTextColor(getResources().getColor(R.color.c_zhuti));
                txtJob.setTextColor(getResources().getColor(R.color.c_666));
                imgLine1.setVisibility(View.VISIBLE);
                imgLine2.setVisibility(View.INVISIBLE);
                break;
            case 1:
                showFragment(1);
                txtFc.setTextColor(getResources().getColor(R.color.c_666));
                txtJob.setTextColor(getResources().getColor(R.color.c_zhuti));
                imgLine1.setVisibility(View.INVISIBLE);
                imgLine2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Fragments are first recovered by their tags "company_intro" and "company_job" before a new
     * instance is made, so a recreated activity does not stack duplicates in framnet. All known
     * fragments are hidden first, then only the requested one is shown or added.
     */
    private void showFragment(int i) {
        transaction = manager.beginTransaction();
        if (companyIntroductionChangeFragment == null) {
            companyIntroductionChangeFragment = (CompanyIntroductionChangeFragment) manager.findFragmentByTag("company_intro");
        }
        if (userCompanyJobFragment == null) {
            userCompanyJobFragment = (UserCompanyJobFragment) manager.findFragmentByTag("company_job");
        }
        //把Fragment都隐藏起来
        if (companyIntroductionChangeFragment != null) {
            transaction.hide(companyIntroductionChangeFragment);
        }
        if (userCompanyJobFragment != null) {
            transaction.hide(userCompanyJobFragment);
        }
        switch (i) {
            case 0:
                if (companyIntroductionChangeFragment != null) {
                    transaction.show(companyIntroductionChangeFragment);
                } else {
                    companyIntroductionChangeFragment = new CompanyIntroductionChangeFragment();
                    transaction.add(R.id.framnet, companyIntroductionChangeFragment, "company_intro");
                }
                break;
            case 1:
                if (userCompanyJobFragment != null) {
                    transaction.show(userCompanyJobFragment);
                } else {
                    userCompanyJobFragment = new UserCompanyJobFragment();
                    transaction.add(R.id.framnet, userCompanyJobFragment, "company_job");
                }
                break;
        }
        // Allowing state loss lets a tab switch commit even after state has been saved, at the
        // cost that the switch may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 打开机构介绍编辑页
     */
    public void startActivitys(CompanyIntroductionBean.DataBean bean) {
        // The bean is passed as a Serializable in a Bundle under "bean". Request code 1 is the
        // value onActivityResult checks.
        Intent mIntent = new Intent(this, CompanyTextEditingActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("bean", bean);
        mIntent.putExtras(mBundle);
        startActivityForResult(mIntent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1. The refresh is skipped when the
        // introduction fragment was never created, because there is then no fragment to reload.
        if (requestCode == 1 && resultCode == 1)
            if (companyIntroductionChangeFragment != null)
                companyIntroductionChangeFragment.setUpData();
    }
}
