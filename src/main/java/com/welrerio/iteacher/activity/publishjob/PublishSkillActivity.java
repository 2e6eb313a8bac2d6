/*
 * Shows a job posting's skill and honor requirements as three tag lists built from the PubishBean
 * passed in the intent: a toggleable skill requirement list, a list of the user's own skills that
 * ends with an add tag, and a toggleable honor requirement list. Each Tag's type flag holds its
 * selection state; initData sets it, the click listeners flip it, and senddata reads it back.
 * Tapping the add tag opens a search screen, and the text it returns becomes a new own-skill tag.
 * Submitting rebuilds the bean's three lists from the tags and returns the bean with a count of
 * chosen items, or shows a toast when nothing is chosen.
 */
package com.welrerio.iteacher.activity.publishjob;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.bean.PubishBean;
import com.welrerio.iteacher.taview.Tag;
import com.welrerio.iteacher.taview.TagListView;
import com.welrerio.iteacher.taview.TagView;
import com.welrerio.iteacher.user.SkillSearhActivity;
import com.welrerio.iteacher.user.UserMsgActivity;
import com.welrerio.iteacher.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class PublishSkillActivity extends BaseActivityNew {
    @BindView(R.id.txt_title)
    TextView txtTitle;


    /**
     * Title of the add tag only; the listener and senddata recognise that tag by its id of -1, not
     * by this text.
     */
    private static final String STRADD = "+ 添加";
    @BindView(R.id.taglist1)
    TagListView taglist1;
    @BindView(R.id.taglist2)
    TagListView taglist2;
    @BindView(R.id.taglist3)
    TagListView taglist3;
    /**
     * Taken from the launching intent, then overwritten list by list in senddata and sent back as
     * the result.
     */
    private PubishBean bean;

    private void backac(int obj) {
        Intent intent = new Intent(this, UserMsgActivity.class);
        String s = obj + "";
        intent.putExtra("text", s);
        setResult(7, intent);
        finish();
    }

    private void initData() {
        // Must run after ButterKnife.bind, since it fills the bound tag lists; each item's
        // isSelect must be non-null because equals is called on it.
        bean = (PubishBean) getIntent().getSerializableExtra("bean");
        for (int f = 0; f < bean.getSkillRequireInfo().size(); f++) {
            Tag tag = new Tag();
            tag.setTitle(bean.getSkillRequireInfo().get(f).getName());
            // An isSelect of "1" gives a filled background, white text and type true; any other
            // value gives the outlined background and leaves type unset.
            if (bean.getSkillRequireInfo().get(f).getIsSelect().equals("1")) {
                tag.setBackgroundResId(R.drawable.tag_view);
                tag.setColorResId(R.color.white);
                tag.setType(true);
            } else {
                tag.setBackgroundResId(R.drawable.tag0_view);
            }
            taglist1.addTag(tag);
        }
        for (int f = 0; f < bean.getHonorRequireInfo().size(); f++) {
            Tag tag = new Tag();
            tag.setTitle(bean.getHonorRequireInfo().get(f).getName());
            if (bean.getHonorRequireInfo().get(f).getIsSelect().equals("1")) {
                tag.setBackgroundResId(R.drawable.tag_view);
                tag.setColorResId(R.color.white);
                tag.setType(true);
            } else {
                tag.setBackgroundResId(R.drawable.tag0_view);
            }
            taglist3.addTag(tag);
        }
        // Own skills are always drawn filled with a close icon; their type is never set, because
        // senddata keeps every one of them regardless of state.
        for (int f = 0; f < bean.getMySkillHonorInfo().size(); f++) {
            Tag tag = new Tag();
            tag.setColorResId(R.color.white);
            tag.setRightDrawableResId(R.mipmap.icon_guanbijineng2x);
            tag.setBackgroundResId(R.drawable.tag_view);
            tag.setTitle(bean.getMySkillHonorInfo().get(f).getName());
            taglist2.addTag(tag);
        }
        // Appended after the loaded own skills, so the add tag is the last tag in taglist2 at this
        // point.
        addtagonedata();
    }

    /**
     * The id of -1 is what taglist2's click listener checks to open the search screen instead of
     * removing the tag.
     */
    private void addtagonedata() {
        Tag tag = new Tag();
        tag.setTitle(STRADD);
        tag.setId(-1);
        tag.setColorResId(R.color.c_666);
        tag.setBackgroundResId(R.drawable.huidi_view);
        taglist2.addTag(tag);
    }

    /**
     * senddata skips the last tag of taglist2, so this relies on addMyTag keeping the add tag in
     * last place.
     */
    private void addTagdata(String stringExtra) {
        Tag tag = new Tag();
        tag.setTitle(stringExtra);
        tag.setBackgroundResId(R.drawable.tag_view);
        tag.setRightDrawableResId(R.mipmap.forum_tag_close);
        tag.setColorResId(R.color.white);
        taglist2.addMyTag(tag);
    }

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_publish_skill);
        // Binding has to come before initData and the listeners, which all use the bound tag
        // lists.
        ButterKnife.bind(this);
        txtTitle.setText("技能荣誉");
        initData();
        taglist1.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                // The view is restyled to the state the tag is about to take, then type is
                // flipped, so the look and the flag read by senddata stay in step.
                if (tag.isType()) {
                    taglist1.getViewByTag(tag).setBackgroundResource((R.drawable.tag0_view));
                    taglist1.getViewByTag(tag).setTextColor(getResources().getColor(R.color.c_666));
                } else {
                    taglist1.getViewByTag(tag).setBackgroundResource((R.drawable.tag_view));
                    taglist1.getViewByTag(tag).setTextColor(getResources().getColor(R.color.white));
                }
                tag.setType(!tag.isType());
            }
        });
        taglist2.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                // Tapping the add tag opens the search screen; tapping any other own-skill tag
                // removes it at once.
                if (tag.getId() == -1) {
                    jmup();
                } else {
                    taglist2.removeTag(tag);
                }
            }
        });
        taglist3.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                if (tag.isType()) {
                    taglist3.getViewByTag(tag).setBackgroundResource((R.drawable.tag0_view));
                    taglist3.getViewByTag(tag).setTextColor(getResources().getColor(R.color.c_666));
                } else {
                    taglist3.getViewByTag(tag).setBackgroundResource((R.drawable.tag_view));
                    taglist3.getViewByTag(tag).setTextColor(getResources().getColor(R.color.white));
                }
                tag.setType(!tag.isType());
                Log.i("tags-->", taglist1.getTags().toString());
            }
        });
    }

    @Override
    protected void initCustomData() {

    }

    private void jmup() {
        Intent intent = new Intent(this, SkillSearhActivity.class);
        // Request code 1 is the one onActivityResult checks for before adding the returned skill.
        intent.putExtra("type", 10);
        startActivityForResult(intent, 1);
    }


    @OnClick({R.id.img_back, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_comit:
                senddata();
                break;
            default:
                break;
        }
    }

    private void senddata() {
        List<PubishBean.SkillRequireInfoBean> skillRequireInfoBeanList = new ArrayList<>();
        List<PubishBean.MySkillHonorInfoBean> mySkillHonorInfoBeanList = new ArrayList<>();
        List<PubishBean.HonorRequireInfoBean> honorRequireInfoBeanList = new ArrayList<>();
        // Counts selected skill requirements, every own skill except the add tag, and selected
        // honor requirements; e.g. 2 selected skills, taglist2 holding 2 skills plus the add tag,
        // and 1 selected honor give 2 + 2 + 1 = 5.
        int f = 0;
        for (Tag tag : taglist1.getTags()) {
            PubishBean.SkillRequireInfoBean bean0 = new PubishBean.SkillRequireInfoBean();
            bean0.setName(tag.getTitle());
            if (tag.isType()) {
                f++;
                bean0.setIsSelect("1");
            } else {
                bean0.setIsSelect("0");
            }
            skillRequireInfoBeanList.add(bean0);
        }
        // the last tag in taglist2 is the "add" button, not a skill
        for (int l = 0; l < taglist2.getTags().size() - 1; l++) {
            // Every own skill counts toward f, whether or not it carries a selection flag.
            f++;
            PubishBean.MySkillHonorInfoBean bean0 = new PubishBean.MySkillHonorInfoBean();
            bean0.setName(taglist2.getTags().get(l).getTitle());
            mySkillHonorInfoBeanList.add(bean0);
        }
        for (Tag tag : taglist3.getTags()) {
            PubishBean.HonorRequireInfoBean bean0 = new PubishBean.HonorRequireInfoBean();
            bean0.setName(tag.getTitle());
            if (tag.isType()) {
                f++;
                bean0.setIsSelect("1");
            } else {
                bean0.setIsSelect("0");
            }
            honorRequireInfoBeanList.add(bean0);
        }
        // With a total of zero, the screen stays open and the bean is left unchanged.
        if (f < 1) {
            OtherUtils.showToast("请选择技能要求");
        } else {
            // Each list is replaced whole; unselected requirements are kept with isSelect "0" so
            // they show again next time.
            bean.setSkillRequireInfo(skillRequireInfoBeanList);
            bean.setMySkillHonorInfo(mySkillHonorInfoBeanList);
            bean.setHonorRequireInfo(honorRequireInfoBeanList);
            Intent intent = new Intent(this, PublishJobHomeActivity.class);
            intent.putExtra("bean", bean);
            intent.putExtra("text", "" + f);
            // Result code 8 carries the updated bean and the count as a string, e.g. "5".
            setResult(8, intent);
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1; a null intent is ignored so no
        // empty tag is added.
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                addTagdata(data.getStringExtra("text"));
            }
        }
    }
}
