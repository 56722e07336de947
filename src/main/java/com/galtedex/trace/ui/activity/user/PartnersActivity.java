/*
 * Shows the user's partner companies in a pull-to-refresh list. The whole list comes from one
 * request for page 1 with a page size of 1000, so loading more is disabled and onLoadMore does
 * nothing. The first load, the PulltoRecycleManager reload callback and pull-to-refresh all go
 * through requestMyPartnersInfo. On success it replaces the adapter's contents; on error it
 * reports the failure to both the manager and the list.
 */
package com.galtedex.trace.ui.activity.user;

import android.os.Bundle;

import butterknife.BindView;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.galtedex.trace.R;
import com.galtedex.trace.manager.PulltoRecycleManager;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.task.MyPartnersListEntity;
import com.galtedex.trace.ui.activity.BaseActivity;
import com.galtedex.trace.ui.activity.user.adapter.PartnersAdapter;
import com.galtedex.trace.ui.widget.MyTopbar;

import java.util.ArrayList;
import java.util.List;

public class PartnersActivity extends BaseActivity implements PullToRefreshListener {
    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;
    @BindView(R.id.partners_pulltorecycler)
    PullToRefreshRecyclerView mRecyclerView;

    PulltoRecycleManager recycleManager;

    PartnersAdapter adapter;
    /**
     * Backing list handed to the adapter; later updates go through adapter.clearDatas and addDatas
     * rather than through this field.
     */
    List<MyPartnersListEntity.partners> datalist = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_partners;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        myTopbar.setTitle("我的合作公司");
        myTopbar.setActionTextVisibility(false);
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
        recycleManager = PulltoRecycleManager.getInstance(this, mRecyclerView, true, false);
        mRecyclerView.setPullToRefreshListener(this);
        // Any reload the manager triggers runs the same request as the first load.
        recycleManager.setRloadListner(new PulltoRecycleManager.ReloadListner() {
            @Override
            public void reload() {
                requestMyPartnersInfo();
            }
        });
        requestMyPartnersInfo();

        adapter = new PartnersAdapter(this, R.layout.item_partners, datalist);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * 获取列表
     */
    private void requestMyPartnersInfo() {
        recycleManager.loading();
        // Page 1 with size 1000 fetches everything in one call; with more than 1000 partners, only
        // the first 1000 would be shown.
        RequestManager.MyPartnersList(1, 1000,
                new HttpRequestCallBack<MyPartnersListEntity>() {
                    @Override
                    public void onSuccess(MyPartnersListEntity myPartnersListEntity) {
                        if(mContext != null){
                            recycleManager.loadEmpty();
                            mRecyclerView.setRefreshComplete();
                            List<MyPartnersListEntity.partners> list = myPartnersListEntity.getPartnersList();
                            // Clearing before adding makes a refresh replace the rows instead of
                            // appending duplicates.
                            adapter.clearDatas();
                            adapter.addDatas(list);
                            // Pull-to-refresh is offered only when at least one row came back.
                            // Loading more stays off in both branches, since the single request
                            // already returned the whole list.
                            if (list.size() > 0) {
                                mRecyclerView.setPullRefreshEnabled(true);
                                mRecyclerView.setLoadingMoreEnabled(false);
                            } else {
                                mRecyclerView.setPullRefreshEnabled(false);
                                mRecyclerView.setLoadingMoreEnabled(false);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if(mContext != null){
                            // Both the manager and the list's refresh header are told the load
                            // failed, so each can leave its loading state.
                            recycleManager.loadFail();
                            mRecyclerView.setRefreshFail();
                        }
                    }
                }
        );
    }

    @Override
    public void onRefresh() {
        // Posting runs the request on a later pass of the view's message queue, after this refresh
        // callback has returned.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                requestMyPartnersInfo();
            }
        });
    }

    @Override
    public void onLoadMore() {

    }
}
