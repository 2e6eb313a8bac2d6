/*
 * Shows one job posting fetched from the server and lets the viewer follow its publisher, bookmark
 * it, share it, chat, apply, or open a match check. initCustomView binds the views and attaches
 * three empty tag adapters. initCustomData sends the position key and id from the launching
 * Intent, and its Handler stores the returned bean in mBean and fills every view from it. Every
 * click except back is ignored while mBean is null. setAttention, setCollect and deliverData each
 * post a request, then update mBean and the matching view when their Handler runs, so later clicks
 * start from the updated state.
 */
package com.welrerio.iteacher.activityNew.student;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.PublisherMsgActivity;
import com.welrerio.iteacher.activity.WorkAnalysisActivity;
import com.welrerio.iteacher.activity.company.CompanyHomeActivity;
import com.welrerio.iteacher.activity.diaryac.DiaryDetailActivityV5;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.student.adapter.TagAdapter;
import com.welrerio.iteacher.activityNew.student.bean.PostDetailsBean;
import com.welrerio.iteacher.activityNew.users.PerfectInformationActivity;
import com.welrerio.iteacher.bean.ShareBean;
import com.welrerio.iteacher.user.LoginActivity;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.DialogUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.utils.StringUtil;
import com.welrerio.iteacher.view.CollapsibleTextView;
import com.welrerio.iteacher.view.ShareDialogOnly;
import com.welrerio.iteacher.view.tag.FlowTagLayout;
import com.welrerio.iteacher.view.tag.OnTagClickListener;

