/*
 * Login screen: prefills the username and stored password from SPManager, checks both fields on
 * submit and calls RequestManager.login behind a loading dialog. On a success status it updates
 * UserManager, binds the push id, saves the username and blanks the stored password, then either
 * opens the main screen or just closes, depending on whether the launching intent carried
 * LOGIN_MIDWAY_KEY. A register screen started for result can hand back a phone and password, which
 * are filled in and logged in at once. A layout listener hides a header block when the login area
 * shrinks by more than a third of the window height, as when the keyboard opens.
 */
package com.galtedex.trace.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtedex.trace.R;
import com.galtedex.trace.entity.user.UserInfoEntity;
import com.galtedex.trace.manager.PageManager;
import com.galtedex.trace.manager.SPManager;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HTTPCodeStatus;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.ui.widget.EditTextWithIcon;
import com.galtedex.trace.util.DensityUtils;
import com.galtedex.trace.util.JpushUtils;
import com.galtedex.trace.util.StringUtils;
import com.galtedex.trace.util.ToastUtils;

/**
 * Controller界面
 * Title: LoginActivity
 * @Description: LoginActivity
 */
public class LoginActivity extends Base2Activity implements View.OnLayoutChangeListener {

    @BindView(R.id.et_login_username)
    EditTextWithIcon et_username;
    @BindView(R.id.et_login_password)
    EditTextWithIcon et_password;

    @BindView(R.id.login_ll)
    LinearLayout login_ll;

    @BindView(R.id.login_rl)
    RelativeLayout login_rl;

    @BindView(R.id.login_rl_tv)
    EditText login_rl_tv;

    @BindView(R.id.tv_login_privacy)
    TextView tvLoginPrivacy;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;

    /**
     * Request code that marks results coming back from the register screen in onActivityResult.
     */
    private static final int Register_Request_Code = 0x0E9; //233

    public static final String SP_username_key = "SP_username";
    public static final String SP_password_key = "SP_password";

    public static final String register_phone_key = "register_phone";    //从注册页返回的时候获取的信息的key
    public static final String register_pwd_key = "register_pwd";
    public static final String LOGIN_MIDWAY_KEY = "login_midway";
    /**
     * Threshold for a keyboard show or hide layout change, set in setListener to a third of
     * DensityUtils.getWindowsHeight, e.g. 600 for a height of 1800.
     */
    int keyHeight = 0;
    /**
     * Empty when the intent lacks LOGIN_MIDWAY_KEY; any non-empty value makes a successful login
     * just finish instead of opening the main screen.
     */
    String login_midway;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login1;
    }

    @Override
    public void setListener() {
        super.setListener();
        // Computed here because setListener runs in onCreate, before initData and before
        // onLayoutChange can fire.
        keyHeight = DensityUtils.getWindowsHeight(this) / 3;
    }

    @Override
    protected void onResume() {
        super.onResume();
        login_ll.addOnLayoutChangeListener(this);
    }

    /**
     * 初始化界面数据
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        // A null extra is turned into an empty string so the equals check after a successful login
        // cannot throw.
        login_midway = getIntent().getStringExtra(LOGIN_MIDWAY_KEY) == null ? "" : getIntent().getStringExtra(LOGIN_MIDWAY_KEY);
        //如果sp文件中存在用户名，则填入用户名（密码不再存储）
        String sp_username = SPManager.getInstance().getString(SP_username_key, "");
        String sp_password = SPManager.getInstance().getString(SP_password_key, "");

        // The password field is only filled when a username was stored; a successful login saves
        // the stored password as empty, so it normally comes back blank.
        if (!sp_username.equals("")) {
            et_username.setText(sp_username);
            et_username.setSelection(sp_username.length());
            et_password.setText(sp_password);
        }

    }

    @OnClick({R.id.btn_login_commit, R.id.tv_login_forget_pwd, R.id.tv_login_register, R.id.tv_login_privacy, R.id.tv_login_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_commit:
                String username = et_username.getText().toString();
                String password = et_password.getText().toString();
                // Empty fields stop here with a toast and no request is made.
                if (TextUtils.isEmpty(username)) {
                    ToastUtils.showToast(this, "用户名为空");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(this, "密码为空");
                    return;
                }
                onLogin(username, password);
                break;
            case R.id.tv_login_forget_pwd:    //跳到忘记密码界面
                PageManager.openFindPwdActivity(this);
                break;
            case R.id.tv_login_register:    //注册按钮
                PageManager.openRegisterActivityForResult(this, Register_Request_Code);
                break;
            case R.id.tv_login_agreement:
            // The agreement and privacy links both open the same service agreement page in the web
            // view.
            case R.id.tv_login_privacy:
                PageManager.openWebViewPage(mContext,"服务协议","http://app.example/static/qa/service.html");
                break;
        }

    }

    /**
     * 登录
     *
     * @param username 用户名
     * @param password 密码
     */
    private void onLogin(final String username, final String password) {
        showProgressDialog("正在登录..");
        RequestManager.login(username, password, new HttpRequestCallBack<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity userInfoEntity) {
                if (mContext != null) {
                    dismissProgressDialog();
                    // Only a non-null entity whose status equals CODE_SUCCESS logs in; any other
                    // status just closes the dialog and leaves the user on this screen.
                    if (userInfoEntity != null && userInfoEntity.getStatus() == HTTPCodeStatus.CODE_SUCCESS.getValue()) {
                        //用户信息更新
                        UserManager.getInstance().updateUserInfo(userInfoEntity);

                        ToastUtils.showToast(mContext, "登录成功");
                        dismissProgressDialog();
                        //Jpush绑定
                        JpushUtils.JpushBind(mContext, userInfoEntity.getUserId());
                        //在sp缓存中存储用户名；密码不存，清掉以前存下的
                        SPManager.getInstance().saveString(SP_username_key, username);
                        // Overwrites any password saved earlier with an empty string, so initData
                        // shows a blank password next time.
                        SPManager.getInstance().saveString(SP_password_key, "");

                        //针对登录成功退出还是跳到主页的操作
                        if (login_midway.equals(""))
                        {
                            PageManager.openMainActivity(mContext);
                            finish();
                        } else
                            finish();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mContext != null) {
                    dismissProgressDialog();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; a cancelled register screen or a missing intent leaves
        // the form untouched.
        if ((requestCode == Register_Request_Code) && (resultCode == RESULT_OK) && (data != null)) {

            String register_phone = StringUtils.getInfostr(data.getStringExtra(register_phone_key));
            String register_pwd = StringUtils.getInfostr(data.getStringExtra(register_pwd_key));

            // The auto-login runs only when both the phone and the password from getInfostr are
            // non-empty.
            if ((!register_phone.equals("")) && (!register_pwd.equals(""))) {
                et_username.setText(register_phone);
                et_username.setSelection(register_phone.length());
                et_password.setText(register_pwd);
                onLogin(register_phone, register_pwd);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero so the first layout pass, where the old bounds are zero,
        // is ignored. With keyHeight 600, a bottom falling from 1800 to 1100 (a drop of 700) hides
        // login_rl, a rise of more than 600 shows it again, and smaller changes do nothing.
        if ((oldBottom != 0) && (bottom != 0) && (oldBottom - bottom > keyHeight)) {
            //弹起
            login_rl.setVisibility(View.GONE);
            login_rl_tv.setText("2017");
        } else if ((oldBottom != 0) && (bottom != 0) && (bottom - oldBottom > keyHeight)) {
            //收起
            login_rl.setVisibility(View.VISIBLE);
            v.invalidate();
        }
    }
}
