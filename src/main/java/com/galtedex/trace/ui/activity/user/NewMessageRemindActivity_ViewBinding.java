/*
 * Binds the activity's annotated view fields by id and clears them again, in the ButterKnife
 * Unbinder form. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches a given view. unbind nulls the same six fields and the target
 * reference, so it works only once per binding.
 */
package com.galtedex.trace.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.MyTopbar;

public class NewMessageRemindActivity_ViewBinding implements Unbinder {
  private NewMessageRemindActivity target;

  @UiThread
  public NewMessageRemindActivity_ViewBinding(NewMessageRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMessageRemindActivity_ViewBinding(NewMessageRemindActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // is not of the given class. The string names the field in that error.
    target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
    target.checkText_open = Utils.findRequiredViewAsType(source, R.id.checkText_open, "field 'checkText_open'", CheckedTextView.class);
    target.checkText_night_open = Utils.findRequiredViewAsType(source, R.id.checkText_night_open, "field 'checkText_night_open'", CheckedTextView.class);
    target.checkText_day_open = Utils.findRequiredViewAsType(source, R.id.checkText_day_open, "field 'checkText_day_open'", CheckedTextView.class);
    target.checkText_close = Utils.findRequiredViewAsType(source, R.id.checkText_close, "field 'checkText_close'", CheckedTextView.class);
    target.tv_notify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tv_notify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageRemindActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTopbar = null;
    target.checkText_open = null;
    target.checkText_night_open = null;
    target.checkText_day_open = null;
    target.checkText_close = null;
    target.tv_notify = null;
  }
}
