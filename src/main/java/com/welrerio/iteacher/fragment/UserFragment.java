/*
 * Shows the user profile screen (name, avatar, sex icon and an authentication status line) and
 * sends taps on its rows to other activities. Shared preferences supply the stored nickname,
 * avatar URL, sex, token, user type and auth flags. onResume and onHiddenChanged re-read them, ask
 * the server for the status when the user type is 0, and redraw the header. All HttpUtils calls
 * hand their replies to one Handler, whose cases chain the avatar flow: picker result, upload,
 * message 100 with a picture id, then message 3 with the new URL. The same Handler finishes the
 * nickname flow: editor result, server call, then message 2, which updates preferences, the view
 * and RongIM.
 */
package com.welrerio.iteacher.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.welrerio.iteacher.activity.message.MyMessageActivity;
import com.welrerio.iteacher.activity.userconpany.UserCompanyHomeActivity;
import com.welrerio.iteacher.activityNew.myattention.MyAttentionV3Activity;
import com.welrerio.iteacher.activityNew.users.MyAccountsActivity;
import com.welrerio.iteacher.base.BaseFragment;
import com.welrerio.iteacher.bean.authEbticatestatusBaen;
import com.welrerio.iteacher.glidecache.GlideCatchUtil;
import com.welrerio.iteacher.mywork.MyWorkActivity;
import com.welrerio.iteacher.user.LoginActivity;
import com.welrerio.iteacher.user.SettingActivity;
import com.welrerio.iteacher.user.UserMsgActivity;
import com.welrerio.iteacher.user.userjigou.EditMsgActivity;
import com.welrerio.iteacher.user.userjigou.InsitutionActivity;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.GlideImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 我的Fragment
 */

public class UserFragment extends BaseFragment {



