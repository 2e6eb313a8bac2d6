/*
 * Binds the user's collected courses to rows showing name, subject, type, play count and a cover
 * loaded with Glide, with the free and state indicators set by StudyData. The item's ban status
 * chooses the row behaviour: status "1" hides the overlay and forwards taps and long presses to an
 * optional ItemClick, while status "2" shows the overlay and turns any tap into a toast. Glide
 * loads are tied to the Activity passed to the constructor.
 */
package com.welrerio.iteacher.user.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.bean.StudyData;
import com.welrerio.iteacher.bean.UserCourseCollectionBean;
import com.welrerio.iteacher.utils.OtherUtils;

import java.util.List;

/**
 * 用户-我收藏的课程
 */

public class UserCourseCollectionAdapter extends BaseQuickAdapter<UserCourseCollectionBean.DataBean.RowsBean, BaseViewHolder> {
    public void setonItemClickListenter(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    private ItemClick itemClick;


    public UserCourseCollectionAdapter(int layoutResId, List<UserCourseCollectionBean.DataBean.RowsBean> data, Activity mActivity) {
        super(layoutResId, data);
        this.mActivity = mActivity;
    }

    private Activity mActivity;

    @Override
    protected void convert(final BaseViewHolder helper, final UserCourseCollectionBean.DataBean.RowsBean item) {

        RelativeLayout mBackgroundColor = helper.getView(R.id.to_report_rl);

        ImageView ivStateImage = helper.getView(R.id.iv_state_image);
        ImageView ivCoverImg = helper.getView(R.id.iv_cover_img);
        TextView txtWhetherFree = helper.getView(R.id.txt_whether_free);

        helper.setText(R.id.txt_chapters_name, item.getCourseName());
        // The subject name is followed by a separator, so a subject named "Math" reads "Math · ".
        helper.setText(R.id.txt_chapters_contents, item.getSubjectName() + " · ");
        helper.setText(R.id.txt_label, item.getCourseType());
        helper.setText(R.id.txt_palyer_num, item.getPlayCount());

        // asBitmap decodes the cover as a still bitmap, the same image stands in while loading and
        // on failure, and dontAnimate skips the crossfade so rebound rows don't flash.
        Glide.with(mActivity).load(item.getCoverImgUrl()).asBitmap()
                .placeholder(R.mipmap.qiuzhiliebiao_tu3x)
                .error(R.mipmap.qiuzhiliebiao_tu3x)
                .dontAnimate()
                .into(ivCoverImg);


        StudyData.userCourseCollectionV213(item,txtWhetherFree,ivStateImage);

        // Status is compared as a string, and getBanstatus must not return null here because
        // equals is called on it.
        if (item.getBanstatus().equals("1")){

            //视频可正常观看
            mBackgroundColor.setVisibility(View.GONE);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClick!=null){
                        itemClick.onItemClickListenter(item);
                    }
                }
            });

            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (itemClick!=null){
                        // The position is read when the press happens, so it matches the row's
                        // place in the list at that moment.
                        itemClick.onLongItemClick(item,helper.getAdapterPosition());
                    }
                    // Returning true consumes the long press, so lifting the finger does not also
                    // fire the click listener above.
                    return true;
                }
            });
        }else if (item.getBanstatus().equals("2")){

            //视频多次举报，禁止观看
            mBackgroundColor.setVisibility(View.VISIBLE);

            // Clearing the long-press listener stops a recycled row that was earlier bound with
            // status "1" from still offering the long-press action.
            helper.itemView.setOnLongClickListener(null);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OtherUtils.showToast("该视频多次举报，暂已被封\n待审核处理后，重新开放观看");
                }
            });
        }


    }

    public interface ItemClick {
        void onItemClickListenter(UserCourseCollectionBean.DataBean.RowsBean rowsBean);

        void onLongItemClick(UserCourseCollectionBean.DataBean.RowsBean rowsBean,int position);
    }
}
