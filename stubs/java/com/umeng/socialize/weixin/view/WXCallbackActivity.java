/*
 * Stand-in for the share service's WXCallbackActivity (a plain stand-in: the service is not
 * rebuilt): the screen WeChat comes back to after a share; it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
