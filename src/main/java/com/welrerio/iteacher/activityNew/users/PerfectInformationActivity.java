/*
 * Form for completing a user profile: an expected position title, one position type, one education
 * level and any number of school-type tags. One RecyclerView of position types carries the title
 * EditText as its header and, as its footer, a nested RecyclerView of education levels plus a
 * TagListView. getPerfectInformationList fills all four from a single DataBean, where each
 * isSelect flag marks a preselected entry. On commit the chosen ids are read back from those flags
 * and from each tag's type, checked, and sent through getPerfectInformationCommit, after which the
 * screen finishes with result code 10.
 */
package com.welrerio.iteacher.activityNew.users;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.users.adapter.PerfectInformationEducationalAdapter;
import com.welrerio.iteacher.activityNew.users.adapter.PerfectInformationJobCategoryAdapter;
import com.welrerio.iteacher.activityNew.users.bean.PerfectInformationBean;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.taview.Tag;
import com.welrerio.iteacher.taview.TagListView;
import com.welrerio.iteacher.taview.TagView;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PerfectInformationActivity extends BaseActivityNew implements PerfectInformationJobCategoryAdapter.ItemCallback {
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.rv_job_category)
    RecyclerView rvJobCategory;

    private PerfectInformationJobCategoryAdapter jobCategoryAdapter;
    private PerfectInformationEducationalAdapter educationalAdapter;

    /**
     * Both lists go to their adapters at construction; the click handlers and commit read
     * selection flags from these instances, so they rely on addData filling these same lists.
     */
    private List<PerfectInformationBean.DataBean.PositionTypeBean> mJobCategoryList = new ArrayList<>();
    private List<PerfectInformationBean.DataBean.EducationBean> mEducationalList = new ArrayList<>();

    private RecyclerView rvEducational;
    private TagListView tagEspecialTagLayout;
    private EditText etJobTitle;

    /**
     * Kept as fields, so each commit overwrites them; an empty list leaves the value from an
     * earlier commit (see the loops in onViewClicked).
     */
    private String jobId = "";
    private String educationalId = "";
    private List<PerfectInformationBean.DataBean.SchoolTypeBean> schoolTypeBeanList;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_perfectinformation);
        ButterKnife.bind(this);
        txtTitle.setText("完善信息");
        rvJobCategory.setLayoutManager(new LinearLayoutManager(mContext));
        jobCategoryAdapter = new PerfectInformationJobCategoryAdapter(mJobCategoryList);
        jobCategoryAdapter.setOnItemCallback(this);
        rvJobCategory.setAdapter(jobCategoryAdapter);

        View view1 = getLayoutInflater().inflate(R.layout.layout_kong, (ViewGroup) rvJobCategory.getParent(), false);
        jobCategoryAdapter.setEmptyView(view1);

        // Inflated with no parent, so the inflater ignores layout_ attributes on the header's
        // root; etJobTitle is looked up before the view goes to the adapter.
        View viewHeader = LayoutInflater.from(mContext).inflate(R.layout.activity_perfectinformation_head, null);
        etJobTitle = (EditText) viewHeader.findViewById(R.id.txt_job_title);
        jobCategoryAdapter.addHeaderView(viewHeader);

        // Must run after jobCategoryAdapter exists, because the footer is added to it.
        showViewFooter();
    }

    private void showViewFooter() {
        View viewFooter = LayoutInflater.from(mContext).inflate(R.layout.activity_perfectinformation_footer, null);
        // The education list is a RecyclerView nested inside the outer list's footer, with its own
        // adapter and LinearLayoutManager.
        rvEducational = (RecyclerView) viewFooter.findViewById(R.id.rv_educational);
        rvEducational.setLayoutManager(new LinearLayoutManager(mContext));
        educationalAdapter = new PerfectInformationEducationalAdapter(mEducationalList);
        rvEducational.setAdapter(educationalAdapter);

        educationalAdapter.setOnItemCallback(new PerfectInformationEducationalAdapter.ItemCallback() {
            @Override
            public void onItemClicked(int position, PerfectInformationBean.DataBean.EducationBean item) {
                // Single-choice toggle: tapping the selected level clears it, leaving none chosen;
                // tapping another clears every flag and sets only that one, so flags 1,0,0 and a
                // tap on index 2 give 0,0,1.
                if (mEducationalList != null && mEducationalList.size() > 0) {
                    if (mEducationalList.get(position).getIsSelect().equals("1")) {
                        mEducationalList.get(position).setIsSelect("0");
                    } else {
                        for (PerfectInformationBean.DataBean.EducationBean educationBean : mEducationalList) {
                            educationBean.setIsSelect("0");
                        }
                        mEducationalList.get(position).setIsSelect("1");
                    }
                    // Full refresh, because any row's flag may have changed.
                    educationalAdapter.notifyDataSetChanged();
                }
            }
        });

        tagEspecialTagLayout = (TagListView) viewFooter.findViewById(R.id.tag_especial);
        // The listener class shares the field's name; each tag toggles on its own, so several
        // school types can be chosen.
        tagEspecialTagLayout.setOnTagClickListener(new tagEspecialTagLayout());


        View view = getLayoutInflater().inflate(R.layout.layout_kong, (ViewGroup) rvEducational.getParent(), false);
        educationalAdapter.setEmptyView(view);

        jobCategoryAdapter.addFooterView(viewFooter);
    }

    @Override
    protected void initCustomData() {

        RequestParams params = new RequestParams();
        HttpUtils.getPerfectInformationList(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                PerfectInformationBean.DataBean dataBean = (PerfectInformationBean.DataBean) msg.obj;

                etJobTitle.setText(dataBean.getPicationName());

                List<PerfectInformationBean.DataBean.PositionTypeBean> positionTypeBeanList = dataBean.getPositionType();
                // Null or empty sections are skipped, leaving that list's empty view in place.
                if (null != positionTypeBeanList && positionTypeBeanList.size() > 0) {
                    jobCategoryAdapter.addData(positionTypeBeanList);
                }

                List<PerfectInformationBean.DataBean.EducationBean> educationBeanList = dataBean.getEducation();
                if (null != educationBeanList && educationBeanList.size() > 0) {
                    educationalAdapter.addData(educationBeanList);
                }

                schoolTypeBeanList = dataBean.getSchoolType();
                if (null != schoolTypeBeanList && schoolTypeBeanList.size() > 0) {
                    for (int ii = 0; ii < schoolTypeBeanList.size(); ii++) {
                        Tag tag1 = new Tag();
                        try {
                            // A value that is not an integer only logs the exception; the tag
                            // keeps whatever id Tag starts with, and that id is what commit later
                            // joins.
                            tag1.setId(Integer.parseInt(schoolTypeBeanList.get(ii).getValue()));
                        } catch (Exception w) {
                            w.printStackTrace();
                        }
                        tag1.setTitle(schoolTypeBeanList.get(ii).getText());
                        // Server-selected tags get the especial1 background, white text and type
                        // true; the rest get especial2 with c_zhuti text and keep Tag's default
                        // type, which the click listener reads as their state.
                        if (schoolTypeBeanList.get(ii).getIsSelect().equals("1")) {
                            tag1.setBackgroundResId(R.drawable.tag_view_especial1);
                            tag1.setColorResId(R.color.white);
                            tag1.setType(true);
                        } else {
                            tag1.setBackgroundResId(R.drawable.tag_view_especial2);
                            tag1.setColorResId(R.color.c_zhuti);
                        }
                        tagEspecialTagLayout.addTag(tag1);
                    }
                }
            }
        });
    }


    /**
     * Flips a tag between the two looks used while loading, choosing the look from the type flag
     * before flipping it; commit reads that flag to find chosen tags.
     */
    class tagEspecialTagLayout implements TagListView.OnTagClickListener {
        @Override
        public void onTagClick(TagView view, Tag tag) {
            if (tag.isType()) {
                tagEspecialTagLayout.getViewByTag(tag).setBackgroundResource(R.drawable.tag_view_especial2);
                tagEspecialTagLayout.getViewByTag(tag).setTextColor(getResources().getColor(R.color.c_zhuti));
            } else {
                tagEspecialTagLayout.getViewByTag(tag).setBackgroundResource(R.drawable.tag_view_especial1);
                tagEspecialTagLayout.getViewByTag(tag).setTextColor(getResources().getColor(R.color.white));
            }
            tag.setType(!tag.isType());
        }
    }

    @Override
    public void onItemClicked(int position, PerfectInformationBean.DataBean.PositionTypeBean item) {
        // Same single-choice toggle as the education list, applied to position types; position
        // indexes mJobCategoryList directly.
        if (mJobCategoryList != null && mJobCategoryList.size() > 0) {
            if (mJobCategoryList.get(position).getIsSelect().equals("1")) {
                mJobCategoryList.get(position).setIsSelect("0");
            } else {
                for (PerfectInformationBean.DataBean.PositionTypeBean positionTypeBean : mJobCategoryList) {
                    positionTypeBean.setIsSelect("0");
                }
                mJobCategoryList.get(position).setIsSelect("1");
            }
            jobCategoryAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.img_back, R.id.txt_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_commit:

                // Neither list is reassigned in this class, so only two empty lists reach the
                // no-data toast.
                if (mJobCategoryList == null || mJobCategoryList.size() > 0 || mEducationalList == null || mEducationalList.size() > 0) {

                    // Takes the id of the first selected type and stops; each unselected entry
                    // before it resets jobId to "", so no selection gives "". With an empty list
                    // the loop does not run and jobId keeps its earlier value.
                    for (int ii = 0; ii < mJobCategoryList.size(); ii++) {
                        if (mJobCategoryList.get(ii).getIsSelect().equals("1")) {
                            jobId = mJobCategoryList.get(ii).getId();
                            break;
                        } else {
                            jobId = "";
                        }
                    }

                    // Education is identified by getValue, not getId; the first-selected rule and
                    // empty-list behaviour match the loop above.
                    for (int iii = 0; iii < mEducationalList.size(); iii++) {
                        if (mEducationalList.get(iii).getIsSelect().equals("1")) {
                            educationalId = mEducationalList.get(iii).getValue();
                            break;
                        } else {
                            educationalId = "";
                        }
                    }

                    String schoolTypeStr = "";

                    List<Tag> mList = tagEspecialTagLayout.getTags();

                    // Appends the id of each tag whose type is true, in tag order, each followed
                    // by a comma, so ids 3 and 7 give "3,7,".
                    for (Tag tag : mList) {
                        if (tag.isType()) {
                            schoolTypeStr += tag.getId() + ",";
                        }
                    }

                    if (schoolTypeStr.length() != 0) {
                        // Drops the trailing comma, turning "3,7," into "3,7"; an empty string
                        // means no tag is chosen.
                        schoolTypeStr = schoolTypeStr.substring(0, schoolTypeStr.length() - 1);
                    }

                    LogUtils.i(educationalId + "\n" + jobId + "\n" + schoolTypeStr);

                    // Checks run in form order; the first failure shows its toast and returns
                    // before any request is built.
                    if (!StringUtil.isNotBlankAndEmpty(etJobTitle.getText().toString())) {
                        OtherUtils.showToast("请输入您期望职位名称");
                        return;
                    }

                    if (!StringUtil.isNotBlankAndEmpty(jobId)) {
                        OtherUtils.showToast("请选择您的职位类型");
                        return;
                    }

                    if (!StringUtil.isNotBlankAndEmpty(educationalId)) {
                        OtherUtils.showToast("请选择您的学历");
                        return;
                    }

                    if (!StringUtil.isNotBlankAndEmpty(schoolTypeStr)) {
                        OtherUtils.showToast("请选择# 特殊标签");
                        return;
                    }

                    RequestParams params = new RequestParams();
                    params.put("firstPositionType", jobId);
                    params.put("education", educationalId);
                    params.put("schoolType", schoolTypeStr);
                    params.put("positionName", etJobTitle.getText().toString());
                    // Any reply reaching this Handler sets result code 10 and closes the screen;
                    // the message contents are not inspected.
                    HttpUtils.getPerfectInformationCommit(this, params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            setResult(10);
                            finish();
                        }
                    });

                }else{
                    OtherUtils.showToast("没有数据哦!");
                }
                break;
        }
    }

}
