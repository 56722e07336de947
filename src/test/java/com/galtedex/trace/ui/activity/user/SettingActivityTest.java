/*
 * Covers the settings screen. Each test starts from a fresh test backend. The log-out test opens
 * settings from a logged-in main screen, confirms the dialog, and then requires both screens to
 * finish, the session to end and the login screen to show the saved user name with an empty
 * password. The other test follows the privacy and help links and checks the help question page.
 */
package com.galtedex.trace.ui.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;
import com.galtedex.trace.manager.SPManager;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.ui.activity.LoginActivity;
import com.galtedex.trace.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.galtedex.trace.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.fresh();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void logOutAfterConfirmingClosesEveryScreenAndShowsTheLoginScreen() throws Exception {
        TestBackend.login();
        // Saved credentials let the test check that log-out keeps the user name but leaves the
        // password field empty.
        SPManager.getInstance().saveString(LoginActivity.SP_username_key, "13800138000");
        SPManager.getInstance().saveString(LoginActivity.SP_password_key, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.mine_btn_setting);
        SettingActivity setting = TestBackend.follow(main, SettingActivity.class);

        click(setting, R.id.setting_im_outlogin);
        // Log-out asks for confirmation in a dialog, and only its OK button acts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认退出", ((TextView) dialog.findViewById(R.id.dialog_tittle)).getText().toString());
        dialog.findViewById(R.id.dialog_button_ok).performClick();

        // The main screen must close too, so that back cannot return to a logged-in screen.
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
        // The login screen is started by the settings screen, the last one still open.
        LoginActivity login = TestBackend.follow(setting, LoginActivity.class);
        assertEquals("13800138000", text(login, R.id.et_login_username));
        assertEquals("", text(login, R.id.et_login_password));
    }

    @Test
    public void privacyAndAHelpPage() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.setting_im_privacy);
        assertEquals("隐私", text(TestBackend.follow(setting, PrivacyActivity.class), R.id.topbar_title));

        click(setting, R.id.setting_help);
        HelpActivity help = TestBackend.follow(setting, HelpActivity.class);
        click(help, R.id.ll_help_question);
        // The help question page must show its title and load the given URL.
        TestBackend.assertWebPage(help, "常见问题", "http://help.example/static/qa/question.html");
    }
}
