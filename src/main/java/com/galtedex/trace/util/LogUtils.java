/*
 * Forwards debug and error lines to android.util.Log; String.valueOf logs a null message as the
 * text "null".
 */
package com.galtedex.trace.util;

import android.util.Log;

public class LogUtils {
    /**
     * Tag used only by the one-argument e.
     */
    private static final String TAG = "trace";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
