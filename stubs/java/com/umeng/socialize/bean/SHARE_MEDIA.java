/*
 * Stand-in for the share service's com.umeng.socialize.bean.SHARE_MEDIA (a plain stand-in: the
 * service is not rebuilt): the platforms shared to, each with its app's package.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm");

    final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
