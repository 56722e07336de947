/*
 * Routes once in onCreate without setting any layout, opening the main or the login screen
 * according to the stored login state.
 */
package com.galtedex.trace.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.galtedex.trace.manager.PageManager;
import com.galtedex.trace.model.UserManager;

/**
 * 启动页：有登录信息进主页，否则进登录页
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserManager.getInstance().isLogin()) {
            PageManager.openMainActivity(this);
        } else {
            PageManager.openLoginActivity(this, null);
        }
        // Finishing here keeps back navigation from returning to this screen.
        finish();
    }
}
