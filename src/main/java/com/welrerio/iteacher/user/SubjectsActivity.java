/*
 * Lets the user pick up to three subjects from a two-level list and returns the choice to the
 * calling screen. One RecyclerView shows every parent subject with its children, and a header grid
 * above it shows the picks. Tapping a child moves it into the grid under the name "parent·child",
 * and tapping a grid entry splits that name and puts the child back under its parent. The subject
 * data is loaded once from the server in initCustomData, and the confirm button joins the picks'
 * ids and names into the result intent.
 */
package com.welrerio.iteacher.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.bean.SubjectsBean;
import com.welrerio.iteacher.user.adapter.MySubjectdapter;
import com.welrerio.iteacher.user.adapter.SubjetAdapter;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.LogUtils;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 科目
 */
public class SubjectsActivity extends BaseActivityNew implements MySubjectdapter.OnMyCategoryItemClickListener, SubjetAdapter.OnChildrenItemClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_right)
    TextView mTxtRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Parent subjects, each holding its own child list; backs mSubjetAdapter, so children are
     * moved in and out of these inner lists and the adapter is then told to redraw.
     */
    private List<SubjectsBean.DataBean.SubjectBean> mFooterList = new ArrayList<>();//副集合
    /**
     * Picks shown in the header grid, at most three; backs mHeaderMyGroupAdapter, and its size
     * decides whether the header title is shown.
     */
    private List<SubjectsBean.DataBean.MySubjectBean> mHeaderList = new ArrayList<>();
    private SubjetAdapter mSubjetAdapter;
    /**
     * Separator joining a parent and a child name into a pick's name; onMyCategoryItemClick splits
     * on the same character to undo it.
     */
    private final String dian = "·";
    private MySubjectdapter mHeaderMyGroupAdapter;
    private TextView txtTitle;
    private RecyclerView headerRecyclerView;
    private SubjectsBean.DataBean bean;
    /**
     * Static, so the joined ids outlive this activity instance; it is reset to empty at the start
     * of each confirm.
     */
    private static String categoryId = "";
    private String subjectName;
    private String subject;
    private TextView txtPreservation;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.list_subjects);
        ButterKnife.bind(this);
        mTxtTitle.setText("学科");
        mTxtRight.setText("确定");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSubjetAdapter = new SubjetAdapter(R.layout.subject_item, mFooterList);
        mSubjetAdapter.openLoadAnimation(0);
        mRecyclerView.setAdapter(mSubjetAdapter);
        mSubjetAdapter.setOnChildrenItemClickListener(this);
        // The picks grid lives in a header view of the subject list, so both scroll together as
        // one list.
        View viewhead = getLayoutInflater().inflate(R.layout.mysubject, null);
        headerRecyclerView = viewhead.findViewById(R.id.recyclerView);
        txtTitle = viewhead.findViewById(R.id.my_txt_title);
        // The right-hand text acts as the confirm button; its handler builds the result and
        // finishes the activity.
        mTxtRight.setOnClickListener(new txtPreservationClick());
        mHeaderMyGroupAdapter = new MySubjectdapter(R.layout.item_mysubject, mHeaderList);
        // Three columns put the three allowed picks from onChildrenItemClick on one row.
        headerRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        headerRecyclerView.setAdapter(mHeaderMyGroupAdapter);
        mHeaderMyGroupAdapter.setOnMyCategoryItemClickListener(this);
        mSubjetAdapter.addHeaderView(viewhead);

    }

    /**
     * 执行网络请求
     */
    @Override
    protected void initCustomData() {
        RequestParams params = new RequestParams();

        // The params are empty; the reply is cast to SubjectsBean.DataBean from msg.obj without
        // checking msg.what.
        HttpUtilsV213.postSubject(mContext, params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                bean = (SubjectsBean.DataBean) msg.obj;
                // Both lists are cleared before their adapters get new data, so the screen shows
                // only the server's latest reply.
                mHeaderList.clear();
                mHeaderMyGroupAdapter.addData(bean.getMySubject());
                // The header title is hidden when the server returned no saved picks.
                if (mHeaderList != null && mHeaderList.size() <= 0) {
                    txtTitle.setVisibility(View.GONE);
                } else {
                    txtTitle.setVisibility(View.VISIBLE);
                }
                mFooterList.clear();
                mSubjetAdapter.addData(bean.getSubject());

            }
        });
    }

    /**
     * Undoes a pick. The entry is removed from the grid, and its name is split on "·" into a
     * parent part and a child part. A child with the child name and the pick's category id is then
     * appended to every parent whose name equals the parent part. Example: the pick "Math·Algebra"
     * with id 7 puts a child "Algebra" with id 7 at the end of Math's children.
     */
    @Override
    public void onMyCategoryItemClick(SubjectsBean.DataBean.MySubjectBean mySubjectBean, int position) {
        mHeaderMyGroupAdapter.remove(position);
        String[] name = mySubjectBean.getName().split("·");
        String fuNameStr = name[0];
        String ziNameStr = name[1];
        // Checked after the removal, so the title hides once the last pick is gone.
        if (mHeaderList != null && mHeaderList.size() <= 0) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setVisibility(View.VISIBLE);
        }
        if (mFooterList != null && mFooterList.size() > 0) {
            for (int i = 0; i < mFooterList.size(); i++) {
                if (mFooterList.get(i).getName().equals(fuNameStr)) {
                    SubjectsBean.DataBean.SubjectBean.ChildrenListBean ziBean = new SubjectsBean.DataBean.SubjectBean.ChildrenListBean();
                    ziBean.setName(ziNameStr);
                    ziBean.setId(mySubjectBean.getCategoryId());
                    mFooterList.get(i).getChildrenList().add(ziBean);
                }
            }
            // One redraw after the loop covers every parent that received a child.
            mSubjetAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Moves a tapped child into the picks. The pick is named parent + "·" + child and keeps the
     * child's id, and the child is then removed from its parent by position. Example: parent
     * "Math" with child "Algebra", id 7, gives the pick "Math·Algebra" with category id 7.
     */
    @Override
    public void onChildrenItemClick(SubjectsBean.DataBean.SubjectBean fuBean, SubjectsBean.DataBean.SubjectBean.ChildrenListBean ziBean, int fuPosition, int ziPosition) {
        if (mHeaderList != null) {
            // With three picks already made, this return also skips the removal below, so the
            // child stays in the list.
            if (mHeaderList.size() ==3){
                OtherUtils.showToast("只能添加3个分组");
                return;
            }
            SubjectsBean.DataBean.MySubjectBean headerBean = new SubjectsBean.DataBean.MySubjectBean();
            headerBean.setName(fuBean.getName() + dian + ziBean.getName());
            headerBean.setCategoryId(ziBean.getId());
            mHeaderList.add(headerBean);
            mHeaderMyGroupAdapter.notifyDataSetChanged();
            if (mHeaderList != null && mHeaderList.size() <= 0) {
                txtTitle.setVisibility(View.GONE);
            } else {
                txtTitle.setVisibility(View.VISIBLE);
            }
        }
        if (mFooterList != null && mFooterList.size() > 0) {
            // fuPosition and ziPosition come from the adapter's click callback, the same one that
            // supplied the beans used for the pick above.
            mFooterList.get(fuPosition).getChildrenList().remove(ziPosition);
            mSubjetAdapter.notifyDataSetChanged();
        }

    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * Confirm handler. It joins the picks' ids with commas and their names with trailing spaces,
     * returns them under "categoryName" and "categoryId" with result code 2, and closes the
     * screen.
     */
    class txtPreservationClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (mHeaderList != null) {
                categoryId = "";
                subjectName = "";
                for (int i = 0; i < mHeaderList.size(); i++) {
                    categoryId += mHeaderList.get(i).getCategoryId() + ",";
                    subjectName += mHeaderList.get(i).getName() + " ";
                }
                if (StringUtil.isNotBlankAndEmpty(categoryId)) {
                    // Drops the trailing comma: picks with ids 12 and 34 give "12,34," and then
                    // "12,34". The check above guards this substring when no picks were made.
                    categoryId = categoryId.substring(0, categoryId.length() - 1);
                }

            }
            Intent intent = new Intent();
            intent.putExtra("categoryName", subjectName);
            intent.putExtra("categoryId", categoryId);
            LogUtils.i(subjectName+"\n"+categoryId);
            setResult(2, intent);
            finish();
        }
    }
}
