/*
 * Binds ViewPagerShowcasingsActivity's pager and page indicator fields to views in its layout. It
 * also routes debounced clicks on the save image to the activity's onViewClicked. unbind clears
 * the fields and the click listener and may run only once.
 */
package com.welrerio.iteacher.activityNew.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrerio.iteacher.R;
import com.viewpagerindicator.CirclePageIndicator;

public class ViewPagerShowcasingsActivity_ViewBinding implements Unbinder {
  private ViewPagerShowcasingsActivity target;

  /**
   * This field keeps the save view so that unbind can detach its click listener.
   */
  private View view2131296766;

  @UiThread
  public ViewPagerShowcasingsActivity_ViewBinding(ViewPagerShowcasingsActivity target) {
    // When no root is given, the window's decor view is used, so every id is searched in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPagerShowcasingsActivity_ViewBinding(final ViewPagerShowcasingsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_pics, "field 'mViewPager'", ViewPager.class);
    target.mCirclePageIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'mCirclePageIndicator'", CirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.img_save, "method 'onViewClicked'");
    view2131296766 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset, so a rapid
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPagerShowcasingsActivity target = this.target;
    // Clearing target first makes a second unbind throw here instead of touching views that have
    // already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mCirclePageIndicator = null;

    view2131296766.setOnClickListener(null);
    view2131296766 = null;
  }
}
