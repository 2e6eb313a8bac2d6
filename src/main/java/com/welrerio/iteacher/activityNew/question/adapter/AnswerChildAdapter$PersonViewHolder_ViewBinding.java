/*
 * Copies four image views from a row's layout into the fields of an
 * AnswerChildAdapter.PersonViewHolder by ID, and clears them again on unbind; the holder's
 * constructor creates it through ButterKnife.bind.
 */
package com.welrerio.iteacher.activityNew.question.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrerio.iteacher.R;

public class AnswerChildAdapter$PersonViewHolder_ViewBinding implements Unbinder {
  private AnswerChildAdapter.PersonViewHolder target;

  @UiThread
  public AnswerChildAdapter$PersonViewHolder_ViewBinding(AnswerChildAdapter.PersonViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from source or is not an ImageView, and the quoted
    // field name goes into that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
    target.imgGif = Utils.findRequiredViewAsType(source, R.id.img_gif, "field 'imgGif'", ImageView.class);
    target.ivPlayer = Utils.findRequiredViewAsType(source, R.id.iv_player, "field 'ivPlayer'", ImageView.class);
    target.ivLong = Utils.findRequiredViewAsType(source, R.id.iv_long, "field 'ivLong'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerChildAdapter.PersonViewHolder target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.imgGif = null;
    target.ivPlayer = null;
    target.ivLong = null;
  }
}
