/*
 * Binds a UserMsgFragment's layout to its fields: ten text views and ten clickable row layouts are
 * looked up by resource id and written into the fragment. Each row gets a click listener that
 * forwards to the fragment's one onViewClicked method. The constructor does every lookup and
 * listener setup in one pass. It keeps each row in its own field so unbind can later remove the
 * listeners. unbind is meant to run once after construction: it clears target first, so a second
 * call finds it null and throws.
 */
package com.welrerio.iteacher.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrerio.iteacher.R;

public class UserMsgFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value is how unbind detects
   * that bindings were already released.
   */
  private UserMsgFragment target;

  /**
   * These ten fields hold the clickable rows so unbind can detach their listeners after the
   * fragment's own fields have been set to null.
   */
  private View layoutShimingView;
  private View layoutJobtypeView;
  private View layoutXueliView;
  private View layoutLeixingView;
  private View layoutMoneyView;
  private View layoutJinengView;
  private View layoutWorkyearView;
  private View layoutGangweiView;
  private View layoutJingyanView;
  private View layoutBirthdayView;

  @UiThread
  public UserMsgFragment_ViewBinding(final UserMsgFragment target, View source) {
    this.target = target;

    // Reused as a scratch reference for each clickable row: it is looked up once, cast into the
    // fragment field and also kept in the matching ...View field.
    View view;
    // ButterKnife's required lookup throws an IllegalStateException if the id is not in the
    // layout; the quoted description names the field in that message.
    target.txtSname = Utils.findRequiredViewAsType(source, R.id.txt_sname, "field 'txtSname'", TextView.class);
    // The description names both the field and the method because this one view feeds a field and
    // a click binding.
    view = Utils.findRequiredView(source, R.id.layout_shiming, "field 'layoutShiming' and method 'onViewClicked'");
    // castView checks that the found view really is a RelativeLayout and fails with the field
    // description if it is not.
    target.layoutShiming = Utils.castView(view, R.id.layout_shiming, "field 'layoutShiming'", RelativeLayout.class);
    layoutShimingView = view;
    // The debouncing listener drops repeated taps that come in quick succession. All ten rows call
    // the same onViewClicked, so that method must tell them apart by the id of the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtJobtype = Utils.findRequiredViewAsType(source, R.id.txt_jobtype, "field 'txtJobtype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_jobtype, "field 'layoutJobtype' and method 'onViewClicked'");
    target.layoutJobtype = Utils.castView(view, R.id.layout_jobtype, "field 'layoutJobtype'", RelativeLayout.class);
    layoutJobtypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtXueli = Utils.findRequiredViewAsType(source, R.id.txt_xueli, "field 'txtXueli'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_xueli, "field 'layoutXueli' and method 'onViewClicked'");
    target.layoutXueli = Utils.castView(view, R.id.layout_xueli, "field 'layoutXueli'", RelativeLayout.class);
    layoutXueliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtLeixing = Utils.findRequiredViewAsType(source, R.id.txt_leixing, "field 'txtLeixing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_leixing, "field 'layoutLeixing' and method 'onViewClicked'");
    target.layoutLeixing = Utils.castView(view, R.id.layout_leixing, "field 'layoutLeixing'", RelativeLayout.class);
    layoutLeixingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_money, "field 'layoutMoney' and method 'onViewClicked'");
    target.layoutMoney = Utils.castView(view, R.id.layout_money, "field 'layoutMoney'", RelativeLayout.class);
    layoutMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtJineng = Utils.findRequiredViewAsType(source, R.id.txt_jineng, "field 'txtJineng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_jineng, "field 'layoutJineng' and method 'onViewClicked'");
    target.layoutJineng = Utils.castView(view, R.id.layout_jineng, "field 'layoutJineng'", RelativeLayout.class);
    layoutJinengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtWorkyear = Utils.findRequiredViewAsType(source, R.id.txt_workyear, "field 'txtWorkyear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_workyear, "field 'layoutWorkyear' and method 'onViewClicked'");
    target.layoutWorkyear = Utils.castView(view, R.id.layout_workyear, "field 'layoutWorkyear'", RelativeLayout.class);
    layoutWorkyearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtGangwei = Utils.findRequiredViewAsType(source, R.id.txt_gangwei, "field 'txtGangwei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_gangwei, "field 'layoutGangwei' and method 'onViewClicked'");
    target.layoutGangwei = Utils.castView(view, R.id.layout_gangwei, "field 'layoutGangwei'", RelativeLayout.class);
    layoutGangweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtJingyan = Utils.findRequiredViewAsType(source, R.id.txt_jingyan, "field 'txtJingyan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_jingyan, "field 'layoutJingyan' and method 'onViewClicked'");
    target.layoutJingyan = Utils.castView(view, R.id.layout_jingyan, "field 'layoutJingyan'", RelativeLayout.class);
    layoutJingyanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The birthday members on the fragment use underscore names, unlike the other pairs; the
    // description strings follow those exact names.
    target.txt_birthday = Utils.findRequiredViewAsType(source, R.id.txt_birthday, "field 'txt_birthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_birthday, "field 'layout_birthday' and method 'onViewClicked'");
    target.layout_birthday = Utils.castView(view, R.id.layout_birthday, "field 'layout_birthday'", RelativeLayout.class);
    layoutBirthdayView = view;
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
    // The target is copied to a local, checked and then cleared before any field is touched, so a
    // repeated unbind throws instead of working on a stale fragment.
    UserMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the views, so they can be
    // released once its view is torn down.
    target.txtSname = null;
    target.layoutShiming = null;
    target.txtJobtype = null;
    target.layoutJobtype = null;
    target.txtXueli = null;
    target.layoutXueli = null;
    target.txtLeixing = null;
    target.layoutLeixing = null;
    target.txtMoney = null;
    target.layoutMoney = null;
    target.txtJineng = null;
    target.layoutJineng = null;
    target.txtWorkyear = null;
    target.layoutWorkyear = null;
    target.txtGangwei = null;
    target.layoutGangwei = null;
    target.txtJingyan = null;
    target.layoutJingyan = null;
    target.txt_birthday = null;
    target.layout_birthday = null;

    // Listeners are removed through the stored row views because the fragment's fields are already
    // null at this point; after this, taps can no longer reach the fragment.
    layoutShimingView.setOnClickListener(null);
    layoutShimingView = null;
    layoutJobtypeView.setOnClickListener(null);
    layoutJobtypeView = null;
    layoutXueliView.setOnClickListener(null);
    layoutXueliView = null;
    layoutLeixingView.setOnClickListener(null);
    layoutLeixingView = null;
    layoutMoneyView.setOnClickListener(null);
    layoutMoneyView = null;
    layoutJinengView.setOnClickListener(null);
    layoutJinengView = null;
    layoutWorkyearView.setOnClickListener(null);
    layoutWorkyearView = null;
    layoutGangweiView.setOnClickListener(null);
    layoutGangweiView = null;
    layoutJingyanView.setOnClickListener(null);
    layoutJingyanView = null;
    layoutBirthdayView.setOnClickListener(null);
    layoutBirthdayView = null;
  }
}
