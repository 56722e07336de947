/*
 * Lists task messages in a pull-to-refresh recycler. Setup waits for lazyInitData, which wires the
 * manager and listeners, attaches an adapter over an empty list, and starts the first load. Each
 * successful requestTaskMsg builds a new adapter over the fetched list instead of refilling the
 * old one. Pull-to-refresh stays enabled only while messages exist.
 */
package com.galtedex.trace.ui.activity.task.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.galtedex.trace.R;
import com.galtedex.trace.manager.PulltoRecycleManager;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.task.MessageListEntity;
import com.galtedex.trace.model.net.task.MessageStatusChangeEntity;
import com.galtedex.trace.ui.activity.task.adapter.TaskMsgFragmentAdapter;
import com.galtedex.trace.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务消息
 */

public class TaskMsgListFragment extends BaseFragment implements PullToRefreshListener {
    /**
     * Backs only the first adapter. Later loads attach new adapters over the response lists, so
     * this field stays the initial empty list.
     */
    List<MessageListEntity.message> task_msg_list = new ArrayList<>();

    @BindView(R.id.task_msg_pulltorecycler)
    PullToRefreshRecyclerView mRecyclerView;
    TaskMsgFragmentAdapter adapter;
    PulltoRecycleManager recycleManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_msglist;
    }

    /**
     * Intentionally empty: all wiring happens in lazyInitData, which must run before
     * requestTaskMsg.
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
        adapter = new TaskMsgFragmentAdapter(mContext, R.layout.item_task_msg,
                task_msg_list);
        mRecyclerView.setAdapter(adapter);
        // Starts the first load through the same posted path a pull uses.
        onRefresh();
    }



    private void requestMsgStatusChange() {
        long msgId = 13333;
        RequestManager.MessageStatusChange(msgId, new HttpRequestCallBack<MessageStatusChangeEntity>() {
            @Override
            public void onSuccess(MessageStatusChangeEntity messageStatusChangeEntity) {
                if (mContext != null) {


                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mContext != null) {
                }
            }
        });
    }

    private void requestTaskMsg() {
        recycleManager.loading();
        UserManager.getInstance().getUserIdString();
        RequestManager.MessageList(new HttpRequestCallBack<MessageListEntity>() {

            @Override
            public void onSuccess(MessageListEntity messageListEntity) {
                if (mContext != null) {
                    // Ends the pull indicator before the new rows are attached.
                    mRecyclerView.setRefreshComplete();
                    // A null response is treated as an empty message list.
                    if (messageListEntity == null) {
                        messageListEntity = new MessageListEntity();
                    }
                    List<MessageListEntity.message> task_msg_list = messageListEntity
                            .getMessageList();
                    if (task_msg_list == null)
                        task_msg_list = new ArrayList<>();
                        recycleManager.loadEmpty();
                        // A fresh adapter over the fetched list replaces the current one, and the
                        // adapter field follows.
                        adapter = new TaskMsgFragmentAdapter(mContext, R.layout.item_task_msg,
                                task_msg_list);
                        mRecyclerView.setAdapter(adapter);
                    // Example: 3 messages keeps pull-to-refresh on, and 0 turns it off. Load-more
                    // is off either way.
                    if (task_msg_list.size() > 0) {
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
                if (mContext != null) {
                    // Marks the pull as failed and shows the manager's failure state; the old
                    // adapter stays attached.
                    mRecyclerView.setRefreshFail();
                    recycleManager.loadFail();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Posting defers the request to a later turn of the UI thread's message queue.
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
