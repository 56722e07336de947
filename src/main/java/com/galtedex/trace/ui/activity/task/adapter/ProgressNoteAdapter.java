/*
 * Lists a task's nodes, marking those whose statusX is not zero, and on a tap loads that node's
 * data before moving on. The tap copies the node's name and ids into fields, then starts the
 * form-items request and, when statusX is 1, the log request as well. Each request marks its key
 * in map_flag as pending with an empty string and as done with success, then posts HANDER_CODE.
 * The handler calls gotoNext only once no key is pending. gotoNext hands the loaded data on to
 * AddTaskProgressActivity, either as the caller's result or by opening it, and finishes the
 * hosting activity.
 */
package com.galtedex.trace.ui.activity.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.galtedex.trace.R;
import com.galtedex.trace.manager.PageManager;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.task.MyTaskNoteListEntity;
import com.galtedex.trace.model.net.task.NodeLogInfoEntity;
import com.galtedex.trace.model.net.task.NoteProgressDetailsEntity;
import com.galtedex.trace.ui.activity.task.AddTaskProgressActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 节点item list 适配器
 *
 */
public class ProgressNoteAdapter extends BaseAdapter<MyTaskNoteListEntity.TaskNote>{

    private static final int HANDER_CODE = 993;
    Context context;
    long waybillLineId;
    long waybillId;
    int portType;
    long nodeId;
    String nodeName;
    long waybillLineTaskId;
    /**
     * One key per request started by the latest tap; an empty value means still waiting or failed,
     * and success means that request's reply is stored.
     */
    Map<String,String> map_flag;
    NoteProgressDetailsEntity noteProgressDetailsEntity;
    /**
     * Set only by the success callback of requestLogInfo.
     */
    NodeLogInfoEntity nodeLogInfoEntity;

    public ProgressNoteAdapter(Context context, int layoutId, List<MyTaskNoteListEntity.TaskNote> datas, long waybillLineId, long waybillId, int portType) {
        super(context, R.layout.progress_note_item, datas);
        this.context = context;
        this.waybillId = waybillId;
        this.waybillLineId = waybillLineId;
        this.portType = portType;
    }

    @Override
    public void convert(ViewHolder holder, final MyTaskNoteListEntity.TaskNote taskNote) {
        holder.setText(R.id.text_note,taskNote.getNodeName());

        // Any non-zero statusX shows the mark, but only 1 also loads the log, so a node with
        // status 2 is marked and still moves on after the items request alone.
        final int statusX = taskNote.getStatusX();
        if(statusX==0) {
            holder.setViewVisiable(R.id.img_ischose, View.GONE);
        }else {
            holder.setViewVisiable(R.id.img_ischose, View.VISIBLE);
        }

        holder.setOnclickListener(R.id.item_ll, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // A fresh map for each tap; the keys that the requests put into it decide what
                 // the handler waits for.
                 map_flag = new HashMap<>();

                nodeName = taskNote.getNodeName();
                nodeId = taskNote.getNodeId();
                waybillLineTaskId=taskNote.getTaskId();

                // The items request always runs, so its key is always present; with statusX 0 it
                // is the only key and one success is enough.
                requestTaskNoteItems();
                if(statusX==1) {
                    requestLogInfo();
                }

            }
        });
    }

    /**
     * A zero waybillId sends the node data back to the caller in the result intent; any other
     * value opens the next page directly in progress mode.
     */
    private void gotoNext() {
        if(waybillId==0){
            Activity activity= (Activity) context;
            Intent intent=new Intent( context,AddTaskProgressActivity.class);
            intent.putExtra("ErrorNoteName",nodeName);
            intent.putExtra("nodeId",nodeId);
            intent.putExtra("waybillLineTaskId",waybillLineTaskId);
            intent.putExtra("progress_note_itemlist",noteProgressDetailsEntity);
            intent.putExtra("NodeLogInfoEntity",nodeLogInfoEntity);

            activity.setResult(Activity.RESULT_OK,intent);
            ((Activity)context).finish();
        }else{
            // Passes progress mode, exception type 0, the node and task ids from the tap, and the
            // log entity, which stays null until a log request has succeeded.
            PageManager.openAddTaskProgressActivity(context,noteProgressDetailsEntity,"progress",
                     nodeName,0,nodeId,waybillLineId,waybillId,waybillLineTaskId,portType,nodeLogInfoEntity);
            ((Activity)context).finish();
        }
    }

    /**
     * 获取节点对应的信息列表
     */
    private void requestTaskNoteItems() {

        // Marking the key pending before the call keeps the handler from moving on until this
        // reply is in.
        map_flag.put("requestTaskNoteItems","");

        RequestManager.NoteProgressDetailsAction(nodeId, new HttpRequestCallBack<NoteProgressDetailsEntity>() {
            @Override
            public void onSuccess(NoteProgressDetailsEntity noteProgressDetailsEntity1) {
                noteProgressDetailsEntity =noteProgressDetailsEntity1;
                map_flag.put("requestTaskNoteItems","success");
                // Posted after the flag is set, so the handler sees this success when it runs.
                handler.sendEmptyMessage(HANDER_CODE);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failure leaves the flag empty, so no navigation happens; the HTTP layer has
                // shown its message.
                map_flag.put("requestTaskNoteItems","");
            }
        });
    }
    /**
     * 查询当前节点的详细信息
     */
    private void requestLogInfo() {

        // Same pending mark as the items request; with both keys present the handler waits for
        // both replies.
        map_flag.put("requestLogInfo","");

        RequestManager.NodeLogInfo(nodeId, waybillLineId, new HttpRequestCallBack<NodeLogInfoEntity>() {
            @Override
            public void onSuccess(NodeLogInfoEntity nodeLogInfoEntity1) {
                map_flag.put("requestLogInfo","success");
                nodeLogInfoEntity =nodeLogInfoEntity1;
                handler.sendEmptyMessage(HANDER_CODE);

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failed log request keeps its key pending, so gotoNext is not reached even if
                // the items request succeeds.
                map_flag.put("requestLogInfo","");
            }
        });
    }

    /**
     * A Handler built without a Looper argument uses the Looper of the thread that creates the
     * adapter, so gotoNext and the finish run on that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDER_CODE:
                    // Whichever request finishes first returns here because the other is still "".
                    // Once both have succeeded the next page opens; when both replies arrive
                    // before this runs, the message still queued is dropped so it opens once.
                    if(  map_flag.containsValue("") ) {
                        return;
                    }
                    else{
                        removeMessages(HANDER_CODE);
                        gotoNext();
                    }
                    break;
            }
        }
    };
}
