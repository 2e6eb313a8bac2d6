/*
 * Shows the detail page of an audio subject and lets the user share, pay for, cache or re-sort it.
 * settingInfo reads the subject id and type strings from the launching Intent. Each onResume calls
 * loadData, which requests the course detail with the current sort value; the Handler then fills
 * the header views and the course list and stores mBean, id and isBuy for the click handlers. The
 * subject id and type fields are static, so every instance shares them, and getAudiosubjectid
 * returns whichever value was written last.
 */
package com.welrerio.iteacher.activityNew.college;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.lzy.okserver.OkDownload;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.college.adapter.SubjetsAdapter;
import com.welrerio.iteacher.activityNew.pay.bean.PayData;
import com.welrerio.iteacher.bean.ShareBean;
import com.welrerio.iteacher.bean.SubjectCourseDetailBean;
import com.welrerio.iteacher.user.LoginActivity;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.NetUtil;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.view.ShareDialogOnly;

import java.util.ArrayList;
import java.util.List;

public class SubjectDetailsActivity extends BaseActivityNew {
    /**
     * This list is handed to the adapter in initCustomView; each response clears it before adding
     * the newly fetched courses.
     */
    private List<SubjectCourseDetailBean.DataBean.AudioCourseListBean> mSubjectList = new ArrayList<>();
    private SubjetsAdapter mSubjetAdapter;
    @BindView(R.id.name)
    TextView mName;   //详情名字
    @BindView(R.id.teacher)
    TextView mTeacher;  //老师名字
    @BindView(R.id.totalCount)
    TextView mTotalCount;  //课时
    @BindView(R.id.buyButton)
    TextView mBuyButton;   //购买情况
    @BindView(R.id.others)
    TextView mOthers;  //排序文字
    @BindView(R.id.image)
    ImageView mIimage;   //排序的图标
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.topPictureImageUrl)
    ImageView mTopPictureImageUrl;   //详情的图片
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.buy)
    RelativeLayout buy;
    /**
     * Static, so opening another subject's detail screen overwrites the value seen by an earlier
     * one still on the stack.
     */
    private static String audiosubjectid;
    private OkDownload okDownload;
    private Unbinder unbinder;
    /**
     * Sent to the server as "sort" and forwarded to CacheActivity; it starts at "1", and the sort
     * click switches it between "1" and "2".
     */
    private String flag = "1";
    private String isHot = "2";
    /**
     * Detached footer holding the "no more data" text; it is added only when a response carries an
     * empty course list.
     */
    private View viewNull;
    /**
     * Copied from the latest response, so both stay null until the first load has been handled.
     */
    private String id, isBuy;
    private static String subjectObjtypeName;
    private static String subjectObjtypeId;

    @Override
    protected void settingInfo() {
        super.supportFullScreen = true;
        // The same three extra keys are written back when CacheActivity is started, so that screen
        // receives identical values.
        audiosubjectid = getIntent().getStringExtra("threads_details_id");
        subjectObjtypeName = getIntent().getStringExtra("subjectObjtype");
        subjectObjtypeId = getIntent().getStringExtra("subject_objtype_id");
    }

    /**
     * Gives other classes the subject id most recently read by any instance.
     */
    public static String getAudiosubjectid() {
        return audiosubjectid;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_subject);
        //绑定view
        unbinder = ButterKnife.bind(this, contentLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSubjetAdapter = new SubjetsAdapter(mSubjectList);
        mRecyclerView.setAdapter(mSubjetAdapter);
        //动画效果
        mSubjetAdapter.openLoadAnimation(0);
        //下载服务
        okDownload = OkDownload.getInstance();
        //设置footview
        viewNull = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_state, null);
        TextView tvTpext = viewNull.findViewById(R.id.tv_text);
        tvTpext.setText("暂无更多数据");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of once at creation refreshes the page every time the user returns
        // to it, for example after leaving for payment or login.
        loadData();
    }

    private SubjectCourseDetailBean.DataBean mBean;

    /**
     * 数据加载
     */
    @SuppressLint("HandlerLeak")
    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("audioSubjectId", audiosubjectid);
        params.put("sort", flag);
        // A Handler built without a Looper uses the calling thread's, so handleMessage runs on the
        // UI thread and may touch views directly.
        HttpUtilsV213.getCollegeGetAudioCourseDetail(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // After unbind in onDestroy the bound fields are null, so a response that arrives
                // late is dropped here instead of writing to released views.
                if (mName == null) {
                    return;
                }
                // Kept in a field because the share click reads its share info later.
                mBean = (SubjectCourseDetailBean.DataBean) msg.obj;

                //以下是详情的数据
                if (mSubjetAdapter != null) {
                    mSubjectList.clear();
                }


                try {
                    // Chooses the header from objType: "1" shows the time and hides the buy bar,
                    // "2" shows the total count with the bar, and "3" shows the time with the bar.
                    // Any other value leaves both as they were. A null objType throws inside the
                    // try and is only logged.
                    if (mBean.getObjType().equals("1")) {
                        mTotalCount.setText(mBean.getTime());
                        buy.setVisibility(View.GONE);
                    } else if (mBean.getObjType().equals("2")) {
                        mTotalCount.setText(mBean.getTotalCount());
                        buy.setVisibility(View.VISIBLE);
                    } else if (mBean.getObjType().equals("3")) {
                        mTotalCount.setText(mBean.getTime());
                        buy.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                id = mBean.getId();
                isBuy = mBean.getIsBuy();
                Glide.with(mContext).load(mBean.getTopPictureImageUrl()).asBitmap().into(mTopPictureImageUrl);
                mName.setText(mBean.getName());
                mTeacher.setText(mBean.getTeacher());
                mBuyButton.setText(mBean.getBuyButton());

                // Appended after the earlier clear, so a reload replaces the list instead of
                // doubling it.
                mSubjetAdapter.addData(mBean.getAudioCourseList());
                try {
                    // The footer is added only for a non-null list of size 0; a null list goes to
                    // the removal branch.
                    if (mBean.getAudioCourseList() != null && mBean.getAudioCourseList().size() <= 0) {
                        mSubjetAdapter.addFooterView(viewNull);
                    } else {
                        mSubjetAdapter.removeFooterView(viewNull);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initCustomData() {


    }


    @OnClick({R.id.buy, R.id.share_rela, R.id.cache_rela, R.id.sort_rela})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_rela:
                if (mBean != null) {
                    // Sharing does nothing until a response has set mBean.
                    ShareBean shareBean = ShareBean.getSubject(mContext, mBean.getShareInfo(), "");
                    new ShareDialogOnly(mContext, shareBean, false, false);
                    ShareDialogOnly.showShareDialog();
                }
                break;
            case R.id.cache_rela:
                //缓存
                if (MyApplicaton.getInstance().isLogin()) {
                    // An isBuy of "0" sends the user to payment instead of caching; any other
                    // value lets caching proceed.
                    if (isBuy.equals("0")) {
                        PayData.startPayActivity(mContext, "专题支付", "专题金额", id, "17");
                    } else {
                        // On WiFi the cache screen opens at once; on any other network the user
                        // must first confirm in a dialog.
                        if (isWIFI()) {
                            Intent intent = new Intent(mContext, CacheActivity.class);
                            intent.putExtra("threads_details_id", audiosubjectid);
                            intent.putExtra("flag", flag);
                            intent.putExtra("subjectObjtype", subjectObjtypeName);
                            intent.putExtra("subject_objtype_id", subjectObjtypeId);
                            startActivity(intent);
                        } else {
                            // The positive button builds the same Intent as the WiFi branch; the
                            // negative listener has an empty body.
                            new AlertDialog(mContext).builder().setTitle("提示").setMsg("当前非WIFI网络,是否继续缓存?").setPositiveButton("是", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, CacheActivity.class);
                                    intent.putExtra("threads_details_id", audiosubjectid);
                                    intent.putExtra("flag", flag);
                                    intent.putExtra("subjectObjtype", subjectObjtypeName);
                                    intent.putExtra("subject_objtype_id", subjectObjtypeId);
                                    startActivity(intent);
                                }
                            }).setNegativeButton("否", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                        }
                    }

                } else {
                    OtherUtils.Tiaozhuang(mContext, LoginActivity.class);
                }

                break;
            case R.id.buy:
                if (MyApplicaton.getInstance().isLogin()) {
                    // Only an isBuy of "0" opens payment; any other value makes this click do
                    // nothing.
                    if (isBuy.equals("0")) {
                        PayData.startPayActivity(mContext, "专题支付", "专题金额", id, "17");
                    }
                } else {
                    OtherUtils.Tiaozhuang(mContext, LoginActivity.class);
                }
                break;
            case R.id.sort_rela:
                //点击排序更新Ui
                if (flag.equals("1")) {
                    mOthers.setText("升序");
                    mIimage.setImageResource(R.mipmap.sequencing_icon);
                    isHot = "1";
                    flag = "2";
                    loadData();
                } else if (flag.equals("2")) {
                    mOthers.setText("降序");
                    mIimage.setImageResource(R.mipmap.sequencing_right_icon);
                    isHot = "2";
                    flag = "1";
                    loadData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when NetUtil.netType reports 0.
     */
    public boolean isWIFI() {
        //0 表示 wifi
        int type = NetUtil.netType(mContext);
        if (type == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releasing the bindings nulls the view fields, which the guard in loadData's handler
        // relies on.
        unbinder.unbind();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
