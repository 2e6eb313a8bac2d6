/*
 * Shows a user's personal home page: it loads profile data for the user id passed in the launching
 * intent, fills the header, photo strip, follow button and menu entries from it, and hosts a
 * dynamics tab and a slides tab as fragments in one container. The loaded bean is shared state:
 * the load callback sets it, and the click handlers and the follow toggle read and update it.
 * While the activity is resumed, each incoming chat message bumps a stored unread counter and
 * posts message 101 to the shared handler, which shakes the message icon. Tapping that icon clears
 * the counter and stops the shake.
 */
package com.welrerio.iteacher.activity.diaryac;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.company.CompanyHomeActivity;
import com.welrerio.iteacher.activity.diaryac.fragment.DynamicsFragment;
import com.welrerio.iteacher.activity.diaryac.fragment.SlideFragment;
import com.welrerio.iteacher.activity.userconpany.UserCompanyHomeActivity;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.contact.ContactListActivity;
import com.welrerio.iteacher.activityNew.school.RecruitersDetailsActivity;
import com.welrerio.iteacher.activityNew.study.TeacherModelCoureListActivity;
import com.welrerio.iteacher.bean.PersonalHomePageBean;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.RoundAngleImageView;
import com.welrerio.iteacher.view.SystemStatusManager;
import com.welrerio.iteacher.view.browser.MNImageBrowser;
import com.welrerio.iteacher.view.loading.LoadingView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

public class DiaryDetailActivityV5 extends BaseActivityNew implements LoadingView.OnRetryListener {


    /**
     * Reads the "user_id" extra on every call; initCustomData sends it as the userId request
     * parameter, and it is null when the launching intent did not carry the extra.
     */
    public String getUserId_2() {
        return getIntent().getStringExtra("user_id");
    }

    //是否是自己
    public String getIsMySelf() {
        // Dereferences bean, so it can only be called after the profile-load callback has stored a
        // non-null bean; "1" is the value that marks the viewer's own page throughout this class.
        return bean.getIsMyself();
    }

    @BindView(R.id.my_zp_iv)
    ImageView myZpIv;
    @BindView(R.id.my_zp_tv)
    TextView myZpTv;
    @BindView(R.id.my_zp_ll)
    LinearLayout myZpLl;
    @BindView(R.id.other_zp_iv)
    ImageView otherZpIv;
    @BindView(R.id.other_zp_tv)
    TextView otherZpTv;
    @BindView(R.id.other_zp_ll)
    LinearLayout otherZpLl;
    @BindView(R.id.jianli_iv)
    ImageView jianliIv;
    @BindView(R.id.jianli_tv)
    TextView jianliTv;
    @BindView(R.id.jianli_ll)
    LinearLayout jianliLl;
    @BindView(R.id.huandeng_iv)
    ImageView huandengIv;
    @BindView(R.id.huandeng_tv)
    TextView huandengTv;
    @BindView(R.id.huandeng_ll)
    LinearLayout huandengLl;
    @BindView(R.id.dongtai_iv)
    ImageView dongtaiIv;
    @BindView(R.id.dongtai_tv)
    TextView dongtaiTv;
    @BindView(R.id.kecheng_line_tv)
    View kechengLine;

    @BindView(R.id.dongtai_line_tv)
    View dongtaiLineTv;
    @BindView(R.id.dongtai_ll)
    LinearLayout dongtaiLl;

    @BindView(R.id.huandeng_line_tv)
    View huandengLineTv;

    @BindView(R.id.kecheng_iv)
    ImageView kechengIv;
    @BindView(R.id.kecheng_tv)
    TextView kechengTv;
    @BindView(R.id.kecheng_ll)
    LinearLayout kechengLl;
    @BindView(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.id.id_content)
    FrameLayout idContent;

