/*
 * The constructor looks up two views by id and stores them in MainActivity's fields; unbind clears
 * the target and nulls both. The one-argument form searches the decor view, so it needs the
 * content view to be set already.
 */
package com.galtedex.trace.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.galtedex.trace.R;

/**
 * Binds the bottom tabs and the page container of MainActivity. There are no click handlers.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tab_main = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'tab_main'", CommonTabLayout.class);
    // Field and id names differ here, so renaming the viewpager_main id means changing this lookup
    // too.
    target.viewPage_main = Utils.findRequiredViewAsType(source, R.id.viewpager_main, "field 'viewPage_main'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_main = null;
    target.viewPage_main = null;
  }
}
