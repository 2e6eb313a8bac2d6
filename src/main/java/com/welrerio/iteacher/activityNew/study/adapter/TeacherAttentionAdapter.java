/*
 * Binds rows of followed teachers (SortModel) with a circular avatar, display name, sex icon,
 * optional subject text, and a follow button whose label reflects the follow state. Four tap
 * targets (note editing, row, avatar and follow button) are forwarded to one OnItemClickListener
 * with the item and its current adapter position. The adapter changes no state itself.
 * getPositionForSection lets a letter index jump to the first row whose sort letters start with a
 * given character.
 */
package com.welrerio.iteacher.activityNew.study.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.myattention.bean.SortModel;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.ImagGildeUtils;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.List;

public class TeacherAttentionAdapter extends BaseQuickAdapter<SortModel, BaseViewHolder> {


    /**
     * Null until the host sets it; every handler checks it, so taps are ignored without a
     * listener.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * 构造方法
     *
     * @param layoutResId
     * @param data
     */
    public TeacherAttentionAdapter(int layoutResId, List<SortModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SortModel item) {

        //版本
        TextView txt_company = helper.getView(R.id.txt_company);
        //关注
        final Button img_attention = helper.getView(R.id.img_attention);
        //性别
        final ImageView img_sex = helper.getView(R.id.img_sex);
        // Loads the avatar through the project's Glide helper with a circle-crop transformation.
        ImagGildeUtils.loadImageViewCropCircleTransformation(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.image_head)); // 头像

        TextView txt_name = helper.getView(R.id.txt_name);//昵称
        ImageView change_note = helper.getView(R.id.change_note); //修改备注
        // A non-blank note becomes the display name; a blank or empty note falls back to
        // getUserName.
        if (StringUtil.isNotBlankAndEmpty(item.getNote())) {
            txt_name.setText(item.getNote());
        } else {
            txt_name.setText(item.getUserName());
        }

        //性别（1代表男2代表女
        if (item.getSex().equals("2")) {
            // Sex "2" and "1" pick the two icons; for any other value this bind sets no icon.
            img_sex.setImageResource(R.mipmap.icon_woman3x);
        } else if (item.getSex().equals("1")) {
            img_sex.setImageResource(R.mipmap.icon_boy3x);
        }

        //版本
        if (StringUtil.isNotBlankAndEmpty(item.getSubjectstext())) {
            // When blank, the subject view is set to GONE rather than INVISIBLE, so it takes no
            // space in the row.
            txt_company.setText(item.getSubjectstext());
            txt_company.setVisibility(View.VISIBLE);
        } else {
            txt_company.setVisibility(View.GONE);
        }
        //状态（1代表已关注）
        if (item.getIsAttention().equals("1")) {
            // Both branches use the theme color; only the button label differs between followed
            // ("1") and every other value.
            DataUtil.isAttention(mContext, img_attention, R.color.c_zhuti, "已关注");
        } else {
            DataUtil.isAttention(mContext, img_attention, R.color.c_zhuti, "+关注");
        }
        //修改备注接口
        change_note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemChangeNoteClick(item, helper.getAdapterPosition());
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

        //老师头像点击接口
        ((ImageView) helper.getView(R.id.image_head)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemHeadClick(item, helper.getAdapterPosition());
                }
            }
        });

        //关注接口（关注/取消关注）
        img_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The button only reports the tap; the host must update the item and rebind
                    // for the label to change.
                    mOnItemClickListener.onItemAttentionClick(item, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;

    }

    /////////////////////////////////////////////////接口回调//////////////////////////////////////////////////////

    public interface OnItemClickListener {
        //修改备注接口
        void onItemChangeNoteClick(SortModel item, int position);
        //跳到老师详情接口
        void onItemClick(SortModel item, int position);
        //老师头像点击接口
        void onItemHeadClick(SortModel item, int position);
        //关注接口（关注/取消关注）
        void onItemAttentionClick(SortModel item, int position);
    }

    /**
     * Scans rows in order and returns the first index whose getLetters, upper-cased, starts with
     * the character code section. For example, section 'B' (66) matches letters starting with "b"
     * or "B". Returns -1 when no row matches.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters();
            // Because of upper-casing, lower-case letters match an upper-case section, but nothing
            // matches a lower-case section.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }


}
