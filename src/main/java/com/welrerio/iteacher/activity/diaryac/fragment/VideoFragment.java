/*
 * Shows a paged, endlessly scrolling list of entries of weiboType "3" for the user id supplied by
 * the hosting DiaryDetailActivityV5, drawn with DynamicsAdapter and the image-text item layout.
 * onCreateView builds the layout once and calls initview. initview wires the adapter and requests
 * the first page through HttpUtils.getShiYuDynamicslist, and later pages follow on load-more, with
 * the page field carrying the next index. A detail tap chooses one of four detail screens from the
 * row's own type field and picture list.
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
import com.welrerio.iteacher.activity.diaryac.fragment.detail.DynamicsDetailsActivtiy;
import com.welrerio.iteacher.activity.diaryac.fragment.detail.ImageTextDetailsActivity;
import com.welrerio.iteacher.activity.diaryac.fragment.detail.SlideDetailsActivity;
import com.welrerio.iteacher.activity.diaryac.fragment.detail.VideoDetailsActivity;
import com.welrerio.iteacher.base.BaseFragment;
import com.welrerio.iteacher.bean.DiaryBeanV5;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment implements DynamicsAdapter.ItemCallback, BaseQuickAdapter.RequestLoadMoreListener {
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edit)
    EditText edit;
    private DynamicsAdapter mAdapter;
    /**
     * Row list given to the adapter when it is built; new rows arrive through mAdapter.addData.
     */
    private List<DiaryBeanV5.DataBean.RowsBean> mList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds the last Intent launched from a detail tap; each tap replaces it.
     */
    private Intent mIntent;

    /**
     * Next page index: "1" first, then the server's value, with "-1" meaning there are no more
     * pages.
     */
    private String page = "1";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // With a null container, null is returned and no setup happens.
        if (container != null) {
            // Binding, initview and the first request run only while mContainer is null, so later
            // calls issue no new request.
            if(mContainer == null){
                mContainer = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dynamics, null);
                // Binding must precede initview, which reads recyclerView.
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
        mAdapter = new DynamicsAdapter(R.layout.item_dynamics_image_text,mList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.openLoadAnimation(0);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemCallback(this);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        // Empty-state view, inflated with the list's parent for layout params but not attached to
        // it.
        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_kong_dongtai, (ViewGroup) recyclerView.getParent(), false);
        mAdapter.setEmptyView(view);
        getList();
    }

    private void getList() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        // The cast requires the host to be DiaryDetailActivityV5, otherwise ClassCastException is
        // thrown.
        params.put("userId", ((DiaryDetailActivityV5) getActivity()).getUserId_2());
        params.put("weiboType", "3");
        // Unlike the other two weibo lists, this one uses HttpUtils.getShiYuDynamicslist rather
        // than HttpUtilsV213.getShiYuDongTai.
        HttpUtils.getShiYuDynamicslist(getActivity(), params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                DiaryBeanV5.DataBean data = (DiaryBeanV5.DataBean) msg.obj;
                // Stores the next index so the following onLoadMoreRequested asks for it; for
                // example, "4" leads to a request for page 4.
                page = data.getNextPageIndex();
                mAdapter.addData(data.getRows());
                // "-1" ends load-more; any other value lets the adapter ask again at the bottom.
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
        // Unbinds without a null check or reset, unlike DynamicsFragment and SlideFragment.
        unbinder.unbind();
    }

    @Override
    public void onItemDetailsClicked(DiaryBeanV5.DataBean.RowsBean rowsBean, int position) {
        // A null row opens nothing.
        if (rowsBean != null) {
            // Routes by the row's type string; a type other than "0", "1" or "2" falls through the
            // switch and starts no activity.
            switch (rowsBean.getType()) {
                case "0":
                    // Type "0" opens ImageTextDetailsActivity only when the picture list exists
                    // and is non-empty; a null or empty list opens DynamicsDetailsActivtiy
                    // instead.
                    if (rowsBean.getPictures() != null) {
                        if (rowsBean.getPictures().size() > 0) {
                            mIntent = new Intent(mContext, ImageTextDetailsActivity.class);
                            mIntent.putExtra("weiboId", rowsBean.getId());
                            mIntent.putExtra("objType", rowsBean.getType());
                            startActivity(mIntent);
                        } else {
                            mIntent = new Intent(mContext, DynamicsDetailsActivtiy.class);
                            mIntent.putExtra("weiboId", rowsBean.getId());
                            mIntent.putExtra("objType", rowsBean.getType());
                            startActivity(mIntent);
                        }
                    } else {
                        mIntent = new Intent(mContext, DynamicsDetailsActivtiy.class);
                        mIntent.putExtra("weiboId", rowsBean.getId());
                        mIntent.putExtra("objType", rowsBean.getType());
                        startActivity(mIntent);
                    }
                    break;
                // Type "1" opens the video detail screen.
                case "1":
                    mIntent = new Intent(mContext, VideoDetailsActivity.class);
                    mIntent.putExtra("weiboId", rowsBean.getId());
                    mIntent.putExtra("objType", rowsBean.getType());
                    startActivity(mIntent);
                    break;
                // Type "2" opens the slide detail screen.
                case "2":
                    mIntent = new Intent(mContext, SlideDetailsActivity.class);
                    mIntent.putExtra("weiboId", rowsBean.getId());
                    mIntent.putExtra("objType", rowsBean.getType());
                    startActivity(mIntent);
                    break;
            }
        }
    }

    @Override
    public void onItemZanClicked(DiaryBeanV5.DataBean.RowsBean rowsBean, int position, ImageView img_znum, TextView txt_znum) {

    }

    @Override
    public void onItemPingLunClicked(DiaryBeanV5.DataBean.RowsBean rowsBean, int position) {

    }
}
