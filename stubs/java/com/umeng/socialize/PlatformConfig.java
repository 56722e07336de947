/*
 * Stand-in for the share service's com.umeng.socialize.PlatformConfig (a plain stand-in: the
 * service is not rebuilt). Shares go to WeChat's own share screen, which needs no app key.
 */
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }
}
