/*
 * Shows a random cash reward and lets the user double it by sharing an answer. initCustomData
 * loads the amount for the reward id taken from AnswerdetailsActivity. The first tap on the double
 * image loads answer details and opens the share dialog, and the dialog's static click callback
 * leads to ShareDouble. ShareDouble notifies the server, swaps the image and replaces the click
 * handler, so the next tap claims the doubled reward and closes the screen.
 */
package com.welrerio.iteacher.activityNew.study;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.question.AnswerdetailsActivity;
import com.welrerio.iteacher.activityNew.question.bean.AnswerDetailsBean;
import com.welrerio.iteacher.activityNew.question.bean.AskFordetailsBean;
import com.welrerio.iteacher.activityNew.study.bean.RandomRewardBean;
import com.welrerio.iteacher.bean.ShareBean;
import com.welrerio.iteacher.utils.AnimUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.view.ShareDialogOnly;

/**
 * 随机奖励，分享后可领取双倍
 */
public class RandomRewardActivity extends BaseActivityNew implements ShareDialogOnly.ShareClick {
    @BindView(R.id.random_count)
    TextView randomCount;
    @BindView(R.id.take_away_image)
    ImageView takeAwayImage;
    @BindView(R.id.dowable_image)
    ImageView dowableImage;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.take_away)
    RelativeLayout takeAway;
    private RequestParams paramsAnswer;
    private RequestParams paramsQuestion;
    private AnswerDetailsBean.DataBean beanAnswer;
    private AskFordetailsBean.DataBean beanQution;


    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.list_random);
        ButterKnife.bind(this);
        // Registers this activity as the share dialog's static click callback, which routes into
        // ShareDouble through onItemClickListenter.
        ShareDialogOnly.setonItemClickListenter(this);
        // After a 500 ms delay the reward panel is made fully opaque and the enlarge animation
        // plays.
        takeAway.postDelayed(new Runnable() {
            @Override
            public void run() {
                takeAway.setAlpha(1.0f);
                AnimUtils.amplification(takeAway);
            }
        }, 500);
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        // The reward id comes from a static getter on AnswerdetailsActivity, so it must already be
        // set there.
        params.put("rewardId", AnswerdetailsActivity.getRewardId());
        HttpUtils.getRandomRewardCount(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                RandomRewardBean.DataBean rewardBean = (RandomRewardBean.DataBean) msg.obj;
                // Shows the amount with a yuan sign in front.
                randomCount.setText("￥" + rewardBean.getAmount());
            }
        });
    }

    @OnClick({R.id.img_back, R.id.dowable_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.dowable_image:
                paramsAnswer = new RequestParams();
                // The shared content comes from the answer whose id AnswerdetailsActivity exposes.
                paramsAnswer.put("answerId", AnswerdetailsActivity.answerid());
                HttpUtils.postRandomAnswerDetails(mContext, paramsAnswer, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        beanAnswer = (AnswerDetailsBean.DataBean) msg.obj;
                        // Without answer details no dialog is opened, so the doubling step cannot
                        // be reached.
                        if (beanAnswer != null) {
                            // Creates the dialog with the answer's share info, then shows it
                            // through the static call.
                            new ShareDialogOnly(mContext, ShareBean.getFindAnswerDetailsInstance(mContext, beanAnswer.getShareInfo(), ""), true, true);
                            ShareDialogOnly.showShareDialog();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onItemClickListenter() {
        ShareDouble();
    }

    /**
     * Runs after a share click and switches the double button from sharing to claiming.
     */
    protected void ShareDouble() {
        RequestParams params = new RequestParams();
        params.put("rewardId", AnswerdetailsActivity.getRewardId());
        // The response is not read, so the button changes below happen without waiting for the
        // server.
        HttpUtils.getShareDouble(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        });
        // Swaps in the claim-double image right away.
        dowableImage.setImageResource(R.mipmap.takeaway_double);
        // Replaces the ButterKnife click binding on this image, so from now on a tap claims the
        // double reward instead of opening the share dialog again.
        dowableImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RequestParams params = new RequestParams();
                params.put("rewardId", AnswerdetailsActivity.getRewardId());
                HttpUtils.getTakeAwayDouble(mContext, params, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // The screen closes once the claim response arrives, and a toast points
                        // the user to the account page for the claim record.
                        finish();
                        OtherUtils.showToast("可在我的账户进行查看领取记录");
                    }
                });
            }
        });
    }
}
