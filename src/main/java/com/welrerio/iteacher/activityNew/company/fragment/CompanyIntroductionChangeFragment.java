/*
 * Shows a company's introduction as a list with three parts. A header holds the logo, name,
 * property tags, a member badge and an edit entry; the introduction blocks fill the middle; and
 * the address sits in a footer. initCustomView creates the adapter before calling addHand, because
 * addHand attaches the header and footer to it and creates the tag adapter that the data callback
 * later uses. initCustomData, also reachable through setUpData, fetches the info for the host
 * activity's user id, clears what is shown and refills it, while onResume refreshes only the
 * member badge. The last loaded DataBean is kept so the edit entry can pass it to the host.
 */
package com.welrerio.iteacher.activityNew.company.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.member.PurchaseMemberActivity;
import com.welrerio.iteacher.activity.userconpany.UserCompanyHomeActivity;
import com.welrerio.iteacher.activityNew.BaseFragmentNew;
import com.welrerio.iteacher.activityNew.company.fragment.adapter.CompanyIntroductionAdapter;
import com.welrerio.iteacher.activityNew.company.fragment.bean.CompanyIntroductionBean;
import com.welrerio.iteacher.activityNew.question.bean.PhotoCoBean;
import com.welrerio.iteacher.activityNew.question.utils.PhotoCUtils;
import com.welrerio.iteacher.activityNew.student.adapter.TagAdapter;
import com.welrerio.iteacher.bean.CompanyBidTypeBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.tag.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Implements the adapter's image callback so that tapping an introduction image opens a full
 * preview.
 */
public class CompanyIntroductionChangeFragment extends BaseFragmentNew implements CompanyIntroductionAdapter.ItemImageCallback {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private CompanyIntroductionAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it is only ever cleared in place, never reassigned, so
     * the adapter keeps working on the same instance.
     */
    private List<CompanyIntroductionBean.DataBean.IntroductionBean> mList = new ArrayList<>();
    private List<CompanyIntroductionBean.DataBean.IntroductionBean> introductionList = new ArrayList<>();
    RelativeLayout ivChange;
    ImageView imgCompanyLogo;
    TextView txtCompanyName;
    FlowTagLayout companyTag;
    TextView txtAddress;
    private TagAdapter<String> mCompanyTagAdapter;

    private List<String> companyProperties = new ArrayList<>();
    private Intent mIntent;
    /**
     * Last loaded company data; null until the first response arrives, and passed as-is to the
     * host activity by the edit click.
     */
    private CompanyIntroductionBean.DataBean bean;
    private ImageView imgMenbertype;

    public CompanyIntroductionChangeFragment() {

    }

