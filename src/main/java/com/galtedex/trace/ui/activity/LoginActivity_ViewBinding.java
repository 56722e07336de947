/*
 * Connects LoginActivity to its layout through Butter Knife. The constructor looks up each view by
 * id in a source view, puts seven of them into the activity's fields, and gives five a debouncing
 * click listener that calls onViewClicked. unbind undoes this: it clears the target reference,
 * nulls the fields and detaches every listener. The one-argument constructor searches the window's
 * decor view, so it must run after the content view is set, and unbind may run only once.
 */
package com.galtedex.trace.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.EditTextWithIcon;

/**
 * Binds LoginActivity's views and sends clicks on its five links and buttons to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept so unbind can detach each listener, whether or not the activity holds that view in a
   * field.
   */
  private View tvLoginPrivacyView;
  private View tvLoginAgreementView;
  private View btnLoginCommitView;
  private View tvLoginForgetPwdView;
  private View tvLoginRegisterView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws with the quoted field name in the message.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_login_username, "field 'et_username'", EditTextWithIcon.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'et_password'", EditTextWithIcon.class);
    target.login_ll = Utils.findRequiredViewAsType(source, R.id.login_ll, "field 'login_ll'", LinearLayout.class);
    target.login_rl = Utils.findRequiredViewAsType(source, R.id.login_rl, "field 'login_rl'", RelativeLayout.class);
    target.login_rl_tv = Utils.findRequiredViewAsType(source, R.id.login_rl_tv, "field 'login_rl_tv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_privacy, "field 'tvLoginPrivacy' and method 'onViewClicked'");
    target.tvLoginPrivacy = Utils.castView(view, R.id.tv_login_privacy, "field 'tvLoginPrivacy'", TextView.class);
    tvLoginPrivacyView = view;
    // The debouncing listener shares one enabled flag across all bindings, so a second tap that
    // comes before the main looper re-enables it is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked gets the tapped view, so it must tell the five apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_agreement, "field 'tvLoginAgreement' and method 'onViewClicked'");
    target.tvLoginAgreement = Utils.castView(view, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
    tvLoginAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three have a click handler but no field.
    view = Utils.findRequiredView(source, R.id.btn_login_commit, "method 'onViewClicked'");
    btnLoginCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "method 'onViewClicked'");
    tvLoginForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "method 'onViewClicked'");
    tvLoginRegisterView = view;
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
    LoginActivity target = this.target;
    // A second unbind fails fast here instead of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_username = null;
    target.et_password = null;
    target.login_ll = null;
    target.login_rl = null;
    target.login_rl_tv = null;
    target.tvLoginPrivacy = null;
    target.tvLoginAgreement = null;

    // Each listener is an inner class holding the activity, so detaching it stops a view that
    // outlives the screen from keeping the activity alive.
    tvLoginPrivacyView.setOnClickListener(null);
    tvLoginPrivacyView = null;
    tvLoginAgreementView.setOnClickListener(null);
    tvLoginAgreementView = null;
    btnLoginCommitView.setOnClickListener(null);
    btnLoginCommitView = null;
    tvLoginForgetPwdView.setOnClickListener(null);
    tvLoginForgetPwdView = null;
    tvLoginRegisterView.setOnClickListener(null);
    tvLoginRegisterView = null;
  }
}
