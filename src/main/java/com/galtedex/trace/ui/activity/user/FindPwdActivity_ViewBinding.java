package com.galtedex.trace.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtedex.trace.R;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.ui.widget.TimeButton;

/**
 * Binds FindPwdActivity's views and sends clicks on the code button and bt_ok to onViewClicked.
 */
public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  private View timeBtnRegisterMsgCodeGetView;
  private View btOkView;

  @UiThread
  public FindPwdActivity_ViewBinding(FindPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPwdActivity_ViewBinding(final FindPwdActivity target, View source) {
    this.target = target;

    View view;
    target.myTopbar = Utils.findRequiredViewAsType(source, R.id.my_topbar, "field 'myTopbar'", MyTopbar.class);
    target.etRegisterPhoneNo = Utils.findRequiredViewAsType(source, R.id.et_register_phone_no, "field 'etRegisterPhoneNo'", EditText.class);
    target.etRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'etRegisterPwd'", EditText.class);
    target.etRegisterPwdRepeat = Utils.findRequiredViewAsType(source, R.id.et_register_pwd_repeat, "field 'etRegisterPwdRepeat'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onViewClicked'");
    btOkView = view;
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
    FindPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTopbar = null;
    target.etRegisterPhoneNo = null;
    target.etRegisterPwd = null;
    target.etRegisterPwdRepeat = null;
    target.etRegisterMsgCode = null;
    target.timeBtnRegisterMsgCodeGet = null;

    timeBtnRegisterMsgCodeGetView.setOnClickListener(null);
    timeBtnRegisterMsgCodeGetView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
  }
}
