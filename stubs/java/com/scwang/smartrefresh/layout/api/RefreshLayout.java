/*
 * Stand-in for SmartRefreshLayout's api.RefreshLayout (the library is not served here): the
 * refresh layout as its listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /**
     * Ends the refresh after the given delay in milliseconds.
     */
    void finishRefresh(int delayed);
}
