/*
 * Walks the forgotten-password flow from the login screen. setUp opens the reset screen through
 * its link. requestCode asks the test backend for an SMS code and waits for the sent toast before
 * the caller types anything. The success test then uses the login screen, still alive underneath,
 * to show that the old password is refused and the new one logs in. The failure test checks the
 * form's rules one after another by their toasts.
 */
package com.galtedex.trace.ui.activity.user;

import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.galtedex.trace.TestBackend.click;
import static com.galtedex.trace.TestBackend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class FindPwdActivityTest {
    private LoginActivity login;
    private FindPwdActivity findPwd;

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_forget_pwd);
        findPwd = TestBackend.follow(login, FindPwdActivity.class);
    }

    /**
     * The phone must be typed before the button is clicked; the request completes asynchronously,
     * so the toast is awaited before a code is entered.
     */
    private void requestCode() throws Exception {
        type(findPwd, R.id.et_register_phone_no, "13800138000");
        click(findPwd, R.id.timeBtn_register_msg_code_get);
        TestBackend.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void logIn(String password) {
        type(login, R.id.et_login_username, "13800138000");
        type(login, R.id.et_login_password, password);
        click(login, R.id.btn_login_commit);
    }

    @Test
    public void resetsThePasswordWithAnSmsCodeAndOnlyTheNewOneLogsIn() throws Exception {
        requestCode();
        // smsCode reads the code the backend issued for that phone, so the test enters the real
        // code.
        type(findPwd, R.id.et_register_msg_code, TestBackend.smsCode("13800138000"));
        type(findPwd, R.id.et_register_pwd, "654321");
        type(findPwd, R.id.et_register_pwd_repeat, "654321");
        click(findPwd, R.id.bt_ok);
        // The screen finishes only after the backend accepts the reset, so isFinishing is polled
        // rather than read once.
        TestBackend.await(findPwd::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // The same login instance tries both passwords; the old one must be refused before the new
        // one is tried.
        logIn("123456");
        TestBackend.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn("654321");
        TestBackend.await(login::isFinishing);
        // The logged-in user id shows that the reset changed the existing account.
        assertEquals("10001", UserManager.getInstance().getUserIdString());
    }

    @Test
    public void refusesAnEmptyPhoneMismatchedPasswordsAndACodeThatDoesNotMatch() throws Exception {
        // With every field empty, the missing phone is the first rule reported.
        click(findPwd, R.id.bt_ok);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        requestCode();
        // A seven-digit code the backend never issued; the mismatched repeat is caught first,
        // without waiting on the backend, so that toast is read at once.
        type(findPwd, R.id.et_register_msg_code, "0000000");
        type(findPwd, R.id.et_register_pwd, "654321");
        type(findPwd, R.id.et_register_pwd_repeat, "654320");
        click(findPwd, R.id.bt_ok);
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());

        type(findPwd, R.id.et_register_pwd_repeat, "654321");
        click(findPwd, R.id.bt_ok);
        // Once the passwords match, the code is judged by the backend, whose refusal arrives
        // asynchronously and must leave the screen open.
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(findPwd.isFinishing());
    }
}
