/*
 * Connects a row's simpledraweeview_video view to DiaryPicAdapter's field, and fails if the view
 * is missing or of another type.
 */
package com.welrerio.iteacher.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welrerio.iteacher.R;

public class DiaryPicAdapter_ViewBinding implements Unbinder {
  private DiaryPicAdapter target;

  @UiThread
  public DiaryPicAdapter_ViewBinding(DiaryPicAdapter target, View source) {
    this.target = target;

    target.simpledraweeviewVideo = Utils.findRequiredViewAsType(source, R.id.simpledraweeview_video, "field 'simpledraweeviewVideo'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryPicAdapter target = this.target;
    // unbind clears the target reference and then the field; a second call throws because the
    // target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpledraweeviewVideo = null;
  }
}