    @Override
    protected void initInfo() {
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView() {
        setXsContentView(R.layout.fragment_company_introduction_change);
        unbinder = ButterKnife.bind(this, contentLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CompanyIntroductionAdapter(mList, getActivity());
        mAdapter.setOnItemImageCallback(this);
        recyclerView.setAdapter(mAdapter);

        addHand();
    }

    /**
     * Public way to re-run the fetch, so other code can reload the data without going through the
     * base class lifecycle.
     */
    public void setUpData() {
        initCustomData();
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        // Requires the host to be a UserCompanyHomeActivity; any other host fails this cast.
        params.put("userId", ((UserCompanyHomeActivity) getActivity()).getUserId_2());
        HttpUtils.getCompanyInfoList(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                bean = (CompanyIntroductionBean.DataBean) msg.obj;
                // Everything shown is cleared before the response is applied, so a reload never
                // appends to the previous blocks or tags, and notifyDataSetChanged redraws the
                // emptied list even when the new response is null.
                if (mList != null) {
                    mList.clear();
                }
                mAdapter.notifyDataSetChanged();
                if (introductionList != null) {
                    introductionList.clear();
                }
                // The tag adapter is reset with the just-cleared, empty list, which removes the
                // previous tags before the new ones are added below.
                if (companyProperties != null) {
                    companyProperties.clear();
                    mCompanyTagAdapter.clearAndAddAll(companyProperties);
                }

                if (bean != null) {
                    introductionList = bean.getIntroduction();
                    // Blocks are appended only when the list is non-empty, but the logo, name and
                    // address are filled whenever the response itself is non-null.
                    if (introductionList != null && introductionList.size() > 0) {
                        mAdapter.addData(introductionList);
                    }
                    // The logo is drawn with rounded corners of radius 10 and margin 0 on all four
                    // corners, loaded through the application instance rather than the fragment.
                    Glide.with(MyApplicaton.getInstance()).load(bean.getCompanyLogo()).bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL)).into(imgCompanyLogo);
                    txtCompanyName.setText(bean.getCompanyName());
                    txtAddress.setText(bean.getAddress());
                    companyProperties = bean.getCompanyProperties();
                    if (companyProperties != null && companyProperties.size() > 0) {
                        mCompanyTagAdapter.onlyAddAll(companyProperties);
                    }
                }

            }
        });

    }

    /**
     * Inflates the header and footer, keeps references to their views in fields for the data
     * callback, and registers both on the adapter; mAdapter must already exist when this runs.
     */
    private void addHand() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_company_introduction_change_head, null);
        imgCompanyLogo = (ImageView) view.findViewById(R.id.img_company_logo);
        ivChange = (RelativeLayout) view.findViewById(R.id.iv_change);
        txtCompanyName = (TextView) view.findViewById(R.id.txt_company_name);
        companyTag = (FlowTagLayout) view.findViewById(R.id.company_tag);
        imgMenbertype = (ImageView) view.findViewById(R.id.img_menbertype);
        imgMenbertype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtils.Tiaozhuang(mContext, PurchaseMemberActivity.class);
            }
        });


        // The tag adapter is created and attached here, before any data arrives, so the data
        // callback can clear and refill it directly.
        mCompanyTagAdapter = new TagAdapter<>(getActivity(), R.layout.tag_company_item);
        companyTag.setAdapter(mCompanyTagAdapter);

        ivChange.setOnClickListener(new ivChangeClick());

        mAdapter.addHeaderView(view);

        View viewFooter = LayoutInflater.from(getActivity()).inflate(R.layout.company_introduction_bottom, null);
        txtAddress = (TextView) viewFooter.findViewById(R.id.txt_address);
        mAdapter.addFooterView(viewFooter);

    }

    /**
     * Hands the last loaded bean to the host activity, which receives null if no response has
     * arrived yet.
     */
    class ivChangeClick implements View.OnClickListener {

        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        @Override
        public void onClick(View v) {
            UserCompanyHomeActivity activity = (UserCompanyHomeActivity) getActivity();
            activity.startActivitys(bean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The member badge is fetched again on every resume, independently of the introduction
        // data.
        getCompanyBidType();
    }

    private void getCompanyBidType() {
        RequestParams params = new RequestParams();
        // Sends the saved token, or an empty string when none is saved.
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("type", "1");
        HttpUtils.getCompanyBidType(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                CompanyBidTypeBean bean = (CompanyBidTypeBean) msg.obj;
                // The badge is shown with its logo only when the status is "1"; any other status,
                // including a null one, hides it.
                if (TextUtils.equals("1", bean.getStatus())) {
                    imgMenbertype.setVisibility(View.VISIBLE);
                    Glide.with(MyApplicaton.getInstance()).load(bean.getBidTypeLogo()).crossFade().into(imgMenbertype);
                } else {
                    imgMenbertype.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onItemImageClicked(int position, ImageView imgImage, CompanyIntroductionBean.DataBean.IntroductionBean item) {
        // Builds a one-item preview list from the tapped block, passing its value as both sources
        // along with its type and the size from its ext, and opens the preview at index 0.
        if (item != null) {
            //预览图片
            ArrayList<PhotoCoBean> mList = new ArrayList<>();
            mList.clear();
            mList.add(new PhotoCoBean(item.getValue(), item.getValue(), item.getType(), item.getExt().getHeight(), item.getExt().getWidth()));
            PhotoCUtils.startAnswerDetailsSIB(getActivity(), 0, mList);
        }
    }


    /**
     * Releases the ButterKnife bindings made in initCustomView when the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
