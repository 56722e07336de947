/*
 * Test screen for the list widget's display states. It shows placeholder rows in a LoadingListView
 * inside a pull-to-refresh layout, and four buttons switch it between no-network, empty, loading
 * and a 50-row list. The activity and its adapter share one List instance, so clearing or filling
 * the activity's list changes what the adapter reports. notifyDataSetChanged then makes the list
 * redraw from it.
 */
package com.galtedex.trace.ui.activity.task;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galtedex.trace.R;
import com.galtedex.trace.ui.activity.BaseActivity;
import com.galtedex.trace.ui.widget.LoadingListView;
import com.galtedex.trace.ui.widget.PageLoadingView;

import java.util.ArrayList;
import java.util.List;

public class AlistActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_alist;
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.sssss)
    LoadingListView loadingListView;

    MyAdapter adapter;
    /**
     * Same object as the adapter's list; the refresh handlers and the buttons change it in place
     * rather than replacing it, which keeps the adapter in step.
     */
    List<String> list;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts with four placeholder rows.
        list = new ArrayList<>();
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        adapter = new MyAdapter(list);
        loadingListView.setAdapter(adapter);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more empties the list rather than appending to it, then closes the footer
                // after a 1000 ms delay.
                list.clear();
                adapter.notifyDataSetChanged();
                refreshLayout.finishLoadmore(1000);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh replaces the rows with six placeholders, so a refresh after a
                // load-more shows rows again.
                list.clear();
                list.add("1");
                list.add("1");
                list.add("1");
                list.add("1");
                list.add("1");
                list.add("1");
                adapter.notifyDataSetChanged();
                refreshlayout.finishRefresh(1000);
            }
        });
    }

    @OnClick({R.id.butt111, R.id.butt112, R.id.butt113, R.id.butt114})
    public void onViewClicked(View view) {
        // The first three buttons clear the data and put the widget into a status view; the last
        // refills it with 50 rows and redraws.
        switch (view.getId()) {
            case R.id.butt111:
                list.clear();
                // A PageLoadingView is installed as the custom loading view before the no-network
                // status is applied.
                loadingListView.setCustomLoadingView(new PageLoadingView(this));
                loadingListView.setOtherStatus(LoadingListView.ViewStatus.LOADING_NONET);
                break;
            case R.id.butt112:
                list.clear();
                loadingListView.setOtherStatus(LoadingListView.ViewStatus.LOADING_EMPTY);
                break;
            case R.id.butt113:
                list.clear();

                loadingListView.setOtherStatus(LoadingListView.ViewStatus.LOADING);
                break;
            case R.id.butt114:
                list.clear();
                for (int i = 0; i < 50; i++) {
                    list.add("1");
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Minimal adapter whose rows carry no data: every row is the same item layout, and only the
     * count comes from the shared list.
     */
    public class MyAdapter extends BaseAdapter {
        public int flag_i = 0;
        List<String> list;

        public MyAdapter(List<String> list) {
            this.list = list;
        }

        void showLayout(int i) {
            flag_i = i;
        }

        @Override
        public int getCount() {
            return list.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row with no parent attached, so every row gets its own
            // new view.
            View view = getLayoutInflater().inflate(R.layout.item_task, null);
            return view;
        }

    }
}
