/*
 * Connects SlideDetailsActivity to its layout: the constructor finds each view by ID, stores it in
 * the activity's field and wires clicks on six views to the activity's single onViewClicked
 * handler. The lookups go through Butter Knife's Utils, which fails at bind time if a required
 * view is absent or of the wrong type. unbind reverses the work: it clears the activity's view
 * fields, detaches the six click listeners and forgets the target. The two steps must run in that
 * order, and unbind may run only once.
 */
package com.welrerio.iteacher.activity.diaryac.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.view.ScrollRecyclerView;
import com.welrerio.iteacher.view.expandable.ExpandableHeader;
import com.welrerio.iteacher.view.expandable.ExpandableLayout;
import com.welrerio.iteacher.view.loading.LoadingView;
import com.youth.banner.Banners;

/**
 * Holds the bound activity and the clickable views, which unbind needs in order to detach their
 * listeners.
 */
public class SlideDetailsActivity_ViewBinding implements Unbinder {
  private SlideDetailsActivity target;

  /**
   * Each field below keeps a clickable view so that unbind can remove its listener; the zan,
   * attention and comment rows have no activity field, so this is their only reference.
   */
  private View titleBarLayoutView;

  private View ivBackView;

  private View ivMoreView;

  private View zanLlView;

  private View attentionLlView;

  private View commentLlView;

  @UiThread
  public SlideDetailsActivity_ViewBinding(SlideDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SlideDetailsActivity_ViewBinding(final SlideDetailsActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing, which points
    // at which ID broke.
    target.mExpHeader = Utils.findRequiredViewAsType(source, R.id.exp_header, "field 'mExpHeader'", ExpandableHeader.class);
    target.mExpLayout = Utils.findRequiredViewAsType(source, R.id.exp_layout, "field 'mExpLayout'", ExpandableLayout.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'mToolbarLayout'", RelativeLayout.class);
    target.mToolbarRl = Utils.findRequiredViewAsType(source, R.id.toolbar_rl, "field 'mToolbarRl'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banners.class);
    target.mStatusView = Utils.findRequiredView(source, R.id.statusBar, "field 'mStatusView'");
    target.zanImg = Utils.findRequiredViewAsType(source, R.id.zan_img, "field 'zanImg'", ImageView.class);
    target.txtZan = Utils.findRequiredViewAsType(source, R.id.txt_zan, "field 'txtZan'", TextView.class);
    target.txtAttention = Utils.findRequiredViewAsType(source, R.id.txt_attention, "field 'txtAttention'", TextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", ScrollRecyclerView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    // Reused for each clickable view: found once, then cast into the field and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout' and method 'onViewClicked'");
    target.titleBarLayout = Utils.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'", RelativeLayout.class);
    titleBarLayoutView = view;
    // A debouncing listener absorbs a rapid second tap so the handler is not run twice for one
    // gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same method, so onViewClicked must tell them apart by
        // the clicked view's ID.
        target.onViewClicked(p0);
      }
    });
    target.txtTitleName = Utils.findRequiredViewAsType(source, R.id.txt_title_name, "field 'txtTitleName'", TextView.class);
    target.titleSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.title_simpleDraweeView, "field 'titleSimpleDraweeView'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_iv, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.more_iv, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
    // This row is bound only for its click, so the error text names just the method and no field
    // is set.
    view = Utils.findRequiredView(source, R.id.zan_ll, "method 'onViewClicked'");
    zanLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attention_ll, "method 'onViewClicked'");
    attentionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_ll, "method 'onViewClicked'");
    commentLlView = view;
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
    // Reads into a local and clears the field first, so a second unbind reaches the null check and
    // throws instead of clearing twice.
    SlideDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity holds no views after unbinding, and any later use
    // of them raises a NullPointerException.
    target.mExpHeader = null;
    target.mExpLayout = null;
    target.mToolbarLayout = null;
    target.mToolbarRl = null;
    target.banner = null;
    target.mStatusView = null;
    target.zanImg = null;
    target.txtZan = null;
    target.txtAttention = null;
    target.txtComment = null;
    target.mRecyclerView = null;
    target.bottomLayout = null;
    target.titleBarLayout = null;
    target.txtTitleName = null;
    target.titleSimpleDraweeView = null;
    target.ivBack = null;
    target.ivMore = null;
    target.mLoadingView = null;

    // Removes each listener before dropping the reference, so the views can no longer call back
    // into the unbound activity.
    titleBarLayoutView.setOnClickListener(null);
    titleBarLayoutView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    zanLlView.setOnClickListener(null);
    zanLlView = null;
    attentionLlView.setOnClickListener(null);
    attentionLlView = null;
    commentLlView.setOnClickListener(null);
    commentLlView = null;
  }
}
