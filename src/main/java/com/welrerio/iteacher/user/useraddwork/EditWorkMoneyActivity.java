/*
 * Edits a salary amount plus its type, monthly or hourly, and hands both back to the caller.
 * initCustomView builds a single-column list whose item taps go to initPosition, initCustomData
 * fills the amount from the intent and seeds the two options, and the confirm icon runs comit,
 * which returns result code 4. The beans' flags in the shared list are the only record of the
 * chosen type.
 */
package com.welrerio.iteacher.user.useraddwork;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.adapter.JobTypeAdapter;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.JobTypeBean;
import com.welrerio.iteacher.user.UserMsgActivity;
import com.welrerio.iteacher.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class EditWorkMoneyActivity extends BaseActivityNew {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private JobTypeAdapter adapter;
    private List<JobTypeBean> list;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle mSavedInstanceState) {
        setXsContentView(R.layout.activity_money);
        ButterKnife.bind(this);
        txtTitle.setText("添加薪资");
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
        editText.setText(getIntent().getStringExtra("salary"));
        // The third argument is the code comit returns as salaryType; the monthly option, code
        // "1", is the default choice.
        list.add(new JobTypeBean("月薪", true, "1"));
        list.add(new JobTypeBean("时薪", false, "2"));
        // Only when "t" is 1 is the incoming salaryType read; a value of "2" moves the selection
        // to hourly, anything else keeps monthly.
        if (getIntent().getIntExtra("t", -1) == 1) {
            if (getIntent().getStringExtra("salaryType").equals("2")) {
                list.get(0).setFlag(false);
                list.get(1).setFlag(true);
            }
        }
        adapter.notifyDataSetChanged();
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

    private void comit() {
        // A blank or whitespace-only amount shows a toast and keeps the screen open; nothing is
        // returned.
        if (editText.getText().toString().trim().length() == 0) {
            OtherUtils.showToast("请输入薪资");
        } else {
            Intent intent = new Intent(this, UserMsgActivity.class);
            intent.putExtra("text", editText.getText().toString().trim());
            // initPosition keeps exactly one bean flagged, so salaryType is put once; if several
            // were flagged the last one would win.
            for (JobTypeBean bean : list) {
                if (bean.isFlag()) {
                    intent.putExtra("salaryType", bean.getType());
                }
            }
            setResult(4, intent);
            finish();
        }
    }

    private void initPosition(int position) {
        // Tapping the option already chosen does nothing; otherwise every flag is cleared before
        // the tapped one is set, so exactly one stays selected.
        if (!list.get(position).isFlag()) {
            Log.i("position-->", "" + position);
            for (JobTypeBean bean : list) {
                bean.setFlag(false);
            }
            list.get(position).setFlag(true);
            adapter.notifyDataSetChanged();
        }
    }

    private TextView gettextType(String str) {
        TextView textView = new TextView(this);
        // Padding is given in pixels while the text size is 12 scaled pixels.
        textView.setPadding(20, 20, 20, 0);
        textView.setText(str);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(getResources().getColor(R.color.c_zhuti));
        return textView;
    }
}
