/*
 * Covers registration started from the login screen. setUp clicks the register link, keeps the
 * for-result request and builds the register screen from its intent. requestCode types a phone,
 * asks the test backend for an SMS code and waits for the sent toast. The success test then feeds
 * the register screen's result back to the login screen, which must log the new user in and open
 * MainActivity. The failure test checks each form rule by its toast and that no account was
 * created.
 */
package com.galtedex.trace.ui.activity.user;

import android.app.Activity;

import com.galtedex.backend.Backend;
import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.ui.activity.LoginActivity;
import com.galtedex.trace.ui.activity.MainActivity;
import com.galtedex.trace.ui.widget.TimeButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.galtedex.trace.TestBackend.click;
import static com.galtedex.trace.TestBackend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private Backend backend;
    private LoginActivity login;
    /**
     * Kept so that the register result can be returned to the login screen under the same request
     * intent.
     */
    private ShadowActivity.IntentForResult opened;
    private RegisterActivity register;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_register);
        opened = shadowOf(login).getNextStartedActivityForResult();
        register = Robolectric.buildActivity(RegisterActivity.class, opened.intent).setup().get();
    }

    private void requestCode(String phone) throws Exception {
        type(register, R.id.et_register_phone_no, phone);
        click(register, R.id.timeBtn_register_msg_code_get);
        TestBackend.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registersWithTheSmsCodeAndTheLoginScreenLogsTheNewUserIn() throws Exception {
        requestCode("13900139000");
        TimeButton timeButton = (TimeButton) register.findViewById(R.id.timeBtn_register_msg_code_get);
        // While the code is on its way, the button counts down: its text must be a number followed
        // by a fixed suffix, and it must not be clickable.
        assertTrue(timeButton.getText().toString(), timeButton.getText().toString().matches("\\d+s后重新获取"));
        assertFalse(timeButton.isClickable());

        type(register, R.id.et_register_msg_code, TestBackend.smsCode("13900139000"));
        type(register, R.id.et_register_pwd, "abc123");
        type(register, R.id.et_register_pwd_repeat, "abc123");
        click(register, R.id.bt_registered_carryout);
        TestBackend.await(register::isFinishing);
        assertEquals("注册成功,请前往登录", ShadowToast.getTextOfLatestToast());
        // RESULT_OK is what tells the login screen that registration succeeded.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        // Handing the register screen's result intent back must make the login screen log in on
        // its own, finish and start MainActivity.
        shadowOf(login).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(register).getResultIntent());
        TestBackend.await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13900139000", UserManager.getInstance().getUserLoginName());
    }

    @Test
    public void refusesAShortCodeMismatchedPasswordsAndACodeThatDoesNotMatch() throws Exception {
        // With every field empty, the missing phone is the first rule reported.
        click(register, R.id.bt_registered_carryout);
        assertEquals("手机号为空", ShadowToast.getTextOfLatestToast());
        requestCode("13900139000");
        // A three-digit code is refused by the screen itself, so the toast is read at once.
        type(register, R.id.et_register_msg_code, "123");
        click(register, R.id.bt_registered_carryout);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // Seven digits pass the length rule but were never issued; the mismatched repeat is
        // reported first.
        type(register, R.id.et_register_msg_code, "0000000");
        type(register, R.id.et_register_pwd, "abc123");
        type(register, R.id.et_register_pwd_repeat, "abc124");
        click(register, R.id.bt_registered_carryout);
        assertEquals("密码和重复密码不同，请重新输入", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_register_pwd_repeat, "abc123");
        click(register, R.id.bt_registered_carryout);
        // Only then is the code sent to the backend, whose refusal arrives asynchronously.
        TestBackend.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        // A null record proves that a refused code creates no account.
        assertNull(backend.userByLoginName("13900139000"));
    }
}
