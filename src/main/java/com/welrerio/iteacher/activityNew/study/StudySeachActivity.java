/*
 * Lets the user choose or type a course search term and returns it to the calling screen as the
 * activity result, without searching here. On creation the box is prefilled from the
 * "seachContent" extra and the search history is fetched. When history exists, a header and a
 * clear-history footer are attached; otherwise the empty-state view is shown. A keyboard submit
 * and a history tap both go through seachContent. Tapping the footer posts message 0 to mHandler,
 * which asks the server to delete the history and swaps the header and footer for the empty-state
 * view.
 */
package com.welrerio.iteacher.activityNew.study;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.adapter.SeachAdapter;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class StudySeachActivity extends BaseActivityNew implements TextView.OnEditorActionListener, SeachAdapter.OnItemClickListener {

    private SeachAdapter mSeachAdapter;
    /**
     * Backing list handed to mSeachAdapter; it is cleared before each history load and again after
     * deletion.
     */
    private List<String> mList = new ArrayList<>();
    /**
     * viewHead and viewFooter are inflated only after a non-empty history reply, so they stay null
     * until then.
     */
    private View viewHead;
    private View viewFooter;
    /**
     * Built once in initCustomView and reused as the adapter footer whenever there is nothing to
     * show.
     */
    private View viewNull;


    @BindView(R.id.edit_seach)
    EditText editSeach;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_study_seach);
        ButterKnife.bind(this);
        // With no extra, getStringExtra returns null, which TextView.setText treats as empty text.
        editSeach.setText(getIntent().getStringExtra("seachContent"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSeachAdapter = new SeachAdapter(R.layout.study_seach_item, mList);
        mRecyclerView.setAdapter(mSeachAdapter);
        mSeachAdapter.setOnItemClickListener(this);
        editSeach.setOnEditorActionListener(this);
        // Forces the keyboard's search action, so onEditorAction receives IME_ACTION_SEARCH.
        editSeach.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Inflated without a parent so it can be attached later as an adapter footer. It must
        // exist before the history reply arrives, because that callback may add it.
        viewNull = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_state, null);
        TextView tvText = (TextView) viewNull.findViewById(R.id.tv_text);
        tvText.setText("搜一搜,更精彩");
        ImageView ivState = (ImageView) viewNull.findViewById(R.id.iv_state);
        ivState.setImageResource(R.mipmap.seach_data_state3x);
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        HttpUtils.getCourseSearchHistoricalList(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The reply payload is cast unchecked to a list of strings and may be null, which
                // the check below treats the same as an empty list.
                List<String> historicalList = (List<String>) msg.obj;
                mList.clear();
                mSeachAdapter.addData(historicalList);
                if (historicalList != null && historicalList.size() > 0) {
                    viewHead = LayoutInflater.from(mContext).inflate(R.layout.activity_study_seach_head, null);
                    mSeachAdapter.addHeaderView(viewHead);
                    viewFooter = LayoutInflater.from(mContext).inflate(R.layout.activity_study_seach_bottom, null);
                    viewFooter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deletion is routed through mHandler as message 0 rather than called
                            // directly.
                            mHandler.sendEmptyMessage(0);
                        }
                    });
                    mSeachAdapter.addFooterView(viewFooter);
                    mSeachAdapter.removeFooterView(viewNull);
                } else {
                    mSeachAdapter.addFooterView(viewNull);
                }
            }
        });
    }

    /**
     * Only message code 0 is acted on; any other code falls through and does nothing.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    RequestParams params = new RequestParams();
                    HttpUtils.getDelCourseSearch(mContext, params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            mList.clear();
                            mSeachAdapter.addData(mList);
                            mSeachAdapter.notifyDataSetChanged();
                            // The condition reduces to viewFooter having been created, which only
                            // happens after a non-empty history load. In that case the header and
                            // clear-history footer are replaced by the empty-state view.
                            if ((viewHead != null && viewFooter != null) || viewFooter != null) {
                                mSeachAdapter.removeHeaderView(viewHead);
                                mSeachAdapter.removeFooterView(viewFooter);
                                mSeachAdapter.addFooterView(viewNull);
                            }
                        }
                    });
                    break;
            }
        }
    };

    @OnClick(R.id.txt_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
                onBackPressed();
                break;
        }
    }

    /***
     * 软键盘搜索提交回调
     * @param textView
     * @param actionId
     * @param keyEvent
     * @return
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handle = false;
        // Accepts the send or search action, or a hardware Enter key. keyEvent is null for plain
        // IME actions, hence the null check. Returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            seachContent(editSeach.getText().toString());
            handle = true;
        }
        return handle;
    }

    /***
     * 历史搜索点击
     * @param item
     * @param position
     */
    @Override
    public void onItemClick(String item, int position) {
        seachContent(item);
    }

    /***
     * 搜索内容
     */
    private void seachContent(String seachContent) {
        // When the term is rejected, the screen stays open and a toast asks for input.
        if (StringUtil.isNotBlankAndEmpty(seachContent)) {
            Intent mIntent = new Intent();
            mIntent.putExtra("seachContent", seachContent);
            // Callers read the chosen term from the "seachContent" extra under result code 10;
            // finish() then returns control to them.
            setResult(10, mIntent);
            finish();
        } else {
            OtherUtils.showToast("请输入您要搜索的内容");
        }
    }


}
