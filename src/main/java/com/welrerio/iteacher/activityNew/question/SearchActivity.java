/*
 * Keyword search over questions. A keyboard search or send action, or the Enter key, checks the
 * box and posts message 0 to mHandler. mHandler sends the keyword through
 * HttpUtils.Listofquestions and, when a result bean arrives, replaces the rows shown by the
 * adapter. A TextWatcher clears the results and hides the list whenever the box becomes empty, and
 * shows the clear button otherwise. Tapping a result opens its discussion detail by id, and retry
 * on the loading view repeats the current search.
 */
package com.welrerio.iteacher.activityNew.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.question.adapter.MyCommenAdapter;
import com.welrerio.iteacher.activityNew.question.bean.MyCommenBean;
import com.welrerio.iteacher.activityNew.study.adapter.SeachAdapter;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.List;

//搜索
public class SearchActivity extends BaseActivityNew implements LoadingView.OnRetryListener, TextView.OnEditorActionListener, SeachAdapter.OnItemClickListener, MyCommenAdapter.ItemClick {
    @BindView(R.id.editText_search)
    EditText editTextSearch;
    @BindView(R.id.cancletext)
    TextView cancletext;
    @BindView(R.id.relayout_head)
    RelativeLayout relayoutHead;
    @BindView(R.id.delete)
    ImageView delete;
    private MyCommenAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    private List<String> mList = new ArrayList<>();
    /**
     * Shared with the adapter as its backing list, so clearing it here must be followed by a
     * notify or an addData call to keep the RecyclerView in step.
     */
    private List<MyCommenBean.DataBean.RowsBean> list = new ArrayList<>();

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.list_search);
        ButterKnife.bind(this);
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MyCommenAdapter(R.layout.item_mycommen, list);
        // Placeholder shown while the adapter has no rows, both before the first search and when a
        // search returns nothing.
        View viewNull = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_state, null);
        ((TextView) viewNull.findViewById(R.id.tv_text)).setText("搜一搜,更精彩");
        ((ImageView) viewNull.findViewById(R.id.iv_state)).setImageResource(R.mipmap.seach_data_state3x);
        adapter.setEmptyView(viewNull);
        adapter.setonItemClickListenter(this);
        mRecyclerView.setAdapter(adapter);
        editTextSearch.addTextChangedListener(new EditChangedListener());
        editTextSearch.setOnEditorActionListener(this);
        // Makes the keyboard show a search key, whose action ID onEditorAction accepts.
        editTextSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

    }

    /*
     * 跳转到讨论详情
     * */
    @Override
    public void onItemClickListenter(MyCommenBean.DataBean.RowsBean item) {
        // Passes only the row's id under "threads_details_id".
        Intent intent = new Intent(mContext, ThreadsDetailsActivity.class);
        intent.putExtra("threads_details_id", item.getId());
        startActivity(intent);
    }

    @Override
    public void onRetry() {
        // Retry reads the box as it is now, so if it was cleared in the meantime the user gets the
        // empty-input toast and no request is sent.
        seachContent(editTextSearch.getText().toString());
    }

    @Override
    protected void initCustomData() {

    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // IME actions usually arrive with a null KeyEvent, so it is null-checked before the Enter
        // test; returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH ||
                (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            seachContent(editTextSearch.getText().toString());
            handled = true;
        }
        return handled;
    }

    @Override
    public void onItemClick(String item, int position) {

    }

    private void seachContent(String seachContent) {
        if (StringUtil.isNotBlankAndEmpty(seachContent)) {
            // Only posts message 0; the handler reads the EditText again when it runs rather than
            // using this argument.
            mHandler.sendEmptyMessage(0);
        } else {
            OtherUtils.showToast("请输入您要搜索的内容");
        }
    }

    /**
     * EditText值改变监听实现
     */
    class EditChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A length of 0 also happens after setText("") from the delete button, so clearing the
            // box always empties and hides the results.
            if (s.length() == 0) {
                delete.setVisibility(View.GONE);
                list.clear();
                adapter.notifyDataSetChanged();
                mRecyclerView.setVisibility(View.GONE);
            } else {
                delete.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @OnClick({R.id.img_back, R.id.cancletext, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.cancletext:
                onBackPressed();
                break;
            case R.id.delete:
                // setText("") fires onTextChanged, which already hides this button and clears the
                // list; the explicit GONE repeats that.
                editTextSearch.setText("");
                delete.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Created as an instance field with no Looper argument, so it binds to the thread that builds
     * the activity (the main thread), and UI updates in handleMessage run there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    RequestParams params = new RequestParams();
                    params.put("keyWord", editTextSearch.getText().toString());
                    HttpUtils.Listofquestions(mContext, params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // A null bean leaves the current results untouched; otherwise the list
                            // is cleared before addData, so each search replaces the previous rows
                            // instead of appending to them.
                            MyCommenBean.DataBean bean = (MyCommenBean.DataBean) msg.obj;
                            if (bean != null) {
                                list.clear();
                                adapter.addData(bean.getRows());
                            }
                        }
                    }, mLoadingView);
                    break;
            }
        }
    };
}
