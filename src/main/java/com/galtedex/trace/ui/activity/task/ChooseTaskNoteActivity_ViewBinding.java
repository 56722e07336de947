/*
 * Connects the progress-node screen to its layout. The one-argument constructor uses the
 * activity's window decor view as the search root, and the two-argument one assigns the refresh
 * list and top bar by id. A lookup throws an exception naming the field when a view is missing or
 * has another class.
 */
package com.galtedex.trace.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.MyTopbar;

public class ChooseTaskNoteActivity_ViewBinding implements Unbinder {
  private ChooseTaskNoteActivity target;

  @UiThread
  public ChooseTaskNoteActivity_ViewBinding(ChooseTaskNoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTaskNoteActivity_ViewBinding(ChooseTaskNoteActivity target, View source) {
    this.target = target;

    target.myRecyclerview23 = Utils.findRequiredViewAsType(source, R.id.my_recyclerview23, "field 'myRecyclerview23'", PullToRefreshRecyclerView.class);
    target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTaskNoteActivity target = this.target;
    // Because the target is cleared before the fields are nulled, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerview23 = null;
    target.myTopbar = null;
  }
}
