/*
 * Connects EditAnswerActivity's annotated fields and click handler to views. The constructor finds
 * text_back, txt_right and text_answer under a source view, assigns them to the target, and routes
 * clicks on the first two to onViewClicked through debouncing listeners. unbind reverses this by
 * clearing the fields and removing the listeners, and it is valid only once.
 */
package com.welrerio.iteacher.activityNew.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrerio.iteacher.R;

public class EditAnswerActivity_ViewBinding implements Unbinder {
  private EditAnswerActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners after the target's fields are
   * nulled.
   */
  private View view2131297688;

  private View view2131297958;

  @UiThread
  public EditAnswerActivity_ViewBinding(EditAnswerActivity target) {
    // Without an explicit source, the window's decor view is the search root for all three ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAnswerActivity_ViewBinding(final EditAnswerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the source hierarchy.
    view = Utils.findRequiredView(source, R.id.text_back, "field 'textBack' and method 'onViewClicked'");
    target.textBack = Utils.castView(view, R.id.text_back, "field 'textBack'", TextView.class);
    view2131297688 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    view2131297958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The text field has no listener, so it needs no stored view for unbind.
    target.textanswer = Utils.findRequiredViewAsType(source, R.id.text_answer, "field 'textanswer'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAnswerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBack = null;
    target.txtRight = null;
    target.textanswer = null;

    // Removing the listeners drops the anonymous listeners that capture the activity.
    view2131297688.setOnClickListener(null);
    view2131297688 = null;
    view2131297958.setOnClickListener(null);
    view2131297958 = null;
  }
}
