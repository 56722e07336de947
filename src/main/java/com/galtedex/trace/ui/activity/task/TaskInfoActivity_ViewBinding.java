/*
 * Connects TaskInfoActivity's annotated fields to views found under a root view and routes clicks
 * on task_item to onViewClicked. unbind reverses this by clearing the fields and removing the
 * listener, and a second unbind call is rejected.
 */
package com.galtedex.trace.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.rance.library.SectorMenuButton;
import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.ui.widget.UseonPullRcViewPager;

public class TaskInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null in unbind, and that null marks the bindings as
   * cleared.
   */
  private TaskInfoActivity target;

  /**
   * Kept separately so unbind can still detach the click listener after target.task_item has been
   * set to null.
   */
  private View taskItemView;

  @UiThread
  public TaskInfoActivity_ViewBinding(TaskInfoActivity target) {
    // Uses the window's decor view as the search root, so IDs are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskInfoActivity_ViewBinding(final TaskInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has a different type, and the message
    // names the field that failed.
    target.tabT1 = Utils.findRequiredViewAsType(source, R.id.tab_t1, "field 'tabT1'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.ta_list1, "field 'mViewPager'", UseonPullRcViewPager.class);
    target.bottomSectorMenu = Utils.findRequiredViewAsType(source, R.id.bottom_sector_menu, "field 'bottomSectorMenu'", SectorMenuButton.class);
    target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
    target.item1_tv1 = Utils.findRequiredViewAsType(source, R.id.item1_tv1, "field 'item1_tv1'", TextView.class);
    target.item1_tv2 = Utils.findRequiredViewAsType(source, R.id.item1_tv2, "field 'item1_tv2'", TextView.class);
    target.item1_tv3 = Utils.findRequiredViewAsType(source, R.id.item1_tv3, "field 'item1_tv3'", TextView.class);
    target.item1_tv4 = Utils.findRequiredViewAsType(source, R.id.item1_tv4, "field 'item1_tv4'", TextView.class);
    target.item1_tv5 = Utils.findRequiredViewAsType(source, R.id.item1_tv5, "field 'item1_tv5'", TextView.class);
    target.item001 = Utils.findRequiredViewAsType(source, R.id.item001, "field 'item001'", TextView.class);
    target.item2_tv1 = Utils.findRequiredViewAsType(source, R.id.item2_tv1, "field 'item2_tv1'", TextView.class);
    target.item2_tv2 = Utils.findRequiredViewAsType(source, R.id.item2_tv2, "field 'item2_tv2'", TextView.class);
    target.item2_tv3 = Utils.findRequiredViewAsType(source, R.id.item2_tv3, "field 'item2_tv3'", TextView.class);
    target.item2_tv4 = Utils.findRequiredViewAsType(source, R.id.item2_tv4, "field 'item2_tv4'", TextView.class);
    target.item2_tv5 = Utils.findRequiredViewAsType(source, R.id.item2_tv5, "field 'item2_tv5'", TextView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    View view;
    // One lookup serves both as the task_item field and as the click source, so the listener and
    // the field refer to the same view.
    view = Utils.findRequiredView(source, R.id.task_item, "field 'task_item' and method 'onViewClicked'");
    target.task_item = Utils.castView(view, R.id.task_item, "field 'task_item'", RelativeLayout.class);
    taskItemView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhg_icon = Utils.findRequiredViewAsType(source, R.id.zhg_icon, "field 'zhg_icon'", ImageView.class);
    target.tv_zhg = Utils.findRequiredViewAsType(source, R.id.tv_zhg, "field 'tv_zhg'", TextView.class);
    target.iv_isfinish = Utils.findRequiredViewAsType(source, R.id.iv_isfinish, "field 'iv_isfinish'", ImageView.class);
    target.tv_isfinish = Utils.findRequiredViewAsType(source, R.id.tv_isfinish, "field 'tv_isfinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskInfoActivity target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so any later unbind sees null and throws.
    this.target = null;

    target.tabT1 = null;
    target.mViewPager = null;
    target.bottomSectorMenu = null;
    target.myTopbar = null;
    target.item1_tv1 = null;
    target.item1_tv2 = null;
    target.item1_tv3 = null;
    target.item1_tv4 = null;
    target.item1_tv5 = null;
    target.item001 = null;
    target.item2_tv1 = null;
    target.item2_tv2 = null;
    target.item2_tv3 = null;
    target.item2_tv4 = null;
    target.item2_tv5 = null;
    target.ll_parent = null;
    target.ll_head = null;
    target.task_item = null;
    target.zhg_icon = null;
    target.tv_zhg = null;
    target.iv_isfinish = null;
    target.tv_isfinish = null;

    // Removing the listener means the view no longer holds the anonymous listener that refers to
    // the activity.
    taskItemView.setOnClickListener(null);
    taskItemView = null;
  }
}
