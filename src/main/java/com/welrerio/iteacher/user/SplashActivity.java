/*
 * Decides the first screen after launch from the isOne preference. On the first run it sets that
 * flag, starts a base-list request and opens WelcomeActivity right away; the request's reply later
 * stores the default grade, subject and publisher ids and names in preferences. On later runs it
 * opens MainActivityNew and forwards the launch intent's msg extra. Both paths close the splash.
 */
package com.welrerio.iteacher.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.WelcomeActivity;
import com.welrerio.iteacher.activityNew.MainActivityNew;
import com.welrerio.iteacher.activityNew.study.bean.BaseListBean;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;

public class SplashActivity extends Activity implements Runnable {

    private static final int TIME = 0;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // With TIME at 0 the run is posted rather than called directly, so it happens on a later
        // pass of the main loop after onCreate returns.
        handler.postDelayed(this, TIME);
    }

    @Override
    public void run() {
        if (PreferencesUtil.getPreferences("isOne", false)) {
            Intent intent = new Intent(this, MainActivityNew.class);
            // Passes through the msg extra that launched this activity, which is null if there is
            // none.
            intent.putExtra("msg", getIntent().getSerializableExtra("msg"));
            startActivity(intent);
        } else {
            RequestParams requestParams = new RequestParams();
            // The callback only writes preferences and touches no view, so it does not depend on
            // this activity still being on screen.
            HttpUtilsV213.getBaseList(this, requestParams, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    BaseListBean.DataBean dataBean = (BaseListBean.DataBean) msg.obj;
                    BaseListBean.DataBean.SelectedCourseParamBean.GreadBean greadBean = dataBean.getSelectedCourseParam().getGread();
                    BaseListBean.DataBean.SelectedCourseParamBean.SubjectBean subjectBean = dataBean.getSelectedCourseParam().getSubject();
                    BaseListBean.DataBean.SelectedCourseParamBean.PublishingBean publishingBean= dataBean.getSelectedCourseParam().getPublishing();
                    // The left keys pair with the grade and the right keys with the subject, each
                    // stored as an id and a display name.
                    PreferencesUtil.putPreferences("study_left_Id", greadBean.getId());
                    PreferencesUtil.putPreferences("study_right_Id", subjectBean.getId());
                    PreferencesUtil.putPreferences("study_left_text", greadBean.getName());
                    PreferencesUtil.putPreferences("study_right_text", subjectBean.getName());
                    PreferencesUtil.putPreferences("teaching_material_id", publishingBean.getId());
                    PreferencesUtil.putPreferences("teaching_material_text", publishingBean.getName());
                }
            });
            // The flag is set here rather than in the callback, so later launches go to
            // MainActivityNew even if this request never answers.
            PreferencesUtil.putPreferences("isOne", true);
            OtherUtils.Tiaozhuang(this, WelcomeActivity.class);
        }
        finish();
    }
}
