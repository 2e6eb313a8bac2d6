/*
 * Shows one publisher's profile as a header above a list of that publisher's job positions, opened
 * with the viewed user's id in the "userId" extra. initCustomData sends two requests with that id
 * and the shared handler. Handler case 1 appends positions to the list the adapter shows, and case
 * 3 stores the profile bean and fills the header views through inipublisherdata. Case 2 applies
 * the follow state returned after sendGuanzhu. Because bean stays null until case 3 runs, the
 * follow click checks it before sending anything.
 */
package com.welrerio.iteacher.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.company.CompanyHomeActivity;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.activityNew.student.PostDetailsActivity;
import com.welrerio.iteacher.adapter.PublisherAdapter;
import com.welrerio.iteacher.bean.JObListBean;
import com.welrerio.iteacher.bean.PubisherDataBean;
import com.welrerio.iteacher.taview.Tag;
import com.welrerio.iteacher.taview.TagListView;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.PreferencesUtil;
import com.welrerio.iteacher.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PublisherMsgActivity extends BaseActivityNew {
    /**
     * Shows the same list object as the list field, so the handler only has to append to list and
     * then call notifyDataSetChanged.
     */
    private PublisherAdapter adapter;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.img_rz)
    ImageView img_rz;
    @BindView(R.id.img_phone)
    ImageView img_phone;
    @BindView(R.id.txt_guanzhu)
    TextView txtGuanzhu;
    /**
     * Grows with each case 1 message and is never cleared, so later responses add to the rows
     * already shown.
     */
    private List<JObListBean> list = new ArrayList<>();
    private String page = "1";
    /**
     * Null until the profile response reaches handler case 3; inipublisherdata, sendGuanzhu and
     * handler case 2 all read its user.
     */
    private PubisherDataBean bean;
    @BindView(R.id.txt_companyName)
    TextView txtCompanyName;
    @BindView(R.id.img_companyLogoPicture)
    SimpleDraweeView imgCompanyLogoPicture;
    @BindView(R.id.txt_username)
    TextView txtUsername;
    @BindView(R.id.img_useravatar)
    SimpleDraweeView imgUseravatar;
    /**
     * Holds the company property tags built in inipublisherdata, in the order the properties
     * arrive.
     */
    List<Tag> listgs = new ArrayList<>();
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.taglistview_companyScale)
    TagListView taglistviewCompanyScale;

    @Override
    protected void settingInfo() {
        // Sets display flags that the BaseActivityNew base class reads.
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created without a Looper while the activity is being built, so it is bound to that thread
     * and its cases can update views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // msg.obj is cast without a check to a collection of JObListBean.
                    list.addAll((Collection<JObListBean>) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // msg.obj is the new follow status string. It is stored on bean so the next
                    // sendGuanzhu toggles from it: "1" shows the followed label in c_666, and any
                    // other value shows the follow prompt in c_zhuti.
                    bean.getUser().setIsAttention((String) msg.obj);
                    if (bean.getUser().getIsAttention().equals("1")) {
                        txtGuanzhu.setText("已关注");
                        txtGuanzhu.setTextColor(getResources().getColor(R.color.c_666));
                    } else {
                        txtGuanzhu.setText("+ 关注");
                        txtGuanzhu.setTextColor(getResources().getColor(R.color.c_zhuti));
                    }
                    break;
                case 3:
                    // Replaces the whole profile. Header views are refreshed from it right away.
                    bean = (PubisherDataBean) msg.obj;
                    inipublisherdata();
                    break;
            }
        }
    };

    /**
     * Needs bean and bean.getUser() to be non-null. The "1".equals checks treat a null sex or
     * certification value like any non-"1" value, for example a null sex shows the woman icon.
     */
    private void inipublisherdata() {
        txtUsername.setText(bean.getUser().getDiyName());
        imgUseravatar.setImageURI(bean.getUser().getAvatar());
        if ("1".equals(bean.getUser().getSex())) {
            img_phone.setImageResource(R.mipmap.icon_boy3x);
        } else {
            img_phone.setImageResource(R.mipmap.icon_woman3x);
        }
        if ("1".equals(bean.getUser().getIsCertification())) {
            img_rz.setVisibility(View.VISIBLE);
        } else {
            img_rz.setVisibility(View.GONE);
        }
        txtTime.setVisibility(View.GONE);
        // INVISIBLE hides the follow button on the viewer's own profile but keeps its space in the
        // layout.
        if ("1".equals(bean.getUser().getIsMyself())) {
            txtGuanzhu.setVisibility(View.INVISIBLE);
        } else {
            txtGuanzhu.setVisibility(View.VISIBLE);
        }
        if (bean.getUser().getIsAttention().equals("1")) {
            txtGuanzhu.setText("已关注");
            txtGuanzhu.setTextColor(getResources().getColor(R.color.c_666));
        } else {
            txtGuanzhu.setText("+ 关注");
            txtGuanzhu.setTextColor(getResources().getColor(R.color.c_zhuti));
        }
        // The company block is optional. Any exception while filling it, such as one thrown by
        // Uri.parse on a null logo, is printed and skipped, so the user part stays filled.
        if (bean.getCompany() != null) {
            try {
                txtCompanyName.setText(bean.getCompany().getCompanyName());
                imgCompanyLogoPicture.setImageURI(Uri.parse(bean.getCompany().getCompanyLogo()));
                // Builds one tag per company property, each with the tag0_view background. For
                // example, three properties yield three tags in the same order.
                for (int f = 0; f < bean.getCompany().getCompanyProperties().size(); f++) {
                    Tag tag = new Tag();
                    tag.setBackgroundResId(R.drawable.tag0_view);
                    tag.setTitle(bean.getCompany().getCompanyProperties().get(f));
                    listgs.add(tag);
                }
                // Adds everything collected in listgs so far to the tag view.
                taglistviewCompanyScale.addTags(listgs);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_publisher_msg);
        // Binding must come before the adapter and recycler setup, because those steps use the
        // bound views.
        ButterKnife.bind(this);
        adapter = new PublisherAdapter(R.layout.item_publisheractivity_list, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        CustomLoadMoreView custview = new CustomLoadMoreView();
        adapter.setLoadMoreView(custview);
        // Opens the post detail screen, passing the tapped row's positionId under the "id" key.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(PublisherMsgActivity.this, PostDetailsActivity.class);
                intent.putExtra("id", list.get(position).getPositionId());
                startActivity(intent);
            }
        });
        addHand();
    }

    @Override
    protected void initCustomData() {
        // Both requests ask about the publisher named in the "userId" extra, not about the
        // signed-in user. The token is read from preferences, with an empty default.
        txtTitle.setText("发布者主页");
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("type", "0");
        params.put("userId", getIntent().getStringExtra("userId"));
        HttpUtils.getBossJobPositionList(this, params, handler);
        // A fresh RequestParams is made so the second request does not carry the first request's
        // "type" entry.
        params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        params.put("userId", getIntent().getStringExtra("userId"));
        HttpUtils.getPromulgatorIndex(this, params, handler);
    }

    private void addHand() {
        // Inflated with no parent and then attached as the adapter's header view.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_publisheractivity_listheand, null);
        adapter.addHeaderView(view);
    }

    @OnClick({R.id.img_back, R.id.img_companyLogoPicture, R.id.txt_guanzhu,R.id.img_useravatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                this.onBackPressed();
                break;
            case R.id.img_companyLogoPicture:
                Intent intent = new Intent(this, CompanyHomeActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("userId"));
                startActivity(intent);
                break;
            case R.id.txt_guanzhu:
                // Ignores taps before the profile has loaded, because sendGuanzhu reads
                // bean.getUser().
                if(bean!=null) {
                    sendGuanzhu();
                }
                break;
        }
    }

    //是否关注用户，0:否，1：是
    private void sendGuanzhu() {
        RequestParams params = new RequestParams();
        params.put("token", PreferencesUtil.getPreferences("token", ""));
        // Requests the opposite of the current state. A current value of "1" sends status "0", and
        // anything else sends "1".
        if (bean.getUser().getIsAttention().equals("1")) {
            params.put("status", "0");
        } else {
            params.put("status", "1");
        }
        // The target of the follow change is the viewed publisher from the intent.
        params.put("beuserId", getIntent().getStringExtra("userId"));
        HttpUtils.getchangeAttention(this, params, handler);
    }
}
