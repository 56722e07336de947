/*
 * Tests changing the password from the settings screen's account entry. The main path requests an
 * SMS code, reads it back from the test backend and enters a matching new password twice. It then
 * checks that the activity finishes and the stored user's password changes; the other test checks
 * the refusals made before any request.
 */
package com.galtedex.trace.ui.activity.user;

import android.widget.TextView;

import com.galtedex.backend.Backend;
import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;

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
public class ChangePwdActivityTest {
    private Backend backend;
    private ChangePwdActivity changePwd;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        TestBackend.login();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.setting_im_accounts_safe);
        changePwd = TestBackend.follow(setting, ChangePwdActivity.class);
    }

    @Test
    public void changesThePasswordOfTheStoredUserWithAnSmsCode() throws Exception {
        // The phone field is prefilled with the logged-in user's login name.
        assertEquals("13800138000", ((TextView) changePwd.findViewById(R.id.changepwd_et_phone)).getText().toString());
        click(changePwd, R.id.get_Vcode);
        TestBackend.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // smsCode reads the code the backend issued for that phone, so it is available only after
        // the request above succeeded.
        type(changePwd, R.id.changepwd_et_smscode, TestBackend.smsCode("13800138000"));
        type(changePwd, R.id.changepwd_et_newpass, "abc123");
        type(changePwd, R.id.changepwd_et_newpass2, "abc123");
        click(changePwd, R.id.topbar_action_text);
        // The screen finishing signals that the change was accepted, so the toast is read without
        // waiting again.
        TestBackend.await(changePwd::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", backend.userByLoginName("13800138000").get("password").getAsString());
    }

    @Test
    public void refusesAMissingCodeAndMismatchedPasswords() {
        click(changePwd, R.id.topbar_action_text);
        // No wait is needed: a missing code is refused on the click itself.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(changePwd, R.id.changepwd_et_smscode, "123456");
        type(changePwd, R.id.changepwd_et_newpass, "abc123");
        // The two new passwords differ only in their last character.
        type(changePwd, R.id.changepwd_et_newpass2, "abc124");
        click(changePwd, R.id.topbar_action_text);
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // A refused form keeps the screen open.
        assertFalse(changePwd.isFinishing());
    }
}
