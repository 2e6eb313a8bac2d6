/*
 * Shows one of three list fragments in the framnet container, chosen by three tab labels, and
 * slides the imgLines indicator under the selected label. Each click on a label runs three steps:
 * linesDex animates the indicator from currentIndex to the new tab, isIndex recolours the labels
 * and calls showFragment, and page records the new tab. showFragment creates each fragment on
 * first use and adds it with a tag. After a restore, onCreate finds existing fragments by those
 * tags so they are reused. initview must run before that lookup because it assigns manager.
 */
package com.welrerio.iteacher.mywork;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.base.BaseActivity;

public class MyWorkActivity extends BaseActivity {

    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_shoucang)
    TextView txtShoucang;
    @BindView(R.id.txt_toudi)
    TextView txtToudi;
    @BindView(R.id.txt_yaoqing)
    TextView txtYaoqing;
    @BindView(R.id.img_lines)
    ImageView imgLines;
    @BindView(R.id.framnet)
    FrameLayout framnet;
    /**
     * Width in pixels of one tab slot, a third of the screen width, set by initLines; each tab
     * step moves the indicator by this amount.
     */
    private int offset = 0;// 动画图片偏移量
    /**
     * Tab index where the indicator currently rests; linesDex starts its next animation from here.
     */
    private int currentIndex = 0;
    private FragmentTransaction transaction;//事件
    private FragmentManager manager;//片段管理器
    /**
     * Index of the tab whose fragment is shown; a click on this tab is ignored.
     */
    private int page = 0;//记录页面位置
    /**
     * Each fragment reference stays null until the fragment is first shown or found by tag after a
     * restore; null tells showFragment to add a new instance rather than show one.
     */
    private ShouCangFragment shouCangFragment  = null;
    private TouDiFragment touDiFragment  = null;
    private YaoQingFragment yaoQingFragment  = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_work);
        ButterKnife.bind(this);
        MyApplicaton.getInstance();
        MyApplicaton.startLoginActivity(this);
        // Must precede the tag lookup below, since manager is still null until initview assigns
        // it.
        initview();//初始化标题
        // After a restore the fragment manager brings back the fragments added earlier; picking
        // them up by tag stops showFragment from adding a second copy to the same container.
        if (savedInstanceState != null) {
            shouCangFragment = (ShouCangFragment) manager.findFragmentByTag("shoucang");
            touDiFragment = (TouDiFragment) manager.findFragmentByTag("toudi");
            yaoQingFragment = (YaoQingFragment) manager.findFragmentByTag("yaoqing");
        }
        // offset has to be set before any click animates the indicator; isIndex(page) then shows
        // tab 0, because page starts at 0.
        initLines();
        isIndex(page);
    }

    @OnClick({R.id.layout_back, R.id.txt_shoucang, R.id.txt_toudi, R.id.txt_yaoqing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.txt_shoucang:
                // Skipping the current tab avoids a needless transaction and a zero-length
                // animation; linesDex runs before page changes but reads only currentIndex.
                if (page != 0){
                    linesDex(0);
                    isIndex(0);
                    page=0;
                }
                break;
            case R.id.txt_toudi:
                if (page != 1){
                    linesDex(1);
                    isIndex(1);
                    page=1;
                }
                break;
            case R.id.txt_yaoqing:
                if (page != 2){
                    linesDex(2);
                    isIndex(2);
                    page=2;
                }
                break;
        }
    }


    /**
     * 初始化定义title信息
     */
    private void initview() {
        txtTitle.setText("我的工作");
        manager = getSupportFragmentManager();
    }

    /**
     * 初始化底线的宽度
     */
    private void initLines() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Integer division drops the remainder: on a 1080 px wide screen offset is 360, and on a
        // 1081 px screen it is still 360.
        offset = screenW / 3;
    }

    /**
     * 判断页面是哪个选项
     */
    public void isIndex(int index) {
        // An index outside 0 to 2 changes nothing: no fragment switch and no recolouring.
        switch (index) {
            case 0:
                showFragment(0);
                txtShoucang.setTextColor(getResources().getColor(R.color.c_zhuti));
                txtToudi.setTextColor(getResources().getColor(R.color.c_666));
                txtYaoqing.setTextColor(getResources().getColor(R.color.c_666));
                break;
            case 1:
                showFragment(1);
                txtShoucang.setTextColor(getResources().getColor(R.color.c_666));
                txtToudi.setTextColor(getResources().getColor(R.color.c_zhuti));
                txtYaoqing.setTextColor(getResources().getColor(R.color.c_666));
                break;
            case 2:
                showFragment(2);
                txtShoucang.setTextColor(getResources().getColor(R.color.c_666));
                txtToudi.setTextColor(getResources().getColor(R.color.c_666));
                txtYaoqing.setTextColor(getResources().getColor(R.color.c_zhuti));
                break;
            default:
                break;
        }
    }

    /**
     * 添加Fragment
     */
    private void showFragment(int index) {
        // A new transaction is started on every call; the field only holds the latest one.
        transaction = manager.beginTransaction();
        // Every existing fragment is hidden first, so after the commit only the selected one is
        // visible.
        if (shouCangFragment != null) {
            transaction.hide(shouCangFragment);
        }
        if (touDiFragment != null) {
            transaction.hide(touDiFragment);
        }
        if (yaoQingFragment != null) {
            transaction.hide(yaoQingFragment);
        }
        switch (index) {
            case 0:
                if (shouCangFragment != null) {
                    transaction.show(shouCangFragment);
                } else {//如果等于空则需要重写初始化一个 添加到指定容器
                    shouCangFragment = new ShouCangFragment();
                    transaction.add(R.id.framnet, shouCangFragment, "shoucang");
                }
                break;

            case 1:
                if (touDiFragment != null) {
                    transaction.show(touDiFragment);
                } else {//如果等于空则需要重写初始化一个 添加到指定容器
                    touDiFragment = new TouDiFragment();
                    transaction.add(R.id.framnet, touDiFragment, "toudi");
                }
                break;
            case 2:
                if (yaoQingFragment != null) {
                    transaction.show(yaoQingFragment);
                } else {//如果等于空则需要重写初始化一个 添加到指定容器
                    yaoQingFragment = new YaoQingFragment();
                    transaction.add(R.id.framnet, yaoQingFragment, "yaoqing");
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss does not throw when the activity state is already saved; the
        // change can instead be lost if the activity is restored from that state.
        transaction.commitAllowingStateLoss();//提交数据
    }


    private void linesDex(int index) {
        // Example with offset 360, moving from tab 0 to tab 2: fromX is 0 and toX is 720.
        float fromX = offset * currentIndex;
        float toX = offset * index;
        Animation animation = new TranslateAnimation(fromX, toX, 0, 0);
        // Fill-after keeps the indicator drawn at its end position; the next animation starts from
        // currentIndex * offset, which is that same spot.
        animation.setFillAfter(true);
        animation.setDuration(300);
        imgLines.startAnimation(animation);
        currentIndex = index;
    }


}
