/*
 * Stand-in for com.androidkun's PullToRefreshRecyclerView (the library is not served here): a
 * RecyclerView with a refresh header row at position 0, pulled down from the top to refresh, an
 * empty view in place of the rows while the adapter is empty, and load-more at its end.
 */
package com.androidkun;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidkun.callback.PullToRefreshListener;

public class PullToRefreshRecyclerView extends RecyclerView {
    private static final int TYPE_HEADER = -1001;
    private static final int TYPE_EMPTY = -1002;

    private final TextView header;
    private View emptyView;
    private PullToRefreshListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private int refreshLimitHeight;
    private float lastY;

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLimitHeight = (int) (50 * getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Shows the adapter's rows after the refresh header, or the empty view while it has none.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(new WrapAdapter(adapter));
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setRefreshLimitHeight(int height) {
        refreshLimitHeight = height;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Shows the refresh header and asks the listener to refresh, whether or not pulling is enabled.
     */
    public void onRefresh() {
        refreshing = true;
        setHeader(refreshLimitHeight, "正在刷新...");
        scrollToPosition(0);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void setRefreshComplete() {
        refreshing = false;
        setHeader(0, "");
    }

    public void setRefreshFail() {
        setRefreshComplete();
    }

    public void setLoadMoreComplete() {
        loadingMore = false;
    }

    public void setLoadMoreFail() {
        loadingMore = false;
    }

    /**
     * A folded header keeps 1 px, so that the list still counts as being at its top.
     */
    private void setHeader(int height, String text) {
        header.setText(text);
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height = Math.max(height, 1);
        header.setLayoutParams(params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * At the top, a downward drag grows the header by half the distance; released past the limit
     * height it refreshes, otherwise it folds back.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int height = header.getLayoutParams().height;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (pullRefreshEnabled && !refreshing && !canScrollVertically(-1) && (dy > 0 || height > 1)) {
                    height += (int) (dy / 2);
                    setHeader(height, height >= refreshLimitHeight ? "释放立即刷新" : "下拉刷新");
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing && height > 1) {
                    if (height >= refreshLimitHeight) {
                        onRefresh();
                    } else {
                        setHeader(0, "");
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * Scrolling down onto the last row asks the listener for more, once until the load ends.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (loadingMoreEnabled && !loadingMore && !refreshing && listener != null && dy > 0
                && !canScrollVertically(1)) {
            loadingMore = true;
            listener.onLoadMore();
        }
    }

    /**
     * Puts the header at position 0 and the inner adapter's rows after it, so row i of the inner
     * adapter sits at adapter position i + 1.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private boolean showEmpty() {
            return emptyView != null && inner.getItemCount() == 0;
        }

        @Override
        public int getItemCount() {
            return 1 + (showEmpty() ? 1 : inner.getItemCount());
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            return showEmpty() ? TYPE_EMPTY : inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_EMPTY) {
                View view = viewType == TYPE_HEADER ? header : emptyView;
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                return new ViewHolder(view) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position > 0 && !showEmpty()) {
                inner.onBindViewHolder(holder, position - 1);
            }
        }
    }
}
