/*
 * Shows and edits a user's skill and honor tags in three lists and saves them to the server. On
 * start it requests the current data with the stored token, and a reply with what 1 fills taglist1
 * and taglist3 as selectable tags and taglist2 as removable own tags followed by an add tag.
 * Tapping the add tag opens SkillSearhActivity for a result, and the returned text becomes a new
 * tag in taglist2. The submit button joins the selected or kept titles into comma-separated
 * strings and posts them, and a reply with what 2 closes the screen with result code 7.
 */
package com.welrerio.iteacher.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.SkillBean;
import com.welrerio.iteacher.taview.Tag;
import com.welrerio.iteacher.taview.TagListView;
import com.welrerio.iteacher.taview.TagView;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

/**
 * 技能荣誉
 */
public class SkillActivity extends BaseActivityNew {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_comit)
    TextView txtComit;
    @BindView(R.id.taglist1)
    TagListView taglist1;
    @BindView(R.id.taglist2)
    TagListView taglist2;
    @BindView(R.id.taglist3)
    TagListView taglist3;

    private static final String STRADD = "+ 添加";

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_skill);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initCustomData() {

    }

    private void initView() {
        txtTitle.setText("技能荣誉");
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", PreferencesUtil.getPreferences("token", ""));
        // The reply arrives through handler, where what 1 passes a SkillBean to initData to build
        // the three lists.
        HttpUtils.getrenownAbility(this, requestParams, handler);
        //设置点击监听
        taglist1.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                // isType marks a selected tag. A selected tag is redrawn gray (tag0_view, c_666)
                // and an unselected one white on tag_view, then the flag flips, so each tap
                // toggles the tag and senddata later sends only the tags left true.
                if (tag.isType()) {
                    taglist1.getViewByTag(tag).setBackgroundResource(R.drawable.tag0_view);
                    taglist1.getViewByTag(tag).setTextColor(getResources().getColor(R.color.c_666));
                } else {
                    taglist1.getViewByTag(tag).setBackgroundResource(R.drawable.tag_view);
                    taglist1.getViewByTag(tag).setTextColor(getResources().getColor(R.color.white));
                }
                tag.setType(!tag.isType());

            }
        });
        taglist2.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                // Id -1 is the add tag built by addtagonedata, and tapping it opens the search
                // screen. Tapping any other tag in this list removes it, which is how the user
                // drops one of their own skills.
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
                // This is the same toggle as taglist1, and the selected state decides which titles
                // go into honorRequire.
                if (tag.isType()) {
                    taglist3.getViewByTag(tag).setBackgroundResource(R.drawable.tag0_view);
                    taglist3.getViewByTag(tag).setTextColor(getResources().getColor(R.color.c_666));
                } else {
                    taglist3.getViewByTag(tag).setBackgroundResource(R.drawable.tag_view);
                    taglist3.getViewByTag(tag).setTextColor(getResources().getColor(R.color.white));
                }
                tag.setType(!tag.isType());
                Log.i("tags-->",taglist1.getTags().toString());

            }
        });

    }

    /**
     * Request code 1 is the one onActivityResult matches to read the chosen name.
     */
    private void jmup() {
        Intent intent = new Intent(this, SkillSearhActivity.class);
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
        }
    }

    /**
     * Builds three comma-separated strings: from taglist1 and taglist3 only the tags whose type is
     * true, and from taglist2 every tag but the last.
     */
    private void senddata() {
        String skillRequire = "", mySkillHonor = "", honorRequire = "";
        for (Tag tag : taglist1.getTags()) {
            if (tag.isType()) {
                skillRequire += tag.getTitle() + ",";
            }
        }
        // The loop stops one short of size, so the last tag, which after initData is the add tag,
        // is not sent. An empty list gives a bound of -1 and no iterations.
        for (int i = 0; i < taglist2.getTags().size() - 1; i++) {
            mySkillHonor += taglist2.getTags().get(i).getTitle() + ",";
        }
        for (Tag tag : taglist3.getTags()) {
            if (tag.isType()) {
                honorRequire += tag.getTitle() + ",";
            }
        }
        // Strips the single trailing comma, so titles A and B give "A,B," and then "A,B". A string
        // with no selected titles stays empty and is sent empty.
        if (skillRequire.length()!=0){
            skillRequire = skillRequire.substring(0, skillRequire.length() - 1);
        }
        if (mySkillHonor.length()!=0){
            mySkillHonor = mySkillHonor.substring(0, mySkillHonor.length() - 1);
        }
        if (honorRequire.length()!=0){
            honorRequire = honorRequire.substring(0, honorRequire.length() - 1);
        }
        Log.i("str1-->", skillRequire + "--" + mySkillHonor + "--" + honorRequire);
        RequestParams requestParams = new RequestParams();
        requestParams.put("token", PreferencesUtil.getPreferences("token", ""));
        requestParams.put("skillRequire", skillRequire);
        requestParams.put("mySkillHonor", mySkillHonor);
        requestParams.put("honorRequire", honorRequire);
        HttpUtils.geteditRenownAbility(this, requestParams, handler);
    }

    /**
     * A message with what 1 carries a SkillBean for initData, and one with what 2 carries an
     * Integer for backac; other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initData((SkillBean) msg.obj);
                    break;
                case 2:
                    backac((Integer) msg.obj);
                    break;
            }
        }
    };

    /**
     * Returns the integer as text under the key text with result code 7, then closes the screen.
     */
    private void backac(int position) {
        Intent intent = new Intent(this, UserMsgActivity.class);
        intent.putExtra("text", position + "");
        setResult(7, intent);
        finish();
    }

    /**
     * An isSelect value of "1" marks a tag selected, drawn white on tag_view with type true, which
     * matches the state the click toggles use. Other tags get only the gray background. Own skills
     * in taglist2 are all drawn white with a close icon, and the add tag is appended after them.
     */
    private void initData(SkillBean data) {
        for (int i = 0; i < data.getSkillRequire().size(); i++) {
            Tag tag = new Tag();
            tag.setTitle(data.getSkillRequire().get(i).getName());
            if (data.getSkillRequire().get(i).getIsSelect().equals("1")) {
                tag.setBackgroundResId(R.drawable.tag_view);
                tag.setColorResId(R.color.white);
                tag.setType(true);
            } else {
                tag.setBackgroundResId(R.drawable.tag0_view);
            }
            taglist1.addTag(tag);
        }
        for (int i = 0; i < data.getHonorRequire().size(); i++) {
            Tag tag = new Tag();
            tag.setTitle(data.getHonorRequire().get(i).getName());
            if (data.getHonorRequire().get(i).getIsSelect().equals("1")) {
                tag.setBackgroundResId(R.drawable.tag_view);
                tag.setColorResId(R.color.white);
                tag.setType(true);
            } else {
                tag.setBackgroundResId(R.drawable.tag0_view);
            }
            taglist3.addTag(tag);
        }
        for (int i = 0; i < data.getMySkillHonor().size(); i++) {
            Tag tag = new Tag();
            tag.setColorResId(R.color.white);
            tag.setRightDrawableResId(R.mipmap.icon_guanbijineng2x);
            tag.setBackgroundResId(R.drawable.tag_view);
            tag.setTitle(data.getMySkillHonor().get(i));
            taglist2.addTag(tag);
        }
        addtagonedata();
    }

    /**
     * Id -1 is the marker the taglist2 listener checks to open the search instead of removing the
     * tag.
     */
    private void addtagonedata() {
        Tag tag = new Tag();
        tag.setTitle("+ 添加");
        tag.setId(-1);
        tag.setColorResId(R.color.c_666);
        tag.setBackgroundResId(R.drawable.huidi_view);
        taglist2.addTag(tag);
    }

    /**
     * Adds a name returned from the search to taglist2 through addMyTag, styled white on tag_view
     * with forum_tag_close as its right icon.
     */
    private void addTagdata(String str) {
        Tag tag = new Tag();
        tag.setTitle(str);
        tag.setBackgroundResId(R.drawable.tag_view);
        tag.setRightDrawableResId(R.mipmap.forum_tag_close);
        tag.setColorResId(R.color.white);
        taglist2.addMyTag(tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Result code 1 and the text extra are what SkillSearhActivity.jump sets. A search
                // left with back press returns a cancelled result and adds nothing.
                if (resultCode == 1) {
                    if (data != null) {
                        addTagdata(data.getStringExtra("text"));
                    }
                }
                break;
        }

    }
}
