/*
 * ListView that, while its real adapter is empty, shows a one-row internal adapter whose row reads
 * loading, failed, empty or no network. setAdapter registers a DataSetObserver on the real
 * adapter. On every change the observer installs either that adapter or the status adapter.
 * setOtherStatus and setCustomLoadingView fire the observer directly, so setAdapter must run
 * before them, because the observer is created there.
 */
package com.galtedex.trace.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class LoadingListView<T extends View & LoadingListView.OnStatusChange>
        extends ListView {
    private static final String FLAG_NONET
            = "没有网络";
    private static final String FLAG_EMPTY
            = "暂无数据";
    private static final String FLAG_LOADING
            = "加载中";
    private static final String FLAG_FAILED
            = "加载失败\n点击重试";
    /**
     * The status shown on the next empty state starts as LOADING.
     */
    private ViewStatus flag = ViewStatus.LOADING;
    private T mycustom_view = null;
    LoadingListView<T>.myAdapter myAdapter;
    DataSetObserver myDataSetObserver;
    /** The adapter last passed to setAdapter, which the observer watches. */
    ListAdapter realAdapter;
    Context context;

    public LoadingListView(Context context) {
        this(context, null);
    }

    public LoadingListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The new status is shown only while the real adapter has no items; otherwise the observer
     * reinstalls the real adapter.
     */
    public void setOtherStatus(ViewStatus flag) {
        this.flag = flag;
        myDataSetObserver.onChanged();
    }

    public void setCustomLoadingView(T customLoadingView) {
        mycustom_view = customLoadingView;
        myDataSetObserver.onChanged();
    }


    /**
     * The adapter must be non-null, since getCount is called on it first. For example, an adapter
     * with 0 items gets the status row now, and the observer swaps it in as soon as its count
     * becomes nonzero and it notifies.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {

        if (adapter.getCount() != 0)
            super.setAdapter(adapter);
        else {
            if (myAdapter == null)
                myAdapter = new myAdapter();
            myAdapter.setStatus(flag);
            super.setAdapter(myAdapter);
        }
        // Created on the first call only. Later calls move it from the previous adapter to this
        // one.
        if (realAdapter != null)
            realAdapter.unregisterDataSetObserver(myDataSetObserver);
        realAdapter = adapter;
        if (myDataSetObserver == null)
            myDataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    if (realAdapter.getCount() != 0)
                        serRealAdapter(realAdapter);
                    else {
                        if (myAdapter == null)
                            myAdapter = new myAdapter();
                        myAdapter.setStatus(flag);
                        serRealAdapter(myAdapter);
                    }
                    super.onChanged();
                }
            };
        adapter.registerDataSetObserver(myDataSetObserver);
    }

    /**
     * Calls super.setAdapter directly. Going through the overridden setAdapter would move the
     * observer and replace realAdapter with the status adapter.
     */
    private void serRealAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    /**
     * Always reports one row and builds a new TextView for it on every getView call, without
     * reusing convertView.
     */
    private class myAdapter extends BaseAdapter {
        private ViewStatus flag_i;

        public myAdapter() {
        }

        void setStatus(ViewStatus flag) {
            this.flag_i = flag;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = new TextView(context);
            // GONE, or a status that was never set, maps to an empty string.
            text.setText(flag_i == ViewStatus.LOADING ? FLAG_LOADING : flag_i == ViewStatus.LOADING_FALIED ? FLAG_FAILED
                    : flag_i == ViewStatus.LOADING_EMPTY ? FLAG_EMPTY : flag_i == ViewStatus.LOADING_NONET ? FLAG_NONET : "");
            return text;
        }

    }

    public static enum ViewStatus {
        GONE,
        LOADING,
        LOADING_FALIED,
        LOADING_EMPTY,
        LOADING_NONET
    }

    /**
     * The type parameter T must be a View that also implements this interface.
     */
    public static interface OnStatusChange {
        void setStatus(ViewStatus status);
    }
}
