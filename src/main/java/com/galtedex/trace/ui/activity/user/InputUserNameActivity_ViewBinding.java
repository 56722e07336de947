/*
 * Connects an InputUserNameActivity to its top bar and name input by view id. Utils raises an
 * error when a required view is missing or has the wrong type. unbind sets both fields and the
 * stored target to null. A second unbind call therefore throws IllegalStateException.
 */
package com.galtedex.trace.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.EditTextWithIcon;
import com.galtedex.trace.ui.widget.MyTopbar;

public class InputUserNameActivity_ViewBinding implements Unbinder {
  private InputUserNameActivity target;

  @UiThread
  public InputUserNameActivity_ViewBinding(InputUserNameActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputUserNameActivity_ViewBinding(InputUserNameActivity target, View source) {
    this.target = target;

    target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
    target.input_edittext = Utils.findRequiredViewAsType(source, R.id.input_edittext, "field 'input_edittext'", EditTextWithIcon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputUserNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so only the first unbind call gets past the null
    // check.
    this.target = null;

    target.myTopbar = null;
    target.input_edittext = null;
  }
}
