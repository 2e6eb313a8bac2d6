/*
 * Hosts a two-tab company page: an introduction tab and a job list tab that share one FrameLayout.
 * initCustomView opens tab 0. Tab clicks call isIndex, which colours the tab labels and underlines
 * and calls showFragment; showFragment hides both fragments, then shows or adds the chosen one.
 * The company id comes from the "id" extra, and the job fragment reads it through getIds.
 */
package com.welrerio.iteacher.activity.company;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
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
import com.welrerio.iteacher.activityNew.company.fragment.CompanyIntroductionFragment;
import com.welrerio.iteacher.bean.CompanyInfoBean;

public class CompanyHomeActivity extends BaseActivityNew {

    @BindView(R.id.txt_fc)
    TextView txtFc;
    @BindView(R.id.img_line1)
    ImageView imgLine1;
    @BindView(R.id.txt_job)
    TextView txtJob;
    @BindView(R.id.img_line2)
    ImageView imgLine2;
    @BindView(R.id.framnet)
    FrameLayout framnet;
    @BindView(R.id.activity_user_msg)
    LinearLayout activityUserMsg;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Index of the tab on screen, 0 for the introduction or 1 for jobs; it keeps a tab that is
     * already shown from being rebuilt. It starts at 0 again whenever the activity is recreated.
     */
    private int page = 0;
    private CompanyIntroductionFragment companyFcFragment;
    private CompanyJobFragment companyJobFragment;
    private FragmentManager manager;
    private FragmentTransaction transaction;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    CompanyInfoBean bean = (CompanyInfoBean) msg.obj;
                    break;
            }
        }
    };

    public String getIds() {
        // Read from the Intent on each call. CompanyJobFragment casts its host to this class to
        // get the id, and the result is null when the extra is absent.
        return getIntent().getStringExtra("id");
    }

    @Override
    protected void settingInfo() {
        supportFullScreen = true;
        isWindowStatusBarTransparent = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_company_home);
        ButterKnife.bind(this);
        txtTitle.setText("企业主页");
        manager = getSupportFragmentManager();
        // Shows the introduction tab before any click; page is already 0, so the two agree.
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
                // Switching only when the index differs avoids a needless transaction when the
                // active tab is tapped again.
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
     * Any index other than 0 or 1 does nothing, not even a fragment switch.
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

    private void showFragment(int index) {
        transaction = manager.beginTransaction();
        // Looking the fragments up by tag first recovers instances the FragmentManager restored
        // after recreation, so they are reused instead of being added a second time.
        if (companyFcFragment == null) {
            companyFcFragment = (CompanyIntroductionFragment) manager.findFragmentByTag("company_fc");
        }
        if (companyJobFragment == null) {
            companyJobFragment = (CompanyJobFragment) manager.findFragmentByTag("company_job");
        }
        // Both fragments are hidden before one is shown, so at most one tab's fragment is visible
        // in the frame.
        if (companyFcFragment != null) {
            transaction.hide(companyFcFragment);
        }
        if (companyJobFragment != null) {
            transaction.hide(companyJobFragment);
        }

        switch (index) {
            case 0:
                if (companyFcFragment != null) {
                    transaction.show(companyFcFragment);
                } else {
                    companyFcFragment = new CompanyIntroductionFragment();
                    // The tags given here are the ones searched above. Changing one without the
                    // other would add duplicate fragments after recreation.
                    transaction.add(R.id.framnet, companyFcFragment, "company_fc");
                }
                break;
            case 1:
                if (companyJobFragment != null) {
                    transaction.show(companyJobFragment);
                } else {
                    companyJobFragment = new CompanyJobFragment();
                    transaction.add(R.id.framnet, companyJobFragment, "company_job");
                }
                break;
        }
        // Commits even if the state has already been saved, where commit would throw. The cost is
        // that this change is lost if the activity is then restored.
        transaction.commitAllowingStateLoss();
    }


}
