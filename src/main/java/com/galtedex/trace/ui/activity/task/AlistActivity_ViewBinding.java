/*
 * The constructor looks up the refresh layout and the list by id, and gives four buttons a
 * debouncing listener that forwards to onViewClicked; unbind clears the target, nulls both fields
 * and detaches the four listeners. The one-argument constructor searches the window's decor view,
 * so it must run after the content view is set.
 */
package com.galtedex.trace.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.LoadingListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds AlistActivity's refresh layout and list, and sends clicks on its four buttons to
 * onViewClicked.
 */
public class AlistActivity_ViewBinding implements Unbinder {
  private AlistActivity target;

  /**
   * The buttons have no field in the activity, so these references are the only way unbind can
   * reach them.
   */
  private View butt111View;
  private View butt112View;
  private View butt113View;
  private View butt114View;

  @UiThread
  public AlistActivity_ViewBinding(AlistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlistActivity_ViewBinding(final AlistActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The list is found under the id sssss; a missing id or a view of another type throws with the
    // field name quoted.
    target.loadingListView = Utils.findRequiredViewAsType(source, R.id.sssss, "field 'loadingListView'", LoadingListView.class);
    view = Utils.findRequiredView(source, R.id.butt111, "method 'onViewClicked'");
    butt111View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same method serves all four buttons, so it must tell them apart by the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.butt112, "method 'onViewClicked'");
    butt112View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.butt113, "method 'onViewClicked'");
    butt113View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.butt114, "method 'onViewClicked'");
    butt114View = view;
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
    AlistActivity target = this.target;
    // Fails fast on a second call, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.loadingListView = null;

    // Removing the listeners drops their hold on the activity that each inner class captured.
    butt111View.setOnClickListener(null);
    butt111View = null;
    butt112View.setOnClickListener(null);
    butt112View = null;
    butt113View.setOnClickListener(null);
    butt113View = null;
    butt114View.setOnClickListener(null);
    butt114View = null;
  }
}
