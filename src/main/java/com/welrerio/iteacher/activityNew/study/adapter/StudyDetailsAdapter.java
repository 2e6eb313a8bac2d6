/*
 * Binds each top-level course comment row with avatar, name, text, time and praise state, plus a
 * nested list of replies shown through StudyToCommentAdapter. Praise taps go to an ItemCallback
 * set by the host. Reply taps open a comment dialog through showDialog. A sent reply is posted
 * with the course id, parent id, target user and target comment. The returned reply is then
 * inserted first into that row's toComment list and the row is rebound. Avatar taps and the nested
 * "view all" tap start other activities from the stored Activity.
 */
package com.welrerio.iteacher.activityNew.study.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activityNew.study.StudyCommentDetailsActivity;
import com.welrerio.iteacher.activityNew.study.bean.StudyCommentListBean;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class StudyDetailsAdapter extends BaseQuickAdapter<StudyCommentListBean.DataBean.RowsBean, BaseViewHolder> {

    /**
     * Holds the list given to the constructor, which is also passed to the base adapter;
     * showDialog inserts new replies into the rows it holds.
     */
    private List<StudyCommentListBean.DataBean.RowsBean> mList = new ArrayList<>();
    private Activity mActivity;
    /**
     * Reused by the nested-list click handlers for each activity launch; the avatar handler in
     * convert builds its own local intent instead.
     */
    private Intent mIntent;

    /**
     * Created on the first reply tap and reused for every later dialog.
     */
    private DialogUtil dialogUtil;
    private ItemCallback onItemCallback;
    /**
     * Sent with every reply request and passed on when opening the full reply list.
     */
    private String courseId;

    public StudyDetailsAdapter(int layoutResId, List<StudyCommentListBean.DataBean.RowsBean> mList, Activity mActivity, String courseId) {
        super(layoutResId, mList);
        this.mList = mList;
        this.mActivity = mActivity;
        this.courseId = courseId;
    }

    /**
     * Runs on each bind and reattaches all listeners, so each one captures the item currently
     * shown in this recycled row.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final StudyCommentListBean.DataBean.RowsBean item) {

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.simpledraweeview);
        simpleDraweeView.setImageURI(Uri.parse(item.getUserImgUrl()));
        helper.setText(R.id.txt_name, item.getDiyName());//昵称
        helper.setText(R.id.txt_comment_content, item.getContents());//评论内容
        helper.setText(R.id.txt_time, item.getFormatTime());//评论时间
        //点赞
        final TextView txt_zan_num = helper.getView(R.id.txt_zan_num);
        final ImageView img_zan = helper.getView(R.id.img_zan);
        //普通点赞
        if (item.getIsPraise().equals("1")) {
            // Only the exact string "1" counts as praised; any other value draws the unselected
            // icon and grey color, with the same count shown either way.
            DataUtil.isCollectOrPraise(mContext, img_zan, txt_zan_num, R.mipmap.comment_zan_selected_icon, R.color.c_zhuti, item.getPraiseCount());
        } else {
            //取消点赞
            DataUtil.isCollectOrPraise(mContext, img_zan, txt_zan_num, R.mipmap.comment_zan_unselected_icon, R.color.c_999, item.getPraiseCount());
        }

        // 跳到日记代表详情的界面
        helper.getView(R.id.simpledraweeview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the commenter's diary detail page, keyed by their user id.
                Intent mIntent = new Intent(mActivity, DiaryDetailActivityV5.class);
                mIntent.putExtra("user_id", item.getUserId());
                mActivity.startActivity(mIntent);
            }
        });

        //评论点赞
        helper.getView(R.id.rl_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter does not change praise state itself; the host gets the row position
                // and the two views to update.
                if (onItemCallback != null) {
                    onItemCallback.onItemZanClicked(helper.getAdapterPosition(), img_zan, txt_zan_num, item);
                }
            }
        });

        //回复一级评论
        helper.getView(R.id.txt_reply_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reply to the top-level comment: the comment's own id is the parent, its author
                // is the target user, and the target comment id is empty.
                showDialog("回复" + item.getDiyName() + ":", helper.getAdapterPosition(), item.getId(), item.getUserId(), "");
            }
        });

        helper.getView(R.id.txt_comment_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog("回复" + item.getDiyName() + ":", helper.getAdapterPosition(), item.getId(), item.getUserId(), "");
            }
        });

        // The nested reply handlers read the row's position at tap time, so a reply sent from the
        // nested list updates the row it was sent from.
        addItems(helper, helper.getView(R.id.comment_item_recy), item.getToComment());
    }

    /**
     * hint is the dialog prompt; fuPostion is the adapter position of the top-level row that will
     * receive the new reply; the three ids are sent as the reply's identifiers.
     */
    private void showDialog(String hint, final int fuPostion, final String parentId, final String toUserId, final String toCommentId) {
        // A removed or not yet laid out row reports NO_POSITION, so no dialog opens for it.
        if (fuPostion == RecyclerView.NO_POSITION) {
            return;
        }
        if (dialogUtil == null) dialogUtil = new DialogUtil(mActivity);
        dialogUtil.showStudyCommmentDialog(mActivity, hint);
        // Each call registers a callback that carries this call's ids and position.
        dialogUtil.setSendCommentCallback(new DialogUtil.SendCommentCallback() {
            @Override
            public void onSendCommentClicked(String textContent) {
                RequestParams params = new RequestParams();
                params.put("courseId", courseId);
                params.put("commentType", "2");
                params.put("parentId", parentId);
                params.put("toUserId", toUserId);
                params.put("toCommentId", toCommentId);
                params.put("contents", textContent);
                HttpUtils.getAddCourseReplyComment(mActivity, params, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // The response is turned into a reply bean and put at index 0 of the row's
                        // toComment list. Adapter position fuPostion maps to mList index fuPostion
                        // - 1, so tapping the row at adapter position 3 updates mList entry 2.
                        super.handleMessage(msg);
                        //拿到返回值的数据
                        mList.get(fuPostion - 1).getToComment().add(0, DataUtil.getToStudyCommentListBean(msg));
                        // Rebinding runs convert again, which rebuilds the nested adapter from the
                        // updated list, so the new reply shows at the top.
                        notifyItemChanged(fuPostion);
                    }
                });
            }
        });
    }


    //二级评论适配器
    private void addItems(final BaseViewHolder helper, RecyclerView recyclerView, List<StudyCommentListBean.DataBean.RowsBean.ToCommentBean> mZiList) {
        // A new layout manager and adapter are set on every bind, replacing whatever the recycled
        // row showed before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);

        StudyToCommentAdapter adapter = new StudyToCommentAdapter(mZiList);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(0);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemCommentCallback(new StudyToCommentAdapter.ItemCommentCallback() {
            @Override
            public void onCommnetHeadPortraitClick(int position, StudyCommentListBean.DataBean.RowsBean.ToCommentBean item) { //头像点击
                mIntent = new Intent(mContext, DiaryDetailActivityV5.class);
                mIntent.putExtra("user_id", item.getReplyUserId());
                mActivity.startActivity(mIntent);
            }

            @Override
            public void onCommnetContentClick(int position, StudyCommentListBean.DataBean.RowsBean.ToCommentBean item) { // 回复内容的点击
                // Reply to a reply: the parent stays the top-level comment, the target user is the
                // reply's author, and the target comment is the reply's own id.
                showDialog("回复" + item.getReplyDiyName() + ":", helper.getAdapterPosition(), item.getParentId(), item.getReplyUserId(), item.getReplyId());
            }

            @Override
            public void onRevertContentClick(int position, StudyCommentListBean.DataBean.RowsBean.ToCommentBean item) {
                // Rows with the reply-to-reply layout target getTocommentId instead of getReplyId.
                showDialog("回复" + item.getReplyDiyName() + ":", helper.getAdapterPosition(), item.getParentId(), item.getReplyUserId(), item.getTocommentId());
            }

            @Override
            public void onCheckAllCommentClick(int position, StudyCommentListBean.DataBean.RowsBean.ToCommentBean item) {
                // Opens the full reply list for the parent comment and passes the course id along.
                mIntent = new Intent(mContext, StudyCommentDetailsActivity.class);
                mIntent.putExtra("parent_id", item.getParentId());
                mIntent.putExtra("courseId", courseId);
                mActivity.startActivity(mIntent);
            }
        });
    }

    /**
     * Until this is called, praise taps do nothing.
     */
    public void setOnItemCallback(ItemCallback itemCallback) {
        this.onItemCallback = itemCallback;
    }

    public interface ItemCallback {
        void onItemZanClicked(int position, ImageView imgZan, TextView txtZanSum, StudyCommentListBean.DataBean.RowsBean rowsBean);
    }

}
