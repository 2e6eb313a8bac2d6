/*
 * Builds a search-filter screen whose option lists come from the server and whose result is sent
 * on to a search-results screen. The integer intent extra "type" picks the mode throughout: 1
 * loads position filter data and opens SearchWorkActivity, while 2 loads job-hunter filter data
 * and any other value opens SearchRecruitersActivity. initView attaches tag listeners and starts
 * the request, the handler passes the reply to initData to fill the tag lists, and confirming,
 * typing a search or tapping a hot tag packs a FitterResuitBean and hands it to jump. Selection
 * state lives in each Tag's type flag, which is what sendData and fordata read back.
 */
package com.welrerio.iteacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.school.SearchRecruitersActivity;
import com.welrerio.iteacher.bean.FiterDataBean;
import com.welrerio.iteacher.bean.FitterResuitBean;
import com.welrerio.iteacher.taview.Tag;
import com.welrerio.iteacher.taview.TagListView;
import com.welrerio.iteacher.taview.TagView;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

public class FiterDataActivity extends BaseActivityNew {


    @BindView(R.id.taglistview_hot)
    TagListView taglistviewHot;
    @BindView(R.id.taglistview_type)
    TagListView taglistviewType;
    @BindView(R.id.taglistview_money)
    TagListView taglistviewMoney;
    @BindView(R.id.taglistview_xueli)
    TagListView taglistviewXueli;
    @BindView(R.id.taglistview_tag)
    TagListView taglistviewTag;
    @BindView(R.id.taglistview_workYear)
    TagListView taglistviewWorkYear;
    @BindView(R.id.taglistview_jobtype)
    TagListView taglistviewJobtype;
    @BindView(R.id.txt_resetting)
    TextView txtResetting;
    @BindView(R.id.txt_determine)
    TextView txtDetermine;
    @BindView(R.id.edit_name)
    TextView edit_name;
    @BindView(R.id.edit_money)
    TextView edit_money;
    @BindView(R.id.layout_sousuo)
    LinearLayout layoutSousuo;

