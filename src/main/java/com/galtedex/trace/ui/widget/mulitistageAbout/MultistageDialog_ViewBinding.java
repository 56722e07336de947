/*
 * Looks up four required views of MultistageDialog by id and stores them in its fields. The close
 * image also gets a debouncing click listener that calls onViewClicked with no argument. That view
 * is kept here so unbind can remove its listener. unbind runs once: it clears the dialog's four
 * fields and the listener, and it throws if called again.
 */
package com.galtedex.trace.ui.widget.mulitistageAbout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.NoScrollViewPager;

/**
 * Binds MultistageDialog's views and sends a click on iv_close to onViewClicked(). The dialog is
 * generic, so it is bound through its raw type.
 */
public class MultistageDialog_ViewBinding implements Unbinder {
  private MultistageDialog target;

  private View ivCloseView;

  @UiThread
  public MultistageDialog_ViewBinding(final MultistageDialog target, View source) {
    this.target = target;

    View view;
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", TabLayout.class);
    // The close image is both a field and a click target, so it is found once as a plain View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultistageDialog target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tlTitle = null;
    target.ivClose = null;
    target.tvTitle = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
