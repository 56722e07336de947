/*
 * Stand-in for com.androidkun's PullToRefreshListener (the library is not served here): what a
 * PullToRefreshRecyclerView calls on a refresh and when its end is reached.
 */
package com.androidkun.callback;

public interface PullToRefreshListener {
    void onRefresh();

    void onLoadMore();
}
