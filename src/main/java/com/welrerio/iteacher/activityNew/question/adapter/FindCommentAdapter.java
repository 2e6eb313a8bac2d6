/*
 * Renders the replies nested under one comment row, choosing the layout item_commen_one or
 * item_commen_two from each reply's getItemType. Type 1 rows show avatar, sex icon, name and text;
 * type 2 rows show the writer's name, the target's name and the text. Taps go out through an
 * optional ItemCommentCallback, which CommenlistAdapter sets to open a profile or its reply
 * dialog.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.question.bean.CommenlistBean;
import com.welrerio.iteacher.utils.DataUtil;

import io.rong.imageloader.utils.L;

import java.util.List;

public class FindCommentAdapter extends BaseMultiItemQuickAdapter<CommenlistBean.DataBean.RowsBean.ReplyListBean, BaseViewHolder> {


    /**
     * Maps the two view types to their layouts; getItemType values other than 1 and 2 are not
     * mapped here.
     */
    public FindCommentAdapter(List<CommenlistBean.DataBean.RowsBean.ReplyListBean> mZiList) {
        super(mZiList);
        addItemType(1, R.layout.item_commen_one);
        addItemType(2, R.layout.item_commen_two);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommenlistBean.DataBean.RowsBean.ReplyListBean item) {
        // The switch has no default branch, so rows of any other type get nothing bound.
        switch (item.getItemType()) {
            case 1:
                SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.simpledraweeview);
                simpleDraweeView.setImageURI(Uri.parse(item.getUserImgUrl()));
                helper.setText(R.id.name, item.getUserDiyName() + ":");
                // DataUtil.CommemtSuojing builds the shown text from the name and contents; the
                // type 2 form also takes the target's name.
                helper.setText(R.id.commen, DataUtil.CommemtSuojing(item.getUserDiyName(), item.getContents()));
                // The avatar reports a head-portrait tap, while the rest of the row reports a
                // content tap; the position is read at tap time.
                helper.getView(R.id.simpledraweeview).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemCommentCallback != null) {
                            onItemCommentCallback.onCommnetHeadPortraitClick(helper.getAdapterPosition(), item);
                        }
                    }
                });
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemCommentCallback != null) {
                            onItemCommentCallback.onCommnetContentClick(helper.getAdapterPosition(), item);
                        }
                    }
                });
                ImageView imgSex = (ImageView) helper.getView(R.id.img_sex);
                // Sex "1" selects the boy icon; any other value selects the woman icon.
                if (item.getSex().equals("1")) {
                    imgSex.setImageResource(R.mipmap.icon_boy3x);
                } else {
                    imgSex.setImageResource(R.mipmap.icon_woman3x);
                }
                break;
            case        2:
                helper.setText(R.id.name, item.getUserDiyName());
                L.i(item.getUserDiyName()+"0.0.0.0.0.0.0.0.0.0.");
                helper.setText(R.id.to_name, item.getToUserDiyName());
                TextView mContentTxt = (TextView) helper.getView(R.id.revert_comment);
                mContentTxt.setText(DataUtil.CommemtSuojing(item.getUserDiyName(),item.getToUserDiyName(), item.getContents()));
                // Type 2 has no avatar listener; a tap anywhere on the row reports
                // onRevertContentClick.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemCommentCallback != null) {
                            onItemCommentCallback.onRevertContentClick(helper.getAdapterPosition(), item);
                        }
                    }
                });
                break;



        }
    }

    /**
     * Null until setOnItemCommentCallback is called; every listener checks for null, so taps
     * before then do nothing.
     */
    private ItemCommentCallback onItemCommentCallback;

    public void setOnItemCommentCallback(ItemCommentCallback onItemCommentCallback) {
        this.onItemCommentCallback = onItemCommentCallback;
    }

    /**
     * One method per tap kind: avatar, type 1 row, and type 2 row.
     */
    public interface ItemCommentCallback {
        void onCommnetHeadPortraitClick(int position, CommenlistBean.DataBean.RowsBean.ReplyListBean item);

        void onCommnetContentClick(int position, CommenlistBean.DataBean.RowsBean.ReplyListBean item);

        void onRevertContentClick(int position, CommenlistBean.DataBean.RowsBean.ReplyListBean item);
    }
}
