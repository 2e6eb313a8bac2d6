/*
 * Lets the user say whether they have management experience and, if so, describe it, then saves
 * the answer to the server and returns it to the caller. A two-item list is shown in a
 * RecyclerView: "否" has type "0" and "是" has type "1", and exactly one item carries the flag. The
 * free-text field is visible only while "是" is flagged. Tapping the right image sends the flagged
 * type, the text and the stored token. When the handler gets message 1, the server's reply is
 * passed back with result code 10.
 */
package com.welrerio.iteacher.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.adapter.JobTypeAdapter;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.JobTypeBean;
import com.welrerio.iteacher.bean.ManagerExperienceBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class ManagementActivity extends BaseActivityNew {

    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter and list share the same JobTypeBean objects, so flag changes made on list show
     * up after notifyDataSetChanged.
     */
    private JobTypeAdapter adapter;
    private List<JobTypeBean> list;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_management);
        ButterKnife.bind(this);
        txtTitle.setText("管理经验");
        imgRight.setImageResource(R.mipmap.duigou3x);
        list = new ArrayList<>();
        adapter = new JobTypeAdapter(R.layout.item_jobtypelist, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                initPosition(position);
            }
        });
    }

    @Override
    protected void initCustomData() {
        // "否" starts flagged, so a selection exists before the intent extras are checked.
        list.add(new JobTypeBean("否", true, "0"));
        list.add(new JobTypeBean("是", false, "1"));

        // An incoming "type" of "1" means the user already answered yes. The flag moves to the
        // second item, and the previous text from the "text" extra is restored into the now
        // visible field.
        if (getIntent().getSerializableExtra("type").equals("1")) {
            list.get(0).setFlag(false);
            list.get(1).setFlag(true);
            editText.setVisibility(View.VISIBLE);
            editText.setText(getIntent().getStringExtra("text"));
        }

        adapter.notifyDataSetChanged();
        // The header is added after the items so it sits above them as a prompt row.
        adapter.addHeaderView(gettextType("您是否有管理经验"));
    }

    @OnClick({R.id.img_back, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_right:
                sendData();
                break;
        }
    }

    private void sendData() {

        RequestParams params = new RequestParams();
        // Only the flagged item writes "ismanagerExperience". Because initPosition keeps exactly
        // one item flagged, a single value is sent.
        for (JobTypeBean bean : list) {
            if (bean.isFlag()) {
                params.put("ismanagerExperience", bean.getType());
            }
        }
        params.put("token",PreferencesUtil.getPreferences("token",""));
        // The text is sent whatever the selection, including when the field is hidden because "否"
        // is flagged.
        params.put("managerExperience", editText.getText().toString().toString());
        HttpUtils.geteditManagerexperience(this,params,hanlder);
    }

    private Handler hanlder=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Message 1 carries the ManagerExperienceBean; other message codes are ignored.
                case 1:
                    ManagerExperienceBean obj=(ManagerExperienceBean)msg.obj;
                    backac(obj);

                    break;
            }


        }
    };

    /**
     * Hands back the values as the server returned them, not what was typed, under "text" and
     * "id". Result code 10 lets the caller tell which editor finished.
     */
    private void backac(ManagerExperienceBean beann) {

        Intent intent = new Intent(this, UserMsgActivity.class);
        intent.putExtra("text",beann.getManagerExperience());
        intent.putExtra("id",beann.getIsmanagerExperience());
        setResult(10,intent);

        finish();
    }

    /**
     * A click on the already flagged item does nothing; otherwise every flag is cleared and only
     * the tapped one is set. For example, tapping position 1 while 0 is flagged sets 1, shows the
     * text field and refreshes the list.
     */
    private void initPosition(int position) {
        if (!list.get(position).isFlag()) {
            Log.i("position-->", position + "");
            for (JobTypeBean bean : list) {
                bean.setFlag(false);
            }
            list.get(position).setFlag(true);
            if (position == 0) {
                editText.setVisibility(View.GONE);
            } else {
                editText.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the header label shown above the options, colored with the c_zhuti color resource.
     */
    private TextView gettextType(String txt) {
        TextView t = new TextView(this);
        t.setPadding(20, 20, 20, 0);//设置左、上、右内边距
        t.setText(txt);
        t.setTextSize(12);//设置文本大小为SP
        t.setTextColor(getResources().getColor(R.color.c_zhuti));
        return t;
    }
}
