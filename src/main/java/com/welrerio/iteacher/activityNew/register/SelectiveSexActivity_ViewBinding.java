/*
 * Connects SelectiveSexActivity to its layout. The constructor finds both grids and the complete
 * button in the given view, puts the grids into the activity's fields, and sends debounced button
 * clicks to onViewClicked. unbind reverses all of this and may run only once.
 */
package com.welrerio.iteacher.activityNew.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrerio.iteacher.R;

public class SelectiveSexActivity_ViewBinding implements Unbinder {
  private SelectiveSexActivity target;

  private View view2131297833;

  @UiThread
  public SelectiveSexActivity_ViewBinding(SelectiveSexActivity target) {
    // The one-argument form searches the whole window decor view of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectiveSexActivity_ViewBinding(final SelectiveSexActivity target, View source) {
    this.target = target;

    target.recyclerViewGirl = Utils.findRequiredViewAsType(source, R.id.recyclerView_girl, "field 'recyclerViewGirl'", RecyclerView.class);
    target.recyclerViewBoy = Utils.findRequiredViewAsType(source, R.id.recyclerView_boy, "field 'recyclerViewBoy'", RecyclerView.class);
    // view2131297833 keeps the button so that unbind can remove its click listener later.
    view2131297833 = Utils.findRequiredView(source, R.id.txt_complete, "method 'onViewClicked'");
    view2131297833.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectiveSexActivity target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewGirl = null;
    target.recyclerViewBoy = null;

    view2131297833.setOnClickListener(null);
    view2131297833 = null;
  }
}
