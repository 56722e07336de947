/*
 * Stand-in for the flyco tab layout's listener.OnTabSelectListener (the library is not served
 * here).
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
