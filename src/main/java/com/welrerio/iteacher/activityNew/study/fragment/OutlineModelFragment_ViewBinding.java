/*
 * Binds a fragment's inflated layout to that fragment: the constructor looks up views by resource
 * id, stores them in the fragment's fields, and sends clicks on five of them to the fragment's
 * single onViewClicked method. unbind reverses this by nulling those fields and detaching the
 * click listeners. The constructor must run once on the UI thread before unbind, and unbind may
 * run only once, since a second call throws IllegalStateException.
 */
package com.welrerio.iteacher.activityNew.study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.view.loading.LoadingView;

public class OutlineModelFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here marks the bindings as cleared, and unbind checks
   * for it.
   */
  private OutlineModelFragment target;

  /**
   * Each ...View field keeps one clickable view so unbind can remove its listener after the
   * fragment's own fields have been nulled.
   */
  private View llSectionSubjectView;

  private View llTeachingMaterialView;

  private View leftPopBottomView;

  private View rightPopBottomView;

  /**
   * The rl_layout view has no field on the fragment, so this is the only reference unbind has for
   * removing its listener.
   */
  private View rlLayoutView;

  @UiThread
  public OutlineModelFragment_ViewBinding(final OutlineModelFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error that findRequiredView raises when the id is
    // missing from source, so a layout without this id fails at bind time, not later.
    view = Utils.findRequiredView(source, R.id.ll_section_subject, "field 'llSectionSubject' and method 'onViewClicked'");
    // castView checks that the found view really is a LinearLayout before it is assigned.
    target.llSectionSubject = Utils.castView(view, R.id.ll_section_subject, "field 'llSectionSubject'", LinearLayout.class);
    llSectionSubjectView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, which must tell the views apart by the clicked
        // view p0, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for views that need a
    // field but no click handling.
    target.llSectionSubjectGuide = Utils.findRequiredViewAsType(source, R.id.ll_section_subject_guide, "field 'llSectionSubjectGuide'", LinearLayout.class);
    target.txtSectionSubject = Utils.findRequiredViewAsType(source, R.id.txt_section_subject, "field 'txtSectionSubject'", TextView.class);
    target.ivSectionSubject = Utils.findRequiredViewAsType(source, R.id.iv_section_subject, "field 'ivSectionSubject'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_teaching_material, "field 'llTeachingmaterial' and method 'onViewClicked'");
    target.llTeachingmaterial = Utils.castView(view, R.id.ll_teaching_material, "field 'llTeachingmaterial'", LinearLayout.class);
    llTeachingMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTeachingMaterial = Utils.findRequiredViewAsType(source, R.id.txt_teaching_material, "field 'txtTeachingMaterial'", TextView.class);
    target.ivTeachingMaterial = Utils.findRequiredViewAsType(source, R.id.iv_teaching_material, "field 'ivTeachingMaterial'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mMTRv = Utils.findRequiredViewAsType(source, R.id.teaching_material_rv, "field 'mMTRv'", RecyclerView.class);
    target.mStudyLeftRv = Utils.findRequiredViewAsType(source, R.id.study_left_rv, "field 'mStudyLeftRv'", RecyclerView.class);
    target.llLeftLayout = Utils.findRequiredViewAsType(source, R.id.ll_left_layout, "field 'llLeftLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_left_bottom, "field 'leftPopBottom' and method 'onViewClicked'");
    target.leftPopBottom = Utils.castView(view, R.id.ll_left_bottom, "field 'leftPopBottom'", LinearLayout.class);
    leftPopBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRightLayout = Utils.findRequiredViewAsType(source, R.id.ll_right_layout, "field 'llRightLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_right_bottom, "field 'rightPopBottom' and method 'onViewClicked'");
    target.rightPopBottom = Utils.castView(view, R.id.ll_right_bottom, "field 'rightPopBottom'", LinearLayout.class);
    rightPopBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
    // Only a click handler is bound here; the fragment gets no reference to this view.
    view = Utils.findRequiredView(source, R.id.rl_layout, "method 'onViewClicked'");
    rlLayoutView = view;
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
    // The target is copied to a local and the field is cleared first, so a second unbind call
    // fails the null check instead of clearing the fragment again.
    OutlineModelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views, so the view hierarchy is
    // not kept alive through them.
    target.llSectionSubject = null;
    target.llSectionSubjectGuide = null;
    target.txtSectionSubject = null;
    target.ivSectionSubject = null;
    target.llTeachingmaterial = null;
    target.txtTeachingMaterial = null;
    target.ivTeachingMaterial = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.mMTRv = null;
    target.mStudyLeftRv = null;
    target.llLeftLayout = null;
    target.leftPopBottom = null;
    target.llRightLayout = null;
    target.rightPopBottom = null;
    target.mLoadingView = null;

    // The anonymous listeners capture the fragment, so each one is removed and its view reference
    // cleared; otherwise the views would keep the fragment reachable.
    llSectionSubjectView.setOnClickListener(null);
    llSectionSubjectView = null;
    llTeachingMaterialView.setOnClickListener(null);
    llTeachingMaterialView = null;
    leftPopBottomView.setOnClickListener(null);
    leftPopBottomView = null;
    rightPopBottomView.setOnClickListener(null);
    rightPopBottomView = null;
    rlLayoutView.setOnClickListener(null);
    rlLayoutView = null;
  }
}
