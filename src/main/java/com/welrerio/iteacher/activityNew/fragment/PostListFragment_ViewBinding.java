/*
 * Binds the fragment's annotated fields to views found by ID in the given source view and routes
 * clicks on the job icon, search box and city selector to the fragment's onViewClicked. The three
 * clickable views are kept so unbind can later detach their listeners. unbind nulls every bound
 * field and listener, and calling it a second time throws.
 */
package com.welrerio.iteacher.activityNew.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrerio.iteacher.R;

public class PostListFragment_ViewBinding implements Unbinder {
  private PostListFragment target;

  private View imgJobView;
  private View linerlayoutSuosouView;
  private View layoutCityView;

  @UiThread
  public PostListFragment_ViewBinding(final PostListFragment target, View source) {
    this.target = target;

    View view;
    // A missing ID makes findRequiredView throw, naming the field and method in the message, so a
    // layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.img_job, "field 'img_job' and method 'onViewClicked'");
    target.img_job = Utils.castView(view, R.id.img_job, "field 'img_job'", ImageView.class);
    imgJobView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linerlayout_suosou, "field 'linerlayout_suosou' and method 'onViewClicked'");
    target.linerlayout_suosou = Utils.castView(view, R.id.linerlayout_suosou, "field 'linerlayout_suosou'", LinearLayout.class);
    linerlayoutSuosouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.relayoutHead = Utils.findRequiredViewAsType(source, R.id.relayout_head, "field 'relayoutHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_city, "field 'layoutCity' and method 'onViewClicked'");
    target.layoutCity = Utils.castView(view, R.id.layout_city, "field 'layoutCity'", LinearLayout.class);
    layoutCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_city = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txt_city'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txt_haedtxt = Utils.findRequiredViewAsType(source, R.id.txt_haedtxt, "field 'txt_haedtxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostListFragment target = this.target;
    // Clearing target first makes a repeated unbind fail with this exception instead of silently
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_job = null;
    target.linerlayout_suosou = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.relayoutHead = null;
    target.layoutCity = null;
    target.txt_city = null;
    target.imgBack = null;
    target.txt_haedtxt = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // click callbacks.
    imgJobView.setOnClickListener(null);
    imgJobView = null;
    linerlayoutSuosouView.setOnClickListener(null);
    linerlayoutSuosouView = null;
    layoutCityView.setOnClickListener(null);
    layoutCityView = null;
  }
}
