/*
 * Robolectric tests of where the launch screen sends the user. Each test resets the fake backend,
 * builds SplashActivity through its full lifecycle, checks that it closes itself and reads the
 * intent it started. With no stored session that intent goes to the login screen. Once UserManager
 * holds a token and user id it goes to the main screen, which is then built from that same intent
 * so its tab bar can be counted.
 */
package com.galtedex.trace.ui.activity;

import android.content.Intent;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;
import com.galtedex.trace.entity.user.UserInfoEntity;
import com.galtedex.trace.model.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        // Resetting before every test keeps a session stored by one test from reaching the next;
        // the no-session test depends on this.
        TestBackend.fresh();
    }

    private Intent start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen hands off and closes itself, so it must already be finishing before
        // the intent it started is read.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutSessionStartsToLogin() {
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void withStoredSessionStartsToTheMainScreenWithItsThreeTabs() {
        UserInfoEntity session = new UserInfoEntity();
        session.setToken("a-stored-token");
        session.setUserId("10001");
        // A session stored before launch is what switches the route from login to the main screen.
        UserManager.getInstance().updateUserInfo(session);

        Intent next = start();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        CommonTabLayout tabs = (CommonTabLayout) main.findViewById(R.id.tab_main);
        assertEquals(3, ((ViewGroup) tabs).getChildCount());
    }
}
