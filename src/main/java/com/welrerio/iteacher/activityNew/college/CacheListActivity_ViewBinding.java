/*
 * Connects CacheListActivity's bound fields to views found by id under a source view, and sends
 * clicks on the back button and the four row layouts to target.onViewClicked. The constructor
 * fills every field and keeps each clickable view in its own field. unbind nulls the target's
 * fields and detaches those click listeners, and it may run only once. CacheListActivity gets an
 * instance through ButterKnife.bind in initCustomView and calls unbind in onDestroy.
 */
package com.welrerio.iteacher.activityNew.college;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrerio.iteacher.R;

public class CacheListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private CacheListActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View imgBackView;

  private View cacheingRelaView;

  private View dashiRelaView;

  private View dingyueRelaView;

  private View yuandingRelaView;

  @UiThread
  public CacheListActivity_ViewBinding(CacheListActivity target) {
    // The activity form searches from the window's decor view, so every id must already be in the
    // content set by setXsContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheListActivity_ViewBinding(final CacheListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores a further click that arrives before the current one has been
    // handled on the main thread, and then calls the target's shared click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.s_v, "field 'aSwitch'", Switch.class);
    // Each clickable row follows the same steps: look the view up, cast it into the field, keep it
    // for unbind, and then route its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.cacheing_rela, "field 'cacheingRela' and method 'onViewClicked'");
    target.cacheingRela = Utils.castView(view, R.id.cacheing_rela, "field 'cacheingRela'", RelativeLayout.class);
    cacheingRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dashi_rela, "field 'dashiRela' and method 'onViewClicked'");
    target.dashiRela = Utils.castView(view, R.id.dashi_rela, "field 'dashiRela'", RelativeLayout.class);
    dashiRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dingyue_rela, "field 'dingyueRela' and method 'onViewClicked'");
    target.dingyueRela = Utils.castView(view, R.id.dingyue_rela, "field 'dingyueRela'", RelativeLayout.class);
    dingyueRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuanding_rela, "field 'yuandingRela' and method 'onViewClicked'");
    target.yuandingRela = Utils.castView(view, R.id.yuanding_rela, "field 'yuandingRela'", RelativeLayout.class);
    yuandingRelaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
    target.dahiSize = Utils.findRequiredViewAsType(source, R.id.dahi_size, "field 'dahiSize'", TextView.class);
    target.dingyueSize = Utils.findRequiredViewAsType(source, R.id.dingyue_size, "field 'dingyueSize'", TextView.class);
    target.yuandingSize = Utils.findRequiredViewAsType(source, R.id.yuanding_size, "field 'yuandingSize'", TextView.class);
    target.cacheingsize = Utils.findRequiredViewAsType(source, R.id.cacheingsize, "field 'cacheingsize'", TextView.class);
    target.viewnull = Utils.findRequiredViewAsType(source, R.id.viewnull, "field 'viewnull'", LinearLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheListActivity target = this.target;
    // A second call to unbind fails here, because the target field was set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgBack = null;
    target.aSwitch = null;
    target.cacheingRela = null;
    target.dashiRela = null;
    target.dingyueRela = null;
    target.yuandingRela = null;
    target.cacheSize = null;
    target.dahiSize = null;
    target.dingyueSize = null;
    target.yuandingSize = null;
    target.cacheingsize = null;
    target.viewnull = null;
    target.tvText = null;

    // Removing the listeners stops the views from holding references to this binding and, through
    // it, to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    cacheingRelaView.setOnClickListener(null);
    cacheingRelaView = null;
    dashiRelaView.setOnClickListener(null);
    dashiRelaView = null;
    dingyueRelaView.setOnClickListener(null);
    dingyueRelaView = null;
    yuandingRelaView.setOnClickListener(null);
    yuandingRelaView = null;
  }
}