    @BindView(R.id.img_head)
    SimpleDraweeView imgHead;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.relayout_user_msg)
    RelativeLayout relayoutUserMsg;
    @BindView(R.id.view_line01)
    View view_line01;
    @BindView(R.id.relayout_user_data)
    RelativeLayout relayoutUserData;
    @BindView(R.id.relayout_user_guanzhu)
    RelativeLayout relayoutUserGuanzhu;
    @BindView(R.id.view_line02)
    View view_line02;
    @BindView(R.id.relayout_user_work)
    RelativeLayout relayoutUserWork;
    @BindView(R.id.relayout_user_jigou)
    RelativeLayout relayoutUserJigou;
    @BindView(R.id.relayout_user_CollectionList)
    RelativeLayout relayout_user_CollectionList;
    @BindView(R.id.relayout_user_setting)
    RelativeLayout relayout_user_setting;
    @BindView(R.id.txt_jigoustatus)
    TextView txt_jigoustatus;
    @BindView(R.id.txt_yelp)
    TextView txt_yelp;

    /**
     * Last status object received in message 1; it is only assigned and read for its two texts.
     */
    private authEbticatestatusBaen bean;

    @BindView(R.id.img_sex)
    ImageView img_sex;

    /**
     * Replaced on every bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Every HttpUtils call in this fragment passes this handler. The view null checks matter
     * because unbinding clears the bound fields while replies can still arrive.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Status reply: only txt_jigoustatus is checked, since txt_yelp is bound and
                // cleared together with it.
                case 1:
                    bean = (authEbticatestatusBaen) msg.obj;
                    if (bean != null && txt_jigoustatus != null) {
                        txt_jigoustatus.setText(bean.getMsg());
                        txt_yelp.setText(bean.getReviewMsg());
                    }
                    break;

                // Nickname reply: saving "nickname" first keeps preferences in step with what
                // RongIM receives. setUserMsg(1) takes the avatar from the stored "imgUrl".
                case 2:
                        if(msg.obj==null||txtName==null){
                            break;
                        }
                        PreferencesUtil.putPreferences("nickname", (String) msg.obj);
                        txtName.setText((String) msg.obj);
                        setUserMsg(1,(String) msg.obj);//默认为发送昵称
                    break;
                // Avatar URL reply: only the image view is null-checked, so the preference and the
                // RongIM profile are updated even after the view is gone.
                case 3:
                        LogUtils.i((String)msg.obj);
                        if (imgHead != null) {
                            imgHead.setImageURI(Uri.parse((String) msg.obj));
                        }
                        PreferencesUtil.putPreferences("imgUrl", (String) msg.obj);
                        setUserMsg(2,(String) msg.obj);//修改头像后将信息发送到融云
                    break;
                // Second step of the avatar flow: the id from the upload is sent on, and the URL
                // later comes back as message 3.
                case 100:
                    sendPicData((String) msg.obj);//头像上传成功后将上传的头像id发送到服务器
                    break;
            }
        }
    };

    /**
     * 将头像id发送到服务器
     * @param s
     */
    private void sendPicData(String s) {
        // The token falls back to an empty string when none is stored.
        RequestParams params=new RequestParams();
        params.put("token",PreferencesUtil.getPreferences("token",""));
        params.put("picId",s);
        HttpUtils.getupPictureId(getActivity(),params,handler);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        if (container != null) {
            // The layout is inflated and initialised only while mContainer is null. Later calls
            // bind again, skip initView and reuse the same container. When container is
            // null, the method returns null.
            if (mContainer == null) {
                mContainer = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
                        R.layout.fragment_user, null);
                unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
                initView();
            } else {
                unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
            }
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    /**
     * 判断是显示“我的作品、关注”，还是隐藏
     */
    private void iscutauthStatus() {
        // Only the exact value "1" hides the two rows and their dividers; a missing key or any
        // other value shows them.
        if("1".equals(PreferencesUtil.getPreferences("iscutauthStatus",""))){
            view_line01.setVisibility(View.GONE);
            view_line02.setVisibility(View.GONE);
            relayoutUserGuanzhu.setVisibility(View.GONE);
            relayoutUserWork.setVisibility(View.GONE);
        }else{
            view_line01.setVisibility(View.VISIBLE);
            view_line02.setVisibility(View.VISIBLE);
            relayoutUserGuanzhu.setVisibility(View.VISIBLE);
            relayoutUserWork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化界面信息，根据存取在sp中的数据，进行注册和登录状态的判断
     */
    private void initView() {
        // Per the comment, user type 0 means logged in, while onViewClicked treats only -1 as
        // logged out. A value such as 2 gets the "登录/注册" header here but still opens the target
        // pages on click.
        if(PreferencesUtil.getUserType()==0){ //0表示已登录
            txtName.setText(PreferencesUtil.getPreferences("nickname",""));
            imgHead.setImageURI(PreferencesUtil.getPreferences("imgUrl",""));
        }else{
            txtName.setText("登录/注册");
            // Clears the status texts that a previous login may have left.
            txt_yelp.setText(""+"");
            txt_jigoustatus.setText(""+"");
        }
        //根据本地存储的sex--1表示男
        if(PreferencesUtil.getPreferences("sex","").equals("1")){
            img_sex.setImageResource(R.mipmap.icon_boy3x);
        }else{
            img_sex.setImageResource(R.mipmap.icon_woman3x);
        }
        //将本地头像信息获取的url赋值到头像位置
        imgHead.setImageURI(Uri.parse(PreferencesUtil.getPreferences("imgUrl","")));
    }

    /**
     * Runs in this order: row visibility, status request (logged in only), header redraw, then a
     * cache size check.
     */
    @Override
    public void onResume() {
        super.onResume();
        //判断是隐藏我的作品、关注模块，还是显示，如果是1，则全都隐藏，否则全都显示
        iscutauthStatus();
      if(PreferencesUtil.getUserType()==0){
          initData();
      }
        initView();
        // Integer division truncates at each step. A size of 104,857,600 gives 100 and clears the
        // cache, while 104,857,599 gives 99 and does not.
        if((GlideCatchUtil.getInstance().getSize()/1024/1024)>99){
            GlideCatchUtil.getInstance().clearall();
        }
    }
    /**
     * 将昵称或头像更新到融云SDK的当前用户信息及缓存中
     */
    private void setUserMsg( int msgtype,String value) {
        // Writes the current RongIM user id to the log before the profile is rebuilt.
        Log.i("userid---->",RongIM.getInstance().getCurrentUserId());
      // Type 1 treats value as the new name and takes the avatar from preferences. Any other type
      // treats value as the avatar URL and takes the name from preferences. Both
      // setCurrentUserInfo and refreshUserInfoCache get the same UserInfo, so the current profile
      // and the cached entry agree.
      if(msgtype==1){
          RongIM.getInstance().setCurrentUserInfo(new UserInfo(RongIM.getInstance().getCurrentUserId(),value, Uri.parse(PreferencesUtil.getPreferences("imgUrl",""))));
          RongIM.getInstance().refreshUserInfoCache(new UserInfo(RongIM.getInstance().getCurrentUserId(),value, Uri.parse(PreferencesUtil.getPreferences("imgUrl",""))));

      }else{
          RongIM.getInstance().setCurrentUserInfo(new UserInfo(RongIM.getInstance().getCurrentUserId(),PreferencesUtil.getPreferences("nickname",""), Uri.parse(value)));
          RongIM.getInstance().refreshUserInfoCache(new UserInfo(RongIM.getInstance().getCurrentUserId(),PreferencesUtil.getPreferences("nickname",""), Uri.parse(value)));

      }
    }


    /**
     * Hiding and showing a fragment does not call onResume, so the refresh from onResume is
     * repeated here whenever the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            if(PreferencesUtil.getUserType()==0){
                initData();
            }
            initView();
            iscutauthStatus();
        }
    }

    /**
     * The handler is passed in so the reply can reach case 1, which expects an
     * authEbticatestatusBaen in msg.obj.
     */
    private void initData() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        HttpUtils.getauthEnticateStatus(getActivity(), params, handler);
    }

    @OnClick({R.id.img_head, R.id.layout_ll, R.id.relayout_user_msg, R.id.relayout_user_yelp,
            R.id.relayout_user_data, R.id.relayout_user_guanzhu, R.id.relayout_user_work,
            R.id.relayout_user_jigou,R.id.relayout_user_CollectionList, R.id.relayout_user_money,
            R.id.relayout_user_setting})
    public void onViewClicked(View view) {
        // Only a user type of exactly -1 is sent to login; every other value goes on to the row
        // switch.
        if(PreferencesUtil.getUserType()==-1){
            //未登录跳转到登录
            OtherUtils.Tiaozhuang((Activity) mContext,LoginActivity.class);
        }else{
        switch (view.getId()) {
            case R.id.relayout_user_money: //钱包
                OtherUtils.Tiaozhuang((Activity) mContext,MyAccountsActivity.class);
                break;
            // Opens the image picker with request code 100, which starts the avatar flow.
            case R.id.img_head://头像
                initImg();
                break;
            // jump uses 3 both as the "type" extra and as the request code. onActivityResult then
            // expects result code 3 with a "text" extra.
            case R.id.layout_ll://点击昵称
                jump(3, EditMsgActivity.class);
                break;
            case R.id.relayout_user_CollectionList: //收藏
                OtherUtils.Tiaozhuang((Activity) mContext, DiaryCollectionListActivityV5.class);
                break;
            case R.id.relayout_user_data://个人信息
                OtherUtils.Tiaozhuang(getActivity(), UserMsgActivity.class);
                break;
            case R.id.relayout_user_guanzhu://关注
                OtherUtils.Tiaozhuang(getActivity(), MyAttentionV3Activity.class);
                break;
            case R.id.relayout_user_jigou://机构 //点击跳转到机构页面
                compaytype();
                break;
            case R.id.relayout_user_msg://消息
                OtherUtils.Tiaozhuang(getActivity(), MyMessageActivity.class);
                break;
            // Request code 12 pairs with result code 12 in onActivityResult, which resets the
            // header after logout.
            case R.id.relayout_user_setting://设置
                Intent intent = new Intent(mContext, SettingActivity.class);
                startActivityForResult(intent, 12);
                break;
            case R.id.relayout_user_work://我的作品
                OtherUtils.Tiaozhuang(getActivity(), MyWorkActivity.class);
                break;
            case  R.id.relayout_user_yelp:
                OtherUtils.Tiaozhuang((Activity) mContext, YelpCenterActivity.class);
                break;

        }
        }
    }

    /**
     * 跳转到机构相关界面，根据返回的authStatus值来判断
     */
    private void compaytype() {
       // The "authStatus" preference decides the target. Empty or "2" opens the institution page,
       // "1" opens the company home page for the stored userId, and "0" shows a toast. A missing
       // key reads as "-1", matches no branch, and the tap does nothing.
       if(TextUtils.isEmpty(PreferencesUtil.getPreferences("authStatus","-1"))||PreferencesUtil.getPreferences("authStatus","-1").equals("2")){
            OtherUtils.Tiaozhuang((Activity) mContext, InsitutionActivity.class);

        }else   if(PreferencesUtil.getPreferences("authStatus","-1").equals("1")) {
            Intent intent = new Intent(mContext, UserCompanyHomeActivity.class);
            intent.putExtra("type",1);//认证--以本人的身份登录
            intent.putExtra("user_id",PreferencesUtil.getPreferences("userId",""));
           startActivity(intent);
       }else if(PreferencesUtil.getPreferences("authStatus","-1").equals("0")){
           OtherUtils.showToast("审核中");
       }
    }
    /**
     * type is sent both as an extra and as the request code, so the result comes back under the
     * same number.
     */
    private void jump(int type, Class aClass) {
        Intent intent=new Intent(mContext,aClass);
        intent.putExtra("type",type);
        startActivityForResult(intent,type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // Each request code also checks its expected result code. Any other pairing, such as a
       // cancelled picker, leaves the screen unchanged.
       if(requestCode==3){//如果requestcode=3，昵称编辑,requestcode=100，头像选择
           if(resultCode==3){  //昵称点击确定后，直接去请求接口，请求成功后在进行显示
               if(data!=null){
                   sendnickname(data.getStringExtra("text"));
               }
           }
       }else if(requestCode==100) {
           //选择一张图片//头像处理---
                 if(data!=null&&resultCode==ImagePicker.RESULT_CODE_ITEMS){
                     // Multi mode is off, so only the first selected item is used.
                     ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                     Log.i("path",images.size()+images.get(0).path);
                     String uri= images.get(0).path;
                     upimg(images.get(0).path);//上传头像
                 }
        }else  if(requestCode==12){ //设置/退出登录后，界面回到初始状态
           if(resultCode==12){
               // Resets only the header to a fixed resource URI and the login prompt. Preferences
               // are left as they are here and are re-read on the next onResume.
               imgHead.setImageURI(Uri.parse("res://  /2131558473"));//头像替换
               txtName.setText("登录/注册");
           }
       }
    }

    /**
     * Uploads the picked file under the "pic" part with the token. The reply comes back through
     * the handler as the first step of the avatar flow.
     */
    private void upimg(String path) {
        RequestParams params=new RequestParams();
        params.put("token",PreferencesUtil.getPreferences("token",""));
      try {
          params.put("pic",".png",new File(path));
      } catch (FileNotFoundException e) {
          e.printStackTrace();
      }
        HttpUtils.getuploadImage(getActivity(),params,handler);
    }

    /**
     * 发送昵称给服务器
     * @param text
     */
    private void sendnickname(String text) {
        // The new name is shown only after the server reply arrives as message 2, not when the
        // editor returns.
        RequestParams params=new RequestParams();
        params.put("token",PreferencesUtil.getPreferences("token",""));
        params.put("nickName",text);
        HttpUtils.geteditNickname(getActivity(),params,handler);

    }

    /**
     * ImagePicker is a shared instance, so these settings apply to the next ImageGridActivity
     * launch. The crop box and the saved file are both square at screen width; for example, a
     * width of 1080 gives a 1080×1080 crop and a 1080×1080 output.
     */
    private void initImg() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）--true
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存--true
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(MyApplicaton.screenWidth);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(MyApplicaton.screenWidth);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(MyApplicaton.screenWidth);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(MyApplicaton.screenWidth);//保存文件的高度。单位像素

        Intent intent = new Intent(mContext, ImageGridActivity.class);
        startActivityForResult(intent, 100);

    }

    /**
     * Unbinding clears the bound views, which is why the handler checks them for null before use.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