    @BindView(R.id.simpledraweeview)
    SimpleDraweeView mSimpleDraweeView;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_city)
    TextView txtCity;
    @BindView(R.id.subjects_text)
    TextView mSubjectText;
    @BindView(R.id.txt_fans_attentionCount)
    TextView txtFansAttentionCount;
    @BindView(R.id.bt_attention)
    Button btAttention;

    /**
     * Stays null until the profile response arrives, which is why most click branches and
     * sendGuanzhu check it before use.
     */
    private PersonalHomePageBean.DataBean bean;
    @BindView(R.id.txt_setting_chat)
    TextView txtSettingChat;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.img_location)
    ImageView imgLocation;
    @BindView(R.id.img_other_hide)
    ImageView imgOtherHide;

    @BindView(R.id.iv_center)
    RoundAngleImageView ivCenter;
    @BindView(R.id.iv_left)
    RoundAngleImageView ivLeft;
    @BindView(R.id.iv_right)
    RoundAngleImageView ivRight;
    @BindView(R.id.rl_s)
    RelativeLayout simpledraweeviewRl;

    /**
     * Cached fragment references; setTabSelection refills them from the fragment manager by tag,
     * so fragments the system restored after recreation are reused rather than added a second
     * time.
     */
    private DynamicsFragment dynamicsFragment;
    private SlideFragment slideFragment;
    private FragmentManager fragmentManager;
    /**
     * Kept so the message-icon click can cancel the shake; each message 101 replaces the reference
     * with a new animator.
     */
    private ObjectAnimator objectAnimator;

    /**
     * Reused for several navigations in onViewClicked; each branch builds a fresh Intent into it
     * before starting the activity.
     */
    private Intent mIntent;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 有未读聊天消息时晃动消息图标
                case 101:
                    LogUtils.i("55555555555555555");
                    objectAnimator = AnimUtils.shakeFactorRestartAnim(imgMessage, 1000, 5.0F);
                    break;
            }
        }
    };


    @Override
    protected void settingInfo() {
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        // Order matters: the content view must exist before ButterKnife.bind looks up the
        // annotated views, and setTabSelection(0) must come last because it needs both
        // fragmentManager and the bound tab views.
        setXsContentView(R.layout.activity_diary_detail_v5);
        setTranslucentStatus();
        ButterKnife.bind(this);
        MyApplicaton.getInstance();
        MyApplicaton.startLoginActivity(this);
        fragmentManager = getSupportFragmentManager();
        setTabSelection(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //监听消息
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int i) {
                // Adds one to the counter stored under "key_key"; for example a stored 2 becomes
                // 3, and the load callback later shakes the icon whenever this value is above
                // zero.
                PreferencesUtil.putPreferences("key_key", PreferencesUtil.getChatRecverMessager("key_key") + 1);
                // Going through the handler moves the animation onto the main thread, whatever
                // thread delivers this callback.
                handler.sendEmptyMessage(101);
                LogUtils.i("6666666666666666");
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the global listener so incoming messages no longer touch this activity's handler
        // while it is paused.
        RongIM.setOnReceiveMessageListener(null);
    }

    @Override
    protected void onDestroy() {
        // Drops queued 101 messages so no shake is started on this activity's views after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        // The role comes from preferences with an empty default, and the user id from the intent;
        // both go to the profile request.
        String userTypeKey = PreferencesUtil.getPreferences("iscutauthStatus", "");
        params.put("userRole", userTypeKey);
        params.put("userId", getUserId_2());
        HttpUtils.getPersonalHomePage(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The response object is expected to be a DataBean; when it is null none of the
                // views below change and they keep their layout visibility.
                bean = (PersonalHomePageBean.DataBean) msg.obj;
                if (bean != null) {
                    //直接赋值
                    simpledraweeviewRl.setVisibility(View.VISIBLE);
                    btAttention.setVisibility(View.VISIBLE);//关注
                    imgLocation.setVisibility(View.VISIBLE);
                    imgOtherHide.setVisibility(View.VISIBLE);
                    // On the viewer's own page the chat-settings entry shows and the follow button
                    // hides; a pending unread count starts the shake at once instead of waiting
                    // for a new message.
                    if (bean.getIsMyself().equals("1")) {
                        txtSettingChat.setVisibility(View.VISIBLE);
                        btAttention.setVisibility(View.GONE);
                        if (PreferencesUtil.getChatRecverMessager("key_key") > 0) {
                            handler.sendEmptyMessage(101);
                        }
                    } else {
                        txtSettingChat.setVisibility(View.GONE);
                        btAttention.setVisibility(View.VISIBLE);//关注
                    }
                    // The message icon is shown only when the chat status is "1"; any other value
                    // hides it.
                    if (bean.getChatStatus().equals("1")) {
                        imgMessage.setVisibility(View.VISIBLE);
                    } else {
                        imgMessage.setVisibility(View.GONE);
                    }

                    // "0" means not yet following; both states use the same colour, so only the
                    // text tells them apart.
                    if (bean.getIsAttention().equals("0")) {
                        btAttention.setText("+关注");
                        btAttention.setTextColor(getResources().getColor(R.color.c_zhuti));
                    } else {//关注了
                        btAttention.setText("已关注");
                        btAttention.setTextColor(getResources().getColor(R.color.c_zhuti));
                    }
                    //图片
                    try {
                        Glide.with(DiaryDetailActivityV5.this)
                                .load(bean.getPictures().get(0).getThumbImgUrl())
                                .crossFade(1000)
                                .into(ivCenter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        Glide.with(DiaryDetailActivityV5.this)
                                .load(bean.getPictures().get(1).getThumbImgUrl())
                                .crossFade(1000)
                                .into(ivLeft);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Glide.with(DiaryDetailActivityV5.this)
                                .load(bean.getPictures().get(2).getThumbImgUrl())
                                .crossFade(1000)
                                .into(ivRight);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //姓名头像大标题
                    mSimpleDraweeView.setImageURI(Uri.parse(bean.getUserImgUrl()));
                    txtName.setText(bean.getDiyName());
                    // A blank or missing city name falls back to a fixed placeholder text.
                    if (StringUtil.isNotBlankAndEmpty(bean.getCityName())) {
                        txtCity.setText(bean.getCityName());
                    } else {
                        txtCity.setText("火星");
                    }
                    mSubjectText.setText(bean.getSubjectsText());
                    // With 12 followed users and 30 fans the text is "关注\t\t12\t\t|\t\t粉丝\t\t30",
                    // tabs spacing the two counts.
                    txtFansAttentionCount.setText("关注\t\t" + bean.getMyAttentionCount() +
                            "\t\t" + "|\t\t粉丝\t\t" + bean.getFansCount());
                    //设置按钮
                    List<PersonalHomePageBean.DataBean.WeiboMenuBean> weiboMenuBeenList = bean.getWeiboMenu();
                    // Entries are only ever made visible here, never hidden, so a menu value that
                    // is absent from the list leaves its entry at the layout's default visibility;
                    // values outside the listed codes are ignored, and a repeated value overwrites
                    // the same entry's icon and text.
                    if (weiboMenuBeenList != null && weiboMenuBeenList.size() > 0) {
                        for (int i = 0; i < weiboMenuBeenList.size(); i++) {
                            //1动态，2幻灯片，7课程，8简历，9招聘信息（我的），10招聘信息（其他公司）
                            if (weiboMenuBeenList.get(i).getValue().equals("1")) {
                                dongtaiLl.setVisibility(View.VISIBLE);
                                Glide.with(DiaryDetailActivityV5.this).load(weiboMenuBeenList.get(i).getImage())
                                        .into(dongtaiIv);
                                dongtaiTv.setText(weiboMenuBeenList.get(i).getText());
                            } else if (weiboMenuBeenList.get(i).getValue().equals("2")) {
                                huandengLl.setVisibility(View.VISIBLE);
                                Glide.with(DiaryDetailActivityV5.this).load(weiboMenuBeenList.get(i).getImage())
                                        .into(huandengIv);
                                huandengTv.setText(weiboMenuBeenList.get(i).getText());
                            } else if (weiboMenuBeenList.get(i).getValue().equals("7")) {
                                kechengLl.setVisibility(View.VISIBLE);
                                Glide.with(DiaryDetailActivityV5.this).load(weiboMenuBeenList.get(i).getImage())
                                        .into(kechengIv);
                                kechengTv.setText(weiboMenuBeenList.get(i).getText());
                            } else if (weiboMenuBeenList.get(i).getValue().equals("8")) {
                                jianliLl.setVisibility(View.VISIBLE);
                                Glide.with(DiaryDetailActivityV5.this).load(weiboMenuBeenList.get(i).getImage())
                                        .into(jianliIv);
                                jianliTv.setText(weiboMenuBeenList.get(i).getText());
                            } else if (weiboMenuBeenList.get(i).getValue().equals("9")) {
                                myZpLl.setVisibility(View.VISIBLE);
                                Glide.with(DiaryDetailActivityV5.this).load(weiboMenuBeenList.get(i).getImage())
                                        .into(myZpIv);
                                myZpTv.setText(weiboMenuBeenList.get(i).getText());
                            } else if (weiboMenuBeenList.get(i).getValue().equals("10")) {
                                otherZpLl.setVisibility(View.VISIBLE);
                                Glide.with(DiaryDetailActivityV5.this).load(weiboMenuBeenList.get(i).getImage())
                                        .into(otherZpIv);
                                otherZpTv.setText(weiboMenuBeenList.get(i).getText());
                            }
                        }
                    }
                }

            }

        });
    }

    private void setTranslucentStatus() {
        // 4.4及以上版本开启沉浸式状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // 创建状态栏的管理实例
            final SystemStatusManager tintManager = new SystemStatusManager(this);
            // 激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            // 设置一个颜色给系统栏
            tintManager.setStatusBarTintResource(R.drawable.gradient_background);
            // Makes the decor view account for the now-translucent bars so content is not drawn
            // underneath them.
            getWindow().getDecorView().setFitsSystemWindows(true);
        }
    }

    @Override
    public void onRetry() {

    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示动态，1表示幻灯片。
     */
    private void setTabSelection(int index) {
        //先恢复所有btn
        resetBtn();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Looking up by tag before hiding means a fragment that already exists in the manager is
        // hidden and shown instead of being duplicated in the container.
        if (dynamicsFragment == null) {
            dynamicsFragment = (DynamicsFragment) fragmentManager.findFragmentByTag("dynamics");
        }
        if (slideFragment == null) {
            slideFragment = (SlideFragment) fragmentManager.findFragmentByTag("slide");
        }
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // An index other than 0 or 1 leaves both fragments hidden and all tab highlights reset,
        // and the empty transaction is still committed.
        switch (index) {
            case 0:
                // 当点击了动态tab时，改变控件的状态
                dongtaiLineTv.setVisibility(View.VISIBLE);
                dongtaiTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
                if (dynamicsFragment == null) {
                    // 如果dynamicsFragment为空，则创建一个并添加到界面上
                    dynamicsFragment = new DynamicsFragment();
                    // The tags here must match the ones passed to findFragmentByTag above, or the
                    // lookup would miss and a second copy would be added.
                    transaction.add(R.id.id_content, dynamicsFragment, "dynamics");
                } else {
                    transaction.show(dynamicsFragment);
                }
                break;
            case 1:
                // 当点击了幻灯片tab时，改变控件的状态
                huandengLineTv.setVisibility(View.VISIBLE);
                huandengTv.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));

                if (slideFragment == null) {
                    // 如果slideFragment为空，则创建一个并添加到界面上
                    slideFragment = new SlideFragment();
                    transaction.add(R.id.id_content, slideFragment, "slide");
                } else {
                    transaction.show(slideFragment);
                }
                break;
        }
        // commit schedules the transaction; the add, hide and show steps take effect when the
        // fragment manager runs it, not on this line.
        transaction.commit();
    }

    /**
     * Also clears the course underline and colour, though setTabSelection never highlights the
     * course tab again, because tapping course opens a separate activity instead of a fragment.
     */
    private void resetBtn() {
        dongtaiLineTv.setVisibility(View.GONE);
        huandengLineTv.setVisibility(View.GONE);
        kechengLine.setVisibility(View.GONE);
        dongtaiTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        huandengTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        kechengTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
    }


    @SuppressLint("NewApi")
    private void hideFragments(FragmentTransaction transaction) {
        if (dynamicsFragment != null) {
            transaction.hide(dynamicsFragment);
        }
        if (slideFragment != null) {
            transaction.hide(slideFragment);
        }
    }


    @OnClick({R.id.layout_back, R.id.dongtai_ll, R.id.huandeng_ll,
            R.id.bt_attention, R.id.txt_setting_chat, R.id.img_message,
            R.id.kecheng_ll, R.id.jianli_ll, R.id.my_zp_ll, R.id.other_zp_ll, R.id.rl_elegantDemeanour})
    public void onViewClicked(View view) {
        switch (view.getId()) {
//          返回
            case R.id.layout_back:
                onBackPressed();
                break;
            case R.id.dongtai_ll:
//                直接跳转到动态
                horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
                setTabSelection(0);
                break;
            case R.id.huandeng_ll:
//                直接跳转到幻灯片
                horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
                setTabSelection(1);
                break;
            case R.id.kecheng_ll:
//                直接跳转到课程
                horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                // On the viewer's own page the course list gets the stored viewer id and an
                // activity-type flag; otherwise it gets the profile's id, avatar and a title of
                // the form name(subjects), for example "A(B)".
                if (bean.getIsMyself().equals("1")) {
                    mIntent = new Intent(mContext, TeacherModelCoureListActivity.class);
                    mIntent.putExtra("isActivityType", true);
                    mIntent.putExtra("userId", PreferencesUtil.getUserId());
                    startActivity(mIntent);
                } else {
                    mIntent = new Intent(mContext, TeacherModelCoureListActivity.class);
                    mIntent.putExtra("userId", bean.getUserId());
                    mIntent.putExtra("headUrl", bean.getUserImgUrl());
                    mIntent.putExtra("titleName", bean.getDiyName() + "(" + bean.getSubjectsText() + ")");
                    startActivity(mIntent);
                }
                break;
            case R.id.jianli_ll:
//                直接跳转到简历
                horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                if (bean != null) {
                    Intent intent_3 = new Intent(this, RecruitersDetailsActivity.class);
                    intent_3.putExtra("userId", bean.getUserId());
                    intent_3.putExtra("jobHunterKey", "");
                    startActivity(intent_3);
                }
                break;
            case R.id.my_zp_ll:
//                直接跳转 我的招聘
                horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                if (bean != null) {
                    // The two recruitment targets read the profile id under different keys,
                    // "user_id" here and "id" below, so each key must match what its activity
                    // reads.
                    mIntent = new Intent(this, UserCompanyHomeActivity.class);
                    mIntent.putExtra("type", 0);
                    mIntent.putExtra("user_id", bean.getUserId());
                    startActivity(mIntent);
                }
                break;
            case R.id.other_zp_ll:
//                直接跳转其他招聘
                horizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                if (bean != null) {
                    mIntent = new Intent(this, CompanyHomeActivity.class);
                    mIntent.putExtra("type", 0);
                    mIntent.putExtra("id", bean.getUserId());
                    startActivity(mIntent);
                }
                break;
            case R.id.rl_elegantDemeanour:
                //点击预览大图
                if (bean != null && bean.getPictures() != null && bean.getPictures().size() > 0) {
                    final ArrayList<String> mList = new ArrayList<>();
                    for (int i = 0; i < bean.getPictures().size(); i++) {
                        mList.add(bean.getPictures().get(i).getImgUrl());
                    }
                    MNImageBrowser.showImageBrowser(mContext, ivCenter, 0, mList, true);
                }

                break;
            case R.id.bt_attention:
                sendGuanzhu();
                break;
            case R.id.txt_setting_chat:
                OtherUtils.Tiaozhuang(this, SettingChatActivity.class);
                break;
            case R.id.img_message:
                // Clearing the stored counter stops the next profile load from shaking the icon,
                // and cancelling the animator stops the current shake.
                PreferencesUtil.removeKey("key_key"); //移除该key
                if (objectAnimator != null) {
                    objectAnimator.cancel();
                }
                if (bean != null) {
                    // The viewer's own page opens the contact list, taking the same destination on
                    // both branches of the job-seeker check; another user's page opens a private
                    // chat with that user's chat id, titled with their display name.
                    if (bean.getIsMyself().equals("1")) {
                        imgMessage.setImageResource(R.mipmap.unmessage_icon);
                        if (DataUtil.isJobseeker()) {
                            OtherUtils.Tiaozhuang(this, ContactListActivity.class);
                        } else {
                            OtherUtils.Tiaozhuang(this, ContactListActivity.class);
                        }
                    } else {
                        RongIM.getInstance().startPrivateChat(this, bean.getChatUserId(), bean.getDiyName());
                    }
                }

                break;
        }
    }

    //点击关注
    private void sendGuanzhu() {

        // Requests the opposite of the current state: a bean marked "1" (following) sends status
        // "0", any other value sends "1", and the profile's user id goes as beuserId.
        if (bean != null) {

            RequestParams params = new RequestParams();
            if (bean.getIsAttention().equals("1")) {
                params.put("status", "0");
            } else {
                params.put("status", "1");
            }
            params.put("beuserId", bean.getUserId());
            HttpUtils.getchangeAttention(this, params, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // The reply object replaces the stored follow flag, so later taps toggle from
                    // the server's answer; for example sending "0" and receiving "0" turns the
                    // button back to "+关注".
                    bean.setIsAttention((String) msg.obj);
                    if (bean.getIsAttention().equals("1")) {
                        btAttention.setText("已关注");
                        btAttention.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
                    } else {
                        btAttention.setText("+关注");
                        btAttention.setTextColor(ContextCompat.getColor(mContext, R.color.c_zhuti));
                    }
                }
            });
        }
    }


}
