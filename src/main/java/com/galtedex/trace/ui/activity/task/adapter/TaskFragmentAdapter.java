/*
 * Binds each task as a card showing cargo, ship, total tonnage, route and expected arrival. It
 * sets the card's colours from the port type and its status mark from whether the task is
 * finished. Loading-port tasks (assignType 0) get the blue scheme and every other value gets the
 * orange one. A tap on the card opens the task's detail page with the bound item.
 */
package com.galtedex.trace.ui.activity.task.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.galtedex.trace.R;
import com.galtedex.trace.manager.PageManager;
import com.galtedex.trace.model.net.task.TaskListEntity;
import com.galtedex.trace.util.StringUtils;

import java.util.List;

public class TaskFragmentAdapter extends BaseAdapter<TaskListEntity.TaskInfo> {

    List<TaskListEntity.TaskInfo> datas;

    Context context;

    public TaskFragmentAdapter(Context context, int layoutId, List<TaskListEntity.TaskInfo> datas) {
        super(context, R.layout.item_task, datas);
        this.context = context;
        this.datas = datas;
    }

    @Override
    public void convert(ViewHolder holder, final TaskListEntity.TaskInfo taskInfo) {

         LinearLayout ll_parent =(LinearLayout) holder.getView(R.id.ll_parent);
         LinearLayout ll_head =(LinearLayout) holder.getView(R.id.ll_head);
         RelativeLayout task_item =(RelativeLayout) holder.getView(R.id.task_item);
         ImageView zhg_icon =(ImageView) holder.getView(R.id.zhg_icon);
         TextView tv_zhg =(TextView) holder.getView(R.id.tv_zhg);
         ImageView iv_isfinish =(ImageView) holder.getView(R.id.iv_isfinish);
         TextView tv_isfinish =(TextView) holder.getView(R.id.tv_isfinish);

        holder.setText(R.id.item2_tv1, StringUtils.getInfostr(taskInfo.getMaterialCategoryName()));//货物名称
        holder.setText(R.id.item2_tv5, StringUtils.getInfostr(taskInfo.getShipName()));//船名
        holder.setText(R.id.item2_tv3,   StringUtils.getInfostr(taskInfo.getSignTotal())+"吨");//"挂单总量"
        // Only the part before the first space is kept: "12 34" becomes "12", a leading space
        // leaves an empty string, and "12 " stays as it is because split drops the trailing empty
        // part.
        String laydays = StringUtils.getInfostr(taskInfo.getLaydays());
        if(laydays.contains(" ")){
            String[] split = laydays.split(" ");
            if(split.length>1) {
                laydays = split[0];
            }
        }
        String laydaysRange = StringUtils.getInfostr(taskInfo.getLaydaysRange());
        // The ± range is added only to a value longer than three characters and only when a range
        // exists, so "ABCD" with range 3 reads "ABCD±3天".
        if(laydays.length()>3&&!laydaysRange.equals("")){
            laydays =laydays+"±"+laydaysRange+"天";
        }
        holder.setText(R.id.item2_tv4, laydays);//"预抵日期"
        holder.setText(R.id.item2_tv2,
                StringUtils.getInfostr(taskInfo.getFromPortName())+"--"+StringUtils.getInfostr(taskInfo.getToPortName()));//货物航线

        // 0 means loading port; any other value is shown as unloading port.
        int postType = taskInfo.getAssignType();

        String postType_str;
        if(postType==0){
            postType_str = "装货港";
        }else{
            postType_str = "卸货港";
        }
        tv_zhg.setText( postType_str);//(装货港或卸货港)

        boolean isfinish=false;
        // Only status 1 counts as finished; every other value shows as unfinished.
        if( taskInfo.getStatus()==1){
            isfinish=true;
        }//是否已完成

        if( taskInfo.getHadRead()==1){

        }

        // Despite the nofinish and finish resource names, this choice follows the port type, not
        // the task status.
        if(postType==0){
            ll_head.setBackgroundResource(R.color.task_nofinish_bg_head);
            task_item.setBackgroundResource(R.color.task_nofinish_bg_body);
            zhg_icon.setBackgroundResource(R.mipmap.icon_shopping_nofinish);
            tv_zhg.setTextColor(context.getResources().getColor(R.color.text_blue));
            ll_parent.setBackgroundResource(R.drawable.item_task_bg);

        }else{

            ll_head.setBackgroundResource(R.color.task_finish_bg_head);
            task_item.setBackgroundResource(R.color.task_finish_bg_body);
            zhg_icon.setBackgroundResource(R.mipmap.icon_shopping_finish);
            tv_zhg.setTextColor(context.getResources().getColor(R.color.text_orange));
            ll_parent.setBackgroundResource(R.drawable.item_task_bg2);
        }

        if( isfinish) {
            iv_isfinish.setBackgroundResource(R.drawable.round_isfinish);
            tv_isfinish.setText("已完成");
        }else{
            iv_isfinish.setBackgroundResource(R.drawable.round_nofinish);
            tv_isfinish.setText("未完成");
        }

        holder.setOnclickListener(R.id.task_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The whole bound task item is handed to the detail page.
                PageManager.openTaskInfoActivity(context,taskInfo);

            }
        });

    }
}
