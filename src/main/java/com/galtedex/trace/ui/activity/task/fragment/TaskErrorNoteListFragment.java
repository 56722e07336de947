/*
 * Shows one category of exception entries for a waybill line in a pull-to-refresh list. The
 * constructor receives an initial list plus ids and keeps them in the arguments. initData reads
 * them back, shows that list, and registers a reload listener. On reload, requestErrorTypeList
 * fetches the error lists from the server and swaps in a new adapter over the list that type
 * selects. Pull-to-refresh, load-more and lazy init are empty, so the reload listener is the only
 * path to the network.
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
import com.galtedex.trace.model.net.task.ErrorListEntity;
import com.galtedex.trace.ui.activity.task.adapter.ProgressErrorNoteAdapter;
import com.galtedex.trace.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: 轨迹记录/异常类型列表
 */
@SuppressLint("ValidFragment")
public class TaskErrorNoteListFragment extends BaseFragment implements PullToRefreshListener {


    /**
     * Chooses which server list to show after a reload: 3 takes getAccident, 2 getDipute, 1
     * getException. Any other value leaves the current adapter in place.
     */
    int type;
    PulltoRecycleManager recycleManager;
    @BindView(R.id.my_recyclerview23)
    PullToRefreshRecyclerView mRecyclerView;
    ProgressErrorNoteAdapter adapter;
    long waybillLineId;
    long waybillId;
    /**
     * Entries shown before any reload. It is replaced only by a new adapter, never refilled.
     */
    private List<ErrorListEntity.ExceptionBean> datas;
    int portType;

    /**
     * For the system, which re-creates the fragment after a restart: its state comes back from
     * the arguments.
     */
    public TaskErrorNoteListFragment() {
    }

    /**
     * All state arrives through constructor arguments and is kept in the arguments Bundle too. The
     * constructor is still not the empty one, which is why the ValidFragment lint check is
     * suppressed on the class.
     */
    public TaskErrorNoteListFragment(int type, List<ErrorListEntity.ExceptionBean> datas, long waybillLineId,
                                     long waybillId, int portType) {
        this.type = type;
        this.datas = datas;
        this.waybillLineId = waybillLineId;
        this.waybillId = waybillId;
        this.portType = portType;
        Bundle args = new Bundle();
        args.putInt("type", type);
        // Copied into an ArrayList so the Bundle gets a Serializable value. A null datas throws
        // here, so callers must pass a list, even an empty one.
        args.putSerializable("datas", new ArrayList<>(datas));
        args.putLong("waybillLineId", waybillLineId);
        args.putLong("waybillId", waybillId);
        args.putInt("portType", portType);
        setArguments(args);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_task_note_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read from the arguments, not the fields, so an instance re-created through the empty
        // constructor gets the same state. Without arguments, getArguments() is null and this line
        // throws.
        type = getArguments().getInt("type");
        // Unchecked cast; the constructor always stores an ArrayList of ExceptionBean under this
        // key.
        datas = (List<ErrorListEntity.ExceptionBean>) getArguments().getSerializable("datas");
        waybillLineId = getArguments().getLong("waybillLineId");
        waybillId = getArguments().getLong("waybillId");
        portType = getArguments().getInt("portType");
        recycleManager = PulltoRecycleManager.getInstance(mContext, mRecyclerView, false, false);
        mRecyclerView.setPullToRefreshListener(this);
        adapter = new ProgressErrorNoteAdapter(mContext, R.layout.item_error_note, datas, waybillLineId, waybillId,
                portType);
        mRecyclerView.setAdapter(adapter);
        // Runs before any request, with the passed-in list already in the adapter. The success
        // path makes the same call after a fetch.
        recycleManager.loadEmpty();
        recycleManager.setRloadListner(new PulltoRecycleManager
                .ReloadListner() {
            @Override
            public void reload() {
                requestErrorTypeList();
            }
        });

    }


    @Override
    public void lazyInitData() {


    }

    /**
     * Intentionally empty: pulling does not fetch. Only the manager's reload listener calls
     * requestErrorTypeList.
     */
    @Override
    public void onRefresh() {


    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Marks the manager as loading, then asks the server for all error lists and keeps only the
     * one that matches type.
     */
    private void requestErrorTypeList() {
        recycleManager.loading();
        RequestManager.ErrorList(new HttpRequestCallBack<ErrorListEntity>() {
            @Override
            public void onSuccess(ErrorListEntity errorListEntity) {
                // Views are updated only while mContext is set.
                if (mContext != null) {
                    recycleManager.loadEmpty();
                    // Example: type 2 with a null dipute list gives a new adapter over an empty
                    // list. type 5 runs loadEmpty but keeps the old rows.
                    if (type == 3) {
                        List<ErrorListEntity.ExceptionBean> accident = errorListEntity.getAccident();
                        if (accident == null)
                            accident = new ArrayList<>();
                        // A new adapter replaces the old one rather than refilling it, and the
                        // adapter field now points at it.
                        adapter = new ProgressErrorNoteAdapter(mContext, R.layout
                                .item_error_note, accident, waybillLineId, waybillId,
                                portType);
                        mRecyclerView.setAdapter(adapter);
                    } else if (type == 2) {
                        List<ErrorListEntity.ExceptionBean> dipute = errorListEntity.getDipute();
                        if (dipute == null)
                            dipute = new ArrayList<>();
                        adapter = new ProgressErrorNoteAdapter(mContext, R.layout
                                .item_error_note, dipute, waybillLineId, waybillId, portType);
                        mRecyclerView.setAdapter(adapter);
                    } else if (type == 1) {
                        List<ErrorListEntity.ExceptionBean> exception = errorListEntity.getException();
                        if (exception == null)
                            exception = new ArrayList<>();
                        adapter = new ProgressErrorNoteAdapter(mContext, R.layout
                                .item_error_note, exception, waybillLineId, waybillId, portType);
                        mRecyclerView.setAdapter(adapter);
                    }

                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mContext != null) {
                    // On failure the rows stay as they were; only the manager state changes to
                    // failed.
                    recycleManager.loadFail();
                }
            }
        });
    }
}
