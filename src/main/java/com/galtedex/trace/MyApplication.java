package com.galtedex.trace;

import android.app.Application;

import com.galtedex.trace.manager.SPManager;

public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * Set in onCreate, before any screen, so UserManager, TimeButton and CommonConstants can use
     * it as their Context.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SPManager.getInstance().init(this);
    }
}