    /**
     * Messages with what 1 are expected to carry a FiterDataBean and fill the tag lists; other
     * codes are ignored. The no-argument Handler binds to the looper of the thread that builds the
     * activity, so initData runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initData((FiterDataBean) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;

    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_fiter_data);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void initCustomData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the last search term for the current mode as the hint. Work mode and job mode
        // keep separate preference keys, so one mode's history never shows in the other.
        if (getIntent().getIntExtra("type", -1) == 1) {
            edit_name.setHint(PreferencesUtil.getPreferences("workSearhName", "点击搜索"));
        } else {
            edit_name.setHint(PreferencesUtil.getPreferences("jobSearhName", "点击搜索"));
        }
    }

    private void initView() {
        edit_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Typed text wins; if the field is
                // empty the hint is searched instead, so pressing search on an empty field repeats
                // the last stored term. If both are blank, nothing happens.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(v.getText().toString().trim())) {
                        FitterResuitBean bean = new FitterResuitBean();
                        bean.setSearchName(v.getText().toString().trim());
                        if (getIntent().getIntExtra("type", -1) == 1) {
                            PreferencesUtil.putPreferences("workSearhName", bean.getSearchName());
                        } else {
                            PreferencesUtil.putPreferences("jobSearhName", bean.getSearchName());
                        }
                        jump(bean);
                    } else if (!TextUtils.isEmpty(v.getHint().toString().trim())) {
                        FitterResuitBean bean = new FitterResuitBean();
                        bean.setSearchName(v.getHint().toString().trim());
                        if (getIntent().getIntExtra("type", -1) == 1) {
                            PreferencesUtil.putPreferences("workSearhName", bean.getSearchName());
                        } else {
                            PreferencesUtil.putPreferences("jobSearhName", bean.getSearchName());
                        }
                        jump(bean);
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs after the jump.
                return false;
            }
        });
        // Hot tags carry only a title, set in initData, and a tap searches for it at once without
        // touching any selection state.
        taglistviewHot.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                FitterResuitBean bean = new FitterResuitBean();
                bean.setSearchName(tag.getTitle());
                jump(bean);
            }
        });
        // Single-select list: tapping an unselected tag first clears the whole list with fordata
        // and then marks this one. Tapping the selected tag does nothing, so the user can't clear
        // this list by tapping; only reset can. The same pattern is used for work years, job type
        // and salary below.
        taglistviewXueli.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                if (!tag.isType()) {
                    fordata(taglistviewXueli);
                    tagView.setBackgroundResource(R.drawable.tag_view);
                    tagView.setTextColor(getResources().getColor(R.color.white));
                    tag.setType(true);
                }
            }
        });
        taglistviewWorkYear.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                if (!tag.isType()) {
                    fordata(taglistviewWorkYear);
                    tagView.setBackgroundResource(R.drawable.tag_view);
                    tagView.setTextColor(getResources().getColor(R.color.white));
                    tag.setType(true);
                }
            }
        });
        // Multi-select list: each tap flips the tag between selected and unselected, independently
        // of the others. School types below work the same way.
        taglistviewType.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                if (tag.isType()) {
                    tagView.setBackgroundResource(R.drawable.tag0_view);
                    tagView.setTextColor(getResources().getColor(R.color.c_zhuti));
                } else {
                    tagView.setBackgroundResource(R.drawable.tag_view);
                    tagView.setTextColor(getResources().getColor(R.color.white));
                }
                tag.setType(!tag.isType());

            }
        });
        taglistviewTag.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                if (tag.isType()) {
                    tagView.setBackgroundResource(R.drawable.tag0_view);
                    tagView.setTextColor(getResources().getColor(R.color.c_zhuti));
                } else {
                    tagView.setBackgroundResource(R.drawable.tag_view);
                    tagView.setTextColor(getResources().getColor(R.color.white));
                }
                tag.setType(!tag.isType());

            }
        });
        taglistviewJobtype.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                if (!tag.isType()) {
                    fordata(taglistviewJobtype);
                    tagView.setBackgroundResource(R.drawable.tag_view);
                    tagView.setTextColor(getResources().getColor(R.color.white));
                    tag.setType(true);
                }
            }
        });
        taglistviewMoney.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                if (!tag.isType()) {
                    fordata(taglistviewMoney);
                    tagView.setBackgroundResource(R.drawable.tag_view);
                    tagView.setTextColor(getResources().getColor(R.color.white));
                    tag.setType(true);
                }
            }
        });
        // The request needs the stored token, which is empty if none was saved. A type other than
        // 1 or 2 sends no request, so every tag list stays empty.
        if (getIntent().getIntExtra("type", -1) == 1) {
            RequestParams params = new RequestParams();
            params.put("token", PreferencesUtil.getPreferences("token", ""));
            HttpUtils.getjobPositionSearchDataList(this, params, handler);
        } else if (getIntent().getIntExtra("type", -1) == 2) {
            RequestParams params = new RequestParams();
            params.put("token", PreferencesUtil.getPreferences("token", ""));
            HttpUtils.getjobHunterSearchList(this, params, handler);
        }
    }

    /**
     * Calling finish right after startActivity removes the filter screen from the back stack, so
     * going back from the results skips it.
     */
    private void jump(FitterResuitBean bean) {
        Intent intent;
        if (getIntent().getIntExtra("type", -1) == 1) {
            intent = new Intent(this, SearchWorkActivity.class);
        } else {
            intent = new Intent(this, SearchRecruitersActivity.class);

        }
        intent.putExtra("bean", bean);
        startActivity(intent);
        finish();
    }

    /**
     * Fills each tag list from the matching part of the reply. Hot tags get no value, category
     * tags use the id as value, and the rest use the entry's value field; sendData later reads
     * these values. Tags are only appended, so a second reply would add to the existing tags.
     */
    private void initData(FiterDataBean obj) {
        for (final FiterDataBean.HotRecommendBean b : obj.getHotRecommend()) {
            Tag tag = new Tag();
            tag.setTitle(b.getName());
            tag.setBackgroundResId(R.drawable.tag0_view);
            tag.setTxtSize(13);
            taglistviewHot.addTag(tag);
        }
        for (final FiterDataBean.CategoryListBean b : obj.getCategoryList()) {
            Tag tag = new Tag();
            tag.setTitle(b.getName());
            tag.setValue(b.getId());
            tag.setBackgroundResId(R.drawable.tag0_view);
            tag.setTxtSize(13);
            taglistviewType.addTag(tag);
        }
        for (final FiterDataBean.EducationBean b : obj.getEducation()) {
            Tag tag = new Tag();
            tag.setTitle(b.getText());
            tag.setValue(b.getValue());
            tag.setBackgroundResId(R.drawable.tag0_view);
            tag.setTxtSize(13);
            taglistviewXueli.addTag(tag);
        }
        for (final FiterDataBean.JobNatureBean b : obj.getJobNature()) {
            Tag tag = new Tag();
            tag.setTitle(b.getText());
            tag.setValue(b.getValue());
            tag.setBackgroundResId(R.drawable.tag0_view);
            tag.setTxtSize(13);
            taglistviewJobtype.addTag(tag);
        }
        for (final FiterDataBean.SalaryTypeBean b : obj.getSalaryType()) {
            Tag tag = new Tag();
            tag.setTitle(b.getText());
            tag.setValue(b.getValue());
            tag.setBackgroundResId(R.drawable.tag0_view);
            tag.setTxtSize(13);
            taglistviewMoney.addTag(tag);
        }
        for (final FiterDataBean.SchoolTypeBean b : obj.getSchoolType()) {
            Tag tag = new Tag();
            tag.setTitle(b.getText());
            tag.setValue(b.getValue());
            tag.setBackgroundResId(R.drawable.tag0_view);
            tag.setTxtSize(13);
            taglistviewTag.addTag(tag);
        }
        for (final FiterDataBean.WorkYearBean b : obj.getWorkYear()) {
            Tag tag = new Tag();
            tag.setTitle(b.getText());
            tag.setValue(b.getValue());
            tag.setBackgroundResId(R.drawable.tag0_view);
            tag.setTxtSize(13);
            taglistviewWorkYear.addTag(tag);
        }
    }

