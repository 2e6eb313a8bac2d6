/*
 * Shows one job hunter's resume. The profile is fetched with the stored token plus the userId and
 * jobHunterKey extras from the launching intent. The response fills a header of profile fields, up
 * to three photos and an optional video, and its work entries are appended to the list below.
 * addHand needs mAdapter, so initCustomView has to have run before initCustomData. workListBean,
 * set by the response callback, is shared by the chat, invite and result handlers, and each of
 * them does nothing while it is still null.
 */
package com.welrerio.iteacher.activityNew.school;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.SendInterviewerActivity;
import com.welrerio.iteacher.activity.video.JCVideoPlayerStandard;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.school.adapter.RecruitersDetailsAdapter;
import com.welrerio.iteacher.activityNew.school.bean.RecruitersDetailsBean;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.RoundAngleImageView;
import com.welrerio.iteacher.view.browser.MNImageBrowser;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

//招聘-简历
public class RecruitersDetailsActivity extends BaseActivityNew implements RecruitersDetailsAdapter.OnItemClickListener {


    @BindView(R.id.video_player)
    JCVideoPlayerStandard mVideoPlayer;


    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_tell)
    TextView txtTell;
    @BindView(R.id.txt_yaoqing)
    TextView txtYaoQing;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    /**
     * Photo slots in the profile header, looked up in addHand: picture 0 goes to ivCenter, 1 to
     * ivLeft, 2 to ivRight.
     */
    RoundAngleImageView ivLeft, ivRight, ivCenter;
    /**
     * Placeholder header from layout_kong1, inflated without a parent; added when the response has
     * no work entries and removed when it has some.
     */
    private View viewHead;
    private RecruitersDetailsAdapter mAdapter;
    /**
     * Backing list handed to mAdapter; the response's work entries are appended to it through
     * mAdapter.addData.
     */
    private List<RecruitersDetailsBean.DataBean.WorkListBean> nearByResultRowsBean;
    /**
     * Data from the latest response; null until the callback stores it, and every handler checks
     * for null before using it.
     */
    private RecruitersDetailsBean.DataBean workListBean;
    ImageView imageHead;
    TextView txtName, txtCity, txtOld, txtEducational, txtPosition, txtMonthlySalary;

    @BindView(R.id.title_bar_layout)
    LinearLayout titleBarLayout;
    @BindView(R.id.video_player_rl)
    RelativeLayout videoPlayerRl;

    /**
     * Returns the "userId" intent extra, which SearchRecruitersActivity fills with the tapped
     * row's id; null when the extra is absent.
     */
    protected String getUserId_2() {
        return getIntent().getStringExtra("userId");
    }

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }


    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_recruiters_details);
        ButterKnife.bind(this);
        viewHead = LayoutInflater.from(this.mContext).inflate(R.layout.layout_kong1, null);
        txtTitle.setText("简历");
        //video
        mVideoPlayer.ivFullscreen.setVisibility(View.GONE);
        mVideoPlayer.backButton.setVisibility(View.GONE);


        nearByResultRowsBean = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        mAdapter = new RecruitersDetailsAdapter(R.layout.recruiters_details_item, nearByResultRowsBean);
        mAdapter.openLoadAnimation(0);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initCustomData() {
        // addHand runs before the request so the header views the callback writes into already
        // exist.
        addHand();
        sendData(getUserId_2());

    }

    private void sendData(String mostUserId) {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("userId", mostUserId);
        params.put("jobHunterKey", getIntent().getStringExtra("jobHunterKey"));
        HttpUtils.getJobHunterInfo(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A response that arrives after the screen is finishing or destroyed is dropped;
                // isDestroyed exists only from API 17, so older devices check isFinishing alone.
                if (RecruitersDetailsActivity.this.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && RecruitersDetailsActivity.this.isDestroyed())) {
                    return;
                }
                // A null result skips all updates, leaving the header empty.
                workListBean = (RecruitersDetailsBean.DataBean) msg.obj;
                if (workListBean != null) {
                    // With entries, they are appended and the placeholder is removed; with a null
                    // or empty list, the placeholder is added after the profile header.
                    if (workListBean.getWorkList() != null && workListBean.getWorkList().size() > 0) {
                        mAdapter.addData(workListBean.getWorkList());
                        mAdapter.removeHeaderView(viewHead);
                    } else {
                        mAdapter.addHeaderView(viewHead);
                    }

                    // Exactly one of the two is shown: a non-blank video URL shows the player area
                    // and hides the plain title bar, otherwise the reverse.
                    if (StringUtil.isNotBlankAndEmpty(workListBean.getUserInfo().getVideo())) {
                        videoPlayerRl.setVisibility(View.VISIBLE);
                        titleBarLayout.setVisibility(View.GONE);

                        mVideoPlayer.setUp(workListBean.getUserInfo().getVideo(), "");
                        Glide.with(mContext).load(workListBean.getUserInfo().getVideoPicture()).crossFade().into(mVideoPlayer.thumbImageView);
                        mVideoPlayer.setOnItemFullscreenCallback(new JCVideoPlayerStandard.ItemFullscreenCallback() {
                            @Override
                            public void onItemFullscreenClicked() {
                            }
                        });
                    } else {
                        videoPlayerRl.setVisibility(View.GONE);
                        titleBarLayout.setVisibility(View.VISIBLE);
                    }


                    /**
                     *  头像
                     */
                    Glide.with(mContext).load(workListBean.getUserInfo().getUserImgUrl()).placeholder(R.mipmap.geren_moren).bitmapTransform(new CropCircleTransformation(mContext)).crossFade(1000).crossFade().into(imageHead);

                    /**
                     * 姓名
                     */
                    txtName.setText(workListBean.getUserInfo().getDiyName());
                    /**
                     * 城市
                     */
                    txtCity.setText(workListBean.getUserInfo().getCityName());
                    /**
                     * 年龄
                     */
                    txtOld.setText(workListBean.getUserInfo().getAge());
                    /**
                     * 学历
                     */
                    txtEducational.setText(workListBean.getUserInfo().getEducation());
                    /**
                     * 期望职位
                     */

                    if (StringUtil.isNotBlankAndEmpty(workListBean.getUserInfo().getPositionType()) && StringUtil.isNotBlankAndEmpty(workListBean.getUserInfo().getPositionName())) {
                        // For example, type "Teacher" and name "Math" give "Teacher / Math". If
                        // either part is blank, only the hint is set, which shows while the text
                        // is empty.
                        txtPosition.setText(workListBean.getUserInfo().getPositionType() + " / " + workListBean.getUserInfo().getPositionName());
                    } else {
                        txtPosition.setHint("暂未设置职位");
                    }
                    /**
                     * 期望薪资
                     */
                    txtMonthlySalary.setText(workListBean.getUserInfo().getSalaryStr());
                    /**
                     *  邀请面试按钮
                     */
                    txtYaoQing.setText(workListBean.getInterviewInviteResult().getMsg());


                    /**
                     * 底部  聊天
                     */

                    if (workListBean.getUserInfo().getIsMyself().equals("1")) {
                        //自己
                        layoutBottom.setVisibility(View.GONE);
                    } else {
                        //别人
                        layoutBottom.setVisibility(View.VISIBLE);
                    }


                    /**
                     *  第一张照片
                     */
                    try {
                        // Each photo load is wrapped in its own try, so a missing or short picture
                        // list leaves that slot unfilled without stopping the rest. With two
                        // pictures, the center and left slots load and the right one stays as laid
                        // out.
                        Glide.with(mContext).load(workListBean.getUserInfo().getPictures().get(0).getThumbImgUrl()).crossFade(1000).into(ivCenter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    /**
                     *  第二张照片
                     */
                    try {
                        Glide.with(mContext).load(workListBean.getUserInfo().getPictures().get(1).getThumbImgUrl()).crossFade(1000).into(ivLeft);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    /**
                     * 第三张照片
                     */
                    try {
                        Glide.with(mContext).load(workListBean.getUserInfo().getPictures().get(2).getThumbImgUrl()).crossFade(1000).into(ivRight);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Inflates the profile header, caches its views in the fields, wires the photo area and adds
     * the header to mAdapter, so it sits above any placeholder added later.
     */
    private void addHand() {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.recruiters_details_head, null);
        imageHead = view.findViewById(R.id.image_head);
        txtName = view.findViewById(R.id.txt_name);
        txtCity = view.findViewById(R.id.txt_city);
        txtOld = view.findViewById(R.id.txt_old);
        txtEducational = view.findViewById(R.id.txt_educational);
        txtPosition = view.findViewById(R.id.txt_position);
        txtMonthlySalary = view.findViewById(R.id.txt_monthly_salary);
        ivLeft = view.findViewById(R.id.iv_left);
        ivRight = view.findViewById(R.id.iv_right);
        ivCenter = view.findViewById(R.id.iv_center);
        RelativeLayout rlElegantDemeanour = (RelativeLayout) view.findViewById(R.id.rl_elegantDemeanour);

        rlElegantDemeanour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until data has loaded with at least one picture. It opens the full-size
                // imgUrl of every picture, not the thumbnails shown in the slots, starting at
                // index 0 and anchored on ivCenter.
                if (workListBean != null && workListBean.getUserInfo().getPictures() != null && workListBean.getUserInfo().getPictures().size() > 0) {
                    ArrayList<String> mList = new ArrayList<>();
                    for (int c = 0; c < workListBean.getUserInfo().getPictures().size(); c++) {
                        mList.add(workListBean.getUserInfo().getPictures().get(c).getImgUrl());
                    }
                    MNImageBrowser.showImageBrowser(mContext, ivCenter, 0, mList, true);
                }
            }
        });
        mAdapter.addHeaderView(view);
    }


    /**
     * Both back buttons leave the screen; chat and invite act only after the profile has loaded.
     */
    @OnClick({R.id.img_back, R.id.txt_tell, R.id.txt_yaoqing, R.id.img_player_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_player_back:
                onBackPressed();
                break;
            case R.id.txt_tell:
                if (workListBean != null) {
                    // Opens a private chat with the chat id and name that came with the profile.
                    RongIM.getInstance().startPrivateChat(this, workListBean.getChatUserId(), workListBean.getChatName());
                }
                break;
            case R.id.txt_yaoqing:
                if (workListBean != null) {
                    // Status "0" opens the invite screen with request code 1, and status "5"
                    // toasts the server's message; any other status makes the tap do nothing.
                    if (workListBean.getInterviewInviteResult().getStatus().equals("0")) {
                        Intent intent = new Intent(this, SendInterviewerActivity.class);
                        intent.putExtra("interviewUserId", workListBean.getUserInfo().getUserId());
                        startActivityForResult(intent, 1);
                    } else if (workListBean.getInterviewInviteResult().getStatus().equals("5")) {
                        OtherUtils.showToast(workListBean.getInterviewInviteResult().getMsg());
                    }
                }
                break;
        }
    }

    /**
     * Item taps on work entries are received but have no effect.
     */
    @Override
    public void onItemClick(RecruitersDetailsBean.DataBean.WorkListBean item, int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result code 1 counts. Setting the status to "1" makes later taps on
        // the invite button do nothing, and the label changes to show the invite was sent.
        if (requestCode == 1 && resultCode == 1) {
            if (workListBean != null) {
                workListBean.getInterviewInviteResult().setStatus("1");
            }
            txtYaoQing.setText("已发送");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the profile video and frees its player once the screen is left.
        JCVideoPlayerStandard.releaseAllVideos();
    }
}
