/*
 * Searches companies by name as the user types and opens the company list for a chosen name. Each
 * text change sends a request tagged with a sequence number, and only the reply to the latest
 * request reaches the handler, which replaces the list. Pressing the search key or tapping a
 * suggestion hands the name to CompayListActivity and closes this screen.
 */
package com.welrerio.iteacher.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.CompayListActivity;
import com.welrerio.iteacher.adapter.CompaySearhAdapter;
import com.welrerio.iteacher.base.BaseActivity;
import com.welrerio.iteacher.bean.CompaySearchBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司名称搜索
 */

public class CompaySaerchActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.edit_haedtxt)
    EditText editHaedtxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private CompaySearhAdapter adapter;
    /**
     * Shared by the adapter and the handler. The handler clears and refills it in place, so the
     * adapter sees the new rows after notifyDataSetChanged.
     */
    private List<CompaySearchBean> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compay_saerch);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        list = new ArrayList<>();

        adapter = new CompaySearhAdapter(R.layout.item_compaysearchac_list, list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.c_e2)));
        recyclerView.setAdapter(adapter);
        editHaedtxt.addTextChangedListener(textWatcher);
        adapter.setOnItemClickListener(this);

        editHaedtxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {        //判断是否是“搜索”键
                    // An empty or blank query does nothing, and a non-empty one opens the results.
                    // Every branch returns false, so the key event is not marked as handled.
                    if (TextUtils.isEmpty(editHaedtxt.getText().toString().trim())) {
                        return false;
                    } else {
                        jumpResult(editHaedtxt.getText().toString().trim());
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Case 1 carries the result list. In this class the handler is only called from the
     * sequence-checked callback below.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    list.clear();
                    list.addAll((List<CompaySearchBean>) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * Number of the latest request. It is incremented on each non-empty text change and compared
     * when a reply arrives.
     */
    private int requestSeq;
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.i("editable", editable.toString());

            // The text is sent untrimmed, unlike on the search-key path. An empty field sends
            // nothing and leaves the current list as it is.
            String ed = editable.toString();
            if (!TextUtils.isEmpty(ed)) {
                RequestParams params = new RequestParams();
                params.put("token", PreferencesUtil.getPreferences("token", ""));
                params.put("companyName", ed);
                // Example: typing "a" then "ab" gives seq 1 and 2. If the reply for "a" comes back
                // last, 1 no longer equals requestSeq 2 and the reply is dropped, so the list
                // cannot show stale results.
                final int seq = ++requestSeq;
                HttpUtils.getLikeCompanyNameList(CompaySaerchActivity.this, params, new Handler() {
                    public void handleMessage(android.os.Message msg) {
                        if (seq == requestSeq) {
                            // Forwards the message directly to the shared handler rather than
                            // posting it again.
                            handler.handleMessage(msg);
                        }
                    }
                });

            }
        }
    };

    @OnClick(R.id.layout_back)
    public void onViewClicked() {
        finish();
    }

    private void jumpResult(String s) {

        Intent intent = new Intent(CompaySaerchActivity.this, CompayListActivity.class);
        intent.putExtra("searchName", s);
        startActivity(intent);
        // Finishing here removes the search screen, so pressing back from the list does not return
        // to it.
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the suggestion's full company name as the search term.
        jumpResult(list.get(position).getCompanyName());
    }
}
