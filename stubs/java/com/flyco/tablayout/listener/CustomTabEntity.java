/*
 * Stand-in for the flyco tab layout's listener.CustomTabEntity (the library is not served here):
 * the title and icons of one CommonTabLayout tab.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