    /**
     * Only back, reset and confirm are handled in the switch; the other bound id is registered but
     * reaches no case.
     */
    @OnClick({R.id.img_back, R.id.layout_sousuo, R.id.txt_resetting, R.id.txt_determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_determine:
                sendData();
                break;
            case R.id.txt_resetting:
                initResetting();
                break;
        }
    }

    /**
     * Reads the selection flags back out of the tag lists into a bean. Multi-select lists are
     * joined with commas, and single-select lists contribute the first selected tag's value, or
     * leave the bean field unset when none is selected.
     */
    private void sendData() {
        FitterResuitBean bean = new FitterResuitBean();
        for (Tag tag : taglistviewType.getTags()) {
            if (tag.isType()) {
                // Each selected value is appended with a trailing comma; if the field starts
                // empty, values 3 and 5 give "3,5," and the substring below trims it to "3,5".
                bean.setPositionTypeFirst(bean.getPositionTypeFirst() + tag.getValue() + ",");
            }
        }
        // Skipped when nothing was selected, so substring is never called on an empty string with
        // a length of minus one.
        if (!TextUtils.isEmpty(bean.getPositionTypeFirst()))
            bean.setPositionTypeFirst(bean.getPositionTypeFirst().substring(0, bean.getPositionTypeFirst().length() - 1));
        for (Tag tag : taglistviewMoney.getTags()) {
            if (tag.isType()) {
                bean.setSalaryType(tag.getValue());
                break;
            }
        }
        for (Tag tag : taglistviewXueli.getTags()) {
            if (tag.isType()) {
                bean.setEducation(tag.getValue());
                break;
            }
        }
        for (Tag tag : taglistviewTag.getTags()) {
            if (tag.isType()) {
                bean.setSchoolType(bean.getSchoolType() + tag.getValue() + ",");
            }
        }
        if (!TextUtils.isEmpty(bean.getSchoolType()))
            bean.setSchoolType(bean.getSchoolType().substring(0, bean.getSchoolType().length() - 1));
        for (Tag tag : taglistviewWorkYear.getTags()) {
            if (tag.isType()) {
                bean.setWorkYear(tag.getValue());
                break;
            }
        }
        for (Tag tag : taglistviewJobtype.getTags()) {
            if (tag.isType()) {
                bean.setJobNature(tag.getValue());
                break;
            }
        }
        // Free-text search and minimum salary are always copied, even when empty, so the bean may
        // carry empty strings alongside the tag values.
        bean.setSearchName(edit_name.getText().toString().trim());
        bean.setLeastSalary(edit_money.getText().toString().trim());
        Log.i("bean--->", bean.toString());
        jump(bean);
    }

    /**
     * Clears every selectable list. Hot tags are left out because they never get selected, and the
     * two text fields keep their contents.
     */
    private void initResetting() {
        fordata(taglistviewJobtype);
        fordata(taglistviewMoney);
        fordata(taglistviewTag);
        fordata(taglistviewType);
        fordata(taglistviewWorkYear);
        fordata(taglistviewXueli);
    }

    /**
     * Restores the unselected background and grey text for each selected tag and clears its flag.
     * Single-select listeners call this before marking the new tag, which keeps at most one tag
     * selected in those lists.
     */
    private void fordata(TagListView taglist) {
        for (Tag tag : taglist.getTags()) {
            if (tag.isType()) {
                taglist.getViewByTag(tag).setBackgroundResource(R.drawable.tag0_view);
                taglist.getViewByTag(tag).setTextColor(getResources().getColor(R.color.c_666));
                tag.setType(false);
            }
        }
    }

}
