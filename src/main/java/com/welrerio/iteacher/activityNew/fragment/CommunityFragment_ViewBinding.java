/*
 * Connects a CommunityFragment to the views of its inflated layout and later undoes that link. The
 * constructor looks up each required view under source and stores it in a fragment field. It gives
 * four views debounced click listeners that forward to the fragment's onViewClicked, and keeps
 * those four views in this object's own fields. unbind must come after construction and runs at
 * most once: it nulls the fragment's view fields, detaches the four listeners and drops the kept
 * views.
 */
package com.welrerio.iteacher.activityNew.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.utils.RiseNumberTextView;
import com.welrerio.iteacher.view.loading.LoadingView;

public class CommunityFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private CommunityFragment target;

  /**
   * The four view fields hold the clickable views so that unbind can still remove their listeners
   * after the fragment's own references are cleared.
   */
  private View view2131296760;

  private View view2131297631;

  private View view2131297492;

  private View view2131297502;

  @UiThread
  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is absent from source, so a
    // layout without this view fails here at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.img_posted, "field 'imgPosted' and method 'onViewClicked'");
    target.imgPosted = Utils.castView(view, R.id.img_posted, "field 'imgPosted'", ImageView.class);
    view2131296760 = view;
    // Each click is passed on with the clicked view, which lets onViewClicked tell the click
    // sources apart; the debouncing listener drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvListCommunity = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvListCommunity'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
    target.mTtxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTtxtTitle'", TextView.class);
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tab_image, "field 'mTabImage' and method 'onViewClicked'");
    target.mTabImage = Utils.castView(view, R.id.tab_image, "field 'mTabImage'", ImageView.class);
    view2131297631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other three listeners, this one calls the parameterless onViewClicked
        // overload, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvRiseNum = Utils.findRequiredViewAsType(source, R.id.tv_rise_num, "field 'tvRiseNum'", RiseNumberTextView.class);
    target.mContents = Utils.findRequiredViewAsType(source, R.id.contents, "field 'mContents'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBarLayout'", AppBarLayout.class);
    // These two views are bound as plain View with no cast, so any view type in the layout is
    // accepted for them.
    target.lineKnowledgeKey = Utils.findRequiredView(source, R.id.line_knowledge_key, "field 'lineKnowledgeKey'");
    target.lineClassicTopic = Utils.findRequiredView(source, R.id.line_classic_topic, "field 'lineClassicTopic'");
    target.txtClassiTopic = Utils.findRequiredViewAsType(source, R.id.txt_classic_topic, "field 'txtClassiTopic'", TextView.class);
    target.txtKnowledgeKey = Utils.findRequiredViewAsType(source, R.id.txt_knowledge_key, "field 'txtKnowledgeKey'", TextView.class);
    // These last two views get listeners only; no fragment field holds them, so the field set here
    // is the only reference unbind can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_classic_topic, "method 'onViewClicked'");
    view2131297492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_knowledge_key, "method 'onViewClicked'");
    view2131297502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that if a later step in this method fails, the object is still
    // marked as unbound.
    this.target = null;

    target.imgPosted = null;
    target.mSwipeRefreshLayout = null;
    target.rvListCommunity = null;
    target.mLoadingView = null;
    target.mTtxtTitle = null;
    target.mImgBack = null;
    target.mTabImage = null;
    target.tvRiseNum = null;
    target.mContents = null;
    target.mAppBarLayout = null;
    target.lineKnowledgeKey = null;
    target.lineClassicTopic = null;
    target.txtClassiTopic = null;
    target.txtKnowledgeKey = null;

    // Listeners are detached so the views no longer hold the anonymous listeners, which capture
    // the fragment.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131297631.setOnClickListener(null);
    view2131297631 = null;
    view2131297492.setOnClickListener(null);
    view2131297492 = null;
    view2131297502.setOnClickListener(null);
    view2131297502 = null;
  }
}
