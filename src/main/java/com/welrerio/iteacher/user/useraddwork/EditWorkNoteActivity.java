/*
 * Edits a free-text job description together with a set of selectable labels and returns both to
 * the caller. initCustomView fills the text from the intent and installs a click listener that
 * flips each tag's selection; initCustomData requests the label list, whose reply reaches handler
 * and becomes tags in initforData. The confirm icon calls jumpBack, which requires non-blank text
 * and returns it with the comma-joined values of selected tags under result code 6. The Tag type
 * flag is the selection state shared by the listener and jumpBack.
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

public class EditWorkNoteActivity extends BaseActivityNew {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.taglist)
    TagListView taglist;
    /**
     * Message what 1 carries the label beans fetched in initCustomData; other codes are ignored.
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
     * A bean whose isSelect is "0" becomes an unselected tag with grey text on the
     * white-background drawable; any other value yields a selected tag with white text. Tags are
     * appended, so a second reply would add duplicates.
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
        setXsContentView(R.layout.activity_edit_work_note);
        ButterKnife.bind(this);
        imgRight.setImageResource(R.mipmap.duigou3x);
        txtTitle.setText("工作描述");
        editName.setText(getIntent().getStringExtra("positionDescription"));
        taglist.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                // The view style is chosen from the tag's old state and the flag is flipped
                // afterwards, so the view and the flag read by jumpBack stay in step.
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
        // The caller's positionDescriptionLabel extra is sent as positionDescriptionLabelId
        // alongside the token; the reply arrives through handler.
        params.put("positionDescriptionLabelId", getIntent().getStringExtra("positionDescriptionLabel"));
        HttpUtils.geteditPositionDescriptionLabel(this, params, handler);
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
        // Blank text shows a toast and leaves the screen open without setting a result.
        if (editName.getText().toString().trim().length() == 0) {
            OtherUtils.showToast("内容不能为空");
        } else {
            Intent intent = new Intent(this, WorkExperienceActivity.class);
            intent.putExtra("text", editName.getText().toString().trim());
            String str = "";
            // Example: selected tags with values "3" and "7" give "3,7" once the trailing comma is
            // cut; with no selection the string stays empty and is still sent.
            for (Tag tag : taglist.getTags()) {
                if (tag.isType()) {
                    str += tag.getValue() + ",";
                }
            }
            if (str.length() != 0) {
                str = str.substring(0, str.length() - 1);
            }
            intent.putExtra("positionDescriptionLabel", str);
            setResult(6, intent);
            finish();
        }
    }
}
