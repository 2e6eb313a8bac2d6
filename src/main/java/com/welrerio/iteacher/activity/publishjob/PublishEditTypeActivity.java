/*
 * Lets the user pick one job category from a server list and forwards the chosen first-level id,
 * name and child ids to PublishJobHomeActivity. initCustomData sends a request through HttpUtils
 * with the handler. On a message with what 1 carrying a UserPositionTyperBean, the handler appends
 * the categories to the list PositionTypeAdapter displays. Tapping a row makes it the single
 * selected top-level category with all its children selected; the commit button then turns that
 * selection into a comma-separated id string. Unlike the other editors, the result is sent with
 * startActivity and "type" 1 rather than setResult.
 */
package com.welrerio.iteacher.activity.publishjob;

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
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.adapter.PositionTypeAdapter;
import com.welrerio.iteacher.bean.UserPositionTyperBean;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class PublishEditTypeActivity extends BaseActivityNew {

    private PositionTypeAdapter adapter;
    /**
     * Shared with the adapter: it is filled in place and the adapter notified, and never replaced
     * after initCustomView creates it.
     */
    private List<UserPositionTyperBean.PositionTypeBean> list;

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.txt_comit)
    TextView txtComit;

    /**
     * Built with the default constructor in a field initializer, so it runs on the thread that
     * created the activity; message codes other than 1 are ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    // Entries are appended, not replaced, so a second response with what 1 would
                    // list the categories twice.
                    list.addAll(((UserPositionTyperBean)msg.obj).getPositionType());
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent=true;
        supportFullScreen=true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {

        setXsContentView(R.layout.activity_publish_edit_type);
        ButterKnife.bind(this);

        txtTitle.setText("发布岗位类型");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        list=new ArrayList<>();
        // The adapter is given the same list instance that the handler later fills.
        adapter=new PositionTypeAdapter(R.layout.item_userpositiontypeac_list,list);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(this, R.color.e2)));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                initType(position);
            }
        });

        ActivityCollector.addJobacActivity(PublishEditTypeActivity.this);

    }

    @Override
    protected void initCustomData() {

        RequestParams params=new RequestParams();
        // The stored token is sent, with an empty default; both category parameters are sent
        // empty.
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("positionTypeFirst","");
        params.put("positionType","");
        HttpUtils.getPositionTypeList(PublishEditTypeActivity.this, params, handler);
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

    private void initType(int position) {
        // Tapping the already selected row does nothing. Otherwise every parent and child flag is
        // cleared first, so only one category stays selected: with A selected, tapping B sets A
        // and its children to "0" and B and its children to "1".
        if(!list.get(position).getIsSelect().equals("1")) {
            for (UserPositionTyperBean.PositionTypeBean bean : list) {
                bean.setIsSelect("0");
                for (UserPositionTyperBean.PositionTypeBean.ChildrenBean bean2 : bean.getChildren()) {
                    bean2.setIsSelect("0");
                }
            }
            list.get(position).setIsSelect("1");
            for (UserPositionTyperBean.PositionTypeBean.ChildrenBean bean : list.get(position).getChildren()) {
                bean.setIsSelect("1");
            }
            adapter.notifyDataSetChanged();
            Log.i("list-->", list.toString());
        }
    }

    private void comit() {
        // Selection state lives only in the beans' isSelect strings, so this method rebuilds the
        // result from the list.
        String positionTypeFirst="",positionType="";
        String positionTypeName="";
        for(UserPositionTyperBean.PositionTypeBean bean:list){
            // If several parents were marked "1", the last one's id and name win, while the child
            // ids of all of them are appended.
            if(bean.getIsSelect().equals("1")){
                positionTypeFirst=bean.getId();
                positionTypeName=bean.getName();

                int flag=0;
                // Example: parent id "5" with children "7" and "8" selected gives positionType
                // "7,8," here, trimmed later to "7,8".
                for(UserPositionTyperBean.PositionTypeBean.ChildrenBean bean2:bean.getChildren()){
                    if(bean2.getIsSelect().equals("1")){
                        flag++;
                        positionType+=bean2.getId()+",";
                    }
                }

                // 未选中任何子类时取全部子类
                if(flag==0){
                    for(UserPositionTyperBean.PositionTypeBean.ChildrenBean bean2:bean.getChildren()){
                        positionType+=bean2.getId()+",";
                    }
                }

            }
        }
        // With no selected parent, the user gets a toast and nothing is sent.
        if(TextUtils.isEmpty(positionTypeFirst)){
            OtherUtils.showToast("请选择岗位类别");
        }else {
            if(!TextUtils.isEmpty(positionType)){
                // Drops the trailing comma left by the loop.
                positionType = positionType.substring(0,positionType.length()-1);
            }else {
                // A selected parent with no children leaves positionType empty, so the parent id
                // is sent in its place.
                positionType=positionTypeFirst;
            }
            Intent intent=new Intent(PublishEditTypeActivity.this,PublishJobHomeActivity.class);
            intent.putExtra("text",positionTypeName);
            intent.putExtra("positionTypeFirst",positionTypeFirst);
            intent.putExtra("positionType",positionType);
            intent.putExtra("type",1);
            // This screen is not finished here; the selection travels as extras on a new start of
            // PublishJobHomeActivity.
            startActivity(intent);
        }
    }
}
