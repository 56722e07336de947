/*
 * Connects the order details screen to its layout by filling the top bar, eleven text views and
 * the page-loading view of OrderInfoActivity from view ids. The one-argument constructor searches
 * the activity's window decor view. The two-argument one takes any root view, which must contain
 * every listed id. unbind drops the target reference first and then nulls the same thirteen
 * fields, so the activity no longer holds its views.
 */
package com.galtedex.trace.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.ui.widget.PageLoadingView;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  private OrderInfoActivity target;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception carrying the quoted field name when the id is absent or the
    // view is not of the given class. Renaming a field or changing its widget type therefore has
    // to be matched here and in the layout.
    target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
    target.item22Tv1 = Utils.findRequiredViewAsType(source, R.id.item22_tv1, "field 'item22Tv1'", TextView.class);
    target.item22Tv2 = Utils.findRequiredViewAsType(source, R.id.item22_tv2, "field 'item22Tv2'", TextView.class);
    target.item22Tv3 = Utils.findRequiredViewAsType(source, R.id.item22_tv3, "field 'item22Tv3'", TextView.class);
    target.item32Tv1 = Utils.findRequiredViewAsType(source, R.id.item32_tv1, "field 'item32Tv1'", TextView.class);
    target.item32Tv6 = Utils.findRequiredViewAsType(source, R.id.item32_tv6, "field 'item32Tv6'", TextView.class);
    target.item42Tv1 = Utils.findRequiredViewAsType(source, R.id.item42_tv1, "field 'item42Tv1'", TextView.class);
    target.item42Tv4 = Utils.findRequiredViewAsType(source, R.id.item42_tv4, "field 'item42Tv4'", TextView.class);
    target.item12Tv2 = Utils.findRequiredViewAsType(source, R.id.item12_tv2, "field 'item12Tv2'", TextView.class);
    target.item12Tv3 = Utils.findRequiredViewAsType(source, R.id.item12_tv3, "field 'item12Tv3'", TextView.class);
    target.item12Tv4 = Utils.findRequiredViewAsType(source, R.id.item12_tv4, "field 'item12Tv4'", TextView.class);
    target.item12Tv5 = Utils.findRequiredViewAsType(source, R.id.item12_tv5, "field 'item12Tv5'", TextView.class);
    target.mypageloading = Utils.findRequiredViewAsType(source, R.id.mypageloading, "field 'mypageloading'", PageLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor assigned, in the same order. A field added to the
    // constructor needs a matching line here.
    target.myTopbar = null;
    target.item22Tv1 = null;
    target.item22Tv2 = null;
    target.item22Tv3 = null;
    target.item32Tv1 = null;
    target.item32Tv6 = null;
    target.item42Tv1 = null;
    target.item42Tv4 = null;
    target.item12Tv2 = null;
    target.item12Tv3 = null;
    target.item12Tv4 = null;
    target.item12Tv5 = null;
    target.mypageloading = null;
  }
}
