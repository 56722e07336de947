/*
 * Looks up the password-change screen's views inside a root view and stores them in the activity's
 * fields, and routes clicks on the verification-code button to the activity's onViewClicked. The
 * constructor must run before the activity reads those fields. unbind clears the six fields, the
 * stored click listener and the target, and it can run only once.
 */
package com.galtedex.trace.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.ui.widget.TimeButton;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  /**
   * Kept apart from target.getVcode so that unbind can still remove the click listener after that
   * field has been set to null.
   */
  private View getVcodeView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // The window's decor view is the search root, so each id must exist somewhere in the
    // activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
    target.changepwdEtPhone = Utils.findRequiredViewAsType(source, R.id.changepwd_et_phone, "field 'changepwdEtPhone'", TextView.class);
    target.changepwdEtSmscode = Utils.findRequiredViewAsType(source, R.id.changepwd_et_smscode, "field 'changepwdEtSmscode'", EditText.class);
    // The view is looked up once as a plain View and then cast, because the same view is both
    // stored in the field and given the click listener. A missing id throws, and the quoted text
    // names the field.
    View view = Utils.findRequiredView(source, R.id.get_Vcode, "field 'getVcode' and method 'onViewClicked'");
    target.getVcode = Utils.castView(view, R.id.get_Vcode, "field 'getVcode'", TimeButton.class);
    getVcodeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changepwdEtNewpass = Utils.findRequiredViewAsType(source, R.id.changepwd_et_newpass, "field 'changepwdEtNewpass'", EditText.class);
    target.changepwdEtNewpass2 = Utils.findRequiredViewAsType(source, R.id.changepwd_et_newpass2, "field 'changepwdEtNewpass2'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A null target marks a finished unbind, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTopbar = null;
    target.changepwdEtPhone = null;
    target.changepwdEtSmscode = null;
    target.getVcode = null;
    target.changepwdEtNewpass = null;
    target.changepwdEtNewpass2 = null;

    getVcodeView.setOnClickListener(null);
    getVcodeView = null;
  }
}
