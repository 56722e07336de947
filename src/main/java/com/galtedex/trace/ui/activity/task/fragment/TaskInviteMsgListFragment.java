/*
 * Lists invitation messages in a pull-to-refresh recycler. Nothing happens until lazyInitData,
 * which wires the manager, the listeners and the adapter, then starts the first load.
 * requestTaskMsg fetches the messages, clears and refills the same adapter, and allows
 * pull-to-refresh only while the list has entries. A state change reported by the adapter
 * refreshes the list again.
 */
package com.galtedex.trace.ui.activity.task.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.galtedex.trace.R;
import com.galtedex.trace.manager.PulltoRecycleManager;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.task.InviteMessageListEntity;
import com.galtedex.trace.ui.activity.task.adapter.StateChangeCallback;
import com.galtedex.trace.ui.activity.task.adapter.TaskInviteMsgFragmentAdapter;
import com.galtedex.trace.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务消息
 */

public class TaskInviteMsgListFragment extends BaseFragment implements PullToRefreshListener {
    /**
     * Handed to the adapter once. The request callback shadows this name with a local list, so
     * fetched rows reach the screen through clearDatas and addDatas on the adapter.
     */
    List<InviteMessageListEntity.InviteMsg> task_msg_list = new ArrayList<>();

    @BindView(R.id.task_msg_pulltorecycler)
    PullToRefreshRecyclerView mRecyclerView;
    TaskInviteMsgFragmentAdapter adapter;
    PulltoRecycleManager recycleManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_msglist;
    }

    /**
     * Intentionally empty: requestTaskMsg needs recycleManager and adapter, which exist only after
     * lazyInitData.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void lazyInitData() {
        recycleManager = PulltoRecycleManager.getInstance(mContext, mRecyclerView, true, false);
        recycleManager.setRloadListner(new PulltoRecycleManager.ReloadListner() {
            @Override
            public void reload() {
                requestTaskMsg();
            }
        });
        mRecyclerView.setPullToRefreshListener(this);
        adapter = new TaskInviteMsgFragmentAdapter(mContext, R.layout.item_task_invite_msg,
                task_msg_list);
        mRecyclerView.setAdapter(adapter);
        // After the adapter changes an item's state, the recycler is told to refresh so the list
        // reflects it.
        adapter.setOnChangeState(new StateChangeCallback() {
            @Override
            public void afterChange() {
                mRecyclerView.onRefresh();
            }
        });
        // First load, deferred through post like every refresh.
        onRefresh();
    }

    private void requestTaskMsg() {
        recycleManager.loading();
        RequestManager.InviteMessageList(new HttpRequestCallBack<InviteMessageListEntity>() {
            @Override
            public void onSuccess(InviteMessageListEntity inviteMessageListEntity) {
                if (mContext != null) {
                    mRecyclerView.setRefreshComplete();
                    recycleManager.loadEmpty();
                    // A null response is treated as an empty message list.
                    if (inviteMessageListEntity == null) {
                        inviteMessageListEntity = new InviteMessageListEntity();
                    }
                    List<InviteMessageListEntity.InviteMsg> task_msg_list = inviteMessageListEntity
                            .getInvteMsgList();
                    if (task_msg_list == null) {
                        task_msg_list = new ArrayList<>();
                    }
                        adapter.clearDatas();
                        adapter.addDatas(task_msg_list);
                    // Example: zero messages disables pull-to-refresh as well, leaving the
                    // manager's reload as the way back. Load-more is off in both branches.
                    if (task_msg_list.size() > 0) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        mRecyclerView.setPullRefreshEnabled(true);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(false);
                        mRecyclerView.setPullRefreshEnabled(false);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mContext != null) {
                    // Ends the pull state as failed and puts the manager into its failure view.
                    mRecyclerView.setRefreshFail();
                    recycleManager.loadFail();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // View.post queues the request on the UI thread's message queue, so the pull callback
        // returns at once and the request starts afterwards.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                requestTaskMsg();
            }
        });

    }

    @Override
    public void onLoadMore() {

    }


}
