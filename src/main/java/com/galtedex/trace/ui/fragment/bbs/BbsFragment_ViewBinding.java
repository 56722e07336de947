/*
 * Binds and clears BbsFragment's two view fields. The constructor looks up my_topbar and
 * task_pulltorecycler in the source view, and the lookup fails if a view is absent or of the wrong
 * type. unbind nulls both fields.
 */
package com.galtedex.trace.ui.fragment.bbs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.MyTopbar;

public class BbsFragment_ViewBinding implements Unbinder {
  private BbsFragment target;

  @UiThread
  public BbsFragment_ViewBinding(BbsFragment target, View source) {
    this.target = target;

    target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_pulltorecycler, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BbsFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTopbar = null;
    target.mRecyclerView = null;
  }
}
