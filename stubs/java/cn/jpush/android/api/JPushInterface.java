/*
 * Stand-in for the JPush push SDK, which no registry serves: it binds nothing and only keeps the
 * alias that push messages would be addressed to, in the app's preferences file "jpush".
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }
}
