/*
 * Registers a new account from a phone number, an SMS code and a password entered twice. The click
 * handler sends the code button to requestSMSCode, the submit button to submitRegisterInfo, and
 * both agreement links to one web page. requestSMSCode starts a 60-second countdown, hands the
 * code field to an SMS broadcast receiver registered in onStart, and stores the captcha id from a
 * successful reply. submitRegisterInfo validates the fields and sends that id along with them. On
 * success, the phone and password go back to the caller as the activity result.
 */
package com.galtedex.trace.ui.activity.user;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtedex.trace.R;
import com.galtedex.trace.entity.BaseEntity;
import com.galtedex.trace.entity.user.SMSCodeEntity;
import com.galtedex.trace.manager.PageManager;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HTTPCodeStatus;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.ui.activity.BaseActivity;
import com.galtedex.trace.ui.activity.LoginActivity;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.ui.widget.TimeButton;
import com.galtedex.trace.util.PermissionUtils;
import com.galtedex.trace.util.SmsBroadcastReceiver;
import com.galtedex.trace.util.StringUtils;
import com.galtedex.trace.util.ToastUtils;

/**
 * 功能：注册<p>
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;
    @BindView(R.id.et_register_phone_no)
    EditText etRegisterPhoneNo;
    @BindView(R.id.et_register_msg_code)
    EditText etRegisterMsgCode;
    @BindView(R.id.timeBtn_register_msg_code_get)
    TimeButton timeBtnRegisterMsgCodeGet;
    @BindView(R.id.et_register_pwd)
    EditText etRegisterPwd;
    @BindView(R.id.et_register_pwd_repeat)
    EditText etRegisterPwdRepeat;
    @BindView(R.id.bt_registered_carryout)
    Button btRegisteredCarryout;
    @BindView(R.id.tv_register_agreement)
    TextView tvRegisterAgreement;
    @BindView(R.id.tv_register_privacy)
    TextView tvRegisterPrivacy;
    /**
     * Null until a code request succeeds. submitRegisterInfo sends it as it stands, so submitting
     * without a successful code request sends null.
     */
    String ssmCaptchaId;//服务器返回的验证码id

    /**
     * Created once in registerSMS and unregistered in onDestroy. requestSMSCode expects it to
     * exist already, which holds because onStart runs before any click can reach the screen.
     */
    private SmsBroadcastReceiver smsBR;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register3;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        myTopbar.setTitle("");
        myTopbar.setActionTextVisibility(false);
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
    }

    @OnClick({R.id.timeBtn_register_msg_code_get, R.id.bt_registered_carryout, R.id.tv_register_agreement, R.id.tv_register_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.timeBtn_register_msg_code_get:
                //请求验证码
                requestSMSCode();
                break;
            case R.id.bt_registered_carryout:
                //提交注册信息
                submitRegisterInfo();
                break;
            case R.id.tv_register_agreement:
            // Both links open the same page with the same title.
            case R.id.tv_register_privacy:
                PageManager.openWebViewPage(mContext, "服务协议", "http://app.example/static/qa/service.html");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen comes back to the foreground; the guard in
        // registerSMS keeps this to a single receiver.
        registerSMS();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsBR != null) {
            // The null check covers an activity destroyed before onStart ever registered the
            // receiver.
            unregisterReceiver(smsBR);
        }
    }

    private void registerSMS() {
        // register only once, onDestroy unregisters a single receiver
        if (smsBR != null) {
            return;
        }
        smsBR = new SmsBroadcastReceiver();
        // Listens for the platform's incoming-SMS broadcast. The receiver gets the code field
        // later, in requestSMSCode.
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsBR, filter);
    }

    /**
     * 请求手机验证码
     */
    private void requestSMSCode() {
        String phoneNum = etRegisterPhoneNo.getText().toString();
        // Empty input and a malformed number get different toasts; neither starts the countdown or
        // sends a request.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast(mContext, "请输入手机号");
        } else {
            if (!StringUtils.isMobileNum(phoneNum)) {
                ToastUtils.showToast(mContext, "手机号格式不对");
            } else {
                // The countdown starts before the request is sent; onError stops it with
                // stopAndRegainTime.
                timeBtnRegisterMsgCodeGet.startTime(60);
                // 申请权限
                smsBR.SetEditText(etRegisterMsgCode);
                // The grant callback is empty, so sending the code does not wait for the
                // permission result.
                PermissionUtils.requestPermission(this, 9, new PermissionUtils.PermissionGrant() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                    }
                });
                RequestManager.requestSMSCode(phoneNum, new HttpRequestCallBack<SMSCodeEntity>() {
                    @Override
                    public void onSuccess(SMSCodeEntity smsCodeEntity) {
                        dismissProgressDialog();
                        // Only a success status stores the captcha id and shows a toast. Other
                        // statuses than 200 and 1000 go to onError, their msg shown as a toast.
                        if (smsCodeEntity != null && smsCodeEntity.getStatus() == HTTPCodeStatus.CODE_SUCCESS.getValue()) {
                            ToastUtils.showToast(mContext, "验证码发送成功");
                            ssmCaptchaId = smsCodeEntity.getSsmCaptchaId();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (mContext != null) {
                            // Only the countdown is reset on failure; ssmCaptchaId keeps whatever
                            // an earlier successful request stored.
                            timeBtnRegisterMsgCodeGet.stopAndRegainTime();
                        }
                    }
                });
            }
        }
    }

    /**
     * 提交注册信息
     */
    private void submitRegisterInfo() {
        String phoneNum = etRegisterPhoneNo.getText().toString();
        String password = etRegisterPwd.getText().toString();
        String passwordRepeat = etRegisterPwdRepeat.getText().toString();
        // Checks run in order and stop at the first failure: phone, SMS code, password, repeated
        // password, then whether the two passwords match. Each failure shows its own toast and
        // sends nothing.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast(mContext, "手机号为空");
        } else {
            String SMScode = etRegisterMsgCode.getText().toString();
            // The code needs at least six characters; for example, "12345" is rejected, while any
            // longer string passes this check.
            if (TextUtils.isEmpty(SMScode) || SMScode.length() < 6) {
                ToastUtils.showToast(mContext, "请输入正确的验证码");
            } else {
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(mContext, "请输入密码");
                } else {
                    if (TextUtils.isEmpty(passwordRepeat)) {
                        ToastUtils.showToast(mContext, "请重复输入密码");
                    } else {
                        if (!password.equals(passwordRepeat)) {
                            ToastUtils.showToast(mContext, "密码和重复密码不同，请重新输入");
                        } else {
                            showProgressDialog("正在提交...");
                            // The third argument is always an empty string.
                            RequestManager.register(phoneNum,
                                    password,
                                    "",
                                    SMScode,
                                    ssmCaptchaId,
                                    new HttpRequestCallBack() {
                                        @Override
                                        public void onSuccess(BaseEntity baseEntity) {
                                            if (mContext != null) {
                                                dismissProgressDialog();
                                                ToastUtils.showToast(mContext, "注册成功,请前往登录");
                                                // Hands the phone and password back: the login
                                                // screen fills them in and logs in.
                                                setResult(RESULT_OK, new Intent().putExtra(LoginActivity.register_phone_key, phoneNum)
                                                        .putExtra(LoginActivity.register_pwd_key, password));
                                                // Finishing right after setResult delivers the phone
                                                // and password to the activity that started this one
                                                // for a result.
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onError(int errorCode, String errorMsg) {
                                            if (mContext != null) {
                                                // The fields keep their contents after a failed
                                                // registration, so the user can retry without
                                                // retyping.
                                                dismissProgressDialog();
                                            }
                                        }
                                    });

                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionUtils with an empty grant callback; the request code
        // here is the one passed in requestSMSCode.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults,
                new PermissionUtils.PermissionGrant() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                    }
                });
    }

    private class MyTextWatcher implements TextWatcher {
        EditText ed;

        public MyTextWatcher(EditText ed) {
            this.ed = ed;
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }
    }
}
