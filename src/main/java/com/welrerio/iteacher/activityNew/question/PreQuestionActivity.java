/*
 * Shows a read-only preview of a question built from text and image blocks passed in the launching
 * intent, under a header with the title, tag and a reward marker, and publishes it when the right
 * title-bar text is tapped. sendPic uploads each "image" block's local file in its own request and
 * replaces that block with a copy carrying the response string in its ExtBean. When the number of
 * answered uploads equals the count from DataUtil.getPicSize, message 0 on mHandler posts the
 * question, with the whole block list serialized to JSON. After the post returns, a reward
 * question goes to payment, and a non-reward one opens AddActivity and finishes the question
 * screens registered with ActivityCollector.
 */
package com.welrerio.iteacher.activityNew.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.company.bean.CompanyTextEditingBean;
import com.welrerio.iteacher.activityNew.pay.bean.PayData;
import com.welrerio.iteacher.activityNew.question.adapter.PreQuestionAdapter;
import com.welrerio.iteacher.activityNew.question.bean.PostedAnswerBean;
import com.welrerio.iteacher.utils.ActivityCollector;
import com.welrerio.iteacher.utils.DataUtil;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class PreQuestionActivity extends BaseActivityNew {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The block list from the intent. The adapter displays this same instance, the upload
     * callbacks rewrite its entries in place, and the post sends it as JSON.
     */
    private List<CompanyTextEditingBean> mCompanyTextEditingBean;
    private PreQuestionAdapter preViewAdapter;
    private TextView headings;
    private ImageView toward;
    private TextView tagpre;
    private String title;
    private String tagtwo;
    private String shang;
    /**
     * Sent unchanged as acceptCount when the question is posted.
     */
    private String shu;

    private String id;
    /**
     * Starts as the intent value and is overwritten by addhead when shang matches one of its two
     * cases. Its final value, "1" or "0", picks the step after posting.
     */
    private String isreward;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;

        // This cast is unchecked.
        mCompanyTextEditingBean = (List<CompanyTextEditingBean>) getIntent().getSerializableExtra("mCompanyTextEditingBean");
        title = getIntent().getStringExtra("title");
        tagtwo = getIntent().getStringExtra("tag");
        shang = getIntent().getStringExtra("shang");
        shu = getIntent().getStringExtra("shu");
        id = getIntent().getStringExtra("id");
        isreward = getIntent().getStringExtra("isreward");

    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        // Registers this screen in ActivityCollector's question group. finishaddQuestion is called
        // on that group after a non-reward question is posted.
        ActivityCollector.addQuestionActivity(PreQuestionActivity.this);

        setXsContentView(R.layout.prequestionw);
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter must exist before addhead runs, because addhead attaches its header view to
        // this adapter.
        preViewAdapter = new PreQuestionAdapter(this, R.layout.item_preview, mCompanyTextEditingBean);
        recyclerView.setAdapter(preViewAdapter);
        txtTitle.setText("预览");
        txtRight.setText("发布");
        addhead();

        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPic();
            }
        });

    }

    @Override
    protected void initCustomData() {

    }


    /**
     * shang must be present in the intent, since equals is called on it directly. If it is neither
     * of the two compared values, the marker keeps its layout visibility and isreward keeps the
     * intent value.
     */
    private void addhead() {
        View view = getLayoutInflater().inflate(R.layout.head_preview, null);
        headings = view.findViewById(R.id.title);
        toward = view.findViewById(R.id.toward);
        tagpre = view.findViewById(R.id.tag);

        headings.setText(title);
        tagpre.setText(tagtwo);
        if (shang.equals("是")) {
            toward.setVisibility(View.VISIBLE);
            isreward = "1";
        } else if (shang.equals("否")) {
            toward.setVisibility(View.GONE);
            isreward = "0";
        }
        preViewAdapter.addHeaderView(view);

    }


    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /**
     * noImageIdSize holds the number of upload responses to wait for, and forISize counts the
     * responses received so far. sendPic resets both before each send.
     */
    private int noImageIdSize = 0;
    private int forISize = 0;
    private boolean isSending = false;

    /**
     * Built on the thread that creates the activity, so upload callbacks calling
     * sendEmptyMessage(0) run the post on that thread. Only what 0 is handled.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Gson g = new Gson();
                    LogUtils.i(g.toJson(mCompanyTextEditingBean));

                    RequestParams params = new RequestParams();

                    params.put("categoryId", id);

                    params.put("title", title);
                    // This JSON includes the ExtBean values filled in by the upload callbacks, so
                    // it is only built once every counted upload has answered.
                    params.put("contents", g.toJson(mCompanyTextEditingBean));
                    params.put("isReward", isreward);
                    params.put("acceptCount", shu);


                    HttpUtils.postQuestion(mContext, params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // The post callback treats msg.obj as a PostedAnswerBean.DataBean and
                            // reads the question id from it.
                            PostedAnswerBean.DataBean bean = (PostedAnswerBean.DataBean) msg.obj;
                            LogUtils.i(bean.getQuestionId() + "悬赏条支付");
                            // If isreward is neither "1" nor "0", nothing follows the post.
                            if ("1".equals(isreward)) {
                                PayData.startPayActivity(PreQuestionActivity.this, "悬赏", "悬赏金额", bean.getQuestionId(), "5");
                            } else if ("0".equals(isreward)) {
                                startActivity(new Intent(mContext, AddActivity.class));
                                ActivityCollector.finishaddQuestion();

                            }

                        }
                    });

                    break;
            }
        }
    };


    /**
     * If there are no images to upload, the question is posted at once. Otherwise every image file
     * is checked first, then all uploads start together, and the last response to arrive triggers
     * the post.
     */
    private void sendPic() {
        // Blocks repeated taps. The flag is cleared only when an image file is missing, so once a
        // send has started, later taps do nothing for the life of this screen.
        if (isSending) {
            return;
        }
        isSending = true;
        noImageIdSize = 0;
        forISize = 0;
        noImageIdSize = DataUtil.getPicSize(mCompanyTextEditingBean);
        if (noImageIdSize == 0) {
            mHandler.sendEmptyMessage(0);
        } else if (mCompanyTextEditingBean != null && mCompanyTextEditingBean.size() > 0) {
            // Every image path is checked before any upload starts. One missing file therefore
            // stops the whole send, with no partial uploads.
            for (CompanyTextEditingBean block : mCompanyTextEditingBean) {
                if (block.getType().equals("image") && !new File(block.getValue()).exists()) {
                    OtherUtils.showToast("图片不存在");
                    isSending = false;
                    return;
                }
            }
            // Uploads run concurrently and can answer in any order. Each callback keeps its own
            // index in finalI to write back to the right block, and a shared counter, rather than
            // the index, decides when all are done.
            for (int i = 0; i < mCompanyTextEditingBean.size(); i++) {
                if (mCompanyTextEditingBean.get(i).getType().equals("image")) {
                    RequestParams params = new RequestParams();

                    try {
                        // Depending on StringUtil.isGif, either ".gif" or ".png" is passed with
                        // the file under the "pic" key.
                        if (StringUtil.isGif(mCompanyTextEditingBean.get(i).getValue())) {
                            params.put("pic", ".gif", new File(mCompanyTextEditingBean.get(i).getValue()));
                        } else {
                            params.put("pic", ".png", new File(mCompanyTextEditingBean.get(i).getValue()));
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    int finalI = i;
                    HttpUtils.getuploadImage(this, params, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            LogUtils.i((String) msg.obj);


                            // Builds a new block with the same type and value and an ExtBean made
                            // from the upload response string, so the posted JSON carries the
                            // uploaded reference.
                            mCompanyTextEditingBean.set(finalI, new CompanyTextEditingBean(mCompanyTextEditingBean.get(finalI).getType(), mCompanyTextEditingBean.get(finalI).getValue(), new CompanyTextEditingBean.ExtBean((String) msg.obj)));

                            forISize++;

                            // For example, with three images the post is sent after the third
                            // response arrives, whichever image it belongs to.
                            if (noImageIdSize == forISize) {
                                LogUtils.i("--" + noImageIdSize + "==" + forISize);
                                mHandler.sendEmptyMessage(0);
                            }
                        }
                    });

                }

            }

        }
    }


}
