/*
 * Loads pages of rows from getJobPositionCollectionList into a RecyclerView through ShouCangapter.
 * Page 1 is requested when the view is first created. Each load-more request raises page and
 * fetches the next page, and handler appends the rows it gets back. A tap opens
 * PostDetailsActivity with the row's job position id. A long press opens a confirm dialog, reused
 * across long presses; confirming sends a change request for that row and removes the row when the
 * response arrives. deletePosition carries the long-pressed position from the item listener to the
 * dialog callback.
 */
package com.welrerio.iteacher.mywork;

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
import com.welrerio.iteacher.activityNew.student.PostDetailsActivity;
import com.welrerio.iteacher.adapter.ShouCangapter;
import com.welrerio.iteacher.base.BaseFragment;
import com.welrerio.iteacher.bean.ShouCangBean;
import com.welrerio.iteacher.callback.CallBackDetailListener;
import com.welrerio.iteacher.dialog.UniversalDialog;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class ShouCangFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private ShouCangapter shouCangapter;
    /**
     * The adapter is given this same list, so its addData and remove change it, and
     * list.get(position) in the listeners matches the displayed row.
     */
    private List<ShouCangBean.RowsBean> list;
    /**
     * Starts at 1, so the first request asks for page 1; it is raised before each later request.
     */
    private int page = 1;
    private UniversalDialog dialog;//对话框
    /**
     * Position of the most recent long press; it stays -1 until the first long press.
     */
    private int deletePosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // With a null container no view is returned; binding, setup and the first request run only
        // while mContainer is null, so a repeated call does not reload page 1.
        if (container != null) {
            if (mContainer == null) {
                mContainer = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_shoucang, null);
                unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
                // initView builds the adapter that handler writes into, so it has to run before
                // the request that handler answers.
                initView();
                initData();
            }
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }


    private void initData() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("pageIndex", page);
        HttpUtils.getJobPositionCollectionList(getActivity(), params, handler);
    }

    private void initView() {
        list = new ArrayList<>();
        shouCangapter = new ShouCangapter(R.layout.item_shoucangragment_list, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(shouCangapter);
        // Registers onLoadMoreRequested with the adapter, which calls it when the list is scrolled
        // to its end.
        shouCangapter.setOnLoadMoreListener(this, recyclerView);
        shouCangapter.setLoadMoreView(new CustomLoadMoreView());
        shouCangapter.openLoadAnimation(4);

        shouCangapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                deletePosition = position;
                showdelete(position);
                // Returning true reports the long press as handled.
                return true;
            }
        });
        shouCangapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, PostDetailsActivity.class);
                intent.putExtra("id",list.get(position).getJobPositionId());
                mContext.startActivity(intent);
            }
        });
        // The parent is passed only for layout parameters and the view is not attached (false);
        // the adapter shows it while there are no rows.
        View view = ((Activity) mContext).getLayoutInflater().inflate(R.layout.layout_kong1, (ViewGroup) recyclerView.getParent(), false);
        shouCangapter.setEmptyView(view);
    }

    private void showdelete(final int position) {
        // The dialog and its listener are built once and shown again on later long presses; the
        // message text is set on every call.
        if (dialog == null) {
            dialog = new UniversalDialog(mContext, new CallBackDetailListener() {
                @Override
                public void onclick(View v) {
                    switch (v.getId()) {
                        case R.id.txt_canle_dilogSearch://取消按钮
                            ShouCangFragment.this.dialog.dismiss();
                            break;
                        case R.id.txt_supei_dilogSearch://删除按钮
                            ShouCangFragment.this.dialog.dismiss();
                            // the dialog is reused, so take the position of the latest long click
                            del(deletePosition);
                            break;
                    }
                }
            });
            dialog.show();
            dialog.setLeft("取消");
            dialog.setRight("删除");
            dialog.setBiaoti("提示");
        } else {
            dialog.show();
        }
        dialog.setTitle("确定删除当前收藏用户吗？");
    }

    private void del(int position) {
        RequestParams params = new RequestParams();
        // Holds the row object, not its index, so the response handler can locate it even if rows
        // were added or removed in the meantime.
        final ShouCangBean.RowsBean row = list.get(position);
        params.put("jobPositionId", row.getJobPositionId());
        params.put("status", "0");
        HttpUtils.getchangeJobPostionCollection((Activity) mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Removes the row this request deleted, wherever it sits by now.
                int index = list.indexOf(row);
                // indexOf gives -1 when the row is already gone, for example when two confirms for
                // one row both receive a response; the second response then removes nothing.
                if (index >= 0) {
                    shouCangapter.remove(index);
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * this fragment. What 1 appends one page of rows.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 is handled; any other message is ignored.
            switch (msg.what) {
                case 1:
                    ShouCangBean bean = (ShouCangBean) msg.obj;
                    shouCangapter.addData(bean.getRows());
                    // A nextPageIndex of "-1" ends load-more, so no further pages are requested;
                    // any other value re-enables loading for the next scroll to the end.
                    if (bean.getNextPageIndex().equals("-1")){
                        shouCangapter.loadMoreEnd();//将下拉加载停了
                    }else {
                        shouCangapter.loadMoreComplete();//将下拉加载停了
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only on the first view creation; clearing it makes a later onDestroyView
        // skip the unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // After page 1 has loaded, the first load-more request asks for page 2.
        page++;
        initData();
    }
}
