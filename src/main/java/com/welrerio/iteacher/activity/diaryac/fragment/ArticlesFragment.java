/*
 * Lists a user's posts of a fixed weiboType from the hosting DiaryDetailActivityV5, one page at a
 * time. onCreateView inflates and binds the layout once into mContainer. initview then wires the
 * RecyclerView and adapter and requests the first page. The adapter's load-more callback calls
 * getList again with the page the previous reply returned. Taps open an image-text or plain detail
 * screen depending on whether the post has pictures, and banner taps open an image browser.
 */
package com.welrerio.iteacher.activity.diaryac.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activity.diaryac.fragment.adapter.ArticlesAdapter;
import com.welrerio.iteacher.activity.diaryac.fragment.detail.DynamicsDetailsActivtiy;
import com.welrerio.iteacher.activity.diaryac.fragment.detail.ImageTextDetailsActivity;
import com.welrerio.iteacher.base.BaseFragment;
import com.welrerio.iteacher.bean.DiaryBeanV5;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.browser.MNImageBrowser;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class ArticlesFragment extends BaseFragment implements ArticlesAdapter.ItemCallback, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private ArticlesAdapter mAdapter;
    private Intent mIntent;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list for the adapter; pages are appended to it through mAdapter.addData.
     */
    private List<DiaryBeanV5.DataBean.RowsBean> mList = new ArrayList<>();
    /**
     * Next page to request; the server reply overwrites it, and "-1" means the last page has been
     * loaded.
     */
    private String page = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View localView = null;
        // With a null container this returns null. Once mContainer is set, later calls skip
        // inflating, binding and initview, so the adapter and already loaded pages are kept and
        // only the base view is returned.
        if (container != null) {
            if (mContainer == null) {
                mContainer = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_articles, null);
                localView = super.onCreateView(inflater, container, savedInstanceState);
                // Binds against the view the base class returns, which must contain
                // R.id.recyclerView for initview to work.
                unbinder = ButterKnife.bind(this, localView);
                initview();
            }
            localView = super.onCreateView(inflater, container, savedInstanceState);
        }
        return localView;
    }

    private void initview() {
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new ArticlesAdapter(getActivity(), R.layout.articles_item, mList);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.openLoadAnimation(0);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setOnItemCallback(this);
        // The cast requires mContext to be an Activity; the inflated view is shown by the adapter
        // only while the list is empty.
        View viewEmpty = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_kong_dongtai, (ViewGroup) recyclerView.getParent(), false);
        mAdapter.setEmptyView(viewEmpty);
        // The first page is requested here, so it is fetched once per inflation, not on every
        // onCreateView.
        getList();
    }

    private void getList() {
        RequestParams mParams = new RequestParams();
        mParams.put("pageIndex", page);
        mParams.put("userId", ((DiaryDetailActivityV5) getActivity()).getUserId_2());
        // weiboType is always sent as "4" together with the viewed user's id and the current page.
        mParams.put("weiboType", "4");
        HttpUtils.getShiYuDynamicslist(getActivity(), mParams, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                DiaryBeanV5.DataBean bean = (DiaryBeanV5.DataBean) msg.obj;

                // Example: "1" is sent, a reply of "2" is stored for the next scroll, and a reply
                // of "-1" triggers loadMoreEnd below.
                page = bean.getNextPageIndex();
                mAdapter.addData(bean.getRows());
                if (page.equals("-1")) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onItemBannerClicked(int position, Banner banner, ArrayList<String> picturesBeanList) {
        // The banner is passed as the source view, and position selects which of the URLs the
        // browser opens on.
        MNImageBrowser.showImageBrowser(getActivity(), banner, position, picturesBeanList);
    }

    @Override
    public void onItemClicked(int position, DiaryBeanV5.DataBean.RowsBean bean) {
        //如果有图片，跳转图文
        if (bean.getPictures() != null && bean.getPictures().size() > 0) {
            mIntent = new Intent(mContext, ImageTextDetailsActivity.class);
            mIntent.putExtra("weiboId", bean.getId());
            mIntent.putExtra("objType", bean.getType());
            startActivity(mIntent);
        } else {
            mIntent = new Intent(mContext, DynamicsDetailsActivtiy.class);
            mIntent.putExtra("weiboId", bean.getId());
            mIntent.putExtra("objType", bean.getType());
            startActivity(mIntent);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binding happens only on the first inflation, so later onDestroyView calls find unbinder
        // null and skip unbinding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
