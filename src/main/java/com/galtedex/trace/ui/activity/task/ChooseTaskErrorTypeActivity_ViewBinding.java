/*
 * Connects the error-type choice screen to its layout. The one-argument constructor searches the
 * activity's window decor view, and the two-argument one finds the tab strip, pager, top bar and
 * loading view by id and assigns them to the activity's fields. unbind clears the stored target
 * first and then nulls those four fields, so a second call throws.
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
import com.galtedex.trace.ui.widget.PageLoadingView;

public class ChooseTaskErrorTypeActivity_ViewBinding implements Unbinder {
  private ChooseTaskErrorTypeActivity target;

  @UiThread
  public ChooseTaskErrorTypeActivity_ViewBinding(ChooseTaskErrorTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTaskErrorTypeActivity_ViewBinding(ChooseTaskErrorTypeActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another class, so the field types and the layout must change together.
    target.tabT1 = Utils.findRequiredViewAsType(source, R.id.tab_t1, "field 'tabT1'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ta_list1, "field 'mViewPager'", ViewPager.class);
    target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
    target.mypageloading = Utils.findRequiredViewAsType(source, R.id.mypageloading, "field 'mypageloading'", PageLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTaskErrorTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabT1 = null;
    target.mViewPager = null;
    target.myTopbar = null;
    target.mypageloading = null;
  }
}
