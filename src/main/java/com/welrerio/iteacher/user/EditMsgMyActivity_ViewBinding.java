/*
 * Binds EditMsgMyActivity's annotated fields to views found under a source view, which by default
 * is the window's decor view. Clicks on the six clickable buttons and rows are routed to
 * target.onViewClicked. Each clickable view is also kept in its own field so that unbind can
 * remove its listener. unbind then clears every bound field and may be called only once.
 */
package com.welrerio.iteacher.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrerio.iteacher.R;

public class EditMsgMyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a second call.
   */
  private EditMsgMyActivity target;

  /**
   * Holds the img_back view so unbind can remove its click listener. The five fields below do the
   * same, in order, for txt_right, relayout_user_sex, relayout_user_area,
   * relayout_user_introduction and relayout_user_subjects.
   */
  private View view2131296723;

  private View view2131297958;

  private View view2131297453;

  private View view2131297440;

  private View view2131297444;

  private View view2131297454;

  @UiThread
  public EditMsgMyActivity_ViewBinding(EditMsgMyActivity target) {
    // Uses the whole window decor view as the lookup root, so an id anywhere in the activity's
    // window is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMsgMyActivity_ViewBinding(final EditMsgMyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the id is absent
    // from the layout; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296723 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that have no click handler are found and cast in one step.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    view2131297958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relayoutUserNiacname = Utils.findRequiredViewAsType(source, R.id.relayout_user_niacname, "field 'relayoutUserNiacname'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.relayout_user_sex, "field 'relayoutUserSex' and method 'onViewClicked'");
    target.relayoutUserSex = Utils.castView(view, R.id.relayout_user_sex, "field 'relayoutUserSex'", RelativeLayout.class);
    view2131297453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relayout_user_area, "field 'relayoutUserArea' and method 'onViewClicked'");
    target.relayoutUserArea = Utils.castView(view, R.id.relayout_user_area, "field 'relayoutUserArea'", RelativeLayout.class);
    view2131297440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relayout_user_introduction, "field 'relayoutUserIntroduction' and method 'onViewClicked'");
    target.relayoutUserIntroduction = Utils.castView(view, R.id.relayout_user_introduction, "field 'relayoutUserIntroduction'", RelativeLayout.class);
    view2131297444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relayout_user_subjects, "field 'relayoutUserSubjects' and method 'onViewClicked'");
    target.relayoutUserSubjects = Utils.castView(view, R.id.relayout_user_subjects, "field 'relayoutUserSubjects'", RelativeLayout.class);
    view2131297454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInputCityText = Utils.findRequiredViewAsType(source, R.id.input_city_text, "field 'mInputCityText'", TextView.class);
    target.mTextSex = Utils.findRequiredViewAsType(source, R.id.text_sex, "field 'mTextSex'", TextView.class);
    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", EditText.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", ImageView.class);
    target.mInputIntroduction = Utils.findRequiredViewAsType(source, R.id.input_introduction, "field 'mInputIntroduction'", TextView.class);
    target.mSubjectText = Utils.findRequiredViewAsType(source, R.id.subject_text, "field 'mSubjectText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMsgMyActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtRight = null;
    target.relayoutUserNiacname = null;
    target.relayoutUserSex = null;
    target.relayoutUserArea = null;
    target.relayoutUserIntroduction = null;
    target.relayoutUserSubjects = null;
    target.mInputCityText = null;
    target.mTextSex = null;
    target.mTextName = null;
    target.sex = null;
    target.mArea = null;
    target.mInputIntroduction = null;
    target.mSubjectText = null;

    // Detaching the listeners drops the anonymous classes' captured references to target, so the
    // views no longer hold on to the activity.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131297958.setOnClickListener(null);
    view2131297958 = null;
    view2131297453.setOnClickListener(null);
    view2131297453 = null;
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
    view2131297444.setOnClickListener(null);
    view2131297444 = null;
    view2131297454.setOnClickListener(null);
    view2131297454 = null;
  }
}
