/*
 * Lets the user pick institution-nature options laid out as rows of two choices and returns the
 * picked values to the caller. initCustomData asks the server for the rows, and the handler
 * appends them to the shared list that backs the grid adapter. Taps on either text of a row go
 * through onItemChildClick to initType, which edits the selection flags in place and redraws. The
 * confirm button runs jumpBack, which gathers every bean flagged "1" and finishes with result code
 * 5.
 */
package com.welrerio.iteacher.user.useraddwork;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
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
import com.welrerio.iteacher.adapter.EditPropertiesAdapter;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.bean.EditPropertiesBean;
import com.welrerio.iteacher.user.WorkExperienceActivity;
import com.welrerio.iteacher.user.userjigou.InsitutionActivity;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EditPropertiesActivity extends BaseActivityNew implements BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_comit)
    TextView txtComit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private EditPropertiesAdapter adapter;
    /**
     * Message what 1 carries a collection of rows from the request sent in initCustomData; they
     * are appended, so list must already exist, which initCustomView ensures by creating it before
     * the request is made.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    list.addAll((Collection<? extends ArrayList>) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * Each row is a raw ArrayList whose elements are cast to EditPropertiesBean; initType reads
     * indexes 0 and 1, so every row needs at least two beans.
     */
    private List<ArrayList> list;


    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle mSavedInstanceState) {
        setXsContentView(R.layout.activity_edit_properties);
        ButterKnife.bind(this);
        txtTitle.setText("机构性质");
        list = new ArrayList<>();
        adapter = new EditPropertiesAdapter(R.layout.item_editproperties_ac_grid, list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 15, false));

        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        // The caller's companyNature extra is sent unchanged with the token; the reply arrives
        // later through handler, not as a return value.
        params.put("companyNature", getIntent().getStringExtra("companyNature"));
        HttpUtils.getCompanyNatureList(this, params, handler);
    }


    @OnClick({R.id.img_back, R.id.txt_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.txt_comit:
                jumpBack();
                break;
        }
    }

    /**
     * Builds a comma-joined value string and a space-joined name string. Example: selected beans
     * with values "2" and "5" and texts "A" and "B" give str "2,5" and strname "A B " with its
     * trailing space kept; with nothing selected both stay empty.
     */
    private void jumpBack() {
        String str = "";
        String strname = "";
        for (ArrayList l : list) {
            for (Object bean : l) {
                if (((EditPropertiesBean) bean).getIsSelect().equals("1")) {
                    str = str + ((EditPropertiesBean) bean).getValue() + ",";
                    strname = strname + ((EditPropertiesBean) bean).getText() + " ";
                }
            }
        }
        // Cuts only the trailing comma; the guard keeps substring from running on an empty string,
        // where length - 1 would be -1.
        if (!TextUtils.isEmpty(str)) {
            str = str.substring(0, str.length() - 1);
        }
        Intent intent;
        // The "ac" extra only chooses the class named in the intent; the extras and result code
        // are the same for both, and a missing extra defaults to -1, which picks
        // WorkExperienceActivity.
        if (getIntent().getIntExtra("ac", -1) == 5) {
            intent = new Intent(this, InsitutionActivity.class);
        } else {
            intent = new Intent(this, WorkExperienceActivity.class);
        }
        intent.putExtra("text", str);
        intent.putExtra("textname", strname);
        setResult(5, intent);
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.txt_1:
                initType(position, 0);
                Log.i("---1->", "" + position);
                break;
            case R.id.txt_2:
                initType(position, 1);
                Log.i("---2->", "" + position);
                break;
            default:
                break;
        }
    }

    /**
     * Clicks keep at most one choice per row: tapping an unselected choice selects it and clears
     * the other, and tapping a selected one clears it. Example for column 0 on a row with flags
     * "0","1": the first branch leaves "1","0".
     */
    private void initType(int position, int column) {
        EditPropertiesBean bean0 = (EditPropertiesBean) list.get(position).get(0);
        EditPropertiesBean bean1 = (EditPropertiesBean) list.get(position).get(1);
        if (column == 0) {
            Log.i("l1---", "111");
            if (bean0.getIsSelect().equals("0") && bean1.getIsSelect().equals("1")) {
                ((EditPropertiesBean) list.get(position).get(0)).setIsSelect("1");
                ((EditPropertiesBean) list.get(position).get(1)).setIsSelect("0");
                Log.i("l2---", "11");
            } else if (bean0.getIsSelect().equals("0")) {
                ((EditPropertiesBean) list.get(position).get(0)).setIsSelect("1");
                Log.i("l3---", "11");
            } else {
                ((EditPropertiesBean) list.get(position).get(0)).setIsSelect("0");
                Log.i("l4---", "11");
            }
        } else {
            // Here column 1 swaps; every other state falls to the else, where only the right flag
            // is toggled.
            if (bean0.getIsSelect().equals("1") && bean1.getIsSelect().equals("0")) {
                Log.i("l5---", "11");
                ((EditPropertiesBean) list.get(position).get(0)).setIsSelect("0");
                ((EditPropertiesBean) list.get(position).get(1)).setIsSelect("1");
            } else {
                if (bean1.getIsSelect().equals("0")) {
                    ((EditPropertiesBean) list.get(position).get(1)).setIsSelect("1");
                    Log.i("l6---", "11");
                } else {
                    ((EditPropertiesBean) list.get(position).get(1)).setIsSelect("0");
                    Log.i("l7---", "");
                }

            }
        }
        Log.i("list---", list.toString());
        // The beans are changed in place inside list, so a full refresh is needed for the grid to
        // show the new flags.
        adapter.notifyDataSetChanged();
    }
}
