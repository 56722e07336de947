/*
 * Prepares a PullToRefreshRecyclerView for list screens: the constructor gives it a vertical
 * LinearLayoutManager, switches pull-to-refresh and load-more on or off, sets the refresh limit
 * height and installs a full-size PageLoadingView as its empty view. Callers then use loading,
 * loadEmpty, loadFail or loadNoNet to switch that view's state, and a reload tap on it is
 * forwarded to the listener set through setRloadListner.
 */
package com.galtedex.trace.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.androidkun.PullToRefreshRecyclerView;
import com.galtedex.trace.ui.widget.PageLoadingView;
import com.galtedex.trace.util.DensityUtils;

public class PulltoRecycleManager {

    Context context;

    PageLoadingView pageLoadingView;

    PullToRefreshRecyclerView mRecyclerView;

    private ReloadListner mReloadListener;

    /**
     * Returns a new manager on each call, not a shared one, so each recycler view gets its own
     * PageLoadingView.
     */
    public static PulltoRecycleManager getInstance(Context context, PullToRefreshRecyclerView recyclerView, boolean isRefresh
            , boolean isLoadmore) {

        return new PulltoRecycleManager(context, recyclerView, isRefresh, isLoadmore);
    }


    public PulltoRecycleManager(Context context, PullToRefreshRecyclerView recyclerView, boolean isRefresh, boolean isLoadmore) {
        this.mRecyclerView = recyclerView;
        this.context = context;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Auto-measure lets the layout manager size the list by its content when the view wraps
        // its height.
        layoutManager.setAutoMeasureEnabled(true);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPullRefreshEnabled(isRefresh);
        recyclerView.setLoadingMoreEnabled(isLoadmore);
        recyclerView.setRefreshLimitHeight(DensityUtils.dip2px(context, 50.0F));
        recyclerView.setEmptyView(init());
    }


    private View init() {
        pageLoadingView = new PageLoadingView(context);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        pageLoadingView.setLayoutParams(linearParams);
        // The listener field is read only when a reload tap happens, so setRloadListner may be
        // called after construction, but it must have been called before the first tap.
        pageLoadingView.setOnReloadListener(new PageLoadingView.ReloadListner() {
            @Override
            public void reload() {
                mReloadListener.reload();

            }
        });
        return pageLoadingView;
    }

    public interface ReloadListner {
        void reload();
    }


    /**
     * Each of the four load methods maps to one PageLoadingView.State constant and posts it to the
     * empty view; this one sets LOADING_FALIED.
     */
    public void loadFail() {

        pageLoadingView.postLoadState(PageLoadingView.State.LOADING_FALIED);
    }

    public void loading() {

        pageLoadingView.postLoadState(PageLoadingView.State.LOADING);

    }

    public void loadEmpty() {

        pageLoadingView.postLoadState(PageLoadingView.State.LOADING_EMPTY);

    }

    public void loadNoNet() {

        pageLoadingView.postLoadState(PageLoadingView.State.LOADING_NONET);

    }

    public void setRloadListner(ReloadListner listner) {
        this.mReloadListener = listner;
    }


}
