/*
 * Fetches a list of position types from the server and lets the user pick parent types, then
 * returns the chosen ids to the caller. The caller's positionTypeFirst and positionType extras are
 * forwarded with the token. The handler appends the reply's types to list, which the adapter
 * shows. Tapping a row flips that parent and sets all its children to the same state. Submit joins
 * selected parent ids and selected child ids into comma lists and counts picks, then returns them
 * with result code 8. The list is the one model shared by the handler, adapter, toggle and submit.
 */
package com.welrerio.iteacher.user.userjigou;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.adapter.EditInTypeAdapter;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.UserPositionTyperBean;
import com.welrerio.iteacher.user.WorkExperienceActivity;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

//编辑机构类型
public class EditTypeINActivity extends BaseActivityNew {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_comit)
    TextView txtComit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shared with the adapter by reference, so any change to it needs notifyDataSetChanged to
     * show.
     */
    private List<UserPositionTyperBean.PositionTypeBean> list;
    private EditInTypeAdapter adapter;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_edit_type_in);
        ButterKnife.bind(this);
        txtTitle.setText("岗位类型");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        adapter = new EditInTypeAdapter(R.layout.item_userpositiontypeac_list, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.e2)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap toggles the parent at that position and its children.
                initType(position);
            }
        });

    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        // The caller's current selection strings are forwarded unchanged to the list request.
        params.put("positionTypeFirst", getIntent().getStringExtra("positionTypeFirst"));
        params.put("positionType", getIntent().getStringExtra("positionType"));
        // The reply comes back through handler rather than as a return value.
        HttpUtils.getPositionTypeList(this, params, handler);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled; other messages are ignored.
            switch (msg.what) {
                case 1:
                    UserPositionTyperBean bean = (UserPositionTyperBean) msg.obj;
                    // Appends rather than replaces, so the list holds every item delivered by what
                    // == 1 replies.
                    list.addAll(bean.getPositionType());
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @OnClick({R.id.img_back, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_comit:
                comit();
                break;
            default:
                break;
        }
    }

    /**
     * 选择
     */
    private void initType(int position) {
        // Selection is stored as the string "1"; any other value counts as unselected and becomes
        // "1" on tap.
        if (list.get(position).getIsSelect().equals("1")) {
            list.get(position).setIsSelect("0");
            // Children always follow their parent here, so a child's state can't be changed apart
            // from it on this screen.
            for (UserPositionTyperBean.PositionTypeBean.ChildrenBean typeChildBean : list.get(position).getChildren()) {
                typeChildBean.setIsSelect("0");
            }
        } else {
            list.get(position).setIsSelect("1");
            for (UserPositionTyperBean.PositionTypeBean.ChildrenBean typeChildBean : list.get(position).getChildren()) {
                typeChildBean.setIsSelect("1");
            }
        }
        adapter.notifyDataSetChanged();
        Log.i("list-->", list.toString());
    }


    /**
     * Builds comma-separated id lists, e.g. parents 3 and 7 selected give "3,7". num counts
     * selected children plus one per selected parent with no children. A parent with 2 selected
     * children plus a childless selected parent gives num 3.
     */
    private void comit() {
        String typeid = "";
        String childid = "";
        int num = 0;
        for (UserPositionTyperBean.PositionTypeBean typeBean : list) {
            // Children of an unselected parent are skipped even if marked, so they add nothing to
            // childid or num.
            if (typeBean.getIsSelect().equals("1")) {
                typeid = typeid + typeBean.getId() + ",";
                if (typeBean.getChildren().size() == 0) {
                    num++;
                }
                for (UserPositionTyperBean.PositionTypeBean.ChildrenBean typeChildBean : typeBean.getChildren()) {
                    if (typeChildBean.getIsSelect().equals("1")) {
                        num++;
                        childid = childid + typeChildBean.getId() + ",";
                    }
                }
            }
        }
        // An empty typeid means no parent was selected; childid may still be empty when the
        // selected parents have no selected children.
        if (TextUtils.isEmpty(typeid)) {
            OtherUtils.showToast("请选择机构类型");
            return;
        }
        // Dropping the last character is valid here because the check above guarantees at least
        // one "id," entry.
        typeid = typeid.substring(0, typeid.length() - 1);
        // A regex is used because childid can be empty: replaceAll leaves "" unchanged, while
        // substring(0, -1) would throw.
        childid = childid.replaceAll(",$", "");
        Intent intent = new Intent(this, WorkExperienceActivity.class);
        intent.putExtra("positionTypeFirst", typeid);
        intent.putExtra("positionType", childid);
        intent.putExtra("num", num);
        // Result code 8 identifies this type picker's reply.
        setResult(8, intent);
        finish();
    }
}
