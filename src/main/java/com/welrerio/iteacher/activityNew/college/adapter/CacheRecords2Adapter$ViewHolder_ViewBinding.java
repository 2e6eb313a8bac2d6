/*
 * Connects a CacheRecords2Adapter.ViewHolder to its row view: the constructor finds the required
 * voiceview view as a VoiceView and stores it in the holder, and unbind clears that field again.
 */
package com.welrerio.iteacher.activityNew.college.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.activityNew.college.VoiceView;

public class CacheRecords2Adapter$ViewHolder_ViewBinding implements Unbinder {
  private CacheRecords2Adapter.ViewHolder target;

  @UiThread
  public CacheRecords2Adapter$ViewHolder_ViewBinding(CacheRecords2Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.voice = Utils.findRequiredViewAsType(source, R.id.voiceview, "field 'voice'", VoiceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheRecords2Adapter.ViewHolder target = this.target;
    // A second unbind call throws, since the first has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voice = null;
  }
}
