/*
 * Connects ConversationActivity's annotated fields and click handler to views in its layout, and
 * undoes that on unbind. The one-argument constructor searches from the window's decor view. Each
 * lookup requires the view to exist with the expected type, so if the layout loses one of these
 * ids the constructor throws. Two views get click listeners that both call onViewClicked, and they
 * are kept in fields so unbind can remove those listeners again.
 */
package com.welrerio.iteacher.mywhat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrerio.iteacher.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ConversationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding has already been cleared.
   */
  private ConversationActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can detach them.
   */
  private View view2131296952;

  private View view2131296915;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgSend = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'imgSend'", ImageView.class);
    target.txtJobname = Utils.findRequiredViewAsType(source, R.id.txt_jobname, "field 'txtJobname'", TextView.class);
    target.txtJobmoney = Utils.findRequiredViewAsType(source, R.id.txt_jobmoney, "field 'txtJobmoney'", TextView.class);
    target.layoutJob = Utils.findRequiredViewAsType(source, R.id.layout_job, "field 'layoutJob'", AutoRelativeLayout.class);
    target.txtAdderss = Utils.findRequiredViewAsType(source, R.id.txt_adderss, "field 'txtAdderss'", TextView.class);
    target.txtWorkYear = Utils.findRequiredViewAsType(source, R.id.txt_workYear, "field 'txtWorkYear'", TextView.class);
    target.txtXueli = Utils.findRequiredViewAsType(source, R.id.txt_xueli, "field 'txtXueli'", TextView.class);
    target.layoutMsg = Utils.findRequiredViewAsType(source, R.id.layout_msg, "field 'layoutMsg'", AutoLinearLayout.class);
    target.txt_dibu = Utils.findRequiredViewAsType(source, R.id.txt_dibu, "field 'txt_dibu'", TextView.class);
    // layout_more is both a bound field and a click source, so it is looked up once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.layout_more, "field 'layout_more' and method 'onViewClicked'");
    target.layout_more = Utils.castView(view, R.id.layout_more, "field 'layout_more'", RelativeLayout.class);
    view2131296952 = view;
    // DebouncingOnClickListener ignores further clicks for a short time after one is handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", AutoLinearLayout.class);
    // layout_back has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
    view2131296915 = view;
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
    ConversationActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds the views.
    target.txtTitle = null;
    target.imgSend = null;
    target.txtJobname = null;
    target.txtJobmoney = null;
    target.layoutJob = null;
    target.txtAdderss = null;
    target.txtWorkYear = null;
    target.txtXueli = null;
    target.layoutMsg = null;
    target.txt_dibu = null;
    target.layout_more = null;
    target.llLayout = null;

    // Detaches both click listeners, so later clicks no longer reach the activity.
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
  }
}
