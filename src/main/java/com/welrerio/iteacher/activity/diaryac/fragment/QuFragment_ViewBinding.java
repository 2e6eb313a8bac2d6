/*
 * Binds QuFragment's RecyclerView field to the view with id recyeler_recommend, and clears that
 * field again on unbind.
 */
package com.welrerio.iteacher.activity.diaryac.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrerio.iteacher.R;

public class QuFragment_ViewBinding implements Unbinder {
  private QuFragment target;

  @UiThread
  public QuFragment_ViewBinding(QuFragment target, View source) {
    this.target = target;

    // Fails with an exception when the id is absent from source or the view found is not a
    // RecyclerView.
    target.recyelerRecommend = Utils.findRequiredViewAsType(source, R.id.recyeler_recommend, "field 'recyelerRecommend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuFragment target = this.target;
    // Because target is nulled right after this check, any second unbind call reaches this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyelerRecommend = null;
  }
}
