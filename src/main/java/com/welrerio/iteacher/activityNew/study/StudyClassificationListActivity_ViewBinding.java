/*
 * Binds the views of a StudyClassificationListActivity layout to that activity's fields, sends
 * clicks on eight views to its single onViewClicked method, and undoes both in unbind. The
 * constructor finds each view by id under a source view and assigns it to the matching field. For
 * each clickable view it also keeps a private reference, so unbind can later detach the listener.
 * Fields are cleared before listeners, and unbind may run only once per binding.
 */
package com.welrerio.iteacher.activityNew.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.welrerio.iteacher.view.loading.LoadingView;

public class StudyClassificationListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here marks the binding as already
   * cleared.
   */
  private StudyClassificationListActivity target;

  /**
   * Each of these eight fields holds a view that got a click listener, kept only so unbind can
   * remove that listener; some of them, such as the iv_gone view, have no matching field in the
   * activity.
   */
  private View ivClearView;
  private View rlKnowledgeKeyView;
  private View rlAnatomySampleView;
  private View rlClassicTopicView;
  private View ivGoneView;
  private View imgBackView;
  private View seachLlView;
  private View rlAllView;

  @UiThread
  public StudyClassificationListActivity_ViewBinding(StudyClassificationListActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing under source; the quoted description names
   * the field or method in that error message.
   */
  @UiThread
  public StudyClassificationListActivity_ViewBinding(final StudyClassificationListActivity target,
      View source) {
    this.target = target;

    // Reused for every clickable view: it holds the view between the lookup, the cast, the private
    // reference and the listener.
    View view;
    target.txtAll = Utils.findRequiredViewAsType(source, R.id.txt_all, "field 'txtAll'", TextView.class);
    target.txtSeach = Utils.findRequiredViewAsType(source, R.id.txt_seach, "field 'txtSeach'", TextView.class);
    // Clickable fields use a two-step lookup: the untyped view is kept for the listener, then
    // castView checks its type for the field.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // Each listener calls the same onViewClicked, so the activity must tell the views apart by the
    // id of the view it receives. The debouncing listener drops repeat clicks that arrive before
    // the main thread runs its next posted task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSectionSubject = Utils.findRequiredViewAsType(source, R.id.iv_section_subject, "field 'ivSectionSubject'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_knowledge_key, "field 'rlKnowledgeKey' and method 'onViewClicked'");
    target.rlKnowledgeKey = Utils.castView(view, R.id.rl_knowledge_key, "field 'rlKnowledgeKey'", RelativeLayout.class);
    rlKnowledgeKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtKnowledgeKey = Utils.findRequiredViewAsType(source, R.id.txt_knowledge_key, "field 'txtKnowledgeKey'", TextView.class);
    // The divider lines are bound as plain View, so no cast is made for them.
    target.lineKnowledgeKey = Utils.findRequiredView(source, R.id.line_knowledge_key, "field 'lineKnowledgeKey'");
    view = Utils.findRequiredView(source, R.id.rl_anatomy_sample, "field 'rlAnatomySample' and method 'onViewClicked'");
    target.rlAnatomySample = Utils.castView(view, R.id.rl_anatomy_sample, "field 'rlAnatomySample'", RelativeLayout.class);
    rlAnatomySampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.studyTabLayout = Utils.findRequiredViewAsType(source, R.id.study_tab_layout, "field 'studyTabLayout'", LinearLayout.class);
    target.txtAnatomySample = Utils.findRequiredViewAsType(source, R.id.txt_anatomy_sample, "field 'txtAnatomySample'", TextView.class);
    target.lineAnatomySample = Utils.findRequiredView(source, R.id.line_anatomy_sample, "field 'lineAnatomySample'");
    view = Utils.findRequiredView(source, R.id.rl_classic_topic, "field 'rlClassicTopic' and method 'onViewClicked'");
    target.rlClassicTopic = Utils.castView(view, R.id.rl_classic_topic, "field 'rlClassicTopic'", RelativeLayout.class);
    rlClassicTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtClassicTopic = Utils.findRequiredViewAsType(source, R.id.txt_classic_topic, "field 'txtClassicTopic'", TextView.class);
    target.lineClassicTopic = Utils.findRequiredView(source, R.id.line_classic_topic, "field 'lineClassicTopic'");
    target.mStudyDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mStudyDetailsRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
    target.llGone = Utils.findRequiredViewAsType(source, R.id.ll_gone, "field 'llGone'", LinearLayout.class);
    // Only a listener is attached here and no activity field is set, so the activity reaches this
    // view only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_gone, "method 'onViewClicked'");
    ivGoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seach_ll, "method 'onViewClicked'");
    seachLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'onViewClicked'");
    rlAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super so the fields and listeners below are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudyClassificationListActivity target = this.target;
    // A second call throws instead of failing later on the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that a repeat call is caught by the check above.
    this.target = null;

    target.txtAll = null;
    target.txtSeach = null;
    target.ivClear = null;
    target.ivSectionSubject = null;
    target.rlKnowledgeKey = null;
    target.txtKnowledgeKey = null;
    target.lineKnowledgeKey = null;
    target.rlAnatomySample = null;
    target.studyTabLayout = null;
    target.txtAnatomySample = null;
    target.lineAnatomySample = null;
    target.rlClassicTopic = null;
    target.txtClassicTopic = null;
    target.lineClassicTopic = null;
    target.mStudyDetailsRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadingView = null;
    target.llGone = null;

    // Removing each listener means a click on a view that is still attached no longer reaches the
    // activity after unbind.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    rlKnowledgeKeyView.setOnClickListener(null);
    rlKnowledgeKeyView = null;
    rlAnatomySampleView.setOnClickListener(null);
    rlAnatomySampleView = null;
    rlClassicTopicView.setOnClickListener(null);
    rlClassicTopicView = null;
    ivGoneView.setOnClickListener(null);
    ivGoneView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    seachLlView.setOnClickListener(null);
    seachLlView = null;
    rlAllView.setOnClickListener(null);
    rlAllView = null;
  }
}
