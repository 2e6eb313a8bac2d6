/*
 * Binds a list of followed users with avatar, nickname, note and sex icon, and draws a divider
 * under every row except the last. Avatar and row taps go to an OnItemClickListener with the item
 * and its adapter position. Nothing is clickable until the host sets that listener.
 */
package com.welrerio.iteacher.activityNew.study.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.bean.TeacherModelAttentionBean;

import java.util.List;

public class TeacherModelAttentionListAdapter extends BaseQuickAdapter<TeacherModelAttentionBean.DataBean, BaseViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    /**
     * 构造方法
     *
     * @param layoutResId
     * @param data
     */
    public TeacherModelAttentionListAdapter(int layoutResId, List<TeacherModelAttentionBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TeacherModelAttentionBean.DataBean item) {

        final SimpleDraweeView iv_head = helper.getView(R.id.iv_head); //头像
        ImageView img_sex = helper.getView(R.id.img_sex); //性别
        ImageView iv_line = helper.getView(R.id.iv_line); //线
        helper.setText(R.id.txt_nick_name,item.getUserName()); //昵称
        // The note is shown as given, with no fallback to the user name when it is empty.
        helper.setText(R.id.txt_teacher_name,item.getNote()); //备注

        //性别（1代表男2代表女)
        if (item.getSex().equals("2")) {
            // Sex "2" and "1" pick the two icons; for any other value this bind sets no icon.
            img_sex.setImageResource(R.mipmap.icon_woman3x);
        } else if (item.getSex().equals("1")) {
            img_sex.setImageResource(R.mipmap.icon_boy3x);
        }
        //最后一条隐藏
        if (getItemCount() -1== helper.getAdapterPosition()) {
            // Only the last row hides its divider: with 5 items, the row at position 4 equals
            // getItemCount() - 1.
            iv_line.setVisibility(View.GONE);
        } else {
            iv_line.setVisibility(View.VISIBLE);
        }

        // Fresco loads the avatar from the parsed image URL.
        iv_head.setImageURI(Uri.parse(item.getImgUrl()));


        //老师头像点击接口
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The avatar has its own listener, so tapping it reports onItemHeadClick
                    // instead of onItemClick.
                    mOnItemClickListener.onItemHeadClick(item, helper.getAdapterPosition());
                }
            }
        });

        //跳到老师详情接口
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(item, helper.getAdapterPosition());
                }
            }
        });


    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;

    }

    /////////////////////////////////////////////////接口回调//////////////////////////////////////////////////////

    public interface OnItemClickListener {
        //老师头像点击接口
        void onItemHeadClick(TeacherModelAttentionBean.DataBean item, int position);
        //跳到老师详情接口
        void onItemClick(TeacherModelAttentionBean.DataBean item, int position);
    }

}
