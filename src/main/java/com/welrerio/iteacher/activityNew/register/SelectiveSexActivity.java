/*
 * Lets the user pick one avatar from two two-column grids and saves that choice to the server. The
 * girl grid is fed from the first avatar group and sends sex code "2"; the boy grid is fed from
 * the second group and sends "1". initCustomData hands both lists to the adapters by reference, so
 * the click handlers here change the beans' checked flags and then only call notify. Every tap
 * clears the flags in both lists before setting one, so one avatar stays checked across the two
 * grids. The complete button finds that avatar and calls startNickName, whose reply either ends
 * the registration step or opens NickNameActivity.
 */
package com.welrerio.iteacher.activityNew.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.register.adapter.SelectiveSexAdapterBoy;
import com.welrerio.iteacher.activityNew.register.adapter.SelectiveSexAdapterGril;
import com.welrerio.iteacher.activityNew.register.bean.SelectiveSexBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.List;

/**
 * description 选择性别
 */

public class SelectiveSexActivity extends BaseActivityNew implements SelectiveSexAdapterGril.OnRecyclerViewListener,
        SelectiveSexAdapterBoy.OnRecyclerViewListener {
    @BindView(R.id.recyclerView_girl)
    RecyclerView recyclerViewGirl;
    @BindView(R.id.recyclerView_boy)
    RecyclerView recyclerViewBoy;
    private Intent mIntent;

    private SelectiveSexAdapterGril selectiveIDAdapterGril;
    private SelectiveSexAdapterBoy selectiveIDAdapterBoy;

    private List<SelectiveSexBean.DataBean.SecondBean.AvatarBeanX> boyList;
    private List<SelectiveSexBean.DataBean.FirstBean.AvatarBean> grilList;
    /**
     * Current choice. It must name the grid that holds the checked bean, because onViewClicked
     * scans only that list.
     */
    private String selectedSex = "女";
    /**
     * Index of the checked avatar, kept as a string; "" means none was found.
     */
    private String positionChecked = "";
    private SelectiveSexBean.DataBean bean;

    /**
     * Reads the "isRegister" extra and gives false when it is absent. startNickName uses it to
     * choose the next screen after saving.
     */
    private boolean isRegister() {
        return getIntent().getBooleanExtra("isRegister", false);
    }

    @Override
    protected void settingInfo() {
        // Flags read by BaseActivityNew: full-screen layout, and swipe-back closing turned off, in
        // line with the back key being blocked in onKeyDown.
        supportFullScreen = true;
        supportSlideBack = false;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up the two RecyclerViews and
        // the complete button in it.
        setXsContentView(R.layout.activity_selective_sex);
        ButterKnife.bind(this);
        //姑娘
        recyclerViewGirl.setLayoutManager(new GridLayoutManager(this, 2));
        // Each adapter reports taps back to this activity through its listener, so all selection
        // state is handled by the click methods below.
        selectiveIDAdapterGril = new SelectiveSexAdapterGril(this);
        selectiveIDAdapterGril.setOnRecyclerViewListener(this);
        recyclerViewGirl.setAdapter(selectiveIDAdapterGril);
        //小伙子
        recyclerViewBoy.setLayoutManager(new GridLayoutManager(this, 2));
        selectiveIDAdapterBoy = new SelectiveSexAdapterBoy(this);
        selectiveIDAdapterBoy.setOnRecyclerViewListener(this);
        recyclerViewBoy.setAdapter(selectiveIDAdapterBoy);
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        // The handler gets the parsed DataBean in msg.obj. The first group fills the girl grid and
        // the second group fills the boy grid.
        HttpUtils.getAvatarList(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                bean = (SelectiveSexBean.DataBean) msg.obj;
                boyList = bean.getSecond().getAvatar();
                grilList = bean.getFirst().getAvatar();
                if (isListNull()) {

                    // 默认第一个选中
                    try {
                        // Checking the first girl avatar matches selectedSex starting as "女", so
                        // complete works with no tap. If the girl list is empty, nothing starts
                        // checked.
                        if (!grilList.isEmpty()) {
                            grilList.get(0).setChecked(true);
                        }
                        // The adapters keep these same list objects, so later setChecked calls are
                        // drawn once notifyDataSetChanged runs.
                        selectiveIDAdapterGril.setList(grilList);
                        selectiveIDAdapterBoy.setList(boyList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    @Override
    public void onItemGrilClick(int position) {
        if (isListNull()) {
            selectedSex = "女";
            // Example: with boy 1 checked, tapping girl 3 clears both lists and then checks girl
            // 3. Both adapters are refreshed because the other grid may have lost its highlight.
            setAllListFalse(grilList, boyList);
            grilList.get(position).setChecked(true);
            selectiveIDAdapterGril.notifyDataSetChanged();
            selectiveIDAdapterBoy.notifyDataSetChanged();

        }
    }

    @Override
    public void onItemBoyClick(int position) {
        if (isListNull()) {
            selectedSex = "男";
            setAllListFalse(grilList, boyList);
            boyList.get(position).setChecked(true);
            selectiveIDAdapterGril.notifyDataSetChanged();
            selectiveIDAdapterBoy.notifyDataSetChanged();

        }

    }

    @OnClick(R.id.txt_complete)
    public void onViewClicked() {

        if (isListNull()) {
            // Only the list matching selectedSex is scanned, because a tap always unchecks the other
            // list.
            if (selectedSex.equals("女")) {
                // Ends with the index of the first checked bean, or "" if the scan finds none.
                // Example: girl 0 checked gives "0", then startNickName(id, "2").
                for (int i = 0; i < grilList.size(); i++) {
                    if (grilList.get(i).isChecked()) {
                        positionChecked = String.valueOf(i);
                        break;
                    } else {
                        positionChecked = "";
                    }
                }
                // When positionChecked is "" no request is sent, so the button does nothing.
                if (StringUtil.isNotBlankAndEmpty(positionChecked)) {
                    startNickName(grilList.get(Integer.parseInt(positionChecked)).getId(), "2");
                }

            } else if (selectedSex.equals("男")) {
                // Same scan for boys. Example: after tapping the second boy, positionChecked is
                // "1" and the request carries sex "1".
                for (int i = 0; i < boyList.size(); i++) {
                    if (boyList.get(i).isChecked()) {
                        positionChecked = String.valueOf(i);
                        break;
                    } else {
                        positionChecked = "";
                    }
                }
                if (StringUtil.isNotBlankAndEmpty(positionChecked)) {
                    startNickName(boyList.get(Integer.parseInt(positionChecked)).getId(), "1");
                }
            }
        }
    }

    /**
     * Posts the avatar id as picId along with the sex code. The callback acts on any reply without
     * reading msg.
     */
    private void startNickName(String imgId, String sex) {
        RequestParams params = new RequestParams();
        params.put("picId", imgId);
        params.put("sex", sex);
        HttpUtils.getEditAvatarSex(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // In the registration flow this screen closes and
                // PreferencesUtil.startSexInformation continues. Otherwise NickNameActivity opens
                // and this screen finishes.
                if (isRegister()) {
                    finish();
                    PreferencesUtil.startSexInformation(SelectiveSexActivity.this);
                } else {
                    mIntent = new Intent(SelectiveSexActivity.this, NickNameActivity.class);
                    startActivity(mIntent);
                    finish();
                }
            }
        });
    }

    // 判断集合和性别
    private boolean isListNull() {
        // Returns false with a "数据错误" toast only when both lists are loaded and empty. It also
        // returns false with a prompt when selectedSex is blank. Lists that are still null do not
        // count as empty here.
        boolean result = false;
        if (boyList != null && boyList.size() <= 0 &&
                grilList != null && grilList.size() <= 0) {
            OtherUtils.showToast("数据错误");
        } else if (!StringUtil.isNotBlankAndEmpty(selectedSex)) {
            OtherUtils.showToast("请选择您的性别");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 将两个集合的checked全部设为false
     */
    private void setAllListFalse(List<SelectiveSexBean.DataBean.FirstBean.AvatarBean> grilList, List<SelectiveSexBean.DataBean.SecondBean.AvatarBeanX> boyList) {
        // Used by both click handlers. It only changes flags; redrawing is left to the caller's
        // notifyDataSetChanged calls.
        for (SelectiveSexBean.DataBean.FirstBean.AvatarBean data : grilList) {
            data.setChecked(false);
        }
        for (SelectiveSexBean.DataBean.SecondBean.AvatarBeanX data : boyList) {
            data.setChecked(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows a prompt and skips the superclass handling, so back does not close
        // this screen before a choice is saved.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            OtherUtils.showToast("请先完善信息");
            return false;//不执行父类点击事件
        }
        return super.onKeyDown(keyCode, event);//继续执行父类其他点击事件
    }
}
