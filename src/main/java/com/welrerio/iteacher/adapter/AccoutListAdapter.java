package com.welrerio.iteacher.adapter;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.bean.AccountListBean;

import java.util.List;

/**
 * Binds account rows in two layouts picked by each item's type. Type 1 uses the pay layout with
 * type name, account and real name. Type 2 uses the plain layout with bank name and account. Both
 * load the bank picture as the row background.
 */
public class AccoutListAdapter extends BaseMultiItemQuickAdapter<AccountListBean, BaseViewHolder> {
    public AccoutListAdapter(List<AccountListBean> data) {
        super(data);
        // These type numbers must match the cases in convert; an item whose type has no case only
        // gets the font applied.
        addItemType(2, R.layout.item_accountlistac_list);
        addItemType(1, R.layout.item_accountlistac_list_pay);

    }

    @Override protected void convert(BaseViewHolder helper, AccountListBean item) {
        // The font is read from assets on every bind and applied before the switch, so both
        // layouts need a txt_num view.
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/text.ttf");
        ((TextView)helper.getView(R.id.txt_num)).setTypeface(typeface);
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.txt_name, item.getTypeName());
                helper.setText(R.id.txt_num, item.getAccount());
                helper.setText(R.id.txt, item.getRealName());
                Glide.with(mContext).load(item.getBankPicture()).crossFade().into(((ImageView) helper.getView(R.id.img_bgd)));

                break;
            case 2:
                helper.setText(R.id.txt_name, item.getBankName());
                helper.setText(R.id.txt_num, item.getAccount());
                Glide.with(mContext).load(item.getBankPicture()).crossFade().into(((ImageView) helper.getView(R.id.img_bgd)));

                break;

        }
    }
}
