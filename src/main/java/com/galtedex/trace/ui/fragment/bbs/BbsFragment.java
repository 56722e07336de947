/*
 * Community feed: loads posts page by page from RequestManager.BbsList into a pull-to-refresh
 * list, with a top-bar 发布 action that opens the publish page for a result. page_num holds the next
 * page to fetch. Refresh and reload reset it to 1, and a successful non-empty page advances it.
 * Page 1 results replace the adapter, while later pages are appended. A RESULT_OK return from the
 * publish page triggers a refresh.
 */
package com.galtedex.trace.ui.fragment.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.galtedex.trace.R;
import com.galtedex.trace.manager.PageManager;
import com.galtedex.trace.manager.PulltoRecycleManager;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.bbs.BbsListEntity;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.task.PortEntity;
import com.galtedex.trace.ui.activity.bbs.adapter.BbsFragmentAdapter;
import com.galtedex.trace.ui.fragment.BaseFragment;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 社区
 */
public class BbsFragment extends BaseFragment implements PullToRefreshListener {

    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;
    @BindView(R.id.task_pulltorecycler)
    PullToRefreshRecyclerView mRecyclerView;

    BbsFragmentAdapter adapter;
    List<BbsListEntity.BbsInfo> bbsInfo_list = new ArrayList<>();
    PulltoRecycleManager recycleManager;
    private List<PortEntity> portEntityList;
    private static int PAGE_SIZE = 10;
    /**
     * Next page to request. It stays 1 until a first page returns rows, and onLoadMore uses that
     * to skip loading.
     */
    private int page_num = 1;
    String userId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bbs;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userId = UserManager.getInstance().getUserIdString();
        myTopbar.setTitle("社区");
        myTopbar.setActionTextVisibility(true);
        myTopbar.setActionText("发布");
        myTopbar.setBackVisibility(false);
        myTopbar.setOnActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageManager.openPublishTopicActivityForResult(mContext, Refresh_key);
            }
        });
        recycleManager = PulltoRecycleManager.getInstance(mContext, mRecyclerView, true, false);
        mRecyclerView.setPullToRefreshListener(this);
        // Reload starts again from page 1, as a refresh does.
        recycleManager.setRloadListner(new PulltoRecycleManager.ReloadListner() {
            @Override
            public void reload() {
                page_num = 1;
                requestBbsListData(page_num);
            }
        });
        // Starts empty. The first page-1 response swaps in a new adapter over its own list, so
        // bbsInfo_list is not filled afterwards.
        adapter = new BbsFragmentAdapter(getActivity(), R.layout.item_bbs, bbsInfo_list);
        mRecyclerView.setAdapter(adapter);
        page_num = 1;
        requestBbsListData(page_num);
    }

    /**
     * Request code passed to the publish page and matched in onActivityResult.
     */
    public static final int Refresh_key = 1222;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Refresh_key) {
            // Only a RESULT_OK return refreshes; a cancelled publish leaves the list as it is.
            if (resultCode == getActivity().RESULT_OK) {
                onRefresh();
            }
        }
    }

    @Override
    public void lazyInitData() {

    }


    private void requestBbsListData(final int page_index) {
        recycleManager.loading();
        RequestManager.BbsList(page_index, PAGE_SIZE, new HttpRequestCallBack<BbsListEntity>() {
            @Override
            public void onSuccess(final BbsListEntity bbsListEntity) {
                // Responses are dropped while mContext is null, so no views are touched then.
                if (mContext != null) {
                    BbsListEntity listEntity;
                    // A null body or null rows are treated as an empty page.
                    if (bbsListEntity == null) {
                        listEntity = new BbsListEntity();
                    } else {
                        listEntity = bbsListEntity;
                    }

                    List<BbsListEntity.BbsInfo> bbsList = listEntity.getRows();
                    if (bbsList == null) {
                        bbsList = new ArrayList<>();
                    }
                    if (page_index == 1) {
                        adapter = new BbsFragmentAdapter(mContext, R.layout.item_bbs, bbsList);
                        mRecyclerView.setAdapter(adapter);
                        if (bbsList.size() > 0) {
                            // Set, not counted: two first pages landing still leave page 2 next.
                            page_num = 2;
                            mRecyclerView.setLoadingMoreEnabled(true);
                            mRecyclerView.setPullRefreshEnabled(true);
                        } else {
                            // An empty first page shows the empty state and turns off both pull
                            // refresh and load more.
                            recycleManager.loadEmpty();
                            mRecyclerView.setPullRefreshEnabled(false);
                            mRecyclerView.setLoadingMoreEnabled(false);
                        }
                        mRecyclerView.setRefreshComplete();

                    } else {
                        if (bbsList.size() > 0) {
                            adapter.addDatas(bbsList);
                            // Only a non-empty page advances the counter: after page 2 returns
                            // rows, page_num becomes 3.
                            page_num++;
                        } else {
                            // An empty later page leaves page_num unchanged, so the next load-more
                            // asks for the same page again.
                            ToastUtils.showToast(mContext, "已加载全部");
                        }
                        mRecyclerView.setLoadMoreComplete();
                    }

                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mContext != null) {
                    if (page_index == 1) {
                        mRecyclerView.setRefreshFail();
                    } else {
                        mRecyclerView.setLoadMoreFail();
                    }
                    // page_num is not changed on error, so a retry requests the same page.
                    recycleManager.loadFail();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Posted to the view's message queue rather than run inside the listener callback.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                page_num = 1;
                requestBbsListData(page_num);
            }
        });
    }

    @Override
    public void onLoadMore() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // While page_num is still 1, no first page has returned rows yet, so only the
                // load-more indicator is closed.
                if (page_num <= 1) {
                    mRecyclerView.setLoadMoreComplete();
                } else {
                    requestBbsListData(page_num);
                }
            }
        });
    }
}
