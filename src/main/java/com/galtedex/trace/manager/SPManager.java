/*
 * Wraps one private SharedPreferences file as a process-wide singleton that stores and reads
 * string, boolean, int and long values by key. init must run before any save or get call, because
 * every accessor reopens the file through the Context that init stores, and mContext is null until
 * then. Each write goes through an Editor committed with apply. Each read falls back to the
 * caller's default when the key is null or empty, or when the stored value has another type.
 */
package com.galtedex.trace.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galtedex.trace.util.LogUtils;

public class SPManager {
    /**
     * Used only as the log tag when a typed read fails.
     */
    private static final String TAG = "ConfigManager";

    /**
     * Every accessor opens the file by this name, so changing it leaves values already written
     * under the old name unreadable.
     */
    private final String CONFIG_NAME = "sinochem_ship";
    /**
     * Set once by init and reused by every accessor.
     */
    private Context mContext;

    /**
     * Holder idiom: InstanceFactory is loaded, and the instance built, on the first call, and JVM
     * class initialisation makes that happen once even across threads.
     */
    public static SPManager getInstance() {
        return InstanceFactory.mInstance;
    }

    private static class InstanceFactory {
        private static SPManager mInstance = new SPManager();
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity given here
        // is not held by the singleton.
        mContext = context.getApplicationContext();

        // Opens the file up front. The editor applied below carries no changes, so no values are
        // written.
        SharedPreferences settings = mContext.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.apply();
    }

    public void saveString(String key, String value) {
        // A null or empty key drops the write silently. The getters return the default for the
        // same keys.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        SharedPreferences settings = mContext.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // getString right after this sees the new value.
        editor.apply();
    }

    public String getString(String key, String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        String value = defaultValue;
        SharedPreferences settings = mContext.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        try {
            value = settings.getString(key, defaultValue);
        } catch (ClassCastException e) {
            LogUtils.e(TAG, "getString" + "- key = " + key + ", failed " + e.toString());
        }
        return value;
    }

    public void saveBoolean(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        SharedPreferences settings = mContext.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        boolean value = defaultValue;
        SharedPreferences settings = mContext.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        try {
            value = settings.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            LogUtils.e(TAG, "getBoolean" + "- key = " + key + ", failed " + e.toString());
        }
        return value;
    }

    public void saveInteger(String key, int value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        SharedPreferences settings = mContext.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int getInteger(String key, int defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        int value = defaultValue;
        SharedPreferences settings = mContext.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        try {
            value = settings.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            LogUtils.e(TAG, "getInteger" + "- key = " + key + ", failed " + e.toString());
        }
        return value;
    }

    public void saveLong(String key, long value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        SharedPreferences settings = mContext.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public long getLong(String key, long defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        long value = defaultValue;
        SharedPreferences settings = mContext.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE);
        try {
            // Ints and longs are kept apart, so a key written with saveInteger throws here and the
            // default is returned.
            value = settings.getLong(key, defaultValue);
        } catch (ClassCastException e) {
            LogUtils.e(TAG, "getLong" + "- key = " + key + ", failed " + e.toString());
        }
        return value;
    }
}
