/*
 * Stand-in for the share service's com.umeng.socialize.Config (a plain stand-in: the service is
 * not rebuilt). The debug switch is kept and read by nothing.
 */
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
