/*
 * Lets the user pick a position category and its subtypes from a list fetched from the server,
 * then returns the choice to the caller. initView builds the list and starts the request, sending
 * the token and the caller's current positionTypeFirst and positionType extras; the handler
 * appends the response when message 1 arrives. Tapping an unselected category makes it the only
 * selected one with all its children selected, and submitting turns the selection into ids
 * returned with result code 8.
 */
package com.welrerio.iteacher.user.useraddwork;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.adapter.PositionTypeAdapter;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.UserPositionTyperBean;
import com.welrerio.iteacher.user.WorkExperienceActivity;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置类型
 */

public class EditPositionTypeActivity extends BaseActivityNew {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_comit)
    TextView txtComit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private PositionTypeAdapter adapter;
    private List<UserPositionTyperBean.PositionTypeBean> list;


    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent=true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_edit_position_type);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initCustomData() {

    }

    @OnClick({R.id.img_back, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_comit:
                comit();
                break;
        }
    }

    private void initView() {
        txtTitle.setText("岗位类型");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        adapter = new PositionTypeAdapter(R.layout.item_userpositiontypeac_list, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(this, R.color.c_e2)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                initType(position);
            }
        });
        initData();
    }

    private void initType(int position) {
        //"1" 选中
        if (!list.get(position).getIsSelect().equals("1")) {
            // Every category and child is cleared first, so afterwards only the tapped category
            // and its children are marked; tapping an already selected category does nothing.
            for (UserPositionTyperBean.PositionTypeBean bean : list) {
                bean.setIsSelect("0");
                for (UserPositionTyperBean.PositionTypeBean.ChildrenBean bean1 : bean.getChildren()) {
                    bean1.setIsSelect("0");
                }
            }
            list.get(position).setIsSelect("1");
            for (UserPositionTyperBean.PositionTypeBean.ChildrenBean bean : list.get(position).getChildren()) {
                bean.setIsSelect("1");
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("positionTypeFirst", getIntent().getStringExtra("positionTypeFirst"));
        params.put("positionType", getIntent().getStringExtra("positionType"));
        // The response is delivered to the handler field, which fills the list only for message
        // code 1.
        HttpUtils.getPositionTypeList(this, params, handler);
    }

    /**
     * Builds the result from each category marked "1": its id and name, plus a comma-joined list
     * of its selected children's ids, or of all its children's ids when none is selected.
     */
    private void comit() {
        String positionTypeFirst = "", positionType = "", positionTypeFirstName = "";
        for (UserPositionTyperBean.PositionTypeBean bean : list) {
            if (bean.getIsSelect().equals("1")) { //选中项
                positionTypeFirst = bean.getId();
                positionTypeFirstName = bean.getName();
                int p = 0;
                for (UserPositionTyperBean.PositionTypeBean.ChildrenBean bean1 : bean.getChildren()) {
                    if (bean1.getIsSelect().equals("1")) {
                        p += 1;
                        // Each id is followed by a comma; for children 5 and 7 this builds "5,7,"
                        // and the trailing comma is cut further down.
                        positionType += bean1.getId() + ",";
                    }
                }
                //没有选中的子项，取全部子项id
                if (p == 0) {
                    for (UserPositionTyperBean.PositionTypeBean.ChildrenBean bean1 : bean.getChildren()) {
                        positionType += bean1.getId() + ",";
                    }
                }
            }
        }
        // With no selected category the method stops here with a toast and sets no result.
        if (TextUtils.isEmpty(positionTypeFirst)) {
            OtherUtils.showToast("请选择岗位类别");
            return;
        } else {
            if (!TextUtils.isEmpty(positionType)) {
                // Drops the last character, the trailing comma, so "5,7," becomes "5,7".
                positionType = positionType.substring(0, positionType.length() - 1);
            } else {
                // A selected category with no children leaves positionType empty, so the category
                // id itself is sent, for example "3".
                positionType = positionTypeFirst;
            }
        }
        Intent intent = new Intent(EditPositionTypeActivity.this, WorkExperienceActivity.class);
        intent.putExtra("text", positionTypeFirstName);
        intent.putExtra("positionTypeFirst", positionTypeFirst);
        intent.putExtra("positionType", positionType);
        // The result carries the category name for display and the two id strings, and the screen
        // then closes.
        EditPositionTypeActivity.this.setResult(8, intent);
        finish();
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so messages are
     * handled on the main thread's looper, where the list and adapter may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The fetched categories are appended to the list the adapter already holds
                    // and then redrawn; other message codes are ignored.
                    list.addAll(((UserPositionTyperBean) msg.obj).getPositionType());
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
