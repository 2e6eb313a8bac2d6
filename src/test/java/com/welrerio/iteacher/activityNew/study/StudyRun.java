/*
 * Test helpers shared by the study tests: course posts a course through an upload request and a
 * course request, and row and tap click a list row or a dialog entry. course first uploads a small
 * video and waits for its id, then posts the course form and reads the new course id from the
 * result of a throwaway activity.
 */
package com.welrerio.iteacher.activityNew.study;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.AppRun;
import com.welrerio.iteacher.utils.HttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: courses posted by the signed-in teacher as the posted-class wizard sends them, and taps on rows and dialogs. */
public final class StudyRun {

    /** Posts a course of junior-high maths (grade 2, subject 2) and gives back its id. */
    public static String course(String name, String chargetype, String commandCode, String amount) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // A 2048-byte temporary file is uploaded as the course video.
        File video = File.createTempFile("lesson", ".mp4");
        Files.write(video.toPath(), new byte[2048]);
        RequestParams upload = new RequestParams();
        upload.put("file", video);
        String[] videoId = new String[1];
        HttpUtils.getUploadFileOss(app, upload, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only a message with what 1 carries the uploaded id; any other message leaves
                // videoId null, so the wait below does not succeed.
                if (msg.what == 1) {
                    videoId[0] = (String) msg.obj;
                }
            }
        });
        AppRun.until(() -> videoId[0] != null);
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("contents", name + "的简述");
        params.put("commandCode", commandCode);
        params.put("gradeid", "2");
        params.put("subjectid", "2");
        params.put("publishing", "1");
        params.put("chapterid", "2-2-1-1");
        params.put("type", "1");
        params.put("chargetype", chargetype);
        params.put("videoid", videoId[0]);
        params.put("amount", amount);
        params.put("coverpictureid", "");
        params.put("timelength", "61");
        params.put("videowidth", "360");
        params.put("videoheight", "640");
        // A bare activity receives the post; once it finishes, its result intent carries the new
        // course's id under "courseId".
        Activity wizard = Robolectric.buildActivity(Activity.class).setup().get();
        HttpUtils.getaddCourse(wizard, params);
        AppRun.until(wizard::isFinishing);
        return shadowOf(wizard).getResultIntent().getStringExtra("courseId");
    }

    /** Taps a row of a list, laid out as on a phone screen. */
    public static void row(RecyclerView list, int position) {
        // Exact 1080 by 6000 specs lay out enough rows for findViewHolderForAdapterPosition to
        // find the target; a position not laid out yields null and the tap throws.
        list.measure(1080 | (1 << 30), 6000 | (1 << 30));
        list.layout(0, 0, 1080, 6000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling the main looper runs the work the click posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the views showing the text, as in a dialog; says whether there was one. */
    public static boolean tap(View view, String text) {
        // A matching view is clicked and not searched further; otherwise every child is searched,
        // so every matching view gets clicked and the result is true if any was.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return true;
        }
        boolean tapped = false;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapped |= tap(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return tapped;
    }
}
