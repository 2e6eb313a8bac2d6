/*
 * Shows a rotating image under the "nearby teachers" title for three seconds, then opens
 * NearbyRecruitersActivity and closes itself. The delayed runnable sends message 1 to handler, and
 * handler does the switch. onDestroy stops the animation and drops any pending message, so leaving
 * early cancels the switch.
 */
package com.welrerio.iteacher.activityNew.school;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.utils.OtherUtils;

//附近老师
public class ShowNearbyAnimActivity extends BaseActivityNew {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.txt_title)
    TextView txtTitle;


    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    ;

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_show_nearby);
        ButterKnife.bind(this);
        txtTitle.setText("附近老师");
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_imgview);
        // The rotation loaded from rotate_imgview is attached to the image and started right away.
        img.setAnimation(operatingAnim);
        img.startAnimation(operatingAnim);
        // After 3000 ms message 1 is sent, which moves on to the nearby list, unless onDestroy
        // removed it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 3000);

    }

    ;

    /**
     * Any message it gets opens the nearby list and finishes this screen, so back from the list
     * does not return to the animation.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OtherUtils.Tiaozhuang(ShowNearbyAnimActivity.this, NearbyRecruitersActivity.class);
            finish();
        }
    };

    @Override
    protected void initCustomData() {
    }

    ;


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        img.clearAnimation();
        // A screen left before the 3000 ms are up no longer moves on to the nearby list.
        handler.removeCallbacksAndMessages(null);
    }
}
