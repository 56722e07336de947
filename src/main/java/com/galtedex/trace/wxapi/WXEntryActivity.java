/*
 * Activity whose behaviour is all inherited from Umeng's WXCallbackActivity; onCreate only calls
 * the superclass.
 */
package com.galtedex.trace.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
