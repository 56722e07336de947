/*
 * Drives the login screen against the test backend: a good login with the seeded account, the
 * empty-field checks and a wrong password, and the agreement links on the login and register
 * screens. Each test starts from fresh(), so the backend is reset and no one is logged in. The
 * login screen is reached through the splash screen.
 */
package com.galtedex.trace.ui.activity;

import android.widget.TextView;

import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.ui.activity.user.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.galtedex.trace.TestBackend.click;
import static com.galtedex.trace.TestBackend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
    }

    private LoginActivity openLogin() {
        // follow fails unless the splash screen's next started activity is LoginActivity.
        return TestBackend.follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
    }

    private String text(LoginActivity login, int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    @Test
    public void logsInToTheMainScreenAndFillsInTheStoredUserNextTime() throws Exception {
        final LoginActivity login = openLogin();
        type(login, R.id.et_login_username, "13800138000");
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.btn_login_commit);
        // The login reply comes back asynchronously; await runs the main looper until the screen
        // finishes.
        TestBackend.await(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The stored session must carry the seeded user's id.
        assertEquals("10001", UserManager.getInstance().getUserIdString());

        // A new login screen shows what the login stored: the mobile number comes back.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800138000", text(again, R.id.et_login_username));
        assertEquals("", text(again, R.id.et_login_password)); // the password is not kept
    }

    @Test
    public void refusesEmptyFieldsAndShowsTheStandInsMessageForAWrongPassword() throws Exception {
        LoginActivity login = openLogin();
        // Empty fields are checked before any request is sent, so the toast is read at once
        // without await.
        click(login, R.id.btn_login_commit);
        assertEquals("用户名为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_username, "13800138000");
        click(login, R.id.btn_login_commit);
        assertEquals("密码为空", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_login_password, "654321");
        click(login, R.id.btn_login_commit);
        // The wrong-password reply arrives asynchronously, hence the await on the toast text.
        TestBackend.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the screen open, starts nothing and keeps the user logged out.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(UserManager.getInstance().isLogin());
    }

    @Test
    public void agreementLinksOnTheLoginAndRegisterScreensOpenTheServiceAgreement() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_login_agreement);
        TestBackend.assertWebPage(login, "服务协议", "http://app.example/static/qa/service.html");

        click(login, R.id.tv_login_register);
        // The register screen is started for a result, so its intent comes from
        // getNextStartedActivityForResult.
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivityForResult().intent).setup();
        click(controller.get(), R.id.tv_register_agreement);
        TestBackend.assertWebPage(controller.get(), "服务协议", "http://app.example/static/qa/service.html");
        // Back from the page, the register screen still listens for the SMS with one receiver.
        controller.pause().stop().restart().start().resume();
        // Counting receivers with the SMS action catches both a second registration after the
        // restart and a missing one after stop.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("android.provider.Telephony.SMS_RECEIVED")).count());
    }
}
