/*
 * Resets a forgotten password by checking an SMS code. The code button checks the phone number,
 * starts a 60-second countdown and requests a code. A successful reply stores the code's id in
 * smsCodeId. The OK button checks the phone number, the code and both new passwords in a fixed
 * order. It then sends them, together with smsCodeId, to the reset request and closes the screen
 * on success. An SMS receiver is registered in onStart and unregistered in onDestroy.
 */
package com.galtedex.trace.ui.activity.user;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtedex.trace.R;
import com.galtedex.trace.entity.BaseEntity;
import com.galtedex.trace.entity.user.SMSCodeEntity;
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

//找回密码

public class FindPwdActivity extends BaseActivity {

    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;
    @BindView(R.id.et_register_phone_no)
    EditText etRegisterPhoneNo;
    @BindView(R.id.et_register_pwd)
    EditText etRegisterPwd;
    @BindView(R.id.et_register_pwd_repeat)
    EditText etRegisterPwdRepeat;
    @BindView(R.id.et_register_msg_code)
    EditText etRegisterMsgCode;
    @BindView(R.id.timeBtn_register_msg_code_get)
    TimeButton timeBtnRegisterMsgCodeGet;

    /**
     * Non-null once registered, and onDestroy uses that to decide whether there is a receiver to
     * unregister.
     */
    private SmsBroadcastReceiver smsBR;
    /**
     * Set only when a code reply has the success status, and null until then. Every later reset
     * request reuses the latest value.
     */
    private String smsCodeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_findpwd1;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The title is blank and the action text is hidden, so the top bar shows only the back
        // control, which finishes this activity.
        myTopbar.setTitle("");
        myTopbar.setActionTextVisibility(false);
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs on each return to the foreground, so registerSMS must ignore calls after
        // the first.
        registerSMS();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsBR != null)
            unregisterReceiver(smsBR);
    }

    private void registerSMS() {
        // register only once, onDestroy unregisters a single receiver
        if (smsBR != null)
            return;
        smsBR = new SmsBroadcastReceiver();
        // Listens for the system's SMS-received broadcast action.
        registerReceiver(smsBR, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

    @OnClick({R.id.timeBtn_register_msg_code_get, R.id.bt_ok})
    public void onViewClicked(View view) {
        // Only these two ids are bound, and any other id falls through the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.timeBtn_register_msg_code_get:
                requestSMSCode();
                break;
            case R.id.bt_ok:
                submitChangePwd();
                break;
        }
    }

    /**
     * 获取信息验证码
     */
    private void requestSMSCode() {
        // The text is trimmed first, so input made only of spaces counts as empty.
        String phone = etRegisterPhoneNo.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "请输入手机号");
        } else if (!StringUtils.isMobileNum(phone)) {
            ToastUtils.showToast(this, "手机号格式不对");

        } else {
            showProgressDialog();
            // The countdown starts before any reply arrives, and onError resets it with
            // stopAndRegainTime.
            timeBtnRegisterMsgCodeGet.startTime(60);

            // Asks for permission with request code 9. The grant callback is empty, and the code
            // request below is sent without waiting for the answer.
            PermissionUtils.requestPermission(this, 9, new PermissionUtils.PermissionGrant() {
                @Override
                public void onPermissionGranted(int requestCode) {
                }
            });

            RequestManager.requestSMSCode(phone, new HttpRequestCallBack<SMSCodeEntity>() {
                @Override
                public void onSuccess(SMSCodeEntity smsCodeEntity) {
                    dismissProgressDialog();
                    // A null reply only closes the dialog and leaves the countdown running.
                    if (smsCodeEntity != null) {
                        // Only a status equal to CODE_SUCCESS stores the id. Other statuses than 200
                        // and 1000 go to onError, their msg shown as a toast.
                        if (smsCodeEntity.getStatus() == HTTPCodeSsoStatus.CODE_SUCCESS.getValue()) {
                            ToastUtils.showToast(mContext, "验证码发送成功");
                            smsCodeId = smsCodeEntity.getSsmCaptchaId();
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // The dialog and the button are touched only while mContext is non-null.
                    if (mContext != null) {
                        dismissProgressDialog();
                        timeBtnRegisterMsgCodeGet.stopAndRegainTime();
                    }
                }
            });
        }
    }

    /**
     * 提交重置密码
     */
    private void submitChangePwd(){
        // All four inputs are trimmed. They are checked in this order: phone present, phone
        // format, code, first password, second password, then the two passwords match. Only the
        // first failed check shows a toast.
        final String phone = etRegisterPhoneNo.getText().toString().trim();
        final String newpass1 = etRegisterPwd.getText().toString().trim();
        final String newpass2 = etRegisterPwdRepeat.getText().toString().trim();
        final String smscode = etRegisterMsgCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(mContext, "请输入手机号");
        } else if (!StringUtils.isMobileNum(phone)) {
            ToastUtils.showToast(mContext, "手机号格式有误，请重新输入");
        } else if (TextUtils.isEmpty(smscode)) {
            ToastUtils.showToast(mContext, "请输入验证码");
        } else if (TextUtils.isEmpty(newpass1)) {
            ToastUtils.showToast(mContext, "请输入新密码");
        } else if (TextUtils.isEmpty(newpass2)) {
            ToastUtils.showToast(mContext, "请再次输入新密码");
        } else if (!newpass1.equals(newpass2)) {
            ToastUtils.showToast(mContext, "两次密码不一致，请重新输入");
        } else {
            showProgressDialog();

            // smsCodeId is still null here if no code request on this screen has succeeded.
            RequestManager.resetUserPassword(phone, newpass1, smscode, smsCodeId, new HttpRequestCallBack() {
                @Override
                public void onSuccess(BaseEntity baseEntity) {
                    dismissProgressDialog();
                    ToastUtils.showToast(mContext, "密码修改成功");

                    finish();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // On error the dialog closes and the screen stays open; the HTTP layer has shown
                    // the message.
                    dismissProgressDialog();
                }
            });
        }
    }
}
