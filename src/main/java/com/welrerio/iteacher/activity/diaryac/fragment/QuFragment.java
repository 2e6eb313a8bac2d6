/*
 * Shows a paged list of questions for the user id supplied by the hosting DiaryDetailActivityV5,
 * and opens ThreadsDetailsActivity for a tapped question. Setup is split over base-class hooks.
 * initCustomView binds the views and wires a PersonQuAdapter with a load-more footer and an
 * empty-state placeholder. initCustomData requests one page. The same initCustomData call serves
 * every later page, with the page field carrying the next index between calls.
 */
package com.welrerio.iteacher.activity.diaryac.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activityNew.BaseFragmentNew;
import com.welrerio.iteacher.activityNew.question.ThreadsDetailsActivity;
import com.welrerio.iteacher.activityNew.question.adapter.PersonQuAdapter;
import com.welrerio.iteacher.activityNew.question.bean.MyCommenBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class QuFragment extends BaseFragmentNew implements  BaseQuickAdapter.RequestLoadMoreListener, PersonQuAdapter.ItemClick{
    @BindView(R.id.recyeler_recommend)
    RecyclerView recyelerRecommend;
    Unbinder unbinder;
    private PersonQuAdapter adapter;
    /**
     * Next page index to request: "1" at first, then whatever the server returns, with "-1"
     * meaning there are no more pages.
     */
    private String page = "1";
    private List<MyCommenBean.DataBean.RowsBean> list=new ArrayList<>();

    @Override
    protected void initInfo() {
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView() {
        setXsContentView(R.layout.fragment_qu);
        // Binds recyelerRecommend inside contentLayout; this must run before the RecyclerView is
        // configured below.
        unbinder = ButterKnife.bind(this, contentLayout);
        recyelerRecommend.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PersonQuAdapter(R.layout.item_personqu, list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setonItemClickListenter(this);
        adapter.openLoadAnimation(0);
        recyelerRecommend.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyelerRecommend);
        // Empty-state placeholder, shown by the adapter while it has no rows; its image is swapped
        // for the no-questions icon on the next line.
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_kong_zhanwei, (ViewGroup) recyelerRecommend.getParent(), false);
        ((ImageView) view.findViewById(R.id.iv_state)).setImageResource(R.mipmap.not_question_state3x);
        adapter.setEmptyView(view);

    }

    @Override
    protected void initCustomData() {
        //总问题
        RequestParams paramstwo = new RequestParams();
        paramstwo.put("pageIndex", page);
        // The cast requires the host to be DiaryDetailActivityV5, otherwise ClassCastException is
        // thrown.
        paramstwo.put("userId", ((DiaryDetailActivityV5)getActivity()).getUserId_2());
        HttpUtils.Listofquestions(getActivity(), paramstwo, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                MyCommenBean.DataBean data = (MyCommenBean.DataBean) msg.obj;
                // Stores the next index so that the following initCustomData call, made from
                // onLoadMoreRequested, asks for that page.
                page = data.getNextPageIndex();
                adapter.addData(data.getRows());
                // "-1" ends load-more; any other value lets the adapter ask again when the list is
                // scrolled to the bottom.
                if (page.equals("-1")) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });

    }

    @Override
    public void onLoadMoreRequested() {
        initCustomData();
    }

    @Override
    public void onItemClickListenter(MyCommenBean.DataBean.RowsBean rowsBean) {
        Intent intent=new Intent(getActivity(),ThreadsDetailsActivity.class);
        // Only the row id is passed to the details screen, under the key "threads_details_id".
        intent.putExtra("threads_details_id",rowsBean.getId());
        startActivity(intent);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view field; QuFragment_ViewBinding throws IllegalStateException if
        // unbind runs a second time.
        unbinder.unbind();
    }

}
