/*
 * Connects DiaryDetailActivityV5's view fields and click handling to its layout, and can later
 * undo that link. The constructor looks up each required view under a root view, casts it to the
 * field's type and stores it on the activity. For eleven views it also installs a debouncing
 * listener that forwards the click to the activity's onViewClicked(View). Those eleven views are
 * also held in this object's own fields, so unbind can detach their listeners after it nulls every
 * activity field. A binding can be unbound only once; a second unbind throws.
 */
package com.welrerio.iteacher.activity.diaryac;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welrerio.iteacher.R;
import com.welrerio.iteacher.view.RoundAngleImageView;

public class DiaryDetailActivityV5_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private DiaryDetailActivityV5 target;

  /**
   * Held only so unbind can remove this view's click listener. It is the same object as the
   * matching activity field, but it is still reachable after unbind has nulled that field.
   */
  private View dongtaiLlView;

  private View huandengLlView;

  private View jianliLlView;

  private View kechengLlView;

  private View myZpLlView;

  private View otherZpLlView;

  private View txtSettingChatView;

  private View imgMessageView;

  private View btAttentionView;

  /**
   * Unlike the earlier listener views, this one and layoutBackView have no matching activity
   * field, so this reference is the only handle unbind has for clearing their listeners.
   */
  private View rlElegantDemeanourView;

  private View layoutBackView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window. The content view must already be set, or the required lookups below throw.
   */
  @UiThread
  public DiaryDetailActivityV5_ViewBinding(DiaryDetailActivityV5 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same bindings can be applied to a view other than the window.
   * Each required lookup throws an IllegalStateException when its id is missing or its view has
   * the wrong type, and the quoted description names the field in that error. An incomplete layout
   * therefore fails here instead of leaving null fields.
   */
  @UiThread
  public DiaryDetailActivityV5_ViewBinding(final DiaryDetailActivityV5 target, View source) {
    this.target = target;

    // Reused holder for each view that gets both a field and a listener. The lookup happens once,
    // and that same instance is cast, stored and wired.
    View view;
    target.dongtaiTv = Utils.findRequiredViewAsType(source, R.id.dongtai_tv, "field 'dongtaiTv'", TextView.class);
    target.huandengTv = Utils.findRequiredViewAsType(source, R.id.huandeng_tv, "field 'huandengTv'", TextView.class);
    target.jianliTv = Utils.findRequiredViewAsType(source, R.id.jianli_tv, "field 'jianliTv'", TextView.class);
    target.kechengTv = Utils.findRequiredViewAsType(source, R.id.kecheng_tv, "field 'kechengTv'", TextView.class);
    target.myZpTv = Utils.findRequiredViewAsType(source, R.id.my_zp_tv, "field 'myZpTv'", TextView.class);
    target.otherZpTv = Utils.findRequiredViewAsType(source, R.id.other_zp_tv, "field 'otherZpTv'", TextView.class);
    target.dongtaiIv = Utils.findRequiredViewAsType(source, R.id.dongtai_iv, "field 'dongtaiIv'", ImageView.class);
    target.huandengIv = Utils.findRequiredViewAsType(source, R.id.huandeng_iv, "field 'huandengIv'", ImageView.class);
    target.kechengIv = Utils.findRequiredViewAsType(source, R.id.kecheng_iv, "field 'kechengIv'", ImageView.class);
    target.jianliIv = Utils.findRequiredViewAsType(source, R.id.jianli_iv, "field 'jianliIv'", ImageView.class);
    target.myZpIv = Utils.findRequiredViewAsType(source, R.id.my_zp_iv, "field 'myZpIv'", ImageView.class);
    target.otherZpIv = Utils.findRequiredViewAsType(source, R.id.other_zp_iv, "field 'otherZpIv'", ImageView.class);
    // The description names both the field and the method, so a missing-view error reports
    // everything that depended on this id.
    view = Utils.findRequiredView(source, R.id.dongtai_ll, "field 'dongtaiLl' and method 'onViewClicked'");
    target.dongtaiLl = Utils.castView(view, R.id.dongtai_ll, "field 'dongtaiLl'", LinearLayout.class);
    dongtaiLlView = view;
    // The listener captures the final target, so the view keeps the activity reachable until
    // unbind clears the listener. The debouncing base drops a click on any debounced view that
    // arrives before the previous click's re-enable step has run on the main thread, so a quick
    // double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.huandeng_ll, "field 'huandengLl' and method 'onViewClicked'");
    target.huandengLl = Utils.castView(view, R.id.huandeng_ll, "field 'huandengLl'", LinearLayout.class);
    huandengLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jianli_ll, "field 'jianliLl' and method 'onViewClicked'");
    target.jianliLl = Utils.castView(view, R.id.jianli_ll, "field 'jianliLl'", LinearLayout.class);
    jianliLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kecheng_ll, "field 'kechengLl' and method 'onViewClicked'");
    target.kechengLl = Utils.castView(view, R.id.kecheng_ll, "field 'kechengLl'", LinearLayout.class);
    kechengLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_zp_ll, "field 'myZpLl' and method 'onViewClicked'");
    target.myZpLl = Utils.castView(view, R.id.my_zp_ll, "field 'myZpLl'", LinearLayout.class);
    myZpLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_zp_ll, "field 'otherZpLl' and method 'onViewClicked'");
    target.otherZpLl = Utils.castView(view, R.id.other_zp_ll, "field 'otherZpLl'", LinearLayout.class);
    otherZpLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are bound as plain View with no cast, so any view type at these ids is accepted.
    target.dongtaiLineTv = Utils.findRequiredView(source, R.id.dongtai_line_tv, "field 'dongtaiLineTv'");
    target.huandengLineTv = Utils.findRequiredView(source, R.id.huandeng_line_tv, "field 'huandengLineTv'");
    target.kechengLine = Utils.findRequiredView(source, R.id.kecheng_line_tv, "field 'kechengLine'");
    target.idContent = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'idContent'", FrameLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txt_city, "field 'txtCity'", TextView.class);
    target.mSubjectText = Utils.findRequiredViewAsType(source, R.id.subjects_text, "field 'mSubjectText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_setting_chat, "field 'txtSettingChat' and method 'onViewClicked'");
    target.txtSettingChat = Utils.castView(view, R.id.txt_setting_chat, "field 'txtSettingChat'", TextView.class);
    txtSettingChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onViewClicked'");
    target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
    imgMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_attention, "field 'btAttention' and method 'onViewClicked'");
    target.btAttention = Utils.castView(view, R.id.bt_attention, "field 'btAttention'", Button.class);
    btAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtFansAttentionCount = Utils.findRequiredViewAsType(source, R.id.txt_fans_attentionCount, "field 'txtFansAttentionCount'", TextView.class);
    target.imgLocation = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'imgLocation'", ImageView.class);
    target.imgOtherHide = Utils.findRequiredViewAsType(source, R.id.img_other_hide, "field 'imgOtherHide'", ImageView.class);
    target.simpledraweeviewRl = Utils.findRequiredViewAsType(source, R.id.rl_s, "field 'simpledraweeviewRl'", RelativeLayout.class);
    target.mSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpledraweeview, "field 'mSimpleDraweeView'", SimpleDraweeView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", RoundAngleImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", RoundAngleImageView.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", RoundAngleImageView.class);
    // Only a listener is wanted for this id, so the view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_elegantDemeanour, "method 'onViewClicked'");
    rlElegantDemeanourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields and detaches all eleven listeners, so the views no longer
   * point back at the activity. This class does not tie the call to any lifecycle step; the caller
   * must make it, at most once.
   */
  @Override
  @CallSuper
  public void unbind() {
    DiaryDetailActivityV5 target = this.target;
    // target is nulled before any other work, so a second call hits this check even if an earlier
    // call stopped partway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dongtaiTv = null;
    target.huandengTv = null;
    target.jianliTv = null;
    target.kechengTv = null;
    target.myZpTv = null;
    target.otherZpTv = null;
    target.dongtaiIv = null;
    target.huandengIv = null;
    target.kechengIv = null;
    target.jianliIv = null;
    target.myZpIv = null;
    target.otherZpIv = null;
    target.dongtaiLl = null;
    target.huandengLl = null;
    target.jianliLl = null;
    target.kechengLl = null;
    target.myZpLl = null;
    target.otherZpLl = null;
    target.dongtaiLineTv = null;
    target.huandengLineTv = null;
    target.kechengLine = null;
    target.idContent = null;
    target.horizontalScrollView = null;
    target.txtName = null;
    target.txtCity = null;
    target.mSubjectText = null;
    target.txtSettingChat = null;
    target.imgMessage = null;
    target.btAttention = null;
    target.txtFansAttentionCount = null;
    target.imgLocation = null;
    target.imgOtherHide = null;
    target.simpledraweeviewRl = null;
    target.mSimpleDraweeView = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.ivCenter = null;

    // Each listener view is non-null here, because the constructor either stored all eleven or
    // threw before the binding existed. Removing the listener drops the anonymous class that held
    // the activity.
    dongtaiLlView.setOnClickListener(null);
    dongtaiLlView = null;
    huandengLlView.setOnClickListener(null);
    huandengLlView = null;
    jianliLlView.setOnClickListener(null);
    jianliLlView = null;
    kechengLlView.setOnClickListener(null);
    kechengLlView = null;
    myZpLlView.setOnClickListener(null);
    myZpLlView = null;
    otherZpLlView.setOnClickListener(null);
    otherZpLlView = null;
    txtSettingChatView.setOnClickListener(null);
    txtSettingChatView = null;
    imgMessageView.setOnClickListener(null);
    imgMessageView = null;
    btAttentionView.setOnClickListener(null);
    btAttentionView = null;
    rlElegantDemeanourView.setOnClickListener(null);
    rlElegantDemeanourView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}
