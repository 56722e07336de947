/*
 * Resets the logged-in user's password with an SMS code. The phone field is filled with the stored
 * login name. The code button validates that number, starts a 60-second countdown and asks the
 * server to send a code; a successful reply stores the captcha id in smsCodeId. The top bar's
 * action checks the fields and sends phone, new password, code and that id together. An SMS
 * broadcast receiver is registered on the first onStart and unregistered in onDestroy.
 */
package com.galtedex.trace.ui.activity.user;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtedex.trace.R;
import com.galtedex.trace.entity.BaseEntity;
import com.galtedex.trace.entity.user.SMSCodeEntity;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HTTPCodeSsoStatus;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.ui.activity.BaseActivity;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.ui.widget.TimeButton;
import com.galtedex.trace.util.PermissionUtils;
import com.galtedex.trace.util.SmsBroadcastReceiver;
import com.galtedex.trace.util.StringUtils;
import com.galtedex.trace.util.ToastUtils;

/**
 * 修改密码
 */

public class ChangePwdActivity extends BaseActivity {
    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;
    @BindView(R.id.changepwd_et_phone)
    TextView changepwdEtPhone;
    @BindView(R.id.changepwd_et_newpass)
    EditText changepwdEtNewpass;
    @BindView(R.id.changepwd_et_newpass2)
    EditText changepwdEtNewpass2;
    @BindView(R.id.changepwd_et_smscode)
    EditText changepwdEtSmscode;
    @BindView(R.id.get_Vcode)
    TimeButton getVcode;
    /**
     * Stays null until a code request returns success; submit sends it as is, null included.
     */
    private String smsCodeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        myTopbar.setTitle("修改密码");
        myTopbar.setActionTextVisibility(true);
        myTopbar.setActionText("完成");
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
        myTopbar.setOnActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitChangePwd();
            }
        });
        changepwdEtPhone.setText(UserManager.getInstance().getUserInfo().getLoginName());
    }

    private void submitChangePwd() {
        String phone = changepwdEtPhone.getText().toString().trim();
        String newpass1 = changepwdEtNewpass.getText().toString().trim();
        String newpass2 = changepwdEtNewpass2.getText().toString().trim();
        String smscode = changepwdEtSmscode.getText().toString().trim();
        // Checks run in this order and only the first failure is shown. The phone is not checked
        // here, only when a code is requested.
        if (TextUtils.isEmpty(smscode)) {
            ToastUtils.showToast(mContext, "请输入验证码");
        } else if (TextUtils.isEmpty(newpass1)) {
            ToastUtils.showToast(mContext, "请输入新密码");
        } else if (TextUtils.isEmpty(newpass2)) {
            ToastUtils.showToast(mContext, "请再次输入新密码");
        } else if (!newpass1.equals(newpass2)) {
            ToastUtils.showToast(mContext, "两次密码不一致，请重新输入");
        } else {
            showProgressDialog();
            // The request is sent only after all checks pass. The progress dialog is dismissed on
            // both success and error.
            RequestManager.resetUserPassword(phone, newpass1, smscode, smsCodeId, new HttpRequestCallBack() {
                @Override
                public void onSuccess(BaseEntity baseEntity) {
                    dismissProgressDialog();
                    ToastUtils.showToast(mContext, "密码修改成功");
                    finish();
                }

                // The HTTP layer has already shown the error's message as a toast.
                @Override
                public void onError(int errorCode, String errorMsg) {
                    dismissProgressDialog();
                }
            });
        }
    }

    private SmsBroadcastReceiver smsBR;

    @Override
    protected void onStart() {
        super.onStart();
        registerSMS();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsBR != null) {
            unregisterReceiver(smsBR);
        }
    }

    private void registerSMS() {
        // register only once, onDestroy unregisters a single receiver
        if (smsBR != null) {
            return;
        }
        smsBR = new SmsBroadcastReceiver();
        // This action is the system broadcast for incoming SMS messages.
        registerReceiver(smsBR, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

    private void requestSMSCode() {
        String phone = changepwdEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请输入手机号");
        } else if (!StringUtils.isMobileNum(phone)) {
            ToastUtils.showToast(this, "手机号格式不对");
        } else {
            showProgressDialog();
            // The countdown starts before any reply arrives. onError stops it and re-enables the
            // button, but a non-success status does not.
            getVcode.startTime(60);
            // The permission grant callback is empty, and the code request below goes out without
            // waiting for the permission result.
            PermissionUtils.requestPermission(this, 9,
                    new PermissionUtils.PermissionGrant() {
                        @Override
                        public void onPermissionGranted(int requestCode) {
                        }
                    });
            RequestManager.requestSMSCode(phone, new HttpRequestCallBack<SMSCodeEntity>() {
                @Override
                public void onSuccess(SMSCodeEntity smsCodeEntity) {
                    dismissProgressDialog();
                    if (smsCodeEntity != null) {
                        // Only a success status stores the captcha id; any other status keeps the
                        // id from an earlier request, or null.
                        if (smsCodeEntity.getStatus() == HTTPCodeSsoStatus.CODE_SUCCESS.getValue()) {
                            ToastUtils.showToast(mContext, "验证码发送成功");
                            smsCodeId = smsCodeEntity.getSsmCaptchaId();
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // Guards against a callback that arrives after mContext has been cleared.
                    if (mContext != null) {
                        dismissProgressDialog();
                        getVcode.stopAndRegainTime();
                    }
                }
            });
        }
    }

    @OnClick({R.id.get_Vcode
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_Vcode:
                requestSMSCode();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are handed to PermissionUtils with an empty grant callback, so granting changes
        // nothing on this screen.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults,
                new PermissionUtils.PermissionGrant() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                    }
                });
    }
}
