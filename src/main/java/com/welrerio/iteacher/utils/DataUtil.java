/*
 * Static helpers shared by the app's screens. They turn response beans' picture and content lists
 * into plain string lists, and copy a just-sent comment carried in a Handler Message into the bean
 * type a list shows. They also measure the screen, status bar and views, toggle single selection
 * in adapter-backed lists, build coloured spannable comment text, format seconds and sizes, and
 * download then install an update package. The download Runnable and installApk use the same path,
 * OtherUtils.downloadDir plus OtherUtils.appnname, so installApk finds a file only after the
 * Runnable has written it there. The only static field is banners, which getList clears and
 * refills on every call.
 */
package com.welrerio.iteacher.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lqr.emoji.MoonUtils;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activity.diaryac.fragment.adapter.SettingChatAdapter;
import com.welrerio.iteacher.activity.posted.adapter.LabellingAdapter;
import com.welrerio.iteacher.activityNew.company.bean.CompanyTextEditingBean;
import com.welrerio.iteacher.activityNew.question.bean.AskFordetailsBean;
import com.welrerio.iteacher.activityNew.student.bean.PostDetailsBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyCommentDetailsBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyCommentListBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyCommentReturnBean;
import com.welrerio.iteacher.activityNew.study.bean.StudyToCommentReturnBean;
import com.welrerio.iteacher.bean.CommentBean;
import com.welrerio.iteacher.bean.CommentDetailsBean;
import com.welrerio.iteacher.bean.DetailsSendCommentBean;
import com.welrerio.iteacher.bean.DiaryBeanV5;
import com.welrerio.iteacher.bean.DiaryCollectionBeanV5;
import com.welrerio.iteacher.bean.LabellingBean;
import com.welrerio.iteacher.bean.SendCommentBean;
import com.welrerio.iteacher.bean.SettingChatBean;
import com.welrerio.iteacher.bean.ShiYuDetailsBean;
import com.welrerio.iteacher.bean.VersionBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DataUtil {

    /**
     * Public and static, so every caller shares one instance: getList refills this same list in
     * place and returns it, so a reference kept from an earlier call changes when getList runs
     * again.
     */
    public static ArrayList<String> banners = new ArrayList<>();
    /**
     * Clears the shared list, then appends six fixed image URLs, so the result has exactly six
     * entries no matter how often it is called. The null check only matters if a caller has
     * assigned null to the public field, in which case the add calls would throw.
     */
    public static ArrayList<String> getList() {
        if (banners != null) {
            banners.clear();
        }
        banners.add("http://s10.sinaimg.cn/large/001IREtmzy7dP6fe9hT79&690.jpg");
        banners.add("https://wx4.sinaimg.cn/large/659c7e98ly1fiynn08h5pj20hs0mgabp.jpg");
        banners.add("http://s10.sinaimg.cn/large/001IREtmzy7dP6fe9hT79&690.jpg");
        banners.add("http://s10.sinaimg.cn/large/001IREtmzy7dP6fe9hT79&690.jpg");
        banners.add("http://s10.sinaimg.cn/large/001IREtmzy7dP6fe9hT79&690.jpg");
        banners.add("http://s10.sinaimg.cn/large/001IREtmzy7dP6fe9hT79&690.jpg");
        return banners;
    }
    /**
     * 详情
     * @return
     */
    public static ArrayList<String> getToStringList(List<ShiYuDetailsBean.DataBean.PicturesBean> mList) {
        // Collects each picture's image URL in input order into a new list. A null or empty input
        // gives an empty list rather than null, so callers can hand the result straight to an
        // image viewer.
        ArrayList<String> mToList = new ArrayList<>();
        if (mToList != null) {
            mToList.clear();
        }
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                mToList.add(mList.get(i).getImgUrl());
            }
        }
        return mToList;
    }

    /**
     * 详情
     * @return
     */
    public static ArrayList<String> getToStringListTitle(List<ShiYuDetailsBean.DataBean.PicturesBean> mList) {
        // Pairs with getToStringList on the same input: descriptions land at the same indexes as
        // the URLs, so index i of both lists describes the same picture.
        ArrayList<String> mToList = new ArrayList<>();
        if (mToList != null) {
            mToList.clear();
        }
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                mToList.add(mList.get(i).getDescription());
            }
        }
        return mToList;
    }

    /**
     * 列表
     * @return
     */
    public static ArrayList<String> getDiaryBeanV5ToStringList(List<DiaryBeanV5.DataBean.RowsBean.PicturesBean> picturesBeanList) {
        // Same URL extraction as getToStringList, but for the picture beans of a diary list row;
        // null or empty input gives an empty list.
        ArrayList<String> mToList = new ArrayList<>();
        if (mToList != null) {
            mToList.clear();
        }
        if (picturesBeanList != null && picturesBeanList.size() > 0) {
            for (int i = 0; i < picturesBeanList.size(); i++) {
                mToList.add(picturesBeanList.get(i).getImgUrl());
            }
        }
        return mToList;
    }

    /**
     * 列表
     * @return
     */
    public static ArrayList<String> getTowardStringList(List<AskFordetailsBean.DataBean.ContentsBean> picturesBeanList) {
        // Takes each content item's value in order. Null or empty input gives an empty list, and a
        // null value is added as a null element rather than skipped.
        ArrayList<String> mToList = new ArrayList<>();
        if (mToList != null) {
            mToList.clear();
        }
        if (picturesBeanList != null && picturesBeanList.size() > 0) {
            for (int i = 0; i < picturesBeanList.size(); i++) {
                mToList.add(picturesBeanList.get(i).getValue());
            }
        }
        return mToList;
    }


    /**
     * 列表
     * @return
     */
    public static ArrayList<String> getDiaryBeanV5ToStringListTitle(List<DiaryBeanV5.DataBean.RowsBean.PicturesBean> picturesBeanList) {
        // Descriptions for the diary row pictures, index-aligned with the URLs from
        // getDiaryBeanV5ToStringList for the same input list.
        ArrayList<String> mToList = new ArrayList<>();
        if (mToList != null) {
            mToList.clear();
        }
        if (picturesBeanList != null && picturesBeanList.size() > 0) {
            for (int i = 0; i < picturesBeanList.size(); i++) {
                mToList.add(picturesBeanList.get(i).getDescription());
            }
        }
        return mToList;
    }

    /**
     * 收藏列表
     * @return
     */
    public static ArrayList<String> getDiaryCollectionBeanV5ToStringList(List<DiaryCollectionBeanV5.DataBean.RowsBean.PicturesBean> picturesBeanList) {
        // URL extraction for the pictures of a collection row; empty or null input yields an empty
        // list.
        ArrayList<String> mToList = new ArrayList<>();
        if (mToList != null) {
            mToList.clear();
        }
        if (picturesBeanList != null && picturesBeanList.size() > 0) {
            for (int i = 0; i < picturesBeanList.size(); i++) {
                mToList.add(picturesBeanList.get(i).getImgUrl());
            }
        }
        return mToList;
    }

    /**
     * 收藏列表
     * @return
     */
    public static ArrayList<String> getDiaryCollectionBeanV5ToStringListTitle(List<DiaryCollectionBeanV5.DataBean.RowsBean.PicturesBean> picturesBeanList) {
        // Descriptions for collection row pictures, aligned index by index with
        // getDiaryCollectionBeanV5ToStringList's URLs.
        ArrayList<String> mToList = new ArrayList<>();
        if (mToList != null) {
            mToList.clear();
        }
        if (picturesBeanList != null && picturesBeanList.size() > 0) {
            for (int i = 0; i < picturesBeanList.size(); i++) {
                mToList.add(picturesBeanList.get(i).getDescription());
            }
        }
        return mToList;
    }
    /**
     * 状态栏高度
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        // Starts at 0 and stays 0 if the dimension is missing (identifier 0) or the lookup throws,
        // so callers must read 0 as "unknown" rather than a real bar height.
        int result = 0;
        try {
            // Looks the framework dimension up by name in the "android" package, because it has no
            // public R constant the app could reference directly.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 透明状态栏
     *
     * @param activity
     */
    public static void setTranslucentMode(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();

        // Only API 19 gets the translucent-status flag. From API 21 that flag is cleared and the
        // window draws the bar background itself, made transparent. API 20 and anything below 19
        // are left untouched.
        if (Build.VERSION.SDK_INT == 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // OR-ing keeps whatever UI visibility flags are already set while letting content lay
            // out under the status bar; the stable flag keeps the layout insets from jumping when
            // bars show or hide.
            int mVisibility = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(mVisibility);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static int getDisplayWidth(Activity context) {
        Point point = new Point();
        // Display.getSize fills the point with the display width and height in pixels, and only x
        // is returned.
        context.getWindowManager().getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * Blends two neighbouring image heights by the pager's scroll offset: offset 0 gives the
     * height at position, offset 1 gives the next one. A zero entry (height not known yet) is
     * replaced by defaultheight. Example: heights {400, 0}, default 300, offset 0.25 gives
     * 400*0.75 + 300*0.25 = 375. position + 1 must be a valid index.
     */
    public static int getExpHeaderHeight(int[] imgheights, int position, int defaultheight,float positionOffset) {
        return (int) (
                (imgheights[position] == 0 ? defaultheight : imgheights[position]) * (1 -positionOffset)
                        +
                (  imgheights[position + 1] == 0 ? defaultheight : imgheights[position + 1]  ) * positionOffset
        );
    }
    /**
     * Scales the bitmap's height to the given width while keeping its aspect ratio; the float cast
     * keeps the ratio from truncating to 0. Example: a 1000x500 bitmap at width 1080 gives 0.5 *
     * 1080 = 540.
     */
    public static int getDefaultheight(Bitmap resource, int screenWidth) {
        return (int) ((float)resource.getHeight()/resource.getWidth()*screenWidth);
    }
    /**
     * Invokes the view's own onMeasure by reflection, with the parent's measured width as an
     * AT_MOST bound and no height limit, then reads the measured height. getDeclaredMethod only
     * finds onMeasure if the view's runtime class itself declares it. If it doesn't, or the parent
     * is missing or not a View, the exception is swallowed and the view's existing measured height
     * is returned.
     */
    public static int getViewHeight(View view){
        try {
            Class clazz = view.getClass();
            Method m = clazz.getDeclaredMethod("onMeasure",int.class,int.class);
            m.setAccessible(true);//暴力  反射
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(((View)view.getParent()).getMeasuredWidth(),View.MeasureSpec.AT_MOST);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
            m.invoke(view,widthMeasureSpec,heightMeasureSpec);
        } catch (Exception e) {
        }
        return view.getMeasuredHeight();
    }

    /**
     * Only builds the Runnable; nothing runs until the caller executes it, and because it opens a
     * network connection it has to run off the main thread. Progress goes to the handler as
     * message code 3 with an Integer percent in obj, and completion as code 2.
     */
    public static Runnable runnable(final VersionBean bean, final Handler handler) {
        Runnable mRunnable = new Runnable() {
            public void run() {
                int count = 0;
                HttpURLConnection conn = null;
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    //连接服务器
                    URL url = new URL(bean.getUrl());
                    conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();
                    //创建输入流
                    is = conn.getInputStream();

                    // mkdir creates only the last directory level, so the parent of downloadDir
                    // must already exist for the file to be created.
                    File file = new File(OtherUtils.downloadDir);
                    //判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    String apkFile = OtherUtils.downloadDir + OtherUtils.appnname;
                    File ApkFile = new File(apkFile);
                    // Removes any earlier package at the target path first, so each download
                    // starts from a fresh file.
                    if (ApkFile.exists()) {
                        ApkFile.delete();
                    }
                    fos = new FileOutputStream(ApkFile);

                    int numread = 0;
                    // An 8 MiB buffer (1024*8*1024 = 8,388,608 bytes). read may fill less than
                    // that per call, and only numread bytes are written each pass.
                    byte buf[] = new byte[1024*8*1024];

                    // Each pass reports progress before checking for the end of the stream.
                    // Example: with a content length of 2,000,000 bytes and 500,000 read so far,
                    // the percent is 25. The progress message is sent on every read, including the
                    // last one.
                    while (true) {
                        numread = is.read(buf);
                        count = count + numread;
                        //计算进度条的当前位置
                        int progress = (int) (((float) count / length) * 100);
                        Log.i("progress", progress + "");
                        //更新进度条
                        handler.sendMessage(handler.obtainMessage(3, progress));

                        //下载完成
                        if (numread <= 0) {
                            // Code 2 is sent once read returns zero or less. The finally block
                            // afterwards closes the same streams again and disconnects.
                            handler.sendEmptyMessage(2);
                            fos.close();
                            is.close();
                            break;
                        }

                        //写入文件
                        fos.write(buf, 0, numread);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        };
        return mRunnable;
    }
    public static void installApk(Context context) {
        File apkfile = new File(OtherUtils.downloadDir + OtherUtils.appnname);
        if (apkfile.exists()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(context, "com.welrerio.iteacher.FileProvider", apkfile);
                i.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                        "application/vnd.android.package-archive");
            }
            context.startActivity(i);
        }
    }

    /**
     * DisplayMetrics.heightPixels of the default display, in pixels.
     */
    public static int getScreenHeigh(Activity context){
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
    /**
     * DisplayMetrics.widthPixels of the default display. setScreenHeight uses this to size views.
     */
    public static int getScreenWidth(Activity context){
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Sets the view's height to half the screen width, e.g. 1080 px wide gives 540 px. The view
     * must already have layout params, or the height assignment throws.
     */
    public static void setScreenHeight(Activity activity, View view){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        layoutParams.height = getScreenWidth(activity) / 2;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 显示
     * @param viewAnim
     */
    public static void setViewIvisibilityAnim(View viewAnim) {
        // Shows the view first, then attaches the move-in animation from AnimUtils.
        viewAnim.setVisibility(View.VISIBLE);
        viewAnim.setAnimation(AnimUtils.moveToViewLocation());
    }

    /**
     * 关闭
     * @param viewAnim
     */
    public static void setViewIvGoneAnim(View viewAnim) {
        // Hides the view, then attaches the move-to-bottom animation from AnimUtils.
        viewAnim.setVisibility(View.GONE);
        viewAnim.setAnimation(AnimUtils.moveToViewBottom());
    }

    /**
     * Animates only when the requested visibility differs from the current one, so repeated calls
     * with the same value don't restart an animation. Any value other than GONE or VISIBLE (e.g.
     * INVISIBLE) does nothing.
     */
    public static void getIsVisGoneAnim(LinearLayout animLayout,int getVisibility){
        if(animLayout.getVisibility() != getVisibility)
        {
            if(getVisibility == View.GONE)
            {
                AnimUtils.animateClose(animLayout);
            }
            else if(getVisibility == View.VISIBLE)
            {
                AnimUtils.animateOpen(animLayout);
            }
        }
    }

    /**
     * 标记
     */
    public static String getCheckPosition(List<LabellingBean.DataBean> mLabellingBeanList , int position ,LabellingAdapter mLabellingAdapter){
        // Single-choice toggle. Tapping the checked item unchecks it and leaves none checked;
        // tapping another item clears every item and checks that one. The adapter is refreshed,
        // then the checked index is returned as a string, or "" when none is checked. Example:
        // [false, true, false] at position 1 gives "", and at position 2 it gives "2".
        String positionChecked = "";
        if (mLabellingBeanList.get(position).isChecked()) {
            mLabellingBeanList.get(position).setChecked(false);//就化为未选中的样子
        } else {
            for (LabellingBean.DataBean data : mLabellingBeanList) {
                data.setChecked(false);
            }
            mLabellingBeanList.get(position).setChecked(true);// 拿到现在选中的Item的position，就可以改变状态了
        }
        mLabellingAdapter.notifyDataSetChanged();
        // After the toggle at most one item is checked, so the first match found is the only one.
        for(int i = 0;i<mLabellingBeanList.size();i++){
            if(mLabellingBeanList.get(i).isChecked()){
                positionChecked = String.valueOf(i);
                break;
            }else{
                positionChecked = "";
            }
        }
        return positionChecked;
    }

    /**
     * The same toggle as the LabellingBean overload, with "1"/"0" strings instead of booleans.
     * Every item's getIsSelected must be non-null, because equals is called on it directly.
     */
    public static String getCheckPosition(List<SettingChatBean.DataBean> mList , int position , SettingChatAdapter mAdapter){
        String positionChecked = "";
        if (mList.get(position).getIsSelected().equals("1")) {
            mList.get(position).setIsSelected("0");//就化为未选中的样子
        } else {
            for (SettingChatBean.DataBean bean : mList) {
                bean.setIsSelected("0");
            }
            mList.get(position).setIsSelected("1");// 拿到现在选中的Item的position，就可以改变状态了
        }
        mAdapter.notifyDataSetChanged();
        for(int i = 0;i < mList.size();i++){
            if(mList.get(i).getIsSelected().equals("1")){
                positionChecked = String.valueOf(i);
                break;
            }else{
                positionChecked = "";
            }
        }
        return positionChecked;
    }

    /**
     * The content is passed through MoonUtils.makeSpannableStringTags with these arguments before
     * being set, rather than being set as raw text.
     */
    public static void setText(Context mContext ,TextView textView ,String content ){
        textView.setText(MoonUtils.makeSpannableStringTags(mContext, content, 0.45f,
                0, true));
    }
    /**
     * 评论对象
     * @param msg
     * @return
     */
    public static CommentBean.DataBean.RowsBean.ToCommentBean getToCommentBean(Message msg){
        // msg.obj must hold a SendCommentBean.DataBean, or the cast throws. A null message or null
        // obj returns null, so callers must check. Otherwise a new reply bean gets the same values
        // for each listed field.
        CommentBean.DataBean.RowsBean.ToCommentBean toCommentBean = null;
        if (msg != null) {
            SendCommentBean.DataBean sendCommentBean = (SendCommentBean.DataBean) msg.obj;
            if (sendCommentBean != null) {
                toCommentBean = new CommentBean.DataBean.RowsBean.ToCommentBean();
                toCommentBean.setCommentCount(sendCommentBean.getCommentCount());
                toCommentBean.setReplyId(sendCommentBean.getReplyId());
                toCommentBean.setParentId(sendCommentBean.getParentId());
                toCommentBean.setStatus(sendCommentBean.getStatus());
                toCommentBean.setTocommentId(sendCommentBean.getTocommentId());
                toCommentBean.setReplyUserId(sendCommentBean.getReplyUserId());
                toCommentBean.setReplyNickname(sendCommentBean.getReplyNickname());
                toCommentBean.setReplyDiyName(sendCommentBean.getReplyDiyName());
                toCommentBean.setReplyUserImgUrl(sendCommentBean.getReplyUserImgUrl());
                toCommentBean.setReplyToUserId(sendCommentBean.getReplyToUserId());
                toCommentBean.setReplyToNickname(sendCommentBean.getReplyToNickname());
                toCommentBean.setReplyToDiyName(sendCommentBean.getReplyToDiyName());
                toCommentBean.setReplyContents(sendCommentBean.getReplyContents());
                toCommentBean.setReplyFormatTime(sendCommentBean.getReplyFormatTime());
            }
        }
        return toCommentBean;
    }

    /**
     * 学习详情评论 评论对象
     * @param msg
     * @return
     */
    public static StudyCommentListBean.DataBean.RowsBean.ToCommentBean getToStudyCommentListBean(Message msg){
        // Study variant: msg.obj must be a StudyToCommentReturnBean.DataBean. The same null rules
        // and the same field-by-field copy apply as in getToCommentBean.
        StudyCommentListBean.DataBean.RowsBean.ToCommentBean toCommentBean = null;
        if (msg != null) {
            StudyToCommentReturnBean.DataBean sendCommentBean = (StudyToCommentReturnBean.DataBean) msg.obj;
            if (sendCommentBean != null) {
                toCommentBean = new StudyCommentListBean.DataBean.RowsBean.ToCommentBean();
                toCommentBean.setCommentCount(sendCommentBean.getCommentCount());
                toCommentBean.setReplyId(sendCommentBean.getReplyId());
                toCommentBean.setParentId(sendCommentBean.getParentId());
                toCommentBean.setStatus(sendCommentBean.getStatus());
                toCommentBean.setTocommentId(sendCommentBean.getTocommentId());
                toCommentBean.setReplyUserId(sendCommentBean.getReplyUserId());
                toCommentBean.setReplyNickname(sendCommentBean.getReplyNickname());
                toCommentBean.setReplyDiyName(sendCommentBean.getReplyDiyName());
                toCommentBean.setReplyUserImgUrl(sendCommentBean.getReplyUserImgUrl());
                toCommentBean.setReplyToUserId(sendCommentBean.getReplyToUserId());
                toCommentBean.setReplyToNickname(sendCommentBean.getReplyToNickname());
                toCommentBean.setReplyToDiyName(sendCommentBean.getReplyToDiyName());
                toCommentBean.setReplyContents(sendCommentBean.getReplyContents());
                toCommentBean.setReplyFormatTime(sendCommentBean.getReplyFormatTime());
            }
        }
        return toCommentBean;
    }

    /**
     * 评论详情 评论对象
     * @param msg
     * @return
     */
    public static CommentDetailsBean.DataBean.ToCommentBean getToCommentDetailsBean(Message msg){
        // Builds the comment-details reply bean from a SendCommentBean.DataBean in msg.obj,
        // returning null when the message or its obj is null.
        CommentDetailsBean.DataBean.ToCommentBean toCommentBean = null;
        if (msg != null) {
            SendCommentBean.DataBean sendCommentBean = (SendCommentBean.DataBean) msg.obj;
            if (sendCommentBean != null) {
                toCommentBean = new CommentDetailsBean.DataBean.ToCommentBean();
                toCommentBean.setCommentCount(sendCommentBean.getCommentCount());
                toCommentBean.setReplyId(sendCommentBean.getReplyId());
                toCommentBean.setParentId(sendCommentBean.getParentId());
                toCommentBean.setStatus(sendCommentBean.getStatus());
                toCommentBean.setTocommentId(sendCommentBean.getTocommentId());
                toCommentBean.setReplyUserId(sendCommentBean.getReplyUserId());
                toCommentBean.setReplyNickname(sendCommentBean.getReplyNickname());
                toCommentBean.setReplyDiyName(sendCommentBean.getReplyDiyName());
                toCommentBean.setReplyUserImgUrl(sendCommentBean.getReplyUserImgUrl());
                toCommentBean.setReplyToUserId(sendCommentBean.getReplyToUserId());
                toCommentBean.setReplyToNickname(sendCommentBean.getReplyToNickname());
                toCommentBean.setReplyToDiyName(sendCommentBean.getReplyToDiyName());
                toCommentBean.setReplyContents(sendCommentBean.getReplyContents());
                toCommentBean.setReplyFormatTime(sendCommentBean.getReplyFormatTime());
            }
        }
        return toCommentBean;
    }

    /**
     * 学习详情评论详情 评论对象
     * @param msg
     * @return
     */
    public static StudyCommentDetailsBean.DataBean.ToCommentBean getToCommentStudyDetailsBean(Message msg){
        // Comment-details reply bean for study screens, filled from a
        // StudyToCommentReturnBean.DataBean in msg.obj; null in gives null out.
        StudyCommentDetailsBean.DataBean.ToCommentBean toCommentBean = null;
        if (msg != null) {
            StudyToCommentReturnBean.DataBean sendCommentBean = (StudyToCommentReturnBean.DataBean) msg.obj;
            if (sendCommentBean != null) {
                toCommentBean = new StudyCommentDetailsBean.DataBean.ToCommentBean();
                toCommentBean.setCommentCount(sendCommentBean.getCommentCount());
                toCommentBean.setReplyId(sendCommentBean.getReplyId());
                toCommentBean.setParentId(sendCommentBean.getParentId());
                toCommentBean.setStatus(sendCommentBean.getStatus());
                toCommentBean.setTocommentId(sendCommentBean.getTocommentId());
                toCommentBean.setReplyUserId(sendCommentBean.getReplyUserId());
                toCommentBean.setReplyNickname(sendCommentBean.getReplyNickname());
                toCommentBean.setReplyDiyName(sendCommentBean.getReplyDiyName());
                toCommentBean.setReplyUserImgUrl(sendCommentBean.getReplyUserImgUrl());
                toCommentBean.setReplyToUserId(sendCommentBean.getReplyToUserId());
                toCommentBean.setReplyToNickname(sendCommentBean.getReplyToNickname());
                toCommentBean.setReplyToDiyName(sendCommentBean.getReplyToDiyName());
                toCommentBean.setReplyContents(sendCommentBean.getReplyContents());
                toCommentBean.setReplyFormatTime(sendCommentBean.getReplyFormatTime());
            }
        }
        return toCommentBean;
    }

    /**
     * 评论对象
     * @param msg
     * @return
     */
    public static CommentBean.DataBean.RowsBean getRowsBean(Message msg){
        // msg.obj must be a DetailsSendCommentBean.DataBean. The returned row takes its id,
        // author, praise, display and count values, and is null when the message or obj is null.
        CommentBean.DataBean.RowsBean rowsBean = null;
        if (msg != null) {
            DetailsSendCommentBean.DataBean sendCommentBean = (DetailsSendCommentBean.DataBean) msg.obj;
            if (sendCommentBean != null) {
                rowsBean = new CommentBean.DataBean.RowsBean();
                rowsBean.setCommentCount(sendCommentBean.getCommentCount());
                rowsBean.setId(sendCommentBean.getId());
                rowsBean.setIsRealname(sendCommentBean.getIsRealname());
                rowsBean.setUserId(sendCommentBean.getUserId());
                rowsBean.setSex(sendCommentBean.getSex());
                rowsBean.setNickname(sendCommentBean.getNickname());
                rowsBean.setDiyName(sendCommentBean.getDiyName());
                rowsBean.setIsPraise(sendCommentBean.getIsPraise());
                rowsBean.setIsCertification(sendCommentBean.getIsCertification());
                rowsBean.setUserImgUrl(sendCommentBean.getUserImgUrl());
                rowsBean.setContents(sendCommentBean.getContents());
                rowsBean.setFormatTime(sendCommentBean.getFormatTime());
                rowsBean.setCommentCount(sendCommentBean.getCommentCount());
                rowsBean.setIsShow(sendCommentBean.getIsShow());
                rowsBean.setPraiseCount(sendCommentBean.getPraiseCount());
            }
        }
        return rowsBean;
    }

    /**
     * 学习首页 评论对象
     * @param msg
     * @return
     */
    public static StudyCommentListBean.DataBean.RowsBean getStudyCommentRowsBean(Message msg){
        // msg.obj must be a StudyCommentReturnBean.DataBean. Unlike getRowsBean, isRealname and
        // sex are not copied, so they keep the new row's defaults.
        StudyCommentListBean.DataBean.RowsBean rowsBean = null;
        if (msg != null) {
            StudyCommentReturnBean.DataBean sendCommentBean = (StudyCommentReturnBean.DataBean) msg.obj;
            if (sendCommentBean != null) {
                rowsBean = new StudyCommentListBean.DataBean.RowsBean();
                rowsBean.setCommentCount(sendCommentBean.getCommentCount());
                rowsBean.setId(sendCommentBean.getId());
                rowsBean.setUserId(sendCommentBean.getUserId());
                rowsBean.setNickname(sendCommentBean.getNickname());
                rowsBean.setDiyName(sendCommentBean.getDiyName());
                rowsBean.setIsPraise(sendCommentBean.getIsPraise());
                rowsBean.setIsCertification(sendCommentBean.getIsCertification());
                rowsBean.setUserImgUrl(sendCommentBean.getUserImgUrl());
                rowsBean.setContents(sendCommentBean.getContents());
                rowsBean.setFormatTime(sendCommentBean.getFormatTime());
                rowsBean.setCommentCount(sendCommentBean.getCommentCount());
                rowsBean.setIsShow(sendCommentBean.getIsShow());
                rowsBean.setPraiseCount(sendCommentBean.getPraiseCount());
            }
        }
        return rowsBean;
    }

    /**
     * 是否求职者
     * @return
     */
    public static boolean isJobseeker(){
        // True only when the stored "iscutauthStatus" preference is exactly "0"; a missing key
        // reads as "" and gives false.
        return PreferencesUtil.getPreferences("iscutauthStatus", "").equals("0");
    }

    /**
     * 评论
     * @param diyName
     * @param contents
     * @return
     */
    public static SpannableStringBuilder CommemtSuojing(String diyName, String contents) {
        // Puts "name:" in front of the contents and colours only that prefix with c_zhuti, using
        // the application context so no Activity is needed. Example: "A" and "hi" give "A:hi" with
        // colour on indices 0 to 2. INCLUSIVE_EXCLUSIVE means text inserted at the prefix's start
        // takes the colour but text at its end does not.
        String end = diyName+":";
        SpannableStringBuilder span = new SpannableStringBuilder(end + contents);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplicaton.getInstance(), R.color.c_zhuti)), 0, end.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }
    /**
     * 评论
     * @param diyName
     * @param toDiyName
     * @param contents
     * @return
     */
    public static SpannableStringBuilder CommemtSuojing(String diyName, String toDiyName, String contents) {
        // Reply form: the prefix is the first name, 回复, the second name, a colon and a tab, and
        // all of it is coloured. Example: "A", "B", "ok" give a 6-character prefix (1+2+1+1+1), so
        // the colour covers indices 0 to 6 and "ok" stays uncoloured.
        String end = diyName+"回复"+toDiyName+":" + "\t";
        SpannableStringBuilder span = new SpannableStringBuilder(end + contents);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MyApplicaton.getInstance(), R.color.c_zhuti)), 0, end.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 是否认证
     * @param context
     * @param userId
     * @param isRealname
     * @param mClass
     */
    public static void startIsRealname(Context context ,String userId ,String isRealname ,Class<?> mClass){
        // Starts mClass with the user_id extra only when isRealname is exactly "1"; any other
        // value does nothing, and a null isRealname throws.
        if(isRealname.equals("1")){
            Intent mIntent = new Intent(context, mClass);
            mIntent.putExtra("user_id",userId);
            context.startActivity(mIntent);
        }
    }

    /**
     * 个人主页
     */
    public static void startPersonalHomePage(Context context ,String userId) {
        // Opens DiaryDetailActivityV5 for the given user id with no check on that id.
        Intent mIntent = new Intent(context, DiaryDetailActivityV5.class);
        mIntent.putExtra("user_id",userId);
        context.startActivity(mIntent);
    }

    /**
     * 列表
     * @return
     */
    public static List<String> listToString(List<PostDetailsBean.DataBean.CompanyNatureBean> mList) {
        // Collects each company nature item's text in order into a new list; null or empty input
        // gives an empty list.
        List<String> toString = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                toString.add(mList.get(i).getText());
            }
        }
        return toString;
    }

    /**
     * 获取没有图片id的图片数量
     * @param dataList
     * @return
     */
    public static int getPicSize(List<CompanyTextEditingBean> dataList){
        // Counts entries of type "image" or "gif" whose picture id is blank. Example: [image with
        // id, gif without id, text] gives 1. Null or empty input gives 0. Every entry needs a
        // non-null type, and image or gif entries a non-null ext.
        int noIdSize = 0;
        if (dataList == null  || dataList.size() <= 0) {
        }else{
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getType().equals("image") || dataList.get(i).getType().equals("gif")) {
                    if(!StringUtil.isNotBlankAndEmpty(dataList.get(i).getExt().getPictureId())){
                        ++noIdSize;
                    }
                }
            }
        }
        return noIdSize;
    }

    /**
     * 解析html文本，7.0及以上带flag
     * @param content
     * @return
     */
    public static CharSequence fromHtml(String content) {
        // From API 24 the one-argument Html.fromHtml is deprecated, so FROM_HTML_MODE_LEGACY is
        // passed to keep the older parsing behaviour.
        CharSequence charSequence = "";
        if (Build.VERSION.SDK_INT >= 24) {
            charSequence = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
        } else {
            charSequence = Html.fromHtml(content);
        }
        return charSequence;
    }

    /**
     * 搜索条件颜色列改变
     * @return
     */
    public static SpannableStringBuilder getSpan(Context mContext,int color ,String end, String contents) {
        // General form of CommemtSuojing: colours the given prefix end and leaves the contents as
        // they are. color is a colour resource id resolved through ContextCompat, not an ARGB
        // value.
        SpannableStringBuilder span = new SpannableStringBuilder(end + contents);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext ,color)), 0, end.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 收藏点赞
     * @param mContext
     * @param img
     * @param txt
     * @param icon
     * @param color
     * @param count
     */
    public static void isCollectOrPraise(Context mContext ,ImageView img ,TextView txt , int icon ,int color , String count){
        // Sets the icon and the count text. A color of 0 means "keep the current text colour",
        // since 0 is not a valid resource id.
        img.setImageResource(icon);
        txt.setText(count);
        if(color != 0){
            txt.setTextColor(ContextCompat.getColor(mContext ,color));
        }
    }

    /**
     * 是否关注
     * @param mContext
     * @param btAttention
     */
    public static void isAttention(Context mContext,Button btAttention ,int color ,String text){
        // Sets the button text, and recolours it only when color is a non-zero resource id.
        btAttention.setText(text);
        if(color != 0){
            btAttention.setTextColor(ContextCompat.getColor(mContext ,color));
        }
    }

    /**
     * 是否接受
     * @param mContext
     * @param btAttention
     * @param icon
     */
    public static void isAccept(Context mContext,ImageView btAttention , int icon){
        // Only swaps the image resource; mContext is not used.
        btAttention.setImageResource(icon);
    }

    /**
     * 将秒数转换为时分秒格式
     *
     * @return
     */
    public static String changeSecond(int second) {
        // h is whole hours, d minutes and s seconds, joined with ":" and no zero padding; the
        // nested checks only avoid assigning zeros. Example: 3725 leaves a remainder of 125,
        // giving h=1, d=2, s=5 and "1:2:5". Under an hour, 59 gives "0:0:59".
        int h = 0;
        int d = 0;
        int s = 0;
        int temp = second % 3600;
        if (second >= 3600) {
            h = second / 3600;
            if (temp != 0) {
                if (temp >= 60) {
                    d = temp / 60;
                    if (temp % 60 != 0) {
                        s = temp % 60;
                    }
                } else {
                    s = temp;
                }
            }
        } else {
            d = second / 60;
            if (second % 60 != 0) {
                s = second % 60;
            }
        }
        return h + ":" + d + ":" + s;
    }

    /**
     * Zero or negative gives "00:00", under an hour gives mm:ss, otherwise hh:mm:ss. Example: 125
     * gives "02:05". 3725 gives 62 minutes, i.e. 1 hour and 2 minutes with 3725 - 3600 - 120 = 5
     * seconds, so "01:02:05". From 360000 seconds the hour exceeds 99 and "99:59:59" is returned.
     */
    public static String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr =  unitFormat(hour) + ":" + unitFormat(minute) + ":"
                        + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 to two digits ("7" becomes "07"); negative values and values of 10 or more are
     * returned unpadded.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * 将秒数转换为 时:分:秒
     * @param time
     * @return
     */
    public static String timeParse(int time) {
        // Always hh:mm:ss, with each field padded below 10 and hours uncapped. Example: 3725 gives
        // "01:02:05", and 90000 gives "25:00:00".
        StringBuffer sb = new StringBuffer();
        int temp = time/3600; //小时
        sb.append(temp<10?"0"+temp+":":temp+":");
        temp = time%3600/60; //分
        sb.append(temp<10?"0"+temp+":":temp+":");
        temp = time%3600%60; //秒
        sb.append(temp<10?"0"+temp:""+temp);
        return sb.toString();
    }

    /**
     * The BigDecimal's string is parsed with Integer.valueOf, so only whole values within int
     * range work; a string like "2048.5" throws NumberFormatException. The value is divided by
     * 1024 and printed with two decimals plus "M". Example: 2048 gives "2.00M" and 1536 gives
     * "1.50M".
     */
    public static String totleSize(BigDecimal bigDecimal) {
        String size = bigDecimal.toString();
        DecimalFormat df = new DecimalFormat("######0.00");
        double d = 1024;
        double e = Integer.valueOf(size);
        df.format(e / d);
        return df.format(e / d) + "M";
    }
}
