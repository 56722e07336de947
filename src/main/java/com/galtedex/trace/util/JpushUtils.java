/*
 * Registers the user id as this device's push alias, so pushes can be addressed to that user.
 */
package com.galtedex.trace.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送：以用户id作为别名，推送按用户送达
 */
public class JpushUtils {
    /**
     * Incremented before each call, so the first alias request carries 1 and every later one a new
     * number.
     */
    private static int sequence = 0;

    public static void JpushBind(Context context, String userId) {
        JPushInterface.setAlias(context, ++sequence, userId);
    }
}
