package com.galtedex.trace.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.PullToRefreshRecyclerView;
import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.MyTopbar;

/**
 * Binds the top bar and the list. Both are required, so a layout missing either id fails at bind
 * time.
 */
public class PartnersActivity_ViewBinding implements Unbinder {
  private PartnersActivity target;

  @UiThread
  public PartnersActivity_ViewBinding(PartnersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnersActivity_ViewBinding(PartnersActivity target, View source) {
    this.target = target;

    target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.partners_pulltorecycler, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnersActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.myTopbar = null;
    target.mRecyclerView = null;
  }
}
