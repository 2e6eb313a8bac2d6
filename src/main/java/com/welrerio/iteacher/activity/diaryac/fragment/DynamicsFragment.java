/*
 * Shows a paged, endlessly scrolling list of entries of weiboType "1" for the user id supplied by
 * the hosting DiaryDetailActivityV5, and lets the reader open an entry, like it, or open its
 * comments. onCreateView builds the layout once and calls initview. initview wires a
 * DynamicsAdapter to the RecyclerView and requests the first page. Each further page is fetched by
 * getList when the adapter reports that the bottom was reached, with the page field carrying the
 * next index between requests. The like handler updates the row's bean in place and then redraws
 * only that row.
 */
package com.welrerio.iteacher.activity.diaryac.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activity.diaryac.fragment.adapter.DynamicsAdapter;
import com.welrerio.iteacher.activity.diaryac.fragment.detail.ImageTextDetailsActivity;
import com.welrerio.iteacher.base.BaseFragment;
import com.welrerio.iteacher.bean.DiaryBeanV5;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class DynamicsFragment extends BaseFragment implements DynamicsAdapter.ItemCallback, BaseQuickAdapter.RequestLoadMoreListener {
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edit)
    EditText edit;
    private DynamicsAdapter mAdapter;
    /**
     * Row list given to the adapter when it is built; new pages reach the screen through
     * mAdapter.addData, not through this field directly.
     */
    private List<DiaryBeanV5.DataBean.RowsBean> mList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds the last Intent launched from a row tap; each tap replaces it.
     */
    private Intent mIntent;

    /**
     * Page index sent with the next request: it starts at "1", is replaced by the server's next
     * index after each response, and "-1" marks that there are no more pages.
     */
    private String page = "1";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // With a null container there is nowhere to attach the view, so null is returned.
        if (container != null) {
            // Inflation, binding, initview and the first page request run only while mContainer is
            // still null; later calls reuse the existing layout and issue no new request.
            if (mContainer == null) {
                mContainer = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dynamics, null);
                // Binds the @BindView fields against the view the base class returns; this must
                // happen before initview touches recyclerView.
                unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
                initview();
            }
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    private void initview() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new DynamicsAdapter(R.layout.item_dynamics_image_text, mList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.openLoadAnimation(0);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemCallback(this);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        // Empty-state view that the adapter shows while it holds no rows; it is inflated with the
        // list's parent for layout params but not attached to it.
        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_kong_dongtai, (ViewGroup) recyclerView.getParent(), false);
        mAdapter.setEmptyView(view);
        // Loads the first page; later pages arrive through onLoadMoreRequested.
        getList();
    }

    private void getList() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        // The cast ties this fragment to DiaryDetailActivityV5; hosting it in any other activity
        // throws ClassCastException.
        params.put("userId", ((DiaryDetailActivityV5) getActivity()).getUserId_2());
        params.put("weiboType", "1");
        // The Handler is created on the calling thread, so handleMessage and the adapter updates
        // run on that thread's looper.
        HttpUtilsV213.getShiYuDongTai(getActivity(), params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                DiaryBeanV5.DataBean data = (DiaryBeanV5.DataBean) msg.obj;
                // The next index is stored before the rows are appended, so the following
                // onLoadMoreRequested sends it; for example, a reply with next index "3" makes the
                // next request ask for page 3.
                page = data.getNextPageIndex();
                mAdapter.addData(data.getRows());
                // "-1" puts the load-more footer into its end state so no further requests fire;
                // any other value re-arms it for the next scroll to the bottom.
                if (page.equals("-1")) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset make a second onDestroyView skip the unbind instead of
        // repeating it.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    /**
     * Detail and comment taps both open ImageTextDetailsActivity, passing the row's id and type as
     * "weiboId" and "objType".
     */
    @Override
    public void onItemDetailsClicked(DiaryBeanV5.DataBean.RowsBean rowsBean, int position) {
        mIntent = new Intent(mContext, ImageTextDetailsActivity.class);
        mIntent.putExtra("weiboId", rowsBean.getId());
        mIntent.putExtra("objType", rowsBean.getType());
        startActivity(mIntent);
    }

    @Override
    public void onItemZanClicked(DiaryBeanV5.DataBean.RowsBean rowsBean, final int postion, final ImageView img_znum, final TextView txt_znum) {
        RequestParams params = new RequestParams();
        params.put("weiboId", rowsBean.getId());
        params.put("objType", "0");
        // Sends the row's current praise status; the reply's msg.obj becomes the row's new status.
        params.put("status", rowsBean.getIsPraise());
        HttpUtils.getZan((Activity) mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                img_znum.setImageResource(R.mipmap.zan_selector_icon);
                AnimUtils.showImageZan(getActivity(), img_znum, R.mipmap.zan_small_icon);
                AnimUtils.showTextZan(getActivity(), txt_znum, 13);
                String znum = rowsBean.getPraiseCount();
                // The count is stored as a String: "12" is parsed, incremented and written back as
                // "13"; a non-numeric count makes Integer.parseInt throw NumberFormatException.
                int num = Integer.parseInt(znum) + 1;
                rowsBean.setPraiseCount(num + "");
                rowsBean.setIsPraise((String) msg.obj);
                // Redraws only the tapped row from the updated bean.
                mAdapter.notifyItemChanged(postion);
            }
        });
    }

    @Override
    public void onItemPingLunClicked(DiaryBeanV5.DataBean.RowsBean rowsBean, int position) {
        mIntent = new Intent(mContext, ImageTextDetailsActivity.class);
        mIntent.putExtra("weiboId", rowsBean.getId());
        mIntent.putExtra("objType", rowsBean.getType());
        startActivity(mIntent);
    }
}
