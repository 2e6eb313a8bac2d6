/*
 * Lets the user search for a skill or honor by name and hand one choice back to SkillActivity.
 * Each edit of the name field posts the text with the stored token, and a reply with what 1
 * replaces the shown results. Tapping a result, or tapping the check icon with the typed text,
 * returns that name under the key text with result code 1 and closes the screen.
 */
package com.welrerio.iteacher.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.welrerio.iteacher.adapter.SkillSearhAdapter;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.SkilSearhBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 添加技能
 */
public class SkillSearhActivity extends BaseActivityNew {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_skill_searh);
        ButterKnife.bind(this);
        txtTitle.setText("添加技能荣誉");
        imgRight.setImageResource(R.mipmap.duigou3x);
        editName.addTextChangedListener(textWatcher);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given this same list object, so the handler can clear and refill it and
        // then only notify the adapter.
        list = new ArrayList<>();
        adapter = new SkillSearhAdapter(R.layout.item_skillsearhac_list, list);
        recyclerView.setAdapter(adapter);
        // Returns the tapped result's name as it is, ignoring whatever is typed in the field.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jump(list.get(position).getName());
            }
        });
    }

    @Override
    protected void initCustomData() {

    }

    @OnClick({R.id.img_back, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_right:
                // Sends the trimmed typed text, so the user can add a name that does not appear in
                // the results.
                jump(editName.getText().toString().trim());
                break;
        }
    }

    /**
     * Empty text only shows a toast and keeps the screen open. Otherwise it returns result code 1,
     * which is the code SkillActivity.onActivityResult accepts.
     */
    private void jump(String trim) {
        if (trim.length()==0){
            OtherUtils.showToast("技能证书不能为空");
        }else{
            Intent intent =new Intent(this,SkillActivity.class);
            intent.putExtra("text",trim);
            setResult(1,intent);
            finish();
        }
    }

    private List<SkilSearhBean> list;
    private SkillSearhAdapter adapter;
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
            String ed = editable.toString() ;
            // A request goes out on every change. Empty text sends none, so clearing the field
            // leaves the previous results on screen, and the text is not trimmed here.
            if (!TextUtils.isEmpty(ed)) {
                RequestParams requestParams = new RequestParams();
                requestParams.put("token", PreferencesUtil.getPreferences("token", ""));
                requestParams.put("skillName", ed);
                HttpUtils.getSkillListByName(SkillSearhActivity.this, requestParams, handler);
            }
        }
    };
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Each reply replaces the whole list, so whichever reply is handled last stays
                    // shown.
                    list.clear();
                    list.addAll((Collection<? extends SkilSearhBean>) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };


}
