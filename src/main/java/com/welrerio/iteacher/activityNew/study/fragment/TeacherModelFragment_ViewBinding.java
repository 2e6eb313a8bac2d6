/*
 * Fills the fragment's view fields from a source view and routes three click targets to
 * onViewClicked, then undoes all of it on unbind. The constructor looks up each required view by
 * id and assigns it straight to the fragment's package-visible field. Clicks on
 * rl_check_attention, rl_course and ll_left_bottom go through debouncing listeners. unbind works
 * once: it clears its target first, then nulls every bound field and detaches the listeners.
 */
package com.welrerio.iteacher.activityNew.study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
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

public class TeacherModelFragment_ViewBinding implements Unbinder {
  private TeacherModelFragment target;

  /**
   * The click targets are kept so unbind can remove their listeners.
   */
  private View rlCheckAttentionView;
  private View rlCourseView;
  private View llLeftBottomView;

  @UiThread
  public TeacherModelFragment_ViewBinding(final TeacherModelFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name appears in that error.
    target.rvAttention = Utils.findRequiredViewAsType(source, R.id.rv_attention, "field 'rvAttention'", RecyclerView.class);
    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
    target.txtCourse = Utils.findRequiredViewAsType(source, R.id.txt_course, "field 'txtCourse'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
    target.mStudyLeftRv = Utils.findRequiredViewAsType(source, R.id.study_left_rv, "field 'mStudyLeftRv'", RecyclerView.class);
    target.mStudyRightRv = Utils.findRequiredViewAsType(source, R.id.study_right_rv, "field 'mStudyRightRv'", RecyclerView.class);
    target.llLeftLayout = Utils.findRequiredViewAsType(source, R.id.ll_left_layout, "field 'llLeftLayout'", LinearLayout.class);
    target.ivTeachingMaterial = Utils.findRequiredViewAsType(source, R.id.iv_teaching_material, "field 'ivTeachingMaterial'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.myattention = Utils.findRequiredViewAsType(source, R.id.myattention, "field 'myattention'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_check_attention, "method 'onViewClicked'");
    rlCheckAttentionView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course, "method 'onViewClicked'");
    rlCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left_bottom, "method 'onViewClicked'");
    llLeftBottomView = view;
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
    TeacherModelFragment target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAttention = null;
    target.rvProject = null;
    target.txtCourse = null;
    target.mLoadingView = null;
    target.mStudyLeftRv = null;
    target.mStudyRightRv = null;
    target.llLeftLayout = null;
    target.ivTeachingMaterial = null;
    target.mSwipeRefreshLayout = null;
    target.mAppBarLayout = null;
    target.myattention = null;

    // Removing the listeners makes the views drop their reference to the fragment through the
    // anonymous listener classes.
    rlCheckAttentionView.setOnClickListener(null);
    rlCheckAttentionView = null;
    rlCourseView.setOnClickListener(null);
    rlCourseView = null;
    llLeftBottomView.setOnClickListener(null);
    llLeftBottomView = null;
  }
}
