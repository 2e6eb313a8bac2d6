/*
 * Shows the balance screen: a balance figure, a paged list of trading records under a header, and
 * a real-name verification icon. The balance is fetched on each onResume by sendhttp, while
 * records come in pages through initDatalist, first from initCustomData and then on each load-more
 * or retry, with each reply appending rows and storing the next page index in page. The status in
 * that reply sets the verification icon and is kept in dataBean, which the icon's click handler
 * reads to choose between opening the verification screen and showing a dialog. Other header taps
 * open further screens through OtherUtils.Tiaozhuang.
 */
package com.welrerio.iteacher.activityNew.users;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.RequestParams;
import com.welrerio.iteacher.MyApplicaton;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activity.member.AccountListActivity;
import com.welrerio.iteacher.activity.member.MyBalanceNumActivity;
import com.welrerio.iteacher.activity.member.PayCipherActivity;
import com.welrerio.iteacher.activityNew.BaseActivityNew;
import com.welrerio.iteacher.adapter.MyAccountListAdapter;
import com.welrerio.iteacher.bean.MyAccountMoneyBean;
import com.welrerio.iteacher.bean.MyAccoutBean;
import com.welrerio.iteacher.user.RealNameActivity;
import com.welrerio.iteacher.utils.AlertDialog;
import com.welrerio.iteacher.utils.HttpUtils;
import com.welrerio.iteacher.utils.HttpUtilsV213;
import com.welrerio.iteacher.utils.OtherUtils;
import com.welrerio.iteacher.view.CustomLoadMoreView;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.welrerio.iteacher.view.loading.LoadingViewOverwrite;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的余额
 */
public class MyAccountsActivity extends BaseActivityNew implements LoadingView.OnRetryListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.txt_balance)
    TextView txtBalance;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_right_icon)
    ImageView imgRightIcon;
    /**
     * Backing list given to the adapter; each page's rows are appended through adapter.addData.
     */
    private List<MyAccoutBean.DataBean.BalanceListBean.RowsBean> list;
    /**
     * Sent as pageIndex; starts at "1" and is replaced after each reply by the server's next
     * index, where "-1" means there are no more pages.
     */
    private String page = "1";
    /**
     * Latest trading-record reply; it stays null until the first reply arrives, and the icon click
     * checks for that.
     */
    private MyAccoutBean.DataBean dataBean;
    private MyAccountListAdapter adapter;

    @Override
    protected void settingInfo() {
        isWindowStatusBarTransparent = true;
        supportFullScreen = true;
    }

    @Override
    protected void initCustomView(Bundle savedInstanceState) {
        setXsContentView(R.layout.activity_my_accounts);
        ButterKnife.bind(this);
        MyApplicaton.getInstance();
        MyApplicaton.startLoginActivity(this);
        // The LoadingView returned here replaces the bound one, and this activity becomes its
        // retry listener.
        mLoadingView = LoadingViewOverwrite.loadingGlobal(mLoadingView, this);

        txtTitle.setText("余额");
        imgRight.setImageResource(R.mipmap.key3x);

        list = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAccountListAdapter(R.layout.item_myaccoutac_list, list);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(0);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Inflated against the RecyclerView's parent with attachToRoot false, so the header takes
        // its layout params from that parent but is added only as the adapter's header.
        View viewHeader = getLayoutInflater().inflate(R.layout.accounts_header_layout, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(viewHeader);
    }

    @Override
    protected void initCustomData() {
        // First record load; page is still "1" at this point.
        initDatalist();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is fetched again each time the screen returns to the foreground, not only on
        // creation.
        sendhttp();
    }

    @Override
    public void onRetry() {
        // Uses the current page value, so a failed later page is requested again instead of
        // starting over from page 1.
        initDatalist();
    }

    private void sendhttp() {

        RequestParams params = new RequestParams();
        // A Handler built without a looper argument uses the calling thread's looper, so
        // handleMessage runs on that thread and can update the balance text.
        HttpUtilsV213.getAccountInfo(this, params, new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                MyAccountMoneyBean.DataBean dataBean = (MyAccountMoneyBean.DataBean) msg.obj;
                txtBalance.setText(dataBean.getBalanceNum());
            }
        });
    }


    //解析数据
    private void initDatalist() {
        RequestParams params = new RequestParams();
        params.put("pageIndex", page);
        HttpUtils.getTradingRecordList(this, params, new Handler() {
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                dataBean = (MyAccoutBean.DataBean) msg.obj;
                // Status "3" and "0" show the not-certified icon and "1" the certified one; any
                // other value, such as "2", leaves the icon unchanged.
                if (dataBean.getStatus().equals("3")) {
                    imgRightIcon.setImageResource(R.mipmap.certification_false_3x);
                } else if (dataBean.getStatus().equals("0")) {
                    imgRightIcon.setImageResource(R.mipmap.certification_false_3x);
                }
                else if (dataBean.getStatus().equals("1")) {
                    imgRightIcon.setImageResource(R.mipmap.certification_true_3x);
                }
                MyAccoutBean.DataBean.BalanceListBean balanceListBean = dataBean.getBalanceList();
                // The next index is stored before rows are added, so the next load-more asks for
                // the following page; a reply with nextPageIndex "3" makes the next request send
                // pageIndex 3.
                page = balanceListBean.getNextPageIndex();
                adapter.addData(balanceListBean.getRows());
                // "-1" ends paging so the adapter stops calling onLoadMoreRequested; otherwise
                // loadMoreComplete lets it ask again on the next scroll to the end.
                if (page.equals("-1")) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }, mLoadingView);
    }


    @OnClick({R.id.img_back, R.id.img_right, R.id.txt_my_change,R.id.img_right_icon, R.id.txt_payment_account,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_right:
                OtherUtils.Tiaozhuang(this, PayCipherActivity.class);
                break;
            case R.id.txt_my_change:
                OtherUtils.Tiaozhuang(this, MyBalanceNumActivity.class);
                break;
            case R.id.txt_payment_account:
                OtherUtils.Tiaozhuang(this, AccountListActivity.class);
                break;
              case R.id.img_right_icon:
                  // Before the first record reply there is no status, so the tap is ignored.
                  if (dataBean == null) {
                      break;
                  }
                  // "3" opens RealNameActivity with type "1" directly, "2" does so only after the
                  // user confirms, and "0" and "1" show a dialog whose button handler is empty;
                  // any other status does nothing.
                  if (dataBean.getStatus().equals("3")) {//未认证
                      Intent intent1 = new Intent(mContext, RealNameActivity.class);
                      intent1.putExtra("type", "1");
                      startActivity(intent1);
                  } else if (dataBean.getStatus().equals("0")) {//审核中
                      new AlertDialog(mContext).builder().setMsg("实名认证审核中,请耐心等待!").setPositiveButton("关闭", new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {

                          }
                      }).show();
                  }
                  else if (dataBean.getStatus().equals("1")) {//已认证
                      new AlertDialog(mContext).builder().setMsg("实名已认证").setPositiveButton("关闭", new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {

                          }
                      }).show();
                  } else if (dataBean.getStatus().equals("2")) {//未通过认证
                      new AlertDialog(mContext).builder().setMsg("实名已认证未通过,重新认证?").setPositiveButton("确认", new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                              Intent intent = new Intent(mContext, RealNameActivity.class);
                              intent.putExtra("type", "1");
                              startActivity(intent);
                          }
                      }).show();
                  }
          
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Each load-more request fetches the page index stored from the previous reply.
        initDatalist();
    }
}
