/*
 * Binds each invite message to a row that names the inviting company and shows the invite's
 * status. Status 1, 2 and 3 hide the button row and show a fixed label, and any other status shows
 * the agree and reject buttons. Agree, reject and a long press on the row each open a cancelable
 * confirm dialog. Its positive button sends the message id with state 1, 2 or 3 through
 * RequestManager.MessageInviteDispose. A successful change is reported through the callback set
 * with setOnChangeState.
 */
package com.galtedex.trace.ui.activity.task.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.galtedex.trace.R;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.task.InviteMessageListEntity;
import com.galtedex.trace.model.net.task.MessageStatusChangeEntity;

import java.util.List;

public class TaskInviteMsgFragmentAdapter extends BaseAdapter<InviteMessageListEntity.InviteMsg> {

    /**
     * Context used to build the confirm dialogs; a successful request only dismisses the dialog
     * and notifies while this is non-null.
     */
    Context mContext;

    public TaskInviteMsgFragmentAdapter(Context context, int layoutId, List<InviteMessageListEntity.InviteMsg> datas) {
        // The row layout is always item_task_invite_msg, whatever layout id the caller passes.
        super(context, R.layout.item_task_invite_msg, datas);
        mContext = context;
    }

    /**
     * Receives afterChange() after a status request succeeds; it must be set before any request
     * completes, since onSuccess calls it without a null check.
     */
    StateChangeCallback callback;

    public void setOnChangeState(StateChangeCallback callback){
        this.callback = callback;
    }

    @Override
    public void convert(ViewHolder holder, final InviteMessageListEntity.InviteMsg inviteMsg) {

        String content_str=inviteMsg.getCompanyName()+ "邀请您加入!";
        holder.setText(R.id.msg_tittle, content_str);

        // Example: status 2 hides ll_button and shows the rejected label, while status 0 or any
        // value outside 1 to 3 shows the buttons and clears tv_status, so a recycled row keeps no
        // old label.
        int status = inviteMsg.getStatusX();
        if (status==1) {//已同意
            holder.setViewVisiable(R.id.ll_button, View.GONE);
            holder.setText(R.id.tv_status, "已同意");
        } else if (status==2) {//已拒绝
            holder.setViewVisiable(R.id.ll_button, View.GONE);
            holder.setText(R.id.tv_status, "已拒绝");
        } else if (status==3) {//已删除
            holder.setViewVisiable(R.id.ll_button, View.GONE);
            holder.setText(R.id.tv_status, "已删除");
        } else {//待同意
            holder.setViewVisiable(R.id.ll_button, View.VISIBLE);
            holder.setText(R.id.tv_status, "");
        }
        // The id is captured once per bind so every listener below acts on this row's message.
        final long id = inviteMsg.getId();//消息id
        holder.setOnclickListener(R.id.invite_msg_agree, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mContext).setCancelable(true).setMessage("确认同意这个邀请吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // State 1 records agreement; reject and delete use the same helper and
                        // differ only in this number, 2 and 3.
                        requestMsgStatusChange(dialog,id, 1);
                    }
                }).show();
            }
        });
        holder.setOnclickListener(R.id.invite_msg_reject, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(mContext).setCancelable(true).setMessage("确认拒绝这个邀请吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestMsgStatusChange(dialog,id, 2);
                    }
                }).show();
            }
        });

        // A long press anywhere on the row, whatever its status, offers deletion with state 3.
        holder.getView(R.id.ll_rootlayout).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(mContext).setCancelable(true).setMessage("确认删除这个邀请吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestMsgStatusChange(dialog,id, 3);
                    }
                }).show();
                // Returning false leaves the long click unconsumed, so the view's regular handling
                // still runs.
                return false;
            }
        });


    }

    /**
     * Sends the new state for one message id; on success it dismisses the dialog passed in and
     * calls callback.afterChange().
     */
    private void requestMsgStatusChange(final DialogInterface dialog,long msgId, int state) {
        RequestManager.MessageInviteDispose(msgId, state, new HttpRequestCallBack<MessageStatusChangeEntity>() {
            @Override
            public void onSuccess(MessageStatusChangeEntity messageStatusChangeEntity) {
                if (mContext != null) {//关闭Dialog
                    dialog.dismiss();
                    callback.afterChange();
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
