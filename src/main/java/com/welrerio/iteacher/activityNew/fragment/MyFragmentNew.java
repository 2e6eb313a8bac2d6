/*
 * Drives the account screen: a header with avatar, nickname, sex icon and signature, a five-column
 * grid of shortcut entries, and rows for coupons, balance, messages, settings and review status.
 * Each time the fragment is resumed or unhidden, it repaints the header from stored preferences,
 * asks the server for authentication status and account figures, and rebuilds the grid from the
 * user's identity. Server replies, avatar uploads and nickname edits come back through the shared
 * handler. That handler writes the new values to preferences, updates the views and pushes them
 * into RongIM's current user info. Activity results link the screens by request code: 3 for
 * nickname editing, 100 for image picking and 12 for settings.
 */
package com.welrerio.iteacher.activityNew.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestParams;
import com.evvenia.imagepicker.ImagePicker;
import com.evvenia.imagepicker.bean.ImageItem;
import com.evvenia.imagepicker.ui.image.ImageGridActivity;
import com.evvenia.imagepicker.view.CropImageView;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.YelpCenterActivity;
import com.welrerio.iteacher.activity.diaryac.DiaryCollectionListActivityV5;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activity.message.MyMessageActivity;
import com.welrerio.iteacher.activity.userconpany.UserCompanyHomeActivity;
import com.welrerio.iteacher.activityNew.BaseFragmentNew;
import com.welrerio.iteacher.activityNew.fragment.adapter.MyFragmentTopsAdapter;
import com.welrerio.iteacher.activityNew.fragment.bean.MyFragmentTopBean;
import com.welrerio.iteacher.activityNew.myattention.MyAttentionV3Activity;
import com.welrerio.iteacher.activityNew.study.TeacherModelCoureListActivity;
import com.welrerio.iteacher.activityNew.users.MyAccountsActivity;
import com.welrerio.iteacher.activityNew.users.MyCardVoucherActivity;
import com.welrerio.iteacher.activityNew.users.UserCourseCollectionListActivity;
import com.welrerio.iteacher.activityNew.users.VipCenterActivity;
import com.welrerio.iteacher.bean.MyAccountMoneyBean;
import com.welrerio.iteacher.bean.authEbticatestatusBaen;
import com.welrerio.iteacher.glidecache.GlideCatchUtil;
import com.welrerio.iteacher.mywork.MyWorkActivity;
import com.welrerio.iteacher.user.EditMsgMyActivity;
import com.welrerio.iteacher.user.LoginActivity;
import com.welrerio.iteacher.user.SettingActivity;
import com.welrerio.iteacher.user.UserMsgActivity;
import com.welrerio.iteacher.user.userjigou.InsitutionActivity;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.IdentityUtils;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.WebURLUtils;
import com.welrerio.iteacher.view.GlideImageLoader;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyFragmentNew extends BaseFragmentNew implements MyFragmentTopsAdapter.OnItemClickListener {

    /**
     * Reused by several click branches to build the intent they start; it holds no state that is
     * needed after startActivity returns.
     */
    private Intent mIntent;
    @BindView(R.id.img_head)
    SimpleDraweeView imgHead;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.edit)
    ImageView edit;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.signature)
    TextView mSignature;
    @BindView(R.id.subjects_text)
    TextView mSubjectsText;
    @BindView(R.id.layout_ll)
    LinearLayout layoutll;
    @BindView(R.id.txt_mycard_voucher_num)
    TextView txtMycardVoucherNum;
    @BindView(R.id.txt_balance)
    TextView txtBalance;
    @BindView(R.id.txt_jigoustatus)
    TextView txtJigoustatus;
    @BindView(R.id.txt_yelp)
    TextView txtYelp;
    @BindView(R.id.relayout_user_ques_ask)
    RelativeLayout relayoutUserQuesAsk;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    private Unbinder unbinder;

    private MyFragmentTopsAdapter mAdapter;

    /**
     * Backs the grid adapter: onResume clears it before refilling through addData, and onItemClick
     * reads each entry's type from it by position.
     */
    private List<MyFragmentTopBean> topBeanList = new ArrayList<>();

    private UMShareAPI mShareAPI;

    /**
     * Latest authentication status received on what code 1; onItemClick reads its activity URL
     * later, and that grid entry does nothing while this is still null.
     */
    private authEbticatestatusBaen bean;

    /**
     * Shake animation started through onAnimMessage; it is kept so that opening the attention list
     * can cancel it.
     */
    private ObjectAnimator objectAnimator;

    /**
     * Shared reply channel passed to every HttpUtils request in this class; the what code picks
     * the branch, and msg.obj carries a status bean for code 1 and a string for codes 2, 3 and
     * 100.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    bean = (authEbticatestatusBaen) msg.obj;
                    // The txtJigoustatus check skips the update when a reply arrives after the
                    // views have been unbound.
                    if (bean != null && txtJigoustatus != null) {

                        txtJigoustatus.setText(bean.getMsg());
                        txtYelp.setText(bean.getReviewMsg());
                    }
                    break;
                case 2:
                    if (msg.obj != null && txtName != null) {

                        // The nickname is stored before setUserMsg runs, so later reads of the
                        // "nickname" preference return the new value.
                        PreferencesUtil.putPreferences("nickname", (String) msg.obj);
                        txtName.setText((String) msg.obj);
                        setUserMsg(1, (String) msg.obj);
                    }
                    break;
                case 3:
                    LogUtils.i((String) msg.obj);
                    imgHead.setImageURI(Uri.parse((String) msg.obj));
                    // The new avatar URL is saved for initView and for setUserMsg, which pairs the
                    // stored URL with later nickname changes.
                    PreferencesUtil.putPreferences("imgUrl", (String) msg.obj);
                    setUserMsg(2, (String) msg.obj);
                    break;
                // The picture id is forwarded to the server. With no break, control then continues
                // into case 101 and the grid is refreshed as well.
                case 100:
                    sendPicData((String) msg.obj);
                // Posted by the RongIM receive listener in onResume after the unread counter is
                // bumped, so the grid can redraw with the new count.
                case 101:
                    if (mAdapter != null) {
                        LogUtils.i("22222222");
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };


    @Override
    protected void initInfo() {
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView() {
        setXsContentView(R.layout.fragment_my);
        unbinder = ButterKnife.bind(this, contentLayout);
        mShareAPI = UMShareAPI.get(mContext);
        // Five columns match the five positions, 0 to 4, that onItemClick handles.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        // The adapter gets topBeanList as its data, and this fragment listens for both item clicks
        // and the onAnimMessage callback.
        mAdapter = new MyFragmentTopsAdapter(R.layout.my_g_top_item, topBeanList);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initCustomData() {
        layoutBottom.setVisibility(View.VISIBLE);
        // The bottom block is made visible and given an enter-from-bottom animation so it slides
        // into place when first shown.
        layoutBottom.setAnimation(AnimationUtils.makeInChildBottomAnimation(getActivity()));
    }

    /**
     * 跳转到应用商城
     *
     * @param activity
     * @param appId
     */
    public static void loginAppShop(Activity activity, String appId) {
        // Builds a market details URI for the given package id; if no app can handle it,
        // startActivity throws and a toast is shown instead.
        try {
            Uri uri = Uri.parse("market://details?id=" + appId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is added because the market screen is opened outside this app's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            OtherUtils.showToast("您没有安装应用市场");
        }
    }

    @OnClick({R.id.img_head, R.id.relayout_user_jigou, R.id.layout_ll, R.id.relayout_user_money, R.id.relayout_user_msg,
            R.id.relayout_user_yelp, R.id.relayout_user_ques_ask, R.id.relayout_mycard_voucher, R.id.edit, R.id.relayout_system_settings,
            R.id.loginwx})
    public void onViewClicked(View view) {
        // A user type of -1 sends every tap to the login screen, whatever view was tapped.
        if (PreferencesUtil.getUserType() == -1) {
            OtherUtils.Tiaozhuang(mContext, LoginActivity.class);
        } else {
            switch (view.getId()) {
                case R.id.edit:
                    // The value 3 is both the extra and the request code, so onActivityResult case
                    // 3 receives the edited nickname.
                    jump(3, EditMsgMyActivity.class);
                    break;
                case R.id.img_head:
                    initImg();
                    break;
                case R.id.layout_ll:
                    initImg();
                    break;
                case R.id.loginwx:
                    loginAppShop(mContext, "com.tencent.mm");
                    // Both steps run: the market page is opened and the WEIXIN profile is
                    // requested, and authInfoListener fills the header when the profile arrives.
                    mShareAPI.getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN, authInfoListener);
                    break;
                case R.id.relayout_user_jigou:
                    jiGouStatus(1);
                    break;
                case R.id.relayout_mycard_voucher:

                    OtherUtils.Tiaozhuang(mContext, MyCardVoucherActivity.class);

                    break;
                case R.id.relayout_user_money:

                    OtherUtils.Tiaozhuang(mContext, MyAccountsActivity.class);

                    break;
                case R.id.relayout_user_msg:
                    OtherUtils.Tiaozhuang(mContext, MyMessageActivity.class);
                    break;
                case R.id.relayout_user_yelp:
                    OtherUtils.Tiaozhuang(mContext, YelpCenterActivity.class);
                    break;
                case R.id.relayout_user_ques_ask:
                    //问答
                    mIntent = new Intent(mContext, DiaryDetailActivityV5.class);
                    mIntent.putExtra("user_id", PreferencesUtil.getUserId());
                    startActivity(mIntent);
                    break;
                case R.id.relayout_system_settings:
                    Intent intent = new Intent(mContext, SettingActivity.class);
                    // Request code 12 pairs with onActivityResult case 12, which resets the header
                    // when settings returns result 12.
                    startActivityForResult(intent, 12);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Routes on the stored "authStatus" preference. Empty or "2" opens the certification screen,
     * "1" opens the company home with the type, and "0" shows a review-pending dialog. The default
     * "-1" and any other value do nothing. For example, with no stored status the lookup yields
     * "-1", no branch matches, and the tap has no effect.
     */
    private void jiGouStatus(int type) {

        if (TextUtils.isEmpty(PreferencesUtil.getPreferences("authStatus", "-1")) ||
                PreferencesUtil.getPreferences("authStatus", "-1").equals("2")) {

            OtherUtils.Tiaozhuang(mContext, InsitutionActivity.class);//机构认证
        } else if (PreferencesUtil.getPreferences("authStatus", "-1").equals("1")) {

            Intent intent = new Intent(mContext, UserCompanyHomeActivity.class);
            intent.putExtra("type", type);//0，个人认证，1,机构认证
            intent.putExtra("user_id", PreferencesUtil.getUserId());
            startActivity(intent);
        } else if (PreferencesUtil.getPreferences("authStatus", "-1").equals("0")) {
            // The dialog says the review takes one to two working days; its confirm button has an
            // empty listener, so tapping it only closes the dialog.
            new AlertDialog(mContext).builder().setMsg("审核中,我们会在1-2个工作日审核完毕,请耐心等待").setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        }

    }

    @Override
    public void onItemClick(MyFragmentTopBean item, int position) {

        if (topBeanList == null || topBeanList.size() > 0) {

            switch (position) {
                case 0:
                    if (topBeanList.get(position).getType().equals("1")) {
                        if (MyApplicaton.getInstance().isLogin()) {

                            mIntent = new Intent(mContext, UserCourseCollectionListActivity.class);
                                    /*
                                     * 学习中的状态标志位
                                     */
                            mIntent.putExtra("study_flag", "2");
                            startActivity(mIntent);
                        } else {
                            OtherUtils.Tiaozhuang(mContext, LoginActivity.class);
                        }

                    } else if (topBeanList.get(position).getType().equals("2")) {

                        OtherUtils.Tiaozhuang(mContext, UserMsgActivity.class);
                    } else if (topBeanList.get(position).getType().equals("3")) {

                        jiGouStatus(1);

                    }
                    break;
                case 1:
                    if (topBeanList.get(position).getType().equals("1")) {
                        OtherUtils.Tiaozhuang(mContext, VipCenterActivity.class);
                    } else if (topBeanList.get(position).getType().equals("2")) {

                        OtherUtils.Tiaozhuang(mContext, MyWorkActivity.class);
                    } else if (topBeanList.get(position).getType().equals("3")) {

                        jiGouStatus(0);

                    }
                    break;

                case 2:
                    if (topBeanList.get(position).getType().equals("1")) {
                        if (MyApplicaton.getInstance().isLogin()) {
                            //我的活动
                            if (bean != null) {
                                // The URL comes from the last status reply; if no reply has
                                // arrived yet, the tap is ignored.
                                WebURLUtils.openUrl(bean.getActivityUrl(), mContext);
                            }
                        } else {
                            OtherUtils.Tiaozhuang(getActivity(), LoginActivity.class);
                        }
                    } else if (topBeanList.get(position).getType().equals("2")) {

                        mIntent = new Intent(mContext, TeacherModelCoureListActivity.class);
                        mIntent.putExtra("isActivityType", true);
                        mIntent.putExtra("userId", PreferencesUtil.getUserId());
                        startActivity(mIntent);
                    } else if (topBeanList.get(position).getType().equals("3")) {

                        mIntent = new Intent(mContext, TeacherModelCoureListActivity.class);
                        mIntent.putExtra("isActivityType", true);
                        mIntent.putExtra("userId", PreferencesUtil.getUserId());
                        startActivity(mIntent);
                    }
                    break;

                case 3:
                    //日记收藏列表
                    OtherUtils.Tiaozhuang(mContext, DiaryCollectionListActivityV5.class);
                    break;
                case 4:
                    //我的关注

                    PreferencesUtil.removeKey("key_key");
                    if (objectAnimator != null) {
                        objectAnimator.cancel();
                    }
                    OtherUtils.Tiaozhuang(mContext, MyAttentionV3Activity.class);

                    break;
            }
        }
    }

    @Override
    public void onAnimMessage(ImageView imageView) {

        LogUtils.i("2222222222222");
        objectAnimator = AnimUtils.shakeFactorRestartAnim(imageView, 1000, 5);
    }

    /**
     * Receives the platform profile requested from the loginwx click. Only QQ and WEIXIN results
     * update the header, from the "iconurl" and "name" keys, and a null map is ignored.
     */
    UMAuthListener authInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            if (data != null) {

                if (platform == SHARE_MEDIA.QQ) {

                    imgHead.setImageURI(data.get("iconurl"));
                    txtName.setText(data.get("name"));
                } else if (platform == SHARE_MEDIA.WEIXIN) {
                    imgHead.setImageURI(data.get("iconurl"));
                    txtName.setText(data.get("name"));
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            OtherUtils.showToast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            OtherUtils.showToast("取消授权");
        }
    };

    /**
     * Repaints the header from preferences alone, with no network. User type 0 shows the stored
     * nickname and avatar; any other type shows the login placeholder and blanks the status texts.
     * A stored sex of "1" picks the boy icon, and anything else picks the woman icon.
     */
    private void initView() {

        if (PreferencesUtil.getUserType() == 0) {

            txtName.setText(PreferencesUtil.getPreferences("nickname", ""));

            imgHead.setImageURI(PreferencesUtil.getPreferences("imgUrl", ""));
        } else {
            txtName.setText("登录/注册");
            mSignature.setText("暂无个人简介");
            txtYelp.setText("");
            txtJigoustatus.setText("");
        }

        if (PreferencesUtil.getPreferences("sex", "").equals("1")) {
            imgSex.setImageResource(R.mipmap.icon_boy3x);
        } else {
            imgSex.setImageResource(R.mipmap.icon_woman3x);
        }

        // The avatar is set from the "imgUrl" preference again here, for every user type, after
        // the branch above.
        imgHead.setImageURI(Uri.parse(PreferencesUtil.getPreferences("imgUrl", "")));
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onResume() {
        super.onResume();

        // Only user type 0 triggers the status request; the header repaint below runs for
        // everyone.
        if (PreferencesUtil.getUserType() == 0) {

            initData();
        }

        initView();
        //释放图片过多盛占空间
        if (GlideCatchUtil.getInstance().getSize() / 1024 / 1024 > 99) {
            GlideCatchUtil.getInstance().clearall();
        }

        // The grid is emptied before addData below, so the entries are rebuilt on each resume from
        // the current login state.
        topBeanList.clear();

        if (MyApplicaton.getInstance().isLogin()) {

            RequestParams params = new RequestParams();

            // Account figures fill the coupon count, balance, signature and subject text; msg.obj
            // is cast to the data bean without checking msg.what.
            HttpUtilsV213.getAccountInfo(mContext, params, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    MyAccountMoneyBean.DataBean bean = (MyAccountMoneyBean.DataBean) msg.obj;

                    txtMycardVoucherNum.setText(bean.getUserCouponCount() + "张");
                    txtBalance.setText("¥" + bean.getBalanceNum());
                    mSignature.setVisibility(View.VISIBLE);
                    mSubjectsText.setVisibility(View.VISIBLE);
                    mSignature.setText(bean.getSignature());
                    mSubjectsText.setText(bean.getSubjectstext());
                }
            });
            mAdapter.addData(IdentityUtils.getIdentity(IdentityUtils.getIdentitys()));
            imgSex.setVisibility(View.VISIBLE);

        } else {
            txtMycardVoucherNum.setText("0张");
            txtBalance.setText("¥0");
            // Logged-out users get the identity grid for "1" and fixed zero figures, and the sex
            // icon is hidden while keeping its space.
            mAdapter.addData(IdentityUtils.getIdentity("1"));
            mSignature.setVisibility(View.VISIBLE);
            mSubjectsText.setVisibility(View.GONE);
            imgSex.setVisibility(View.INVISIBLE);
        }

        // Each incoming chat message adds one to the "key_key" counter in preferences and posts
        // code 101 to refresh the grid. Returning false lets RongIM go on handling the message.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int i) {
                PreferencesUtil.putPreferences("key_key", PreferencesUtil.getChatRecverMessager("key_key") + 1);
                handler.sendEmptyMessage(101);
                LogUtils.i("4444444444444444");
                return false;
            }
        });

    }

    /**
     * Type 1 replaces the name and keeps the stored avatar URL; any other type replaces the avatar
     * and keeps the stored nickname. Both the current user info and RongIM's cache are updated, so
     * the change appears in chat views.
     */
    private void setUserMsg(int type, String str) {

        if (type == 1) {
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(RongIM.getInstance().getCurrentUserId(), str,
                    Uri.parse(PreferencesUtil.getPreferences("imgUrl", ""))));

            RongIM.getInstance().refreshUserInfoCache(new UserInfo(RongIM.getInstance().getCurrentUserId(), str,
                    Uri.parse(PreferencesUtil.getPreferences("imgUrl", ""))));
        } else {
            RongIM.getInstance().setCurrentUserInfo(new UserInfo(RongIM.getInstance().getCurrentUserId(),
                    PreferencesUtil.getPreferences("nickname", ""), Uri.parse(str)));
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(RongIM.getInstance().getCurrentUserId(),
                    PreferencesUtil.getPreferences("nickname", ""), Uri.parse(str)));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            if (PreferencesUtil.getUserType() == 0) {

                initData();
            }

            initView();
        }
    }

    /**
     * Sends the stored token to the status endpoint; the reply arrives at the shared handler.
     */
    private void initData() {

        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));

        HttpUtils.getauthEnticateStatus(mContext, params, handler);
    }

    /**
     * The type doubles as the request code, so the result comes back to onActivityResult under the
     * same number.
     */
    private void jump(int type, Class activityClass) {
        Intent intent = new Intent(mContext, activityClass);
        intent.putExtra("type", type);
        startActivityForResult(intent, type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                if (resultCode == 3) {

                    if (data != null) {
                        // Result code 3 with a "text" extra sends the new nickname to the server;
                        // the header changes only after the reply arrives on what code 2.
                        sendnickname(data.getStringExtra("text"));
                    }
                }
                break;
            case 100:
                // Only the first picked image is uploaded, because the picker runs in
                // single-select mode.
                if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    Log.i("path", images.size() + images.get(0).path);

                    String getimgpath = images.get(0).path;

                    upimg(images.get(0).path);
                }

                break;
            case 12:
                if (resultCode == 12) {
                    // Result code 12 from settings puts the header back to a resource image and
                    // the login placeholder text.
                    imgHead.setImageURI(Uri.parse("res://  /2131558473"));
                    txtName.setText("登录/注册");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Uploads the picked file with the token. If the file is missing, the exception is printed and
     * the request is still sent, just without the "pic" part.
     */
    private void upimg(String str) {

        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));

        try {
            params.put("pic", ".png", new File(str));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        HttpUtils.getuploadImage(mContext, params, handler);
    }

    /**
     * Binds the uploaded picture id to the user; the reply comes back through the shared handler.
     */
    private void sendPicData(String str) {

        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("picId", str);

        HttpUtils.getupPictureId(mContext, params, handler);
    }

    /**
     * Posts the edited nickname with the token; a reply with what code 2 updates the preference,
     * the header and RongIM.
     */
    private void sendnickname(String str) {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("nickName", str);

        HttpUtils.geteditNickname(mContext, params, handler);
    }


    /**
     * Sets up the shared ImagePicker for one image with camera access and a rectangular crop. Both
     * the focus box and the output size are screen width by screen width, giving a square avatar.
     */
    private void initImg() {

        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(MyApplicaton.screenWidth);
        imagePicker.setFocusHeight(MyApplicaton.screenWidth);
        imagePicker.setOutPutX(MyApplicaton.screenWidth);
        imagePicker.setOutPutY(MyApplicaton.screenWidth);

        Intent intent = new Intent(mContext, ImageGridActivity.class);
        // Request code 100 pairs with onActivityResult case 100, which reads the picked items.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the handler checks txtName and
        // txtJigoustatus before writing to them.
        unbinder.unbind();
        // Clearing the RongIM listener stops incoming messages from posting to this fragment after
        // its view is gone.
        RongIM.setOnReceiveMessageListener(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
