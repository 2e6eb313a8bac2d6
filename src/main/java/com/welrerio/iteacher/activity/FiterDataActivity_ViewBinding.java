/*
 * Connects FiterDataActivity's fields and click handler to the views of its layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it into
 * the activity, and attaches a debouncing click listener to four views that forwards to
 * onViewClicked. Those four views are kept in fields so that unbind can detach their listeners;
 * unbind also nulls every field it set in the activity and can be called only once.
 */
package com.welrerio.iteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.taview.TagListView;

public class FiterDataActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; being null is how a second unbind is detected.
   */
  private FiterDataActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners.
   */
  private View view2131296971;

  private View view2131297954;

  private View view2131297844;

  private View view2131296723;

  @UiThread
  public FiterDataActivity_ViewBinding(FiterDataActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs; the activity calls setXsContentView before bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FiterDataActivity_ViewBinding(final FiterDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.layout_sousuo, "field 'layoutSousuo' and method 'onViewClicked'");
    target.layoutSousuo = Utils.castView(view, R.id.layout_sousuo, "field 'layoutSousuo'", LinearLayout.class);
    view2131296971 = view;
    // ButterKnife's debouncing listener drops a click that arrives while another bound click is
    // still being dispatched, so rapid taps can't open the results screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taglistviewHot = Utils.findRequiredViewAsType(source, R.id.taglistview_hot, "field 'taglistviewHot'", TagListView.class);
    target.taglistviewType = Utils.findRequiredViewAsType(source, R.id.taglistview_type, "field 'taglistviewType'", TagListView.class);
    target.taglistviewMoney = Utils.findRequiredViewAsType(source, R.id.taglistview_money, "field 'taglistviewMoney'", TagListView.class);
    target.taglistviewXueli = Utils.findRequiredViewAsType(source, R.id.taglistview_xueli, "field 'taglistviewXueli'", TagListView.class);
    target.taglistviewTag = Utils.findRequiredViewAsType(source, R.id.taglistview_tag, "field 'taglistviewTag'", TagListView.class);
    target.taglistviewWorkYear = Utils.findRequiredViewAsType(source, R.id.taglistview_workYear, "field 'taglistviewWorkYear'", TagListView.class);
    target.taglistviewJobtype = Utils.findRequiredViewAsType(source, R.id.taglistview_jobtype, "field 'taglistviewJobtype'", TagListView.class);
    view = Utils.findRequiredView(source, R.id.txt_resetting, "field 'txtResetting' and method 'onViewClicked'");
    target.txtResetting = Utils.castView(view, R.id.txt_resetting, "field 'txtResetting'", TextView.class);
    view2131297954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_determine, "field 'txtDetermine' and method 'onViewClicked'");
    target.txtDetermine = Utils.castView(view, R.id.txt_determine, "field 'txtDetermine'", TextView.class);
    view2131297844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", TextView.class);
    target.edit_money = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'edit_money'", TextView.class);
    // The back button has a listener but no field, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view2131296723 = view;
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
    FiterDataActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSousuo = null;
    target.taglistviewHot = null;
    target.taglistviewType = null;
    target.taglistviewMoney = null;
    target.taglistviewXueli = null;
    target.taglistviewTag = null;
    target.taglistviewWorkYear = null;
    target.taglistviewJobtype = null;
    target.txtResetting = null;
    target.txtDetermine = null;
    target.edit_name = null;
    target.edit_money = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity after unbinding.
    view2131296971.setOnClickListener(null);
    view2131296971 = null;
    view2131297954.setOnClickListener(null);
    view2131297954 = null;
    view2131297844.setOnClickListener(null);
    view2131297844 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
  }
}