import io.rong.imlib.model.Conversation;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PostDetailsActivity extends BaseActivityNew {
    @BindView(R.id.simpledraweeview)
    SimpleDraweeView simpledraweeview;
    @BindView(R.id.bt_attention)
    Button btAttention;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_time_before)
    TextView txtTimeBefore;
    @BindView(R.id.image_shoucang)
    ImageView imageShoucang;
    @BindView(R.id.txt_post_name)
    TextView txtPostName;
    @BindView(R.id.txt_monthly_salary)
    TextView txtMonthlySalary;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.txt_years)
    TextView txtYears;
    @BindView(R.id.txt_educational)
    TextView txtEducational;
    @BindView(R.id.company_tag)
    FlowTagLayout companyTag;
    @BindView(R.id.skills_required_tag)
    FlowTagLayout skillsRequiredTag;
    @BindView(R.id.welfare_treatment_tag)
    FlowTagLayout welfareTreatmentTag;
    @BindView(R.id.img_company_logo)
    ImageView imgCompanyLogo;
    @BindView(R.id.txt_company_name)
    TextView txtCompanyName;
    @BindView(R.id.txt_compatibility)
    TextView txtCompatibility;
    @BindView(R.id.txt_Job_descriptions)
    CollapsibleTextView txtJobDescriptions;

    /**
     * Null until a detail response arrives, and set to null again if a reload's response carries
     * no bean. The action Handlers write status changes back into it so the next toggle reads the
     * current state.
     */
    private PostDetailsBean.DataBean mBean;
    /**
     * Each of the three lists keeps the previous load's data by reference, so a reload can clear
     * it and empty the matching adapter before the new list replaces it.
     */
    private List<PostDetailsBean.DataBean.CompanyNatureBean> companyNatureBeanList;
    private TagAdapter<String> mCompanyTagAdapter;

    private List<String> skillsRequiredList;
    private TagAdapter<String> mSkillsRequiredTagAdapter;

    private List<String> welfareList;
    private TagAdapter<String> mWelfareTreatmentTagAdapter;


    @BindView(R.id.txt_person_num)
    TextView txtPersonNum;
    @BindView(R.id.txt_by_the_time)
    TextView txtByTheTime;
    @BindView(R.id.layout_ll)
    LinearLayout layoutLl;
    @BindView(R.id.txt_communication)
    TextView txtCommunication;
    @BindView(R.id.txt_delivery)
    TextView txtDelivery;

    private DialogUtil dialogUtil;
    /**
     * Holds the delivery prompt currently shown. Its button listeners dismiss it through this
     * field, which is assigned from the dialog helper's return value before any button can be
     * pressed.
     */
    private Dialog mDialog;

    @Override
    protected void settingInfo() {
        // Sets a transparent status bar and full-screen mode through fields inherited from the
        // base activity.
        this.isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }


    private String getJobPositionId() {
        // Both extras are read from the launching Intent on every call. Either one returns null if
        // the caller did not supply it, and that value is sent in the request unchanged.
        return this.getIntent().getStringExtra("id");
    }

    private String getJobPositionkey() {
        return this.getIntent().getStringExtra("key");
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {

        // The layout must be set before ButterKnife.bind, because bind looks up each @BindView id
        // inside it.
        setXsContentView(R.layout.activity_post);
        ButterKnife.bind(this);
        dialogUtil = new DialogUtil(mContext);
        // Company-nature tags use their own item layout, while skills and welfare share tag_item.
        // All three adapters start empty and are filled only by the detail response.
        mCompanyTagAdapter = new TagAdapter<String>(this, R.layout.tag_company_item);
        companyTag.setAdapter(mCompanyTagAdapter);

        mSkillsRequiredTagAdapter = new TagAdapter<String>(this, R.layout.tag_item);
        skillsRequiredTag.setAdapter(mSkillsRequiredTagAdapter);

        mWelfareTreatmentTagAdapter = new TagAdapter<String>(this, R.layout.tag_item);
        welfareTreatmentTag.setAdapter(mWelfareTreatmentTagAdapter);
    }

    @Override
    protected void initCustomData() {
        // Runs at start and again from onActivityResult, so the response code below must handle
        // views that still show an earlier load.
        RequestParams params = new RequestParams();
        params.put("jobPositionKey", this.getJobPositionkey());
        params.put("jobPositionId", this.getJobPositionId());
        params.put("fromType", "0");
        // The Handler is tied to the looper of the thread that calls this method, the main thread
        // here, so handleMessage can update views directly.
        HttpUtils.getJobPositionDetailNew(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // msg.obj is cast straight to the bean. A null result leaves the views as they are
                // but drops any earlier mBean.
                mBean = (PostDetailsBean.DataBean) msg.obj;
                if (mBean != null) {

                    companyTag.clearFocus();
                    // On a reload, clearing the old list and passing the now-empty result to
                    // clearAndAddAll wipes the previous tags, because onlyAddAll below only
                    // appends. On the first load the lists are still null and this step is
                    // skipped.
                    if (companyNatureBeanList != null) {
                        companyNatureBeanList.clear();
                        mCompanyTagAdapter.clearAndAddAll(DataUtil.listToString(companyNatureBeanList));
                    }
                    if (skillsRequiredList != null) {
                        skillsRequiredList.clear();
                        mSkillsRequiredTagAdapter.clearAndAddAll(skillsRequiredList);
                    }
                    if (welfareList != null) {
                        welfareList.clear();
                        mWelfareTreatmentTagAdapter.clearAndAddAll(welfareList);
                    }

                    // These are the response's own lists, so the next reload clears these same
                    // objects.
                    companyNatureBeanList = mBean.getCompanyNature();
                    skillsRequiredList = mBean.getSkillsRequired();
                    welfareList = mBean.getWelfare();

                    txtPostName.setText(mBean.getPositionName());
                    txtMonthlySalary.setText(mBean.getSalary());
                    txtLocation.setText(mBean.getAddress());
                    txtYears.setText(mBean.getWorkYear());
                    txtEducational.setText(mBean.getEducation());

                    // The logo gets a 10-pixel corner radius on all corners and a zero margin.
                    Glide.with(mContext).load(mBean.getCompanyLogoPicture()).bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0, RoundedCornersTransformation.CornerType.ALL)).into(imgCompanyLogo);

                    //公司性质
                    if (companyNatureBeanList != null && companyNatureBeanList.size() > 0) {
                        // Appends to the adapter after the clearing step. Tapping any company tag
                        // opens the company home for the publisher's user id; the tapped position
                        // is not used.
                        mCompanyTagAdapter.onlyAddAll(DataUtil.listToString(companyNatureBeanList));

                        companyTag.setOnTagClickListener(new OnTagClickListener() {
                            @Override
                            public void onItemClick(FlowTagLayout parent, View view, int position) {
                                if (mBean != null) {
                                    Intent intent = new Intent(mContext, CompanyHomeActivity.class);
                                    intent.putExtra("id", mBean.getUserId());
                                    startActivity(intent);
                                }
                            }
                        });

                    }

                    //所需技能
                    if (skillsRequiredList != null && skillsRequiredList.size() > 0) {
                        mSkillsRequiredTagAdapter.onlyAddAll(skillsRequiredList);
                    }
                    //福利待遇
                    if (welfareList != null && welfareList.size() > 0) {
                        mWelfareTreatmentTagAdapter.onlyAddAll(welfareList);
                    }

                    //公司名称
                    txtCompanyName.setText(mBean.getCompanyName());
                    //职位匹配度
                    txtCompatibility.setText("职位匹配度 : " + mBean.getTotalGrade());
                    //工作内容
                    txtJobDescriptions.setFlag(false);
                    // The description is passed as spannable text, with the collapse flag set to
                    // false first.
                    txtJobDescriptions.setDesc(mBean.getIntroduction(), TextView.BufferType.SPANNABLE);

                    simpledraweeview.setImageURI(Uri.parse(mBean.getUserAvatar()));
                    txtName.setText(mBean.getDiyName());
                    txtTimeBefore.setText(mBean.getCreateTime());

                    // equals is called on the returned isMyself and isAttention values, so the
                    // response must include both. A viewer looking at their own posting gets no
                    // follow button.
                    if (mBean.getIsMyself().equals("1")) {
                        btAttention.setVisibility(View.GONE);
                    } else {
                        btAttention.setVisibility(View.VISIBLE);
                    }
                    //1，代表已经关注,0，代表没有关注
                    if (mBean.getIsAttention().equals("1")) {
                        // setAttention's handler applies the same label and color rule. Change the
                        // two places together.
                        btAttention.setText("已关注");
                        btAttention.setTextColor(getResources().getColor(R.color.c_666));
                    } else {
                        btAttention.setText("+关注");
                        btAttention.setTextColor(getResources().getColor(R.color.c_zhuti));
                    }
                    //0，代表没有收藏
                    if ("0".equals(mBean.getIsCollection())) {
                        // "0" shows the empty bookmark icon. Any other value, null included, shows
                        // the filled one, because the literal is compared first.
                        imageShoucang.setImageResource(R.mipmap.icon_shoucang3x);
                    } else {
                        imageShoucang.setImageResource(R.mipmap.icon_yishoucang3x);
                    }
                    txtPersonNum.setText(mBean.getJobCount());
                    // The count and end date share two views: the second one starts with a
                    // separator after the count.
                    txtByTheTime.setText(" 人 ," + mBean.getEndDate());


                    //判断按钮是否显示
                    if ("0".equals(mBean.getResumeDeliverStatus())) {
                        //如果是0 ,隐藏按钮栏
                        layoutLl.setVisibility(View.GONE);
                    } else if ("2".equals(mBean.getResumeDeliverStatus())) {
                        //如果status 等于 2 ,变成 "已投递"
                        txtDelivery.setText(mBean.getResumeDeliverText());
                        txtDelivery.setBackgroundColor(getResources().getColor(R.color.c_999));
                        txtDelivery.setTextColor(getResources().getColor(R.color.white));
                        txtDelivery.setClickable(false);
                        txtDelivery.setVisibility(View.VISIBLE);
                    } else {
                        txtDelivery.setVisibility(View.VISIBLE);
                        txtDelivery.setText(mBean.getResumeDeliverText());
                        txtDelivery.setBackgroundColor(getResources().getColor(R.color.white));
                        txtDelivery.setTextColor(getResources().getColor(R.color.c_zhuti));
                        txtDelivery.setClickable(true);
                    }

                }
            }
        });
    }

    /**
     * One method handles all ten bound views, choosing the action by view id.
     */
    @OnClick({R.id.bt_attention, R.id.item_rl, R.id.image_shoucang, R.id.img_back, R.id.img_share, R.id.simpledraweeview, R.id.txt_delivery, R.id.bt_check, R.id.txt_communication, R.id.company_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_attention:
                if (mBean != null) {
                    setAttention();
                }
                break;
            case R.id.item_rl:
                if (mBean != null) {
                    Intent intent = new Intent(this, PublisherMsgActivity.class);
                    intent.putExtra("userId", mBean.getUserId());
                    startActivity(intent);
                }
                break;
            case R.id.image_shoucang:
                if (mBean != null) {
                    setCollect();
                }
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_share:
                //分享
                if (mBean != null) {
                    // The share content combines the posting's share info with its id.
                    new ShareDialogOnly(this, ShareBean.getPostDetailsInstance(PostDetailsActivity.this, mBean.getShareInfo(), mBean.getId()));
                    ShareDialogOnly.showShareDialog();
                }
                break;
            case R.id.simpledraweeview:
                if (mBean != null) {
                    Intent mIntent = new Intent(this, DiaryDetailActivityV5.class);
                    mIntent.putExtra("user_id", mBean.getUserId());
                    startActivity(mIntent);
                }
                break;
            case R.id.txt_communication:
                // 沟通
                if (mBean != null) {
                    if (MyApplicaton.getInstance().isLogin()) {
                        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                                .appendPath("conversation")
                                .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                                .appendQueryParameter("targetId", mBean.getChatUserId())
                                .appendQueryParameter("title", mBean.getChatName())
                                .appendQueryParameter("jobId", mBean.getId())
                                .build();
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        OtherUtils.Tiaozhuang(PostDetailsActivity.this, LoginActivity.class);
                    }

                }
                break;
            case R.id.txt_delivery:
                // deliverStatus, which is separate from the resumeDeliverStatus used for the bar,
                // picks the flow. "1" only offers to complete the profile or skip, so nothing is
                // submitted. "2" offers to apply now or edit the profile first. Any other
                // non-blank value applies at once. A null or blank value does nothing.
                if (mBean != null && StringUtil.isNotBlankAndEmpty(mBean.getDeliverStatus())) {
                    if (mBean.getDeliverStatus().equals("1")) {
                        mDialog = dialogUtil.showPostDetailsDialog(mContext,
                                mBean.getDeliverStatusText(),
                                "去完善",
                                "跳过", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent mIntent = new Intent(mContext, PerfectInformationActivity.class);
                                        // Request code 10 links the profile screen's return to
                                        // onActivityResult, which reloads the page only if the
                                        // screen also answers with result code 10.
                                        startActivityForResult(mIntent, 10);
                                        mDialog.dismiss();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        mDialog.dismiss();
                                    }
                                });
                    } else if (mBean.getDeliverStatus().equals("2")) {
                        mDialog = dialogUtil.showPostDetailsDialog(mContext,
                                mBean.getDeliverStatusText(),
                                "投递",
                                "去更改", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //              投递接口
                                        deliverData();
                                        mDialog.dismiss();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        Intent mIntent = new Intent(mContext, PerfectInformationActivity.class);
                                        startActivityForResult(mIntent, 10);
                                        mDialog.dismiss();
                                    }
                                });
                    } else {
                        // deliverStatus is neither "1" nor "2", so the application is sent without
                        // a prompt.
                        deliverData();
                    }
                }
                break;
            case R.id.bt_check:
                //测测你的匹配度
                if (mBean != null) {
                    // Same login gate as chat: the match analysis opens only for a logged-in user
                    // and receives the analysis URL and the share info.
                    if (MyApplicaton.getInstance().isLogin()){
                        Intent intent = new Intent(this, WorkAnalysisActivity.class);
                        intent.putExtra("url", mBean .getAnalysisUrl());
                        intent.putExtra("shareInfo", mBean.getShareInfo());
                        startActivity(intent);
                    }else {
                        OtherUtils.Tiaozhuang(PostDetailsActivity.this, LoginActivity.class);
                    }

                }
                break;
            case R.id.company_rl:
                if (mBean != null) {
                    final Intent intent = new Intent(this, CompanyHomeActivity.class);
                    intent.putExtra("id", mBean.getUserId());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sends the saved token and the posting id. handleMessage ignores msg and always puts the
     * button into the applied state. It also writes status "2" and the label into mBean, matching
     * what a fresh load of an applied posting would show.
     */
    private void deliverData() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("jobPositionId", mBean.getId());

        HttpUtils.getresumeDeliver(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                txtDelivery.setText("已投递");//  在投递 成功后，按钮变灰
                txtDelivery.setBackgroundColor(getResources().getColor(R.color.c_999));
                txtDelivery.setTextColor(getResources().getColor(R.color.white));
                txtDelivery.setClickable(false);
                mBean.setResumeDeliverStatus("2");
                mBean.setResumeDeliverText("已投递");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from one of the two profile-screen launches that also carries result 10
        // reloads the whole page. Other results keep the page as it is.
        if (requestCode == 10 && resultCode == 10) {
            initCustomData();
        }
    }

    /* 设置 关注/取消关注 */
    private void setAttention() {
        // Requests the opposite of the current state: isAttention "1" sends status "0", and any
        // other value sends "1". The string in the reply's msg.obj becomes the new state, so the
        // button shows what the server returned rather than what was requested.
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        if (mBean.getIsAttention().equals("1")) {
            params.put("status", "0");
        } else {
            params.put("status", "1");
        }
        params.put("beuserId", mBean.getUserId());

        HttpUtils.getchangeAttention(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                mBean.setIsAttention((String) msg.obj);
                if (mBean.getIsAttention().equals("1")) {
                    btAttention.setText("已关注");
                    btAttention.setTextColor(getResources().getColor(R.color.c_666));
                } else {
                    btAttention.setText("+关注");
                    btAttention.setTextColor(getResources().getColor(R.color.c_zhuti));
                }
            }
        });
    }

    /* 设置 收藏/取消收藏 */
    private void setCollect() {
        // Reversed check: only a current value of "0" sends status "1", and any other value sends
        // "0". As with following, the reply's msg.obj string replaces the stored state before the
        // icon is chosen.
        RequestParams params = new RequestParams();
        params.put("jobPositionId", mBean.getId());
        if (mBean.getIsCollection().equals("0")) {
            params.put("status", "1");
        } else {
            params.put("status", "0");
        }

        HttpUtils.getchangeJobPostionCollection(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mBean.setIsCollection((String) msg.obj);
                if (mBean.getIsCollection().equals("0")) {
                    imageShoucang.setImageResource(R.mipmap.icon_shoucang3x);
                } else {
                    imageShoucang.setImageResource(R.mipmap.icon_yishoucang3x);
                }
            }
        });
    }
}
