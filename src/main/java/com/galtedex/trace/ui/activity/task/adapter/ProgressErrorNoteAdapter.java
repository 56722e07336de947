/*
 * Lists the exception types a user can report and handles a tap on one in two ways. With
 * waybillLineId and waybillId both zero, the chosen type's text and code go back to the calling
 * activity as its result. Otherwise AddTaskProgressActivity opens directly in error mode for that
 * waybill line. In both cases the click handler then casts the context to an Activity and finishes
 * it.
 */
package com.galtedex.trace.ui.activity.task.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.galtedex.trace.R;
import com.galtedex.trace.manager.PageManager;
import com.galtedex.trace.model.net.task.ErrorListEntity;
import com.galtedex.trace.ui.activity.task.AddTaskProgressActivity;

import java.util.List;

/**
 * 错误节点item list 适配器
 *
 */
public class ProgressErrorNoteAdapter extends BaseAdapter<ErrorListEntity.ExceptionBean>{

    private Context context;
    /**
     * Zero in both ids selects the result path in the click handler; portType is only passed on to
     * the next page.
     */
    long waybillLineId;
    long waybillId;
    int portType;

    public ProgressErrorNoteAdapter(Context context, int layoutId, List<ErrorListEntity.ExceptionBean> datas,
                                    long waybillLineId,long waybillId,int portType) {
        super(context, layoutId, datas);
        this.context = context;
        this.waybillLineId = waybillLineId;
        this.waybillId = waybillId;
        this.portType = portType;
    }

    @Override
    public void convert(final ViewHolder holder, final ErrorListEntity.ExceptionBean exceptionBean) {

        holder.setText(R.id.tv_error_note, exceptionBean.getContent());
        holder.setOnclickListener(R.id.ll_error_note, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(waybillLineId==0&&waybillId==0){
                    if( context instanceof Activity){
                        Activity activity= (Activity) context;
                        Intent intent=new Intent( context,AddTaskProgressActivity.class);
                        intent.putExtra("ErrorNoteName",exceptionBean.getContent());
                        intent.putExtra("ErrorNoteType",exceptionBean.getExceptionType());
                        // The caller reads ErrorNoteName and ErrorNoteType from this intent once
                        // this activity finishes.
                        activity.setResult(Activity.RESULT_OK,intent);

                    }
                }else{
                    // Passes no node details, error mode, zero for the node and task ids, and this
                    // adapter's waybill ids and port type.
                    PageManager.openAddTaskProgressActivity(context,null,"error",
                            exceptionBean.getContent(),exceptionBean.getExceptionType(),0,
                            waybillLineId,waybillId,0,portType,null);
                }

                ((Activity)context).finish();

            }
        });
    }
}
