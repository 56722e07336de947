/*
 * Fills TaskMsgActivity's top bar, tab strip and pager fields from a root view, and unbind sets
 * them back to null.
 */
package com.galtedex.trace.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.MyTopbar;

public class TaskMsgActivity_ViewBinding implements Unbinder {
  private TaskMsgActivity target;

  @UiThread
  public TaskMsgActivity_ViewBinding(TaskMsgActivity target) {
    // Uses the window's decor view as the search root for all three IDs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskMsgActivity_ViewBinding(TaskMsgActivity target, View source) {
    this.target = target;

    // Throws if an ID is missing or has an unexpected type.
    target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
    target.tabT1 = Utils.findRequiredViewAsType(source, R.id.tab_t1, "field 'tabT1'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ta_list1, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskMsgActivity target = this.target;
    // A second unbind is rejected, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTopbar = null;
    target.tabT1 = null;
    target.mViewPager = null;
  }
}
