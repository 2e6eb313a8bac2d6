/*
 * Shows a paged list of answers for the user whose profile the hosting DiaryDetailActivityV5
 * displays. initCustomView builds the RecyclerView and adapter over the shared list.
 * initCustomData posts the current page and appends the returned rows. The adapter's load-more
 * callback calls initCustomData again with the page index the previous reply returned. Tapping a
 * row or one of its pictures opens the answer detail screen for that row's id.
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
import com.welrerio.iteacher.activityNew.question.AnswerdetailsActivity;
import com.welrerio.iteacher.activityNew.question.adapter.PersonaAnswerAdapter;
import com.welrerio.iteacher.activityNew.question.bean.ListAnswerbean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class AnswerFragment extends BaseFragmentNew implements BaseQuickAdapter.RequestLoadMoreListener, PersonaAnswerAdapter.ItemClick {

    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private PersonaAnswerAdapter adapter;
    /**
     * Handed to the adapter as its data; each reply's rows are appended through adapter.addData,
     * so rows build up across pages.
     */
    private List<ListAnswerbean.DataBean.RowsBean> list = new ArrayList<>();
    /**
     * Starts at "1" and is replaced by the server's next page index after each reply; "-1" means
     * no further pages.
     */
    private String page = "1";
    private Intent intent;

    @Override
    protected void initInfo() {
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView() {
        setXsContentView(R.layout.fragment_answer);
        // Binding must come after setXsContentView so recyclerView resolves from contentLayout;
        // the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, contentLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PersonaAnswerAdapter(R.layout.item_personanswer, list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.openLoadAnimation(0);
        adapter.setonItemClickListenter(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its footer.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        // Inflated against the RecyclerView's parent with attach set to false, so it gets fitting
        // layout params without being added there; the adapter shows it only while it has no rows.
        View viewEmpty = mContext.getLayoutInflater().inflate(R.layout.layout_kong_zhanwei, (ViewGroup) recyclerView.getParent(), false);
        ImageView iv_state = viewEmpty.findViewById(R.id.iv_state);
        iv_state.setImageResource(R.mipmap.not_answer_state3x);
        adapter.setEmptyView(viewEmpty);
    }

    @Override
    protected void initCustomData() {
        RequestParams mParams = new RequestParams();
        mParams.put("pageIndex", page);
        // The cast requires DiaryDetailActivityV5 as host; any other activity throws
        // ClassCastException.
        DiaryDetailActivityV5 activityV5 = (DiaryDetailActivityV5) getActivity();
        mParams.put("userId", activityV5.getUserId_2());
        LogUtils.i(activityV5.getUserId_2());
        HttpUtils.postAnswer(getActivity(), mParams, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LogUtils.i(msg.obj + "");
                ListAnswerbean.DataBean bean = (ListAnswerbean.DataBean) msg.obj;
                // Example: the first call sends pageIndex "1"; a reply of "2" makes the next
                // load-more send "2"; a reply of "-1" ends paging below.
                page = bean.getNextPageIndex();
                adapter.addData(bean.getRows());
                // loadMoreEnd shows the end footer and stops further load-more calls, while
                // loadMoreComplete re-arms the footer for the next scroll.
                if (page.equals("-1")) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // Reuses the stored page, so each call fetches the next page and appends rather than
        // replacing.
        this.initCustomData();
    }

    @Override
    public void onClickListenter(ListAnswerbean.DataBean.RowsBean item) {
        intent = new Intent(getContext(), AnswerdetailsActivity.class);
        intent.putExtra("id", item.getId());
        startActivity(intent);
    }

    /**
     * The picture argument is not used, so tapping a picture behaves exactly like tapping the row.
     */
    @Override
    public void onItemClickListenter(ListAnswerbean.DataBean.RowsBean item, ListAnswerbean.DataBean.RowsBean.PictureArrayBean pictureArrayBean) {
        intent = new Intent(getContext(), AnswerdetailsActivity.class);
        intent.putExtra("id", item.getId());
        startActivity(intent);
    }


}
