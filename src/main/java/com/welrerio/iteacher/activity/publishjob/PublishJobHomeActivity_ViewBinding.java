/*
 * Binds the views of PublishJobHomeActivity's layout to the activity's fields with Butter Knife
 * helpers. It also sends clicks on eleven layout rows, the submit text and the back image to the
 * activity's single onViewClicked method. The two-argument constructor does every lookup and
 * listener setup. The one-argument form uses the window's decor view as the search root, so it
 * must run after the activity has set its content view. The private View fields keep each
 * clickable view so that unbind can detach its listener. unbind clears everything and may run only
 * once per binding.
 */
package com.welrerio.iteacher.activity.publishjob;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrerio.iteacher.R;

public class PublishJobHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it stays non-null until unbind, and null afterwards marks the binding as
   * cleared.
   */
  private PublishJobHomeActivity target;

  /**
   * These fields hold the clickable views so unbind can remove their listeners even after it has
   * nulled the matching activity fields; img_back has no activity field, so imgBackView is its
   * only reference.
   */
  private View layoutJobnameView;

  private View layoutJobtypeView;

  private View layoutJobnoteView;

  private View layoutJobpeoplenumView;

  private View layoutJobmoneyView;

  private View layoutJyView;

  private View layoutEducationView;

  private View layoutJinengView;

  private View layoutCompaysalaryView;

  private View layoutJobtimeView;

  private View layoutJieshouView;

  private View txtComitView;

  private View imgBackView;

  @UiThread
  public PublishJobHomeActivity_ViewBinding(PublishJobHomeActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // activity's full layout; if the content view is not set yet, the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishJobHomeActivity_ViewBinding(final PublishJobHomeActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a typed activity field and a click
    // listener.
    View view;
    // Required lookups throw if the id is absent from the layout, and the quoted description names
    // the field in that error, so every id here must exist in the bound layout.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtJobname = Utils.findRequiredViewAsType(source, R.id.txt_jobname, "field 'txtJobname'", TextView.class);
    // Each clickable row is fetched once as a plain View and then cast, so the same object can be
    // stored as a RelativeLayout in the activity and given a listener here.
    view = Utils.findRequiredView(source, R.id.layout_jobname, "field 'layoutJobname' and method 'onViewClicked'");
    target.layoutJobname = Utils.castView(view, R.id.layout_jobname, "field 'layoutJobname'", RelativeLayout.class);
    layoutJobnameView = view;
    // The debouncing listener drops a second click that arrives before the first one's re-enable
    // has been posted to the main thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same activity method, which must tell the sources apart
        // by view id.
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
    target.txtJobnote = Utils.findRequiredViewAsType(source, R.id.txt_jobnote, "field 'txtJobnote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_jobnote, "field 'layoutJobnote' and method 'onViewClicked'");
    target.layoutJobnote = Utils.castView(view, R.id.layout_jobnote, "field 'layoutJobnote'", RelativeLayout.class);
    layoutJobnoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtJobpeoplenum = Utils.findRequiredViewAsType(source, R.id.txt_jobpeoplenum, "field 'txtJobpeoplenum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_jobpeoplenum, "field 'layoutJobpeoplenum' and method 'onViewClicked'");
    target.layoutJobpeoplenum = Utils.castView(view, R.id.layout_jobpeoplenum, "field 'layoutJobpeoplenum'", RelativeLayout.class);
    layoutJobpeoplenumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_jobmoney, "field 'layoutJobmoney' and method 'onViewClicked'");
    target.layoutJobmoney = Utils.castView(view, R.id.layout_jobmoney, "field 'layoutJobmoney'", RelativeLayout.class);
    layoutJobmoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtJy = Utils.findRequiredViewAsType(source, R.id.txt_jy, "field 'txtJy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_jy, "field 'layoutJy' and method 'onViewClicked'");
    target.layoutJy = Utils.castView(view, R.id.layout_jy, "field 'layoutJy'", RelativeLayout.class);
    layoutJyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtEducation = Utils.findRequiredViewAsType(source, R.id.txt_education, "field 'txtEducation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_education, "field 'layoutEducation' and method 'onViewClicked'");
    target.layoutEducation = Utils.castView(view, R.id.layout_education, "field 'layoutEducation'", RelativeLayout.class);
    layoutEducationView = view;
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
    target.txtCompanysalary = Utils.findRequiredViewAsType(source, R.id.txt_companysalary, "field 'txtCompanysalary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_compaysalary, "field 'layoutCompaysalary' and method 'onViewClicked'");
    target.layoutCompaysalary = Utils.castView(view, R.id.layout_compaysalary, "field 'layoutCompaysalary'", RelativeLayout.class);
    layoutCompaysalaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtJobtime = Utils.findRequiredViewAsType(source, R.id.txt_jobtime, "field 'txtJobtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_jobtime, "field 'layoutJobtime' and method 'onViewClicked'");
    target.layoutJobtime = Utils.castView(view, R.id.layout_jobtime, "field 'layoutJobtime'", RelativeLayout.class);
    layoutJobtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtJieshou = Utils.findRequiredViewAsType(source, R.id.txt_jieshou, "field 'txtJieshou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_jieshou, "field 'layoutJieshou' and method 'onViewClicked'");
    target.layoutJieshou = Utils.castView(view, R.id.layout_jieshou, "field 'layoutJieshou'", RelativeLayout.class);
    layoutJieshouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit control is bound as a TextView, so the layout's txt_comit must be a TextView or a
    // subclass of it for the cast to succeed.
    view = Utils.findRequiredView(source, R.id.txt_comit, "field 'txtComit' and method 'onViewClicked'");
    target.txtComit = Utils.castView(view, R.id.txt_comit, "field 'txtComit'", TextView.class);
    txtComitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two toggles, layout_isshow and the plain view are bound without listeners; any
    // reaction to them is set up by the activity itself.
    target.tobutton = Utils.findRequiredViewAsType(source, R.id.tobutton, "field 'tobutton'", ToggleButton.class);
    target.button_isTemplate = Utils.findRequiredViewAsType(source, R.id.button_isTemplate, "field 'button_isTemplate'", ToggleButton.class);
    target.layout_isshow = Utils.findRequiredViewAsType(source, R.id.layout_isshow, "field 'layout_isshow'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // img_back is bound for its click only, so the activity gets no field for it.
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
    PublishJobHomeActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else so the binding counts as released even if a later
    // step throws.
    this.target = null;

    // Nulling the activity's fields keeps it from holding views after unbind.
    target.txtTitle = null;
    target.txtJobname = null;
    target.layoutJobname = null;
    target.txtJobtype = null;
    target.layoutJobtype = null;
    target.txtJobnote = null;
    target.layoutJobnote = null;
    target.txtJobpeoplenum = null;
    target.layoutJobpeoplenum = null;
    target.txtMoney = null;
    target.layoutJobmoney = null;
    target.txtJy = null;
    target.layoutJy = null;
    target.txtEducation = null;
    target.layoutEducation = null;
    target.txtJineng = null;
    target.layoutJineng = null;
    target.txtCompanysalary = null;
    target.layoutCompaysalary = null;
    target.txtJobtime = null;
    target.layoutJobtime = null;
    target.txtJieshou = null;
    target.layoutJieshou = null;
    target.txtComit = null;
    target.tobutton = null;
    target.button_isTemplate = null;
    target.layout_isshow = null;
    target.view = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable through their click listeners.
    layoutJobnameView.setOnClickListener(null);
    layoutJobnameView = null;
    layoutJobtypeView.setOnClickListener(null);
    layoutJobtypeView = null;
    layoutJobnoteView.setOnClickListener(null);
    layoutJobnoteView = null;
    layoutJobpeoplenumView.setOnClickListener(null);
    layoutJobpeoplenumView = null;
    layoutJobmoneyView.setOnClickListener(null);
    layoutJobmoneyView = null;
    layoutJyView.setOnClickListener(null);
    layoutJyView = null;
    layoutEducationView.setOnClickListener(null);
    layoutEducationView = null;
    layoutJinengView.setOnClickListener(null);
    layoutJinengView = null;
    layoutCompaysalaryView.setOnClickListener(null);
    layoutCompaysalaryView = null;
    layoutJobtimeView.setOnClickListener(null);
    layoutJobtimeView = null;
    layoutJieshouView.setOnClickListener(null);
    layoutJieshouView = null;
    txtComitView.setOnClickListener(null);
    txtComitView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
