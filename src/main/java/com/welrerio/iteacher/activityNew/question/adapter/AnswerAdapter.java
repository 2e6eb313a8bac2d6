/*
 * Renders answer rows, each with author name, time, text, gender icon, praise count and state, an
 * accepted mark, a round avatar and a three-column picture grid. Row taps, praise taps and picture
 * taps all go to one ItemClick callback. Picture taps first pass through an AnswerChildAdapter,
 * which reports back here. Avatar taps open DiaryDetailActivityV5 directly with the author's user
 * id, whether or not a callback is set.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activityNew.question.bean.ListAnswerbean;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class AnswerAdapter extends BaseQuickAdapter<ListAnswerbean.DataBean.RowsBean, BaseViewHolder> implements AnswerChildAdapter.OnChildrenItemClickListener {

    /**
     * The activity is used as Glide's lifecycle owner and to start the profile screen.
     */
    private Activity mActivity;
    /**
     * This stays null until setonItemClickListenter is called; until then only avatar taps do
     * anything.
     */
    private ItemClick itemClick;

    public AnswerAdapter(int layoutResId, List<ListAnswerbean.DataBean.RowsBean> data, Activity mActivity) {
        super(layoutResId, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ListAnswerbean.DataBean.RowsBean item) {

        helper.setText(R.id.answer_title, item.getDiyName());
        helper.setText(R.id.answer_time, item.getFormatTime());
        helper.setText(R.id.answer_content, item.getContents());
        ImageView imgSex = helper.getView(R.id.img_sex);
        // Only "1" selects the boy icon, and any other value, including an empty string, selects
        // the woman icon. getSex must not be null.
        if (item.getSex().equals("1")) {
            imgSex.setImageResource(R.mipmap.icon_boy3x);
        } else {
            imgSex.setImageResource(R.mipmap.icon_woman3x);
        }
        // The content is trimmed before the blank check, so text made only of spaces hides the
        // content view. getContents must not be null.
        if (StringUtil.isNotBlankAndEmpty(item.getContents().trim())) {
            helper.getView(R.id.answer_content).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.answer_content).setVisibility(View.GONE);
        }
        helper.setText(R.id.answer_rewardAmount, item.getPraiseCount());
        ImageView imageHead = helper.getView(R.id.answer_head_portrait);
        // An isPraise of "1" shows the selected icon with colour c_zhuti, and any other value
        // shows the unselected icon with c_999.
        if (item.getIsPraise().equals("1")) {
            DataUtil.isCollectOrPraise(mContext, (ImageView) helper.getView(R.id.zan_img), (TextView) helper.getView(R.id.answer_rewardAmount), R.mipmap.comment_zan_selected_icon, R.color.c_zhuti, item.getPraiseCount());
        } else {
            DataUtil.isCollectOrPraise(mContext, (ImageView) helper.getView(R.id.zan_img), (TextView) helper.getView(R.id.answer_rewardAmount), R.mipmap.comment_zan_unselected_icon, R.color.c_999, item.getPraiseCount());
        }
        // A value other than "0" or "1" leaves the accept mark as the recycled view last had it.
        if (item.getIsAccept().equals("0")) {
            ((ImageView) helper.getView(R.id.accept)).setVisibility(View.GONE);
        } else if (item.getIsAccept().equals("1")) {
            ((ImageView) helper.getView(R.id.accept)).setVisibility(View.VISIBLE);
        }
        helper.getView(R.id.zan_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClick != null) {
                    // The praise icon and count views are passed along so the callback can update
                    // them in place. The position is read at click time.
                    itemClick.onItemZanClicked(item, helper.getAdapterPosition(), (ImageView) helper.getView(R.id.zan_img), (TextView) helper.getView(R.id.answer_rewardAmount));
                }
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) {
                    itemClick.onItemClickListenter(item);
                }
            }
        });
        // The avatar is cropped to a circle and fades in over 1000 ms, tied to the activity's
        // lifecycle.
        Glide.with(mActivity).load(item.getUserImgUrl()).bitmapTransform(new CropCircleTransformation(mContext)).crossFade(1000).into(imageHead);
        imageHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, DiaryDetailActivityV5.class);
                // The profile screen receives the author's id under the key "user_id".
                intent.putExtra("user_id", item.getUserId());
                mActivity.startActivity(intent);
            }
        });
        // The picture grid is rebuilt with a new child adapter on every bind.
        addImageItem(helper, item);
    }

    private void addImageItem(BaseViewHolder helper, ListAnswerbean.DataBean.RowsBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView_answer);
        // The grid uses three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        AnswerChildAdapter answerAdapterChild = new AnswerChildAdapter(mActivity);
        recyclerView.setAdapter(answerAdapterChild);
        answerAdapterChild.setList(item.getPictureArray());
        answerAdapterChild.setOnChildrenItemClickListener(this);
    }

    @Override
    public void onChildrenItemClick(ListAnswerbean.DataBean.RowsBean.PictureArrayBean pictureBean, List<ListAnswerbean.DataBean.RowsBean.PictureArrayBean> mList, int position) {
        // The picture, its full list and its index are forwarded as given, or dropped when no
        // callback is set.
        if (itemClick != null) {
            itemClick.onChildrenItemClick(pictureBean, mList, position);
        }

    }

    /**
     * One callback receives all three kinds of tap: a picture in the grid, the praise button and
     * the row itself.
     */
    public interface ItemClick {
        void onChildrenItemClick(ListAnswerbean.DataBean.RowsBean.PictureArrayBean pictureBean, List<ListAnswerbean.DataBean.RowsBean.PictureArrayBean> mList, int position);

        void onItemZanClicked(ListAnswerbean.DataBean.RowsBean mList, int position, ImageView imageView, TextView textView);

        void onItemClickListenter(ListAnswerbean.DataBean.RowsBean item);

    }

    public void setonItemClickListenter(ItemClick itemClick) {
        this.itemClick = itemClick;
    }
}
