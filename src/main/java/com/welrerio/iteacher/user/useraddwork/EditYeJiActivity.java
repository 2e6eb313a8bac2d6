/*
 * Edits the grade description text and a set of selectable labels, then returns both to the
 * caller. The text comes from the gradeDescription extra, and the label list is fetched in
 * initCustomData and turned into tags by initforData when handler receives it. Tapping a tag flips
 * its type flag and style; the confirm icon runs jumpBack, which needs non-blank text and sends it
 * with the values of selected tags under result code 7.
 */
package com.welrerio.iteacher.user.useraddwork;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.EditWorkNoteBean;
import com.welrerio.iteacher.taview.Tag;
import com.welrerio.iteacher.taview.TagListView;
import com.welrerio.iteacher.taview.TagView;
import com.welrerio.iteacher.user.WorkExperienceActivity;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import java.util.List;

public class EditYeJiActivity extends BaseActivityNew {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.taglist)
    TagListView taglist;
    /**
     * Only message what 1 is handled; its object is the label list requested in initCustomData.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    initforData((List<EditWorkNoteBean>) msg.obj);
                    break;
            }
        }
    };

    /**
     * isSelect "0" gives an unselected tag, grey text on the white-background drawable; any other
     * value gives a selected one with white text. Each call appends, so repeated replies would
     * duplicate tags.
     */
    private void initforData(List<EditWorkNoteBean> list) {
        for (EditWorkNoteBean bean : list) {
            Tag tag = new Tag();
            tag.setTitle(bean.getText());
            tag.setValue(bean.getValue());
            if (bean.getIsSelect().equals("0")) {
                tag.setType(false);
                tag.setColorResId(R.color.c_999);
                tag.setBackgroundResId(R.drawable.tag_bai_di_view);
            } else {
                tag.setType(true);
                tag.setColorResId(R.color.white);
                tag.setBackgroundResId(R.drawable.tag_view);
            }
            taglist.addTag(tag);
        }
    }

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle mSavedInstanceState) {
        setXsContentView(R.layout.activity_edit_ye_ji);
        ButterKnife.bind(this);
        imgRight.setImageResource(R.mipmap.duigou3x);
        txtTitle.setText("工作业绩");
        editName.setText(getIntent().getStringExtra("gradeDescription"));
        taglist.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                // The branch reads the state before the click, restyles the view to the opposite
                // state, and only then flips the flag, keeping both consistent.
                if (tag.isType()) {
                    //选中状态——点击取消选中
                    taglist.getViewByTag(tag).setBackgroundResource(R.drawable.tag_bai_di_view);
                    taglist.getViewByTag(tag).setTextColor(getResources().getColor(R.color.c_999));
                } else {
                    //非选中状态——点击选中
                    taglist.getViewByTag(tag).setBackgroundResource(R.drawable.tag_view);
                    taglist.getViewByTag(tag).setTextColor(getResources().getColor(R.color.white));
                }
                tag.setType(!tag.isType());
            }
        });
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        // The gradeDescriptionLabel extra is sent as gradeDescriptionLabelId with the stored
        // token; results come back asynchronously through handler.
        params.put("gradeDescriptionLabelId", getIntent().getStringExtra("gradeDescriptionLabel"));
        HttpUtils.geteditGradeDescriptionLabel(this, params, handler);
    }


    @OnClick({R.id.img_back, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_right:
                jumpBack();
                break;
        }
    }

    private void jumpBack() {
        // Whitespace-only text counts as empty: a toast is shown and no result is set.
        if (editName.getText().toString().trim().length() == 0) {
            OtherUtils.showToast("内容不能为空");
        } else {
            Intent intent = new Intent(this, WorkExperienceActivity.class);
            intent.putExtra("text", editName.getText().toString().trim());
            String str = "";
            // Selected tag values are joined with commas. Example: values "4" and "9" become
            // "4,9,", then "4,9"; if none is selected the empty string is sent under
            // gradeDescriptionLabel.
            for (Tag tag : taglist.getTags()) {
                if (tag.isType()) {
                    str += tag.getValue() + ",";
                }
            }
            if (str.length() != 0) {
                str = str.substring(0, str.length() - 1);
            }
            intent.putExtra("gradeDescriptionLabel", str);
            setResult(7, intent);
            finish();
        }
    }
}
