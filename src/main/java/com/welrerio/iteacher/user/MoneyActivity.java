/*
 * Edits the user's salary amount and whether it is monthly or hourly. On start it lists two
 * unflagged options, "月薪" (type "1") and "时薪" (type "2"), and asks the server for the current
 * salary. Message 1 fills in the amount and flags one option. Tapping the right image sends the
 * token, the amount and the flagged type. Message 2 carries a string that goes back to the caller
 * with result code 5, and taps on the list move the single flag between the options.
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
import com.welrerio.iteacher.bean.SalaryBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class MoneyActivity extends BaseActivityNew {

    /**
     * Shares its JobTypeBean objects with list, so flag changes appear after notifyDataSetChanged.
     */
    private JobTypeAdapter adapter;
    private List<JobTypeBean> list;

    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
//                显示界面
                case 1:
                    // Message 1 holds the salary requested in initCustomData.
                    SalaryBean bean = (SalaryBean) msg.obj;
                    initType(bean);

                    break;
                case 2:
                    // Message 2's payload is passed on unchanged as the "text" extra.
                    backTop((String)msg.obj);
                    break;
            }
        }
    };

    private void backTop(String txt){
        Intent intent  = new Intent(this,UserMsgActivity.class);
        intent.putExtra("text",txt);
        setResult(5,intent);
        finish();
    }

    private void initType(SalaryBean bean) {

        // A salary of "0" leaves the field untouched, so no zero is prefilled.
        if (!"0".equals(bean.getSalary()))
            editText.setText(bean.getSalary());

        // Only "2" selects hourly (index 1); any other value selects monthly. Both flags are
        // cleared first, so only one option stays flagged.
        for (JobTypeBean item : list) {
            item.setFlag(false);
        }
        if (bean.getSalaryType().equals("2"))
            list.get(1).setFlag(true);
        else
            list.get(0).setFlag(true);

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_money);
        ButterKnife.bind(this);
        txtTitle.setText("薪资");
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
        // Neither option is flagged until the server reply arrives or the user taps one.
        list.add(new JobTypeBean("月薪", false, "1"));
        list.add(new JobTypeBean("时薪", false, "2"));
        adapter.notifyDataSetChanged();

        RequestParams params = new RequestParams();
        params.put("token", (String) PreferencesUtil.getPreferences("token", ""));
        // initType, run on message 1, indexes list at 0 and 1, so both items must be added before
        // this request.
        HttpUtils.getsalaryM(this, params, handler);

        // The header is added after the items so it appears as a prompt above them.
        adapter.addHeaderView(gettextType("请选择薪资类型"));
    }

    @OnClick({R.id.img_back, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_right:
                comit();
                break;
        }
    }

    /**
     * 提交薪资：token、salary(薪资)、salaryType(1:月薪/2:时薪)
     */
    private void comit() {

        // Empty or whitespace-only amounts stop here with a toast; the text is not otherwise
        // checked as a number.
        if (editText.getText().toString().trim().length() == 0) {

            OtherUtils.showToast("请输入薪资");
            return;
        }
        RequestParams params = new RequestParams();

        // If no option is flagged yet, no salaryType is added and only the token and salary are
        // sent.
        for (JobTypeBean bean : list) {
            if (bean.isFlag()) {
                params.put("salaryType", bean.getType());
            }
        }
        params.put("token", (String) PreferencesUtil.getPreferences("token", ""));
        params.put("salary", editText.getText().toString().trim());

        // This call and getsalaryM report to the same handler, which tells them apart by message
        // code 1 or 2.
        HttpUtils.geteditSalary(this, params, handler);
    }

    private void initPosition(int position) {
        // Taps on the flagged item are ignored; otherwise every flag is cleared and the tapped one
        // is set. For example, tapping index 1 moves the selection to "时薪".
        if (!list.get(position).isFlag()) {
            Log.i("position-->", position + "");
            for (JobTypeBean bean : list) {
                bean.setFlag(false);
            }
            list.get(position).setFlag(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the prompt header with 20 px padding on three sides and the c_zhuti color.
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
