/*
 * Connects CompayListActivity's annotated fields to the views with matching ids, and routes clicks
 * on five of those views to its onViewClicked method. The constructor looks up each view in the
 * given root, casts it to the field's type and assigns it; each clickable view is also kept in a
 * field of this class. unbind uses those kept views to remove the click listeners, after clearing
 * the activity's fields.
 */
package com.welrerio.iteacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class CompayListActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes a second unbind call throw.
   */
  private CompayListActivity target;

  private View linerlayoutSuosouView;
  private View layoutCityView;
  private View layoutTypeView;
  private View viewTypeXiaView;
  private View imgBackView;

  @UiThread
  public CompayListActivity_ViewBinding(CompayListActivity target) {
    // With no root given, views are searched in the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompayListActivity_ViewBinding(final CompayListActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.txtHaedtxt = Utils.findRequiredViewAsType(source, R.id.txt_haedtxt, "field 'txtHaedtxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linerlayout_suosou, "field 'linerlayoutSuosou' and method 'onViewClicked'");
    target.linerlayoutSuosou = Utils.castView(view, R.id.linerlayout_suosou, "field 'linerlayoutSuosou'", LinearLayout.class);
    linerlayoutSuosouView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relayoutHead = Utils.findRequiredViewAsType(source, R.id.relayout_head, "field 'relayoutHead'", RelativeLayout.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", TextView.class);
    target.imgCity = Utils.findRequiredViewAsType(source, R.id.img_city, "field 'imgCity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_city, "field 'layoutCity' and method 'onViewClicked'");
    target.layoutCity = Utils.castView(view, R.id.layout_city, "field 'layoutCity'", LinearLayout.class);
    layoutCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.imgTyoe = Utils.findRequiredViewAsType(source, R.id.img_tyoe, "field 'imgTyoe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_type, "field 'layoutType' and method 'onViewClicked'");
    target.layoutType = Utils.castView(view, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
    layoutTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewCity = Utils.findRequiredViewAsType(source, R.id.recyclerView_city, "field 'recyclerViewCity'", RecyclerView.class);
    target.layoutXialaCity = Utils.findRequiredViewAsType(source, R.id.layout_xiala_city, "field 'layoutXialaCity'", RelativeLayout.class);
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerView_type, "field 'recyclerViewType'", RecyclerView.class);
    target.layoutXialaType = Utils.findRequiredViewAsType(source, R.id.layout_xiala_type, "field 'layoutXialaType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_type_xia, "field 'view_type_xia' and method 'onViewClicked'");
    // view_type_xia is declared as a plain View, so it needs no cast.
    target.view_type_xia = view;
    viewTypeXiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_back has no field, only the click binding, so it is kept here just to remove its
    // listener in unbind.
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
    CompayListActivity target = this.target;
    // Fails fast on a second unbind rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHaedtxt = null;
    target.linerlayoutSuosou = null;
    target.relayoutHead = null;
    target.txtCity = null;
    target.imgCity = null;
    target.layoutCity = null;
    target.txtType = null;
    target.imgTyoe = null;
    target.layoutType = null;
    target.recyclerView = null;
    target.recyclerViewCity = null;
    target.layoutXialaCity = null;
    target.recyclerViewType = null;
    target.layoutXialaType = null;
    target.view_type_xia = null;

    // Listeners are removed through the views kept by this class, because the activity's fields
    // are already null at this point.
    linerlayoutSuosouView.setOnClickListener(null);
    linerlayoutSuosouView = null;
    layoutCityView.setOnClickListener(null);
    layoutCityView = null;
    layoutTypeView.setOnClickListener(null);
    layoutTypeView = null;
    viewTypeXiaView.setOnClickListener(null);
    viewTypeXiaView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
