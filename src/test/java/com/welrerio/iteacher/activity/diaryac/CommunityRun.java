package com.welrerio.iteacher.activity.diaryac;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvenia.imagepicker.bean.ImageItem;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.bean.DiaryBeanV5;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.PreferencesUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/** Test helper for the community screens: pictures to pick, rows and dialogs to tap, posts made through HttpUtils. */
public final class CommunityRun {

    /** A picture file, as the image picker hands back. */
    public static ImageItem image(int width, int height) {
        try {
            File file = File.createTempFile("pic", ".png");
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            item.width = width;
            item.height = height;
            return item;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The row view of an adapter position, once the list is laid out as on a phone screen. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view showing the text (a TextView or its nearest clickable parent) and lets the looper run. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** Signs an existing user in again, as LoginActivity does. */
    public static void signIn(String mobile) {
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("password", "123456");
        AppRun.call(h -> HttpUtils.getLogin(RuntimeEnvironment.getApplication(), params, h));
    }

    /** Posts an image-text diary as the signed-in user, as PostedImageTextActivity sends it, and gives back its row. */
    public static DiaryBeanV5.DataBean.RowsBean post(String title, String contents) {
        Context app = RuntimeEnvironment.getApplication();
        RequestParams params = new RequestParams();
        params.put("title", title);
        params.put("contents", contents);
        params.put("isRealname", "1");
        AppRun.call(h -> HttpUtils.getaddNewImageText(app, params, h));
        return row(PreferencesUtil.getUserId(), "1", title);
    }

    /** Posts slides of the pictures as the signed-in user, as PostedSlideActivity sends them. */
    public static void slides(ImageItem... pictures) throws FileNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        RequestParams upload = new RequestParams();
        for (int i = 0; i < pictures.length; i++) {
            upload.put("pic[" + i + "]", ".png", new File(pictures[i].path));
        }
        String ids = (String) AppRun.call(h -> HttpUtils.getmultSlideUploadImage(new ArrayList<>(Arrays.asList(pictures)), app, upload, h));
        RequestParams params = new RequestParams();
        params.put("type", "2");
        params.put("pictures", ids);
        AppRun.call(h -> HttpUtils.getaddNewImageText(app, params, h));
    }

    /** Posts a video as the signed-in user, as PostedVideoActivity sends it, and gives back its row. */
    public static DiaryBeanV5.DataBean.RowsBean video(String title) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        File file = File.createTempFile("video", ".mp4");
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        RequestParams upload = new RequestParams();
        upload.put("file", file);
        String[] videoId = new String[1];
        HttpUtils.getuploadFile(app, upload, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    videoId[0] = (String) msg.obj;
                }
            }
        });
        AppRun.until(() -> videoId[0] != null);
        RequestParams params = new RequestParams();
        params.put("title", title);
        params.put("videoId", videoId[0]);
        params.put("videoWidth", "360");
        params.put("videoHeight", "640");
        AppRun.call(h -> HttpUtils.getaddVideo(app, params, h));
        return row(PreferencesUtil.getUserId(), "3", title);
    }

    /** The user's post of the weiboType with the title, as DynamicsFragment and SlideFragment list them. */
    public static DiaryBeanV5.DataBean.RowsBean row(String userId, String weiboType, String title) {
        for (DiaryBeanV5.DataBean.RowsBean row : rows(userId, weiboType)) {
            if (title.equals(row.getTitle())) {
                return row;
            }
        }
        return null;
    }

    public static List<DiaryBeanV5.DataBean.RowsBean> rows(String userId, String weiboType) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("weiboType", weiboType);
        params.put("pageIndex", "1");
        return ((DiaryBeanV5.DataBean) AppRun.call(h -> HttpUtilsV213.getShiYuDongTai(RuntimeEnvironment.getApplication(), params, h))).getRows();
    }
}
