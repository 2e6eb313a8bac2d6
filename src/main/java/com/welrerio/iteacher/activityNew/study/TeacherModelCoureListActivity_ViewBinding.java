package com.welrerio.iteacher.activityNew.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrerio.iteacher.R;
import com.welrerio.iteacher.view.loading.LoadingView;

/**
 * Binds the activity's views by id and routes the four clickable views to onViewClicked. It keeps
 * those four views so their listeners can be removed on unbind.
 */
public class TeacherModelCoureListActivity_ViewBinding implements Unbinder {
  private TeacherModelCoureListActivity target;

  private View imgRightView;
  private View rightPopBottomView;
  private View imgBackView;
  private View ivGoneView;

  @UiThread
  public TeacherModelCoureListActivity_ViewBinding(TeacherModelCoureListActivity target) {
    // The decor view is the lookup root, so any id in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherModelCoureListActivity_ViewBinding(TeacherModelCoureListActivity target,
      View source) {
    this.target = target;

    // A missing id throws, and the quoted text names the field in that error.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onViewClicked'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
    target.txt_tips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txt_tips'", TextView.class);
    target.llGone = Utils.findRequiredViewAsType(source, R.id.ll_gone, "field 'llGone'", LinearLayout.class);
    target.llRightLayout = Utils.findRequiredViewAsType(source, R.id.ll_right_layout, "field 'llRightLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_right_bottom, "field 'rightPopBottom' and method 'onViewClicked'");
    target.rightPopBottom = Utils.castView(view, R.id.ll_right_bottom, "field 'rightPopBottom'", LinearLayout.class);
    rightPopBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMTRv = Utils.findRequiredViewAsType(source, R.id.teaching_material_rv, "field 'mMTRv'", RecyclerView.class);
    target.mSimpledraweeview = Utils.findRequiredViewAsType(source, R.id.simpledraweeview, "field 'mSimpledraweeview'", ImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", TextView.class);
    target.mBtAttention = Utils.findRequiredViewAsType(source, R.id.bt_attention, "field 'mBtAttention'", Button.class);
    target.mTxtFansAttentionCount = Utils.findRequiredViewAsType(source, R.id.txt_fans_attentionCount, "field 'mTxtFansAttentionCount'", TextView.class);
    target.mLayoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'mLayoutAll'", RelativeLayout.class);
    target.mImgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'mImgSex'", ImageView.class);
    // img_back and iv_gone have no field; only their click is bound.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gone, "method 'onViewClicked'");
    ivGoneView = view;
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
    TeacherModelCoureListActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imgRight = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;
    target.txt_tips = null;
    target.llGone = null;
    target.llRightLayout = null;
    target.rightPopBottom = null;
    target.mMTRv = null;
    target.mSimpledraweeview = null;
    target.mTxtName = null;
    target.mBtAttention = null;
    target.mTxtFansAttentionCount = null;
    target.mLayoutAll = null;
    target.mImgSex = null;

    // Removing the listeners stops the views from holding the activity.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    rightPopBottomView.setOnClickListener(null);
    rightPopBottomView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivGoneView.setOnClickListener(null);
    ivGoneView = null;
  }
}
