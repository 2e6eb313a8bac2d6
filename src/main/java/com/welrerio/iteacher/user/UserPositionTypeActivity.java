/*
 * Lets the user pick a job category from a server-provided list and submit that choice.
 * initCustomData sends a request with the saved token. The handler accepts two kinds of message:
 * what 1 carries the category bean, which fills the list, and what 2 carries the submit response
 * string, which is returned to the caller. Selection is kept as the strings "1" and "0" in each
 * category and in each of its children. Tapping a row changes these flags, and comit reads them
 * back to build the request.
 */
package com.welrerio.iteacher.user;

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
import com.welrerio.iteacher.adapter.PositionTypeAdapter;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.UserPositionTyperBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class UserPositionTypeActivity extends BaseActivityNew {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_comit)
    TextView txtComit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The same list instance is handed to the adapter, so it is only ever mutated, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<UserPositionTyperBean.PositionTypeBean> list;
    private PositionTypeAdapter adapter;

    /**
     * Created without a Looper, so it runs on the thread that built the activity, which is the
     * main thread; that makes touching the adapter here allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Appends rather than replaces, so a second what-1 message would add the
                    // categories again.
                    list.addAll(((UserPositionTyperBean) msg.obj).getPositionType());
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    String result = (String) msg.obj;
                    // A what-2 message is treated as the result of the edit request sent by comit.
                    backac(result);
                    break;
            }
        }
    };

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_user_position_type);
        // Binding must follow setXsContentView, because the annotated views only exist once the
        // layout is set.
        ButterKnife.bind(this);

        txtTitle.setText("求职类型");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list must exist before the adapter is built, since the adapter keeps this reference.
        list = new ArrayList<>();

        adapter = new PositionTypeAdapter(R.layout.item_userpositiontypeac_list, list);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this,
                0, 1, ContextCompat.getColor(this, R.color.e2)));    // 添加分割线

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                initType(position);
            }
        });

    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        HttpUtils.getjobType(this, params, handler);
    }

    /**
     * Result code 8 with the server string under "text" goes back to whichever activity started
     * this one for a result; the class named in the intent does not change where it is delivered.
     */
    private void backac(String result) {
        Intent intent = new Intent(this, UserMsgActivity.class);
        intent.putExtra("text", result);
        setResult(8, intent);
        finish();
    }

    /**
     * Single choice: tapping a row that is already "1" does nothing. Otherwise every category and
     * child is reset to "0", and the tapped one and all its children become "1". For example,
     * tapping row 2 while row 0 is selected clears row 0's tree and marks row 2's.
     */
    private void initType(int position) {
        if(!list.get(position).getIsSelect().equals("1")) {
            for (UserPositionTyperBean.PositionTypeBean bean : list) {
                bean.setIsSelect("0");
                for(UserPositionTyperBean.PositionTypeBean.ChildrenBean bean1:bean.getChildren()){
                    bean1.setIsSelect("0");
                }
            }
            list.get(position).setIsSelect("1");
            for(UserPositionTyperBean.PositionTypeBean.ChildrenBean bean:list.get(position).getChildren()){
                bean.setIsSelect("1");
            }
            adapter.notifyDataSetChanged();
            Log.i("list-->", list.toString());
        }
    }

    @OnClick({R.id.img_back, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_comit:
                //提交所选中职位类型
                comit();
                break;
        }
    }

    /**
     * Returns the id of the first category marked "1", or "" when none is marked.
     */
    private String getForType() {
        String i = "";
        for (UserPositionTyperBean.PositionTypeBean bean : list) {
            if (bean.getIsSelect().equals("1")) {
                i = bean.getId();
                break;
            }
        }
        return i;
    }

    /**
     * Builds the request: firstPositionType is the selected category id, and positionType is its
     * selected child ids joined by commas. If no child is marked, every child is included. For
     * category "3" with children "31" and "32", positionType becomes "31,32". The loop does not
     * stop at a match: if several categories are marked, the last id wins and the children of all
     * of them are collected.
     */
    private void comit() {
        String firstPositionType="";//岗位大类类型
        String positionType="";//新的工作岗位
        for (UserPositionTyperBean.PositionTypeBean bean:list) {
            if(bean.getIsSelect().equals("1")){
                firstPositionType=bean.getId();
                int size=0;
                for(UserPositionTyperBean.PositionTypeBean.ChildrenBean bean1:bean.getChildren()){
                    if(bean1.getIsSelect().equals("1")){
                        size++;
                        positionType=positionType+bean1.getId()+",";
                    }
                }
                if(size==0){
                    for(UserPositionTyperBean.PositionTypeBean.ChildrenBean bean1:bean.getChildren()){
                        positionType=positionType+bean1.getId()+",";
                    }
                }

            }
        }
        // With nothing selected only a toast is shown and no request is sent.
        if(TextUtils.isEmpty(firstPositionType)){
            OtherUtils.showToast("请选择求职类型");
        }else{
            if(!TextUtils.isEmpty(positionType)){
                // Every id was appended with a trailing comma, so the last character is dropped.
                positionType=positionType.substring(0,positionType.length()-1);
            }else{
                // A selected category with no children sends its own id as positionType.
                positionType=firstPositionType;
            }
            RequestParams params = new RequestParams();
            params.put("token", PreferencesUtil.getPreferences("token", ""));
            params.put("firstPositionType", firstPositionType);
            params.put("positionType", positionType);
            Log.i("----12",firstPositionType+"--"+positionType);
            // The handler receives the response as a what-2 message and closes the screen through
            // backac.
            HttpUtils.geteditJobType(this, params, handler);
        }
    }

}
