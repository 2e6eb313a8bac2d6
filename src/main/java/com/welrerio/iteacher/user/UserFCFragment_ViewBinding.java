/*
 * Connects a UserFCFragment to its inflated layout. The constructor looks up two image views and
 * two text views in the source view and stores them in the fragment. Clicks on the two text views
 * go to the fragment's onViewClicked. unbind clears those fields and click listeners again.
 */
package com.welrerio.iteacher.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrerio.iteacher.R;

public class UserFCFragment_ViewBinding implements Unbinder {
  private UserFCFragment target;

  /**
   * Kept so unbind can remove the click listener. The fragment's own field gets nulled first.
   */
  private View txtPicView;

  /**
   * Held for the same reason as txtPicView: unbind must reach the view after the fragment field is
   * gone.
   */
  private View txtVideoView;

  @UiThread
  public UserFCFragment_ViewBinding(final UserFCFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout missing this id fails here and not at a later use.
    target.imgShow = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'imgShow'", ImageView.class);
    target.img_showvideo = Utils.findRequiredViewAsType(source, R.id.img_showvideo, "field 'img_showvideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txt_pic, "field 'txtPic' and method 'onViewClicked'");
    target.txtPic = Utils.castView(view, R.id.txt_pic, "field 'txtPic'", TextView.class);
    txtPicView = view;
    // Both text views share one handler, so onViewClicked must tell them apart by view id. The
    // debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_video, "field 'txt_video' and method 'onViewClicked'");
    target.txt_video = Utils.castView(view, R.id.txt_video, "field 'txt_video'", TextView.class);
    txtVideoView = view;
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
    UserFCFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShow = null;
    target.img_showvideo = null;
    target.txtPic = null;
    target.txt_video = null;

    // Removing the listener drops the anonymous class's reference to the old target.
    txtPicView.setOnClickListener(null);
    txtPicView = null;
    txtVideoView.setOnClickListener(null);
    txtVideoView = null;
  }
}
