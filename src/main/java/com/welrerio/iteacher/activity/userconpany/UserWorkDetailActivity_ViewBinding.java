/*
 * Connects UserWorkDetailActivity's annotated fields to views found by id under a source view.
 * Each lookup is required, so a missing id or a view of the wrong type throws while the binding is
 * built. The views txt_xiugai, txt_laiw and img_back get debouncing click listeners that all
 * forward to onViewClicked, and unbind reverses every step. A binding can be cleared only once.
 */
package com.welrerio.iteacher.activity.userconpany;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.taview.TagListView;
import com.welrerio.iteacher.view.CollapsibleTextView;

public class UserWorkDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private UserWorkDetailActivity target;

  /**
   * Views holding click listeners, kept so unbind can detach those listeners after the target's
   * fields are cleared.
   */
  private View xiugaiView;
  private View laiwView;
  private View backView;

  @UiThread
  public UserWorkDetailActivity_ViewBinding(UserWorkDetailActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view, so
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWorkDetailActivity_ViewBinding(final UserWorkDetailActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtPositionName = Utils.findRequiredViewAsType(source, R.id.txt_positionName, "field 'txtPositionName'", TextView.class);
    target.txtAdderss = Utils.findRequiredViewAsType(source, R.id.txt_adderss, "field 'txtAdderss'", TextView.class);
    target.txtPositionTypeName = Utils.findRequiredViewAsType(source, R.id.txt_positionTypeName, "field 'txtPositionTypeName'", TextView.class);
    target.txtViewCount = Utils.findRequiredViewAsType(source, R.id.txt_viewCount, "field 'txtViewCount'", TextView.class);
    target.neirong = Utils.findRequiredViewAsType(source, R.id.neirong, "field 'neirong'", CollapsibleTextView.class);
    target.txtMoneyname = Utils.findRequiredViewAsType(source, R.id.txt_moneyname, "field 'txtMoneyname'", TextView.class);
    target.txtSalary = Utils.findRequiredViewAsType(source, R.id.txt_salary, "field 'txtSalary'", TextView.class);
    target.taglistviewWelfare = Utils.findRequiredViewAsType(source, R.id.taglistview_welfare, "field 'taglistviewWelfare'", TagListView.class);
    target.txtNumTime = Utils.findRequiredViewAsType(source, R.id.txt_num_time, "field 'txtNumTime'", TextView.class);
    // One local is reused for each view that needs both a field and a listener, so the raw view
    // can be stored before the typed cast.
    View view;
    view = Utils.findRequiredView(source, R.id.txt_xiugai, "field 'txtXiugai' and method 'onViewClicked'");
    target.txtXiugai = Utils.castView(view, R.id.txt_xiugai, "field 'txtXiugai'", TextView.class);
    xiugaiView = view;
    // The debouncing listener drops rapid repeat taps and hands the clicked view to the activity,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_laiw, "field 'txtLaiw' and method 'onViewClicked'");
    target.txtLaiw = Utils.castView(view, R.id.txt_laiw, "field 'txtLaiw'", TextView.class);
    laiwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_fuli_kong = Utils.findRequiredViewAsType(source, R.id.txt_fuli_kong, "field 'txt_fuli_kong'", TextView.class);
    target.linelayout_pipei = Utils.findRequiredViewAsType(source, R.id.linelayout_pipei, "field 'linelayout_pipei'", RelativeLayout.class);
    // img_back has no field in the activity and only receives a listener.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backView = view;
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
    UserWorkDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind throw instead of touching released views.
    this.target = null;

    target.txtTitle = null;
    target.txtPositionName = null;
    target.txtAdderss = null;
    target.txtPositionTypeName = null;
    target.txtViewCount = null;
    target.neirong = null;
    target.txtMoneyname = null;
    target.txtSalary = null;
    target.taglistviewWelfare = null;
    target.txtNumTime = null;
    target.txtXiugai = null;
    target.txtLaiw = null;
    target.txt_fuli_kong = null;
    target.linelayout_pipei = null;

    // Detaching the listeners stops the anonymous classes from keeping the activity reachable
    // through its views.
    xiugaiView.setOnClickListener(null);
    xiugaiView = null;
    laiwView.setOnClickListener(null);
    laiwView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
