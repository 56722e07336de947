/*
 * Shows the progress nodes of one waybill line in a pull-to-refresh list. initData reads the
 * waybill ids and port type from the intent, shows an adapter over an empty list, then calls
 * requestTaskNote. That same method runs again from the manager's reload listener and from
 * pull-to-refresh. Each successful reply swaps in a new adapter over the returned nodes and passes
 * the three intent values on to it.
 */
package com.galtedex.trace.ui.activity.task;

import android.os.Bundle;

import butterknife.BindView;

import com.androidkun.PullToRefreshRecyclerView;
import com.androidkun.callback.PullToRefreshListener;
import com.galtedex.trace.R;
import com.galtedex.trace.manager.PulltoRecycleManager;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.task.MyTaskNoteListEntity;
import com.galtedex.trace.ui.activity.BaseActivity;
import com.galtedex.trace.ui.activity.task.adapter.ProgressNoteAdapter;
import com.galtedex.trace.ui.widget.MyTopbar;

import java.util.ArrayList;
import java.util.List;

public class ChooseTaskNoteActivity extends BaseActivity implements PullToRefreshListener{

    /**
     * Intent extra keys: callers put a long under each id key and an int under the type key,
     * matching the getLongExtra and getIntExtra reads in initData.
     */
    public static final String ASSIGNTYPE_KEY = "portType";
    public static final String WAYBILLID_KEY = "waybillId";
    public static final String WAYBILLLINEID_KEY = "waybillLineId";
    @BindView(R.id.my_recyclerview23)
    PullToRefreshRecyclerView myRecyclerview23;
    List<MyTaskNoteListEntity.TaskNote> list=new ArrayList<>();

    PulltoRecycleManager recycleManager;

    long waybillLineId,waybillId;
    int portType;

    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_task_note;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        myTopbar.setTitle("选择进度节点");
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
        recycleManager=PulltoRecycleManager.getInstance(this,myRecyclerview23,true,false);
        recycleManager.setRloadListner(new PulltoRecycleManager.ReloadListner() {
            @Override
            public void reload() {
                requestTaskNote();
            }
        });
        myRecyclerview23.setPullToRefreshListener(this);
        // A missing extra reads as 0, and that 0 goes unchanged to both the request and the
        // adapter.
        waybillLineId =getIntent().getLongExtra(WAYBILLLINEID_KEY,0);
        waybillId=getIntent().getLongExtra(WAYBILLID_KEY,0);
        portType=getIntent().getIntExtra(ASSIGNTYPE_KEY,0);

        myRecyclerview23.setAdapter(new ProgressNoteAdapter(mContext, R.layout.progress_note_item, list,waybillLineId,waybillId,portType));
        requestTaskNote();
    }
    /**
     * Calls recycleManager.loading() before every request. On success it calls loadEmpty(), and on
     * failure it calls setRefreshFail() and loadFail(). Views are touched only while mContext is
     * non-null.
     */
    private void requestTaskNote(){
        recycleManager.loading();
        RequestManager.MyTaskNoteList(portType, waybillLineId, new HttpRequestCallBack<MyTaskNoteListEntity>() {
            @Override
            public void onSuccess(MyTaskNoteListEntity taskNoteList) {
                if (mContext != null) {
                    recycleManager.loadEmpty();
                    myRecyclerview23.setRefreshComplete();
                    List<MyTaskNoteListEntity.TaskNote> list1=taskNoteList.getTaskNoteList();
                    // A null node list is treated as empty, so the size check below cannot throw.
                    if(list1==null)
                        list1=new ArrayList<>();
                    myRecyclerview23.setAdapter(new ProgressNoteAdapter(mContext, R.layout.progress_note_item, list1,waybillLineId,waybillId,portType));
                    // Load-more stays off in both branches. Pull-to-refresh is on only when at
                    // least one node came back, so after an empty reply the manager's reload
                    // listener is what fetches again.
                    if(list1.size()>0){
                            myRecyclerview23.setLoadingMoreEnabled(false);
                        myRecyclerview23.setPullRefreshEnabled(true);
                    }else{
                        myRecyclerview23.setLoadingMoreEnabled(false);
                        myRecyclerview23.setPullRefreshEnabled(false);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mContext != null) {
                    myRecyclerview23.setRefreshFail();
                    recycleManager.loadFail();
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        // Posts the request to the recycler view's message queue, so it runs after this refresh
        // callback returns rather than inside it.
        myRecyclerview23.post(new Runnable() {
            @Override
            public void run() {
                requestTaskNote();
            }
        });

    }

    @Override
    public void onLoadMore() {

    }
}
