/*
 * Shows the bean's welfare items as toggleable tags, starting as selected where isSelect is "1",
 * and flips a tag's look and type flag on each tap. Submitting writes every tag back into the
 * bean's welfare list with its current state and returns the bean plus the number of selected
 * items with result code 9. Unlike the skill screen, submitting with nothing selected is allowed.
 */
package com.welrerio.iteacher.activity.publishjob;

import android.content.Intent;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

public class PublishWelfareActivity extends BaseActivityNew {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.taglist)
    TagListView taglist;
    private PubishBean bean;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_publish_welfare);
        ButterKnife.bind(this);
        txtTitle.setText("福利待遇");
        // The tags are built after binding and before the listener is set; each item's isSelect
        // must be non-null because equals is called on it.
        bean = (PubishBean) getIntent().getSerializableExtra("bean");
        for (int i = 0; i < bean.getWelfareList().size(); i++) {
            Tag tag = new Tag();
            tag.setTitle(bean.getWelfareList().get(i).getName());
            if (bean.getWelfareList().get(i).getIsSelect().equals("1")) {
                tag.setBackgroundResId(R.drawable.tag_view);
                tag.setColorResId(R.color.white);
                tag.setType(true);
            } else {
                tag.setBackgroundResId(R.drawable.tag0_view);
            }
            taglist.addTag(tag);
        }
        taglist.setOnTagClickListener(new TagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                // The view is restyled to the state the tag is about to take, then type is
                // flipped, so backHome reads the state the user sees.
                if (tag.isType()) {
                    taglist.getViewByTag(tag).setBackgroundResource((R.drawable.tag0_view));
                    taglist.getViewByTag(tag).setTextColor(getResources().getColor(R.color.c_666));
                } else {
                    taglist.getViewByTag(tag).setBackgroundResource((R.drawable.tag_view));
                    taglist.getViewByTag(tag).setTextColor(getResources().getColor(R.color.white));
                }
                tag.setType(!tag.isType());
            }
        });
    }

    @Override
    protected void initCustomData() {

    }

    @OnClick({R.id.img_back, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_comit:
                backHome();
                break;
            default:
                break;
        }
    }


    private void backHome() {
        List<PubishBean.WelfareListBean> welfareListBeanList = new ArrayList<>();
        // Counts selected tags only; e.g. 5 tags with 2 selected give isSelect values of two "1"
        // and three "0", and a "text" of "2", while zero selected still returns "0".
        int f = 0;
        for (Tag tag : taglist.getTags()) {
            PubishBean.WelfareListBean bean_a = new PubishBean.WelfareListBean();
            bean_a.setName(tag.getTitle());
            if (tag.isType()) {
                bean_a.setIsSelect("1");
                f++;
            } else {
                bean_a.setIsSelect("0");
            }
            welfareListBeanList.add(bean_a);
        }
        // Replaces the whole list so unselected items are kept with "0" and show again next time.
        bean.setWelfareList(welfareListBeanList);
        Intent intent = new Intent(this, PublishJobHomeActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("text", "" + f);
        setResult(9, intent);
        finish();
    }
}
