/*
 * Shows the course cards of one date group: title, play count, type label, cover, pay status, and
 * either earnings or subject text depending on isActivityType. The ban status string picks the
 * overlay and the click behaviour. Presses are reported to one OnChildrenItemClickListener with
 * the card index; delete presses also carry fuPosition, the index of the owning group fixed at
 * construction. Until setList is called the adapter counts zero items.
 */
package com.welrerio.iteacher.activityNew.study.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.bean.StudyData;
import com.welrerio.iteacher.activityNew.study.bean.TeacherModelCoureListBean;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.OtherUtils;

import java.util.List;

public class TeacherModelCoureListAdapter2 extends RecyclerView.Adapter {
    private Activity mActivity;
    private List<TeacherModelCoureListBean.DataBean.ResultBean.RowsBean> mList;
    private boolean isActivityType;
    /**
     * Outer group index, only passed back through onItemDeleteClicked.
     */
    private int fuPosition;

    /**
     * Stores the caller's list without copying it and redraws every card.
     */
    public void setList(List<TeacherModelCoureListBean.DataBean.ResultBean.RowsBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public TeacherModelCoureListAdapter2(Activity activity, boolean isActivityType, int fuPosition) {
        this.mActivity = activity;
        this.fuPosition = fuPosition;
        this.isActivityType = isActivityType;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the layout params of the layout file's root are not
        // applied and the layout manager supplies defaults.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.teacher_model_coure_list2, null);
        PersonViewHolder holder = null;
        holder = new PersonViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // position is the index at bind time, and the listeners below capture it; it stays fixed
        // until this card is bound again.
        final TeacherModelCoureListBean.DataBean.ResultBean.RowsBean item = mList.get(position);
        PersonViewHolder viewHolder = (PersonViewHolder) holder;
        viewHolder.txtChaptersName.setText(DataUtil.fromHtml(item.getCourseName()));
        viewHolder.txtPalyerNum.setText(item.getPlayCount());
        viewHolder.txtLabel.setText(item.getCourseType());
        // The same image serves as placeholder and error fallback, and dontAnimate shows the
        // result without a transition.
        Glide.with(mActivity).load(item.getCoverImgUrl()).asBitmap().placeholder(R.mipmap.qiuzhiliebiao_tu3x).error(R.mipmap.qiuzhiliebiao_tu3x).dontAnimate().into(viewHolder.ivCoverImg);
        StudyData.studyTeacherModelShowPayStatusV213(item, viewHolder.txtWhetherFree, viewHolder.ivState);
        // In activity mode the label is hidden and earnings are shown in the theme colour; for
        // example, an amount of 12.5 reads "赚了¥12.5". Otherwise the label is shown and the subject
        // text is followed by " · " in grey.
        if (isActivityType) {
            viewHolder.txtLabel.setVisibility(View.GONE);
            viewHolder.txtChaptersContents.setText("赚了" + "¥" + item.getAmount());
            viewHolder.txtChaptersContents.setTextColor(ContextCompat.getColor(mActivity, R.color.c_zhuti));
        } else {
            viewHolder.txtLabel.setVisibility(View.VISIBLE);
            viewHolder.txtChaptersContents.setText(item.getSubjectsText() + " · ");
            viewHolder.txtChaptersContents.setTextColor(ContextCompat.getColor(mActivity, R.color.c_999));

        }

        // Holders are recycled and only status "1" installs a long-press listener, so it is
        // cleared first; otherwise a card of another status would keep the previous card's long
        // press.
        viewHolder.itemView.setOnLongClickListener(null);
        // Statuses "1", "2" and "3" are handled; any other value leaves the overlay and the click
        // listener as the previous bind left them. A null status throws NullPointerException.
        if (item.getBanstatus().equals("1")) {
            viewHolder.mBackgroundColor.setVisibility(View.GONE);
            //列表正常item点击事件
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemChildrenClick(item, position);
                    }
                }
            });
            //列表正常item长按点击事件
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onLongItemChildrenClick(item, position);
                    }
                    // Returning true consumes the long press, so lifting the finger afterwards
                    // does not also fire the click listener above.
                    return true;
                }

            });
        } else if (item.getBanstatus().equals("2")) {
            // Statuses "2" and "3" show the overlay and replace the click with a toast, so the
            // outer listener receives no click for these cards.
            viewHolder.mBackgroundColor.setVisibility(View.VISIBLE);
            //被屏蔽item点击提示
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OtherUtils.showToast("该视频多次举报，暂已被封\n待审核处理后，重新开放观看");

                }
            });
        } else if (item.getBanstatus().equals("3")) {
            viewHolder.mBackgroundColor.setVisibility(View.VISIBLE);
            //被下架item点击提示
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OtherUtils.showToast("该视频涉嫌违规,已被下架");

                }
            });
        }

        //点击删除按钮
        viewHolder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemDeleteClicked(item, fuPosition, position);
                }
            }
        });
    }

    public void setOnChildrenItemClickListener(OnChildrenItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * A single listener shared by all cards; in practice the owning TeacherModelCoureListAdapter1.
     */
    private OnChildrenItemClickListener mOnItemClickListener;

    public interface OnChildrenItemClickListener {
        void onItemChildrenClick(TeacherModelCoureListBean.DataBean.ResultBean.RowsBean item, int position);

        void onLongItemChildrenClick(TeacherModelCoureListBean.DataBean.ResultBean.RowsBean item, int position);

        void onItemDeleteClicked(TeacherModelCoureListBean.DataBean.ResultBean.RowsBean bean, int fuPosition, int position);
    }

    /**
     * Its view fields are filled by the generated binding class through ButterKnife.bind.
     */
    class PersonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_chapters_name)
        TextView txtChaptersName;
        @BindView(R.id.txt_chapters_contents)
        TextView txtChaptersContents;
        @BindView(R.id.txt_label)
        TextView txtLabel;
        @BindView(R.id.txt_palyer_num)
        TextView txtPalyerNum;
        @BindView(R.id.iv_cover_img)
        ImageView ivCoverImg;
        @BindView(R.id.txt_delete)
        ImageView txtDelete;
        @BindView(R.id.txt_whether_free)
        TextView txtWhetherFree;
        @BindView(R.id.iv_state)
        ImageView ivState;
        //屏蔽状态背景色
        @BindView(R.id.to_report_rl)
        RelativeLayout mBackgroundColor;
        public PersonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
