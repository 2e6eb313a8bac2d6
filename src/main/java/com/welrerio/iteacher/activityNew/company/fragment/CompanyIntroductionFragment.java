/*
 * Read-only company introduction list for a host CompanyHomeActivity. A header shows the logo,
 * name and property tags, the introduction blocks fill the middle, and the address sits in a
 * footer. initCustomView creates the adapter and the tag adapter, then addHand attaches the header
 * and footer. initCustomData fetches the company info for the host's id, appends the blocks and
 * fills the header and footer views. Tapping an image block opens it in an image browser.
 */
package com.welrerio.iteacher.activityNew.company.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.company.CompanyHomeActivity;
import com.welrerio.iteacher.activityNew.BaseFragmentNew;
import com.welrerio.iteacher.activityNew.company.fragment.adapter.CompanyIntroductionAdapter;
import com.welrerio.iteacher.activityNew.company.fragment.bean.CompanyIntroductionBean;
import com.welrerio.iteacher.activityNew.student.adapter.TagAdapter;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.browser.MNImageBrowser;
import com.welrerio.iteacher.view.tag.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CompanyIntroductionFragment extends BaseFragmentNew implements CompanyIntroductionAdapter.ItemImageCallback {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private CompanyIntroductionAdapter mAdapter;
    /**
     * Created in initCustomView and handed to the adapter; nothing here clears it, so each run of
     * initCustomData appends the response's blocks to whatever is already shown.
     */
    private List<CompanyIntroductionBean.DataBean.IntroductionBean> mList;
    ImageView imgCompanyLogo;
    TextView txtCompanyName;
    FlowTagLayout companyTag;
    TextView txtAddress;
    private TagAdapter<String> mCompanyTagAdapter;

    public CompanyIntroductionFragment() {

    }

    @Override
    protected void initInfo() {
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView() {
        setXsContentView(R.layout.activity_company_introduction);
        unbinder = ButterKnife.bind(this, contentLayout);
        recyclerView.setLayoutManager((new LinearLayoutManager(mContext)));
        mList = new ArrayList<>();
        mAdapter = new CompanyIntroductionAdapter(mList, getActivity());
        // The adapter uses the project's own load-more view instead of the default one.
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemImageCallback(this);
        mAdapter.openLoadAnimation(0);
        recyclerView.setAdapter(mAdapter);

        // Created before addHand but attached to companyTag only once a response arrives with a
        // non-empty property list.
        mCompanyTagAdapter = new TagAdapter<>(getActivity(), R.layout.tag_company_item);
        addHand();
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        // Requires the host to be a CompanyHomeActivity; its getIds value is sent as the userId
        // parameter.
        params.put("userId", ((CompanyHomeActivity) getActivity()).getIds());
        HttpUtils.getCompanyInfoList(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                CompanyIntroductionBean.DataBean bean = (CompanyIntroductionBean.DataBean) msg.obj;
                // A null response leaves the list, header and footer exactly as they were.
                if (bean != null) {
                    if (bean.getIntroduction() != null && bean.getIntroduction().size() > 0) {
                        mAdapter.addData(bean.getIntroduction());
                    }
                    Glide.with(mContext).load(bean.getCompanyLogo()).bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL)).into(imgCompanyLogo);
                    txtCompanyName.setText(bean.getCompanyName());
                    txtAddress.setText(bean.getAddress());
                    // For an empty or missing property list, the tag layout is never given an
                    // adapter and shows no tags.
                    if (bean.getCompanyProperties() != null && bean.getCompanyProperties().size() > 0) {
                        companyTag.setAdapter(mCompanyTagAdapter);
                        mCompanyTagAdapter.onlyAddAll(bean.getCompanyProperties());
                    }
                }
            }
        });

    }

    /**
     * Header and footer views are kept in fields so the data callback can fill them later;
     * mAdapter must already exist when this runs.
     */
    private void addHand() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.company_introduction_head, null);
        imgCompanyLogo = (ImageView) view.findViewById(R.id.img_company_logo);
        txtCompanyName = (TextView) view.findViewById(R.id.txt_company_name);
        companyTag = (FlowTagLayout) view.findViewById(R.id.company_tag);
        mAdapter.addHeaderView(view);

        View viewFooter = LayoutInflater.from(getActivity()).inflate(R.layout.company_introduction_bottom, null);
        txtAddress = (TextView) viewFooter.findViewById(R.id.txt_address);
        mAdapter.addFooterView(viewFooter);

    }

    @Override
    public void onItemImageClicked(int position, ImageView imgImage, CompanyIntroductionBean.DataBean.IntroductionBean item) {
        // Only a block of type "image" with a non-blank value yields a url; any other block leaves
        // the list empty, and no browser opens.
        ArrayList<String> mListUrl = new ArrayList<>();
        mListUrl.clear();
        if (item.getType().equals("image") && StringUtil.isNotBlankAndEmpty(item.getValue())) {
            mListUrl.add(item.getValue());
        }
        if (mListUrl != null && mListUrl.size() > 0) {
            // Opens the browser at index 0 of the one-url list, passing along the tapped
            // ImageView.
            MNImageBrowser.showImageBrowser(mContext, imgImage, 0, mListUrl);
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
