/*
 * Shows a RongIM chat screen whose title, target and optional job come from query parameters of
 * the launching intent's data URI. onCreate binds the views, registers this activity as the RongIM
 * conversation behavior listener and requests the chat detail through HttpUtils, handing over the
 * shared handler. The handler stores the ChatDetailBean it receives and updates the follow and
 * contact-request flags on it. The more menu posts message 11 or 12 to the same handler, which
 * then sends the follow toggle or the contact request. Leaving the screen calls
 * OtherUtils.Tiaozhuang with MainActivityNew first when the chat came from a push.
 */
package com.welrerio.iteacher.mywhat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.bean.ChatDetailBean;
import com.welrerio.iteacher.utils.ActionSheetDialog;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.IdentityUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StatusBarUtils;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.KeyboardPatch;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class ConversationActivity extends AppCompatActivity implements RongIM.ConversationBehaviorListener{

    /**
     * Views filled in by ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_send)
    ImageView imgSend;
    @BindView(R.id.txt_jobname)
    TextView txtJobname;
    @BindView(R.id.txt_jobmoney)
    TextView txtJobmoney;
    @BindView(R.id.layout_job)
    AutoRelativeLayout layoutJob;
    @BindView(R.id.txt_adderss)
    TextView txtAdderss;
    @BindView(R.id.txt_workYear)
    TextView txtWorkYear;
    @BindView(R.id.txt_xueli)
    TextView txtXueli;
    @BindView(R.id.layout_msg)
    AutoLinearLayout layoutMsg;
    @BindView(R.id.txt_dibu)
    TextView txt_dibu;
    @BindView(R.id.layout_more)
    RelativeLayout layout_more;
    @BindView(R.id.ll_layout)
    AutoLinearLayout llLayout;
    private KeyboardPatch mKeyboardPatch;

    /**
     * Chat detail; null until message 1 arrives, and the more menu does nothing while it is null.
     */
    ChatDetailBean bean;
    /**
     * Decides whether leaving the screen also goes through MainActivityNew.
     */
    private boolean ispush;


    /**
     * Created with the looper of the thread that builds the activity, so messages run there. Codes
     * 1 to 3 carry data into bean; codes 11 and 12 come from the menu sheet items.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Message 1 has to arrive before the others, because cases 2, 3, 11 and 12 all
                    // read bean.
                    bean = (ChatDetailBean) msg.obj;
                    txtTitle.setText(bean.getBaseInfo().getDiyName());
                    break;
                case 2:
                    // msg.obj holds the new attention flag as a String.
                    bean.getBaseInfo().setIsAttention((String) msg.obj);
                    break;
                case 3:
                    // Marks contact as already requested, so a later menu choice that posts 12
                    // only shows the toast.
                    bean.getBaseInfo().setIsAskforMobileStatus("1");
                    break;
                case 11:
                    // Toggles the follow state: a current flag of "1" sends status "0" (unfollow),
                    // and any other flag sends "1". For example, a flag of "0" gives status "1".
                    RequestParams params = new RequestParams();
                    params.put("token", PreferencesUtil.getPreferences("token", ""));
                    if (bean.getBaseInfo().getIsAttention().equals("1")) {//取消关注
                        params.put("status", "0");
                    } else {//加关注
                        params.put("status", "1");
                    }
                    params.put("beuserId", bean.getBaseInfo().getUserId());
                    HttpUtils.getchangeAttention(ConversationActivity.this, params, handler);
                    break;
                case 12:
                    getMobile();
                    break;
            }
        }
    };

    private void getMobile() {
        // Only status "0" sends the request; any other value, such as the "1" set by message 3,
        // just shows the already-requested toast.
        switch (bean.getBaseInfo().getIsAskforMobileStatus()) {
            case "0"://未申请
                RequestParams params = new RequestParams();
                params.put("token", PreferencesUtil.getPreferences("token", ""));
                params.put("beUserId", bean.getBaseInfo().getUserId());
                HttpUtils.getaskForMobile(ConversationActivity.this, params, handler);
                break;
            default:
                OtherUtils.showToast("联系方式已索要");
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        ButterKnife.bind(this);
        // Needs llLayout, so it must come after ButterKnife.bind.
        mKeyboardPatch = new KeyboardPatch(this, llLayout);
        mKeyboardPatch.enable();
        StatusBarUtils.setWindowStatusBarTransparent(ConversationActivity.this);
        // The launching intent must carry a data URI, because the title and, below, isFromPush,
        // targetId and jobId are all read from its query.
        txtTitle.setText(getIntent().getData().getQueryParameter("title"));
        // A chat opened from a push notification carries isFromPush=true in its link.
        ispush = "true".equals(getIntent().getData().getQueryParameter("isFromPush"));
        // Registers this activity with RongIM so that portrait and message clicks come to the
        // callbacks below.
        RongIM.setConversationBehaviorListener(this);
        getData();

    }

    private void getData() {
        RequestParams params5 = new RequestParams();
        params5.put("token", PreferencesUtil.getPreferences("token", ""));

        // type is "1" only when the stored iscutauthStatus is exactly "1"; a missing value gives
        // "0".
        if (android.text.TextUtils.equals("1", PreferencesUtil.getPreferences("iscutauthStatus", ""))) {
            params5.put("type", "1");
        } else {
            params5.put("type", "0");
        }
        Log.i("type--", PreferencesUtil.getPreferences("iscutauthStatus", "0") + "--");
        params5.put("id", getIntent().getData().getQueryParameter("targetId"));
        // jobPositionId is sent only when jobId is present and non-empty.
        if (!TextUtils.isEmpty(getIntent().getData().getQueryParameter("jobId")))
            params5.put("jobPositionId", getIntent().getData().getQueryParameter("jobId"));
        HttpUtils.getChatDetail(ConversationActivity.this, params5, handler);

    }

    @OnClick({R.id.layout_back, R.id.layout_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                // When the chat came from a push, OtherUtils.Tiaozhuang is called with
                // MainActivityNew before finishing.
                if (ispush) {
                    OtherUtils.Tiaozhuang(ConversationActivity.this, MainActivityNew.class);
                }
                finish();
                break;
            case R.id.layout_more:
                // Ignores taps until the chat detail has loaded.
                if (bean != null) {
                    // Identity "3" gets a two-item sheet (follow and ask for contact), and
                    // everyone else gets only the follow item. Only a flag of "0" shows the plain
                    // follow label.
                    if (IdentityUtils.getIdentitys().equals("3")) {//关注与索要联系方式
                        if ("0".equals(bean.getBaseInfo().getIsAttention())) {
                            showDialogUtils("关注", "索要联系方式", handler);
                        } else {
                            showDialogUtils("已关注", "索要联系方式", handler);
                        }
                    } else {//只显示关注或取消关注
                        if ("0".equals(bean.getBaseInfo().getIsAttention())) {
                            showDialogUtils2("关注", handler);
                        } else {
                            showDialogUtils2("取消关注", handler);
                        }
                    }

                }
                break;
        }
    }

    /**
     * Each item only posts a code to the handler, 11 for the first and 12 for the second, so the
     * actual work runs in handleMessage.
     */
    protected void showDialogUtils(String btText, String btText2, Handler hanlder) {
        new ActionSheetDialog(ConversationActivity.this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(btText, ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                hanlder.sendEmptyMessage(11);
                            }
                        })
                .addSheetItem(btText2, ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                hanlder.sendEmptyMessage(12);
                            }
                        })
                .show();
    }

    /**
     * Single-item variant; its one item posts 11.
     */
    protected void showDialogUtils2(String btText, Handler hanlder) {
        new ActionSheetDialog(ConversationActivity.this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(btText, ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                hanlder.sendEmptyMessage(11);
                            }
                        })
                .show();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key takes the push-aware exit. The method returns false for every key and
        // never calls super.onKeyDown.
        if (event.KEYCODE_BACK == event.getKeyCode()) {
            if (ispush) {
                OtherUtils.Tiaozhuang(ConversationActivity.this, MainActivityNew.class);
            }
            finish();
        }
        return false;
    }

    
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        Log.i("userInfo", userInfo != null ? userInfo.getUserId() : "null");
        // Opens DiaryDetailActivityV5 with the tapped user's id, but only when that id is not
        // blank.
        if (userInfo != null && StringUtil.isNotBlankAndEmpty(userInfo.getUserId())) {
            Intent mIntent = new Intent(context, DiaryDetailActivityV5.class);
            mIntent.putExtra("user_id", userInfo.getUserId());
            startActivity(mIntent);
        }

        // Returns true for every portrait tap, even when nothing is opened, while the other
        // callbacks return false.
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, io.rong.imlib.model.Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, io.rong.imlib.model.Message message) {
        return false;
    }


}
