/*
 * Shows the task log entries for one logType, portType and waybillLineId in a pull-to-refresh
 * list. The constructor stores these in the arguments, and initData copies them back into fields.
 * lazyInitData wires the manager, the listeners and the adapter, then starts the first load.
 * requestTaskLogList fetches the log list with those three values, then clears and refills the
 * adapter. The list also reloads when the adapter asks for it, and when the fragment resumes
 * visible after having been paused.
 */
package com.galtedex.trace.ui.activity.task.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.BindView;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.galtedex.trace.R;
import com.galtedex.trace.manager.PulltoRecycleManager;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.task.TaskLogListEntity;
import com.galtedex.trace.ui.activity.task.adapter.TaskNoteAdapter;
import com.galtedex.trace.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: 任务轨迹列表
 */
@SuppressLint("ValidFragment")
public class TaskNoteFragment extends BaseFragment implements PullToRefreshListener {


    List<TaskLogListEntity.TaskLogInfo> taskLogInfoList = new ArrayList<>();

    @BindView(R.id.recyclerV)
    PullToRefreshRecyclerView mRecyclerView;
    TaskNoteAdapter adapter;
    PulltoRecycleManager recycleManager;
    /**
     * Sent unchanged with every log request; initData overwrites this default from the arguments.
     */
    String logType = "";
    int portType = 0;
    long waybillLineId;

    /**
     * For the system, which re-creates the fragment after a restart: its state comes back from
     * the arguments.
     */
    public TaskNoteFragment() {
    }

    /**
     * State comes from constructor arguments and is kept in the arguments Bundle too. The
     * constructor is still not the empty one, which is why ValidFragment is suppressed.
     */
    public TaskNoteFragment(String logType, int portType, long waybillLineId) {
        this.logType = logType;
        this.portType = portType;
        this.waybillLineId = waybillLineId;
        Bundle args = new Bundle();
        args.putString("logType", logType);
        args.putInt("portType", portType);
        args.putLong("waybillLineId", waybillLineId);
        setArguments(args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task_note;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Taken from the arguments so an instance re-created through the empty constructor sends
        // the same request values.
        logType = getArguments().getString("logType");
        portType = getArguments().getInt("portType");
        waybillLineId = getArguments().getLong("waybillLineId");
    }

    /**
     * Set by the first onPause and never cleared here, so every later visible resume triggers a
     * refresh.
     */
    boolean flag_isbackground = false;

    @Override
    public void onPause() {
        super.onPause();
        flag_isbackground = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the first resume after creation has flag_isbackground false and does nothing,
        // since lazyInitData loads. A resume after returning from another screen finds it true and
        // refreshes.
        if (flag_CreateView && flag_UIVisible) {
            if (flag_isbackground)
                onRefresh();
        }
    }

    @Override
    public void lazyInitData() {
        recycleManager = PulltoRecycleManager.getInstance(mContext, mRecyclerView, true, false);
        recycleManager.setRloadListner(new PulltoRecycleManager.ReloadListner() {
            @Override
            public void reload() {
                requestTaskLogList();
            }
        });
        mRecyclerView.setPullToRefreshListener(this);
        // The adapter's doRefresh callback routes back into onRefresh, so item actions can reload
        // the whole list.
        adapter = new TaskNoteAdapter(mContext, R.layout.note_item, taskLogInfoList, new
                TaskNoteAdapter.onCallback() {
                    @Override
                    public void doRefresh() {
                        onRefresh();
                    }
                });
        mRecyclerView.setAdapter(adapter);
        // Initial load, posted like every other refresh.
        onRefresh();
    }



    private void requestTaskLogList() {
        recycleManager.loading();
        RequestManager.TaskLogList(logType, portType, waybillLineId, new
                HttpRequestCallBack<TaskLogListEntity>
                        () {

                    @Override
                    public void onSuccess(TaskLogListEntity taskLogListEntity) {
                        // The success path also checks recycleManager and mRecyclerView; if either
                        // field is null, the response is dropped without touching views.
                        if (mContext != null && recycleManager != null && mRecyclerView != null) {
                            recycleManager.loadEmpty();
                            mRecyclerView.setRefreshComplete();
                            // A null response is treated as an empty log list.
                            if (taskLogListEntity == null) {
                                taskLogListEntity = new TaskLogListEntity();
                            }
                            List<TaskLogListEntity.TaskLogInfo> taskLogInfoList = taskLogListEntity
                                    .getTaskLogInfoList();
                            if (taskLogInfoList == null) {
                                taskLogInfoList = new ArrayList<>();
                            }
                            // The same adapter is emptied and refilled, so the callback given at
                            // construction stays attached.
                            adapter.clearDatas();
                            adapter.addDatas(taskLogInfoList);
                            // Example: 4 entries keeps pull-to-refresh on, and 0 turns it off.
                            // Load-more is off in both branches.
                            if (taskLogInfoList.size() > 0) {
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
                            // Marks the pull as failed and shows the manager's failure state; the
                            // old rows remain.
                            mRecyclerView.setRefreshFail();
                            recycleManager.loadFail();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // View.post queues the request on the UI thread's message queue instead of running it
        // inside the calling callback.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                requestTaskLogList();
            }
        });
    }

    @Override
    public void onLoadMore() {

    }

}
