/*
 * Shows a list of learning periods, or of subjects when the boolean extra
 * "isLearningOrDisciplines" is true, and returns the entry the user taps. initCustomData requests
 * the list through HttpUtils.getSubjectLists with objtype 3, plus a pid in subject mode. Its
 * handler marks one entry as checked and appends the list to the adapter, which was built on
 * mList. A tap clears every checked flag in mList and checks the tapped row. It then returns that
 * row's name and id with a result code that depends on the mode, and finishes.
 */
package com.welrerio.iteacher.activityNew.study.postedclass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.study.postedclass.adapter.LearningPeriodAdapter;
import com.welrerio.iteacher.activityNew.study.postedclass.bean.LearningPeriodOrDisciplinesBean;
import com.welrerio.iteacher.base.BaseActivityNew;
import com.welrerio.iteacher.utils.ConfigUtils;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 学段/学科选择页面
 */
public class LearningPeriodActivity extends BaseActivityNew implements LearningPeriodAdapter.OnItemClickListener {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private LearningPeriodAdapter mLearningPeriodAdapter;
    private List<LearningPeriodOrDisciplinesBean.DataBean> mList = new ArrayList<>();

    /**
     * False means learning-period mode and true means subject mode. The value is read from the
     * intent in settingInfo and decides the title, the request parameters and the result code.
     */
    private boolean isLearningOrDisciplines = false;

    @Override
    protected void settingInfo() {
        isLearningOrDisciplines = getIntent().getBooleanExtra("isLearningOrDisciplines", false);
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    /**
     * 学段返回的id
     */
    protected String getLearningPeriodId() {
        // When an existing course is being edited, the caller passes the already chosen id here. A
        // null or blank value means no entry is preselected, so the first one is checked instead.
        return getIntent().getStringExtra("id");
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_learning_period);
        ButterKnife.bind(this);
        if (isLearningOrDisciplines) {
            txtTitle.setText("学科");
        } else {
            txtTitle.setText("学段");
        }
        imgRight.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLearningPeriodAdapter = new LearningPeriodAdapter(R.layout.learning_period_or_disciplines_item, mList);
        mLearningPeriodAdapter.openLoadAnimation(0);
        mRecyclerView.setAdapter(mLearningPeriodAdapter);
        mLearningPeriodAdapter.setOnItemClickListener(this);
        // The parent is passed only so the layout parameters resolve; false keeps the view
        // unattached, because the adapter shows it itself while the list is empty.
        View view = getLayoutInflater().inflate(R.layout.layout_kong1, (ViewGroup) mRecyclerView.getParent(), false);
        mLearningPeriodAdapter.setEmptyView(view);
    }

    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();
        /*
         * 如果是选取学科,则需要传入pid,pid指的是被选中的学段的id
         */
        if (isLearningOrDisciplines) {
            // The pid comes from the "learning_period_id" extra, so the list is limited to
            // subjects under that period.
            params.put("pid", getIntent().getStringExtra("learning_period_id"));
        }
        params.put("objtype", "3");
        HttpUtils.getSubjectLists(this, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The cast is unchecked, so the handler relies on msg.obj holding a list of
                // DataBean.
                List<LearningPeriodOrDisciplinesBean.DataBean> list = (List<LearningPeriodOrDisciplinesBean.DataBean>) msg.obj;
                /*
                 * 此处判断一下,如果是修改该课程,则需要标记一下已经选中的学段
                 */
                if (StringUtil.isNotBlankAndEmpty(getLearningPeriodId())) {
                    // Every entry whose id equals the preselected id is checked. If no entry
                    // matches, none is checked.
                    for (int i = 0; i < list.size(); i++) {
                        if (getLearningPeriodId().equals(list.get(i).getId())) {
                            list.get(i).setChecked(true);
                        }
                    }
                } else {
                    // An empty list makes get(0) throw. The exception is caught and logged, and
                    // the code goes on to append the empty list.
                    try {
                        list.get(0).setChecked(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // addData appends rather than replaces, so a second response would add its entries
                // after the first.
                mLearningPeriodAdapter.addData(list);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(LearningPeriodOrDisciplinesBean.DataBean dataBean, int position) {
        // With an empty mList a tap does nothing.
        if (mList != null && mList.size() > 0) {
            for (LearningPeriodOrDisciplinesBean.DataBean bean : mList) {
                bean.setChecked(false);
            }
            // The position indexes mList directly. For example, tapping the third row (position 2)
            // checks mList.get(2) after all the others were cleared.
            mList.get(position).setChecked(true);
            mLearningPeriodAdapter.notifyDataSetChanged();
            if (dataBean.isChecked()) {
                Intent mIntent = new Intent();
                mIntent.putExtra("name", dataBean.getName());
                mIntent.putExtra("id", dataBean.getId());
                // The result code tells the caller which mode produced the name and id:
                // STUDY_DISCIPLINES_CODE for a subject, STUDY_LEARNING_PERIOD_CODE for a learning
                // period.
                if (isLearningOrDisciplines) {
                    this.setResult(ConfigUtils.Code.STUDY_DISCIPLINES_CODE, mIntent);
                } else {
                    this.setResult(ConfigUtils.Code.STUDY_LEARNING_PERIOD_CODE, mIntent);
                }
                finish();
            }
        }
    }
}
