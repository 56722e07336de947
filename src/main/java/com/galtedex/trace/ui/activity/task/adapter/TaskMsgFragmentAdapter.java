/*
 * Binds message entries into a list whose rows each show only the message title, passed through
 * StringUtils.getInfostr into msg_tittle.
 */
package com.galtedex.trace.ui.activity.task.adapter;

import android.content.Context;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.galtedex.trace.R;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.task.MessageListEntity;
import com.galtedex.trace.model.net.task.MessageStatusChangeEntity;
import com.galtedex.trace.util.StringUtils;

import java.util.List;

public class TaskMsgFragmentAdapter extends BaseAdapter<MessageListEntity.message> {

    Context mContext;

    public TaskMsgFragmentAdapter(Context context, int layoutId, List<MessageListEntity.message> datas) {
        // The row layout is always item_task_msg, whatever layout id the caller passes; the
        // context is kept in mContext.
        super(context, R.layout.item_task_msg, datas);
        mContext = context;
    }

    @Override
    public void convert(ViewHolder holder, MessageListEntity.message message) {
        // Only the title is bound, so the row has no click or status handling in this method.
        holder.setText(R.id.msg_tittle, StringUtils.getInfostr(message.getMessageTitle()));
    }


    private void requestMsgStatusChange(long msgId) {
        RequestManager.MessageStatusChange(msgId, new HttpRequestCallBack<MessageStatusChangeEntity>() {
            @Override
            public void onSuccess(MessageStatusChangeEntity messageStatusChangeEntity) {
                if (mContext == null) {
                }
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mContext == null) {

                }
            }
        });
    }



}
