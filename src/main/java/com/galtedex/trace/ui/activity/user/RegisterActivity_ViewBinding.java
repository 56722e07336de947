package com.galtedex.trace.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.ui.widget.TimeButton;

/**
 * Binds RegisterActivity's views and sends clicks on the code button, the submit button and the
 * two links to onViewClicked.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View timeBtnRegisterMsgCodeGetView;
  private View btRegisteredCarryoutView;
  private View tvRegisterAgreementView;
  private View tvRegisterPrivacyView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
    target.etRegisterPhoneNo = Utils.findRequiredViewAsType(source, R.id.et_register_phone_no, "field 'etRegisterPhoneNo'", EditText.class);
    target.etRegisterMsgCode = Utils.findRequiredViewAsType(source, R.id.et_register_msg_code, "field 'etRegisterMsgCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.timeBtn_register_msg_code_get, "field 'timeBtnRegisterMsgCodeGet' and method 'onViewClicked'");
    target.timeBtnRegisterMsgCodeGet = Utils.castView(view, R.id.timeBtn_register_msg_code_get, "field 'timeBtnRegisterMsgCodeGet'", TimeButton.class);
    timeBtnRegisterMsgCodeGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'etRegisterPwd'", EditText.class);
    target.etRegisterPwdRepeat = Utils.findRequiredViewAsType(source, R.id.et_register_pwd_repeat, "field 'etRegisterPwdRepeat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_registered_carryout, "field 'btRegisteredCarryout' and method 'onViewClicked'");
    target.btRegisteredCarryout = Utils.castView(view, R.id.bt_registered_carryout, "field 'btRegisteredCarryout'", Button.class);
    btRegisteredCarryoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "field 'tvRegisterAgreement' and method 'onViewClicked'");
    target.tvRegisterAgreement = Utils.castView(view, R.id.tv_register_agreement, "field 'tvRegisterAgreement'", TextView.class);
    tvRegisterAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_privacy, "field 'tvRegisterPrivacy' and method 'onViewClicked'");
    target.tvRegisterPrivacy = Utils.castView(view, R.id.tv_register_privacy, "field 'tvRegisterPrivacy'", TextView.class);
    tvRegisterPrivacyView = view;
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTopbar = null;
    target.etRegisterPhoneNo = null;
    target.etRegisterMsgCode = null;
    target.timeBtnRegisterMsgCodeGet = null;
    target.etRegisterPwd = null;
    target.etRegisterPwdRepeat = null;
    target.btRegisteredCarryout = null;
    target.tvRegisterAgreement = null;
    target.tvRegisterPrivacy = null;

    timeBtnRegisterMsgCodeGetView.setOnClickListener(null);
    timeBtnRegisterMsgCodeGetView = null;
    btRegisteredCarryoutView.setOnClickListener(null);
    btRegisteredCarryoutView = null;
    tvRegisterAgreementView.setOnClickListener(null);
    tvRegisterAgreementView = null;
    tvRegisterPrivacyView.setOnClickListener(null);
    tvRegisterPrivacyView = null;
  }
}
