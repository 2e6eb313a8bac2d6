/*
 * Connects AddPayAccoutActivity's annotated fields and click method to its layout, and disconnects
 * them again. The constructor looks up each view by id under a root view and casts it to the
 * field's type. For the five clickable views it also keeps a reference and installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this: it nulls the
 * activity's fields, removes those listeners and drops the references, and it can succeed only
 * once per binding.
 */
package com.welrerio.iteacher.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrerio.iteacher.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class AddPayAccoutActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private AddPayAccoutActivity target;

  /**
   * Each of these fields holds a view whose click listener was installed, so unbind can remove
   * that listener later.
   */
  private View layoutAlipayView;

  private View layoutBankView;

  private View layoutOnlickbankView;

  private View txtComitView;

  private View imgBackView;

  @UiThread
  public AddPayAccoutActivity_ViewBinding(AddPayAccoutActivity target) {
    // Binds against the window's decor view, so every id is searched for anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPayAccoutActivity_ViewBinding(final AddPayAccoutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has a different type, so the layout and the fields must stay in step.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.imgPay = Utils.findRequiredViewAsType(source, R.id.img_pay, "field 'imgPay'", ImageView.class);
    // Each clickable view is looked up once into view and cast separately for its field. The
    // description string names both the field and the method so that an error message can mention
    // both.
    view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'layoutAlipay' and method 'onViewClicked'");
    target.layoutAlipay = Utils.castView(view, R.id.layout_alipay, "field 'layoutAlipay'", AutoRelativeLayout.class);
    layoutAlipayView = view;
    // Every click goes to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgBank = Utils.findRequiredViewAsType(source, R.id.img_bank, "field 'imgBank'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_bank, "field 'layoutBank' and method 'onViewClicked'");
    target.layoutBank = Utils.castView(view, R.id.layout_bank, "field 'layoutBank'", AutoRelativeLayout.class);
    layoutBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editAlipaynum = Utils.findRequiredViewAsType(source, R.id.edit_alipaynum, "field 'editAlipaynum'", EditText.class);
    target.editAlipayname = Utils.findRequiredViewAsType(source, R.id.edit_alipayname, "field 'editAlipayname'", EditText.class);
    target.layoutMsgAlipay = Utils.findRequiredViewAsType(source, R.id.layout_msg_alipay, "field 'layoutMsgAlipay'", LinearLayout.class);
    target.txtBank = Utils.findRequiredViewAsType(source, R.id.txt_bank, "field 'txtBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_onlickbank, "field 'layoutOnlickbank' and method 'onViewClicked'");
    target.layoutOnlickbank = Utils.castView(view, R.id.layout_onlickbank, "field 'layoutOnlickbank'", LinearLayout.class);
    layoutOnlickbankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editBanknum = Utils.findRequiredViewAsType(source, R.id.edit_banknum, "field 'editBanknum'", EditText.class);
    target.editBankname = Utils.findRequiredViewAsType(source, R.id.edit_bankname, "field 'editBankname'", EditText.class);
    target.layoutMsgBank = Utils.findRequiredViewAsType(source, R.id.layout_msg_bank, "field 'layoutMsgBank'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_comit, "field 'txtComit' and method 'onViewClicked'");
    target.txtComit = Utils.castView(view, R.id.txt_comit, "field 'txtComit'", TextView.class);
    txtComitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_back has no field in the activity, only the click method, so it is looked up without a
    // cast and kept only so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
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
    AddPayAccoutActivity target = this.target;
    // A second call to unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views; any call to onViewClicked or
    // showMsg that touches them after this would fail.
    target.txtTitle = null;
    target.imgLogo = null;
    target.txtName = null;
    target.imgPay = null;
    target.layoutAlipay = null;
    target.imgBank = null;
    target.layoutBank = null;
    target.editAlipaynum = null;
    target.editAlipayname = null;
    target.layoutMsgAlipay = null;
    target.txtBank = null;
    target.layoutOnlickbank = null;
    target.editBanknum = null;
    target.editBankname = null;
    target.layoutMsgBank = null;
    target.txtComit = null;

    // Listeners are removed before the references are dropped, because the views may outlive this
    // binding and would otherwise still call into the activity.
    layoutAlipayView.setOnClickListener(null);
    layoutAlipayView = null;
    layoutBankView.setOnClickListener(null);
    layoutBankView = null;
    layoutOnlickbankView.setOnClickListener(null);
    layoutOnlickbankView = null;
    txtComitView.setOnClickListener(null);
    txtComitView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
