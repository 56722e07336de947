/*
 * Shows one row per form item of a task node and turns the row into the input that the item's
 * dataType asks for: free text (0), a date-time picker (1), a numeric field (2) or a choice from
 * the item's sub items (3). Each input writes its value back into that item's selected_str in
 * datas as the user edits or picks. getIsSubItem_jsonFinish then checks that every item holds a
 * value. getSubItem_json turns the filled items into a JSON object keyed by item name, so both
 * methods see what is entered at the moment they are called.
 */
package com.galtedex.trace.ui.activity.task.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.adapter.BaseAdapter;
import com.androidkun.adapter.ViewHolder;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.galtedex.trace.R;
import com.galtedex.trace.model.net.task.NoteProgressDetailsEntity;
import com.galtedex.trace.ui.widget.PickerViewManager;
import com.galtedex.trace.ui.widget.PopWindowManager;
import com.galtedex.trace.ui.widget.spinerPWAbout.AbstractSpinerAdapter;
import com.galtedex.trace.util.StringUtils;
import com.galtedex.trace.util.ToastUtils;
import com.galtedex.trace.util.Watcher;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 节点item list 适配器
 *
 */
public class AddTaskNoteAdapter extends BaseAdapter<NoteProgressDetailsEntity.DataBean>{

    /**
     * Read by the two form methods and written by the row listeners, which index it with the
     * position captured at binding time.
     */
    List<NoteProgressDetailsEntity.DataBean> datas;

    public AddTaskNoteAdapter(Context context, int layoutId, List<NoteProgressDetailsEntity.DataBean> datas) {
        super(context, R.layout.item_addtaskprogress, datas);
        this.datas = datas;
    }

    //检测填写必要项是否完成
    public boolean getIsSubItem_jsonFinish(Context context)
    {
        // Starts true and turns false at the first item whose value, passed through
        // StringUtils.getInfostr, equals the empty string.
        boolean isFinish = true;

        for (int i = 0; i < datas.size(); i++) {
            if(StringUtils.getInfostr(datas.get(i).getSelected_str()).equals(""))
            {
                isFinish = false;
                ToastUtils.showToast(context,datas.get(i).getItemName()+"是必填项");
                // Stopping here means only one toast shows: with item A filled and items B and C
                // empty, the toast names B and the method returns false.
                break;
            }
        }
        return isFinish;
    }

    //获取填写完的json
    public String getSubItem_json()
    {
        // Keys are item names, so two items with the same name leave only the later value, and
        // HashMap keeps no item order in the output.
        Map<String,String> params = new HashMap<String, String>();

        for (int i = 0; i < datas.size(); i++) {
            // Unfilled items are left out rather than written as empty strings, so with one filled
            // item named Weight holding 12 the result is {"Weight":"12"}.
            if(!StringUtils.getInfostr(datas.get(i).getSelected_str()).equals(""))
            {
                params.put(datas.get(i).getItemName(), datas.get(i).getSelected_str());
            }
        }

        String json = new Gson().toJson(params);
        return json;
    }

    @Override
    public void convert(final ViewHolder holder, NoteProgressDetailsEntity.DataBean info) {
        final LinearLayout ll_layout = (LinearLayout)holder.getView(R.id.reLayout_111);
        final EditText ed_text_str =  (EditText)holder.getView(R.id.ed_text_str);
        final EditText ed_text_num = (EditText)holder.getView(R.id.ed_text_num);
        final TextView textv_spiner = (TextView)holder.getView(R.id.textv_spiner);
        final TextView textv_time = (TextView)holder.getView(R.id.textv_time);

        holder.setText(R.id.progress_item_name, StringUtils.getInfostr(info.getItemName()));
        // Captured once per binding; every listener below writes into datas at this index, not
        // into info.
        final int adapterPosition = holder.getAdapterPosition();
        ImageView item_name_icon =(ImageView)holder.getView(R.id.progress_item_name_icon);
        int dataType = info.getDataType();
        // The stored answer for this position, shown in whichever view the switch makes visible.
        String selected_str = StringUtils.getInfostr(datas.get(adapterPosition).getSelected_str());
        switch (dataType){
            case 0:
                // Clearing the icon matters because a recycled row may still carry the time icon
                // from an earlier binding.
                item_name_icon.setBackgroundResource(0);
                textv_time.setVisibility(View.GONE);
                ed_text_str.setVisibility(View.VISIBLE);
                ed_text_num.setVisibility(View.GONE);
                textv_spiner.setVisibility(View.GONE);


                // This shows the stored value again when the row is rebound. The watcher of the
                // row's earlier binding is dropped first, so it writes into no other item.
                ed_text_str.removeTextChangedListener((TextWatcher) ed_text_str.getTag());
                ed_text_str.setText(selected_str);

                // The tag holds this binding's storing watcher so that the next binding of the
                // same view can find and remove it.
                ed_text_str.setTag(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // The text is trimmed, so an entry of only spaces is stored as an empty
                        // value and later fails the required check.
                        datas.get(adapterPosition).setSelected_str(ed_text_str.getText().toString().trim());
                    }
                });
                // Added after setText, so showing the stored value does not write it back a second
                // time.
                ed_text_str.addTextChangedListener((TextWatcher) ed_text_str.getTag());

                break;
            case 1:
                item_name_icon.setBackgroundResource(R.mipmap.icon_time1);
                textv_time.setVisibility(View.VISIBLE);
                ed_text_str.setVisibility(View.GONE);
                ed_text_num.setVisibility(View.GONE);
                textv_spiner.setVisibility(View.GONE);

                // Shows the stored time; the value only changes through the picker opened below.
                textv_time.setText(selected_str);

                // Each binding sets a new listener, which replaces one that wrote into an earlier
                // position.
                textv_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        PickerViewManager.getInstance(context)
                                .showDateTimePickerView(new TimePickerView.OnTimeSelectListener() {

                                    @Override
                                    public void onTimeSelect(Date date, View v) {

                                        String date_time = StringUtils.DateTime2String(date);
                                        textv_time.setText(date_time);

                                        // The same formatted string is shown and stored, so the
                                        // JSON holds exactly what the row displays.
                                        datas.get(adapterPosition).setSelected_str(date_time);

                                    }
                                });
                    }
                });

                break;
            case 2:
                item_name_icon.setBackgroundResource(0);
                textv_time.setVisibility(View.GONE);
                ed_text_str.setVisibility(View.GONE);
                ed_text_num.setVisibility(View.VISIBLE);
                textv_spiner.setVisibility(View.GONE);

                // As for text rows, the storing watcher of an earlier binding is dropped first.
                ed_text_num.removeTextChangedListener((TextWatcher) ed_text_num.getTag());
                ed_text_num.setText(selected_str);

                // Listeners run in the order they were added, so this watcher, added on the row's
                // first binding only, sees each change before the one that stores it.
                if (ed_text_num.getTag() == null) {
                    ed_text_num.addTextChangedListener(new Watcher(context, 999999, 3));
                }

                // From here on the tag is never null, which keeps the limiting watcher from being
                // added again on later bindings of this view.
                ed_text_num.setTag(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        // Trimmed like the text field before it is stored.
                        datas.get(adapterPosition).setSelected_str(ed_text_num.getText().toString().trim());
                    }
                });
                ed_text_num.addTextChangedListener((TextWatcher) ed_text_num.getTag());

                break;
            case 3:
                item_name_icon.setBackgroundResource(0);
                textv_time.setVisibility(View.GONE);
                ed_text_str.setVisibility(View.GONE);
                ed_text_num.setVisibility(View.GONE);
                textv_spiner.setVisibility(View.VISIBLE);

                // Each sub item's name becomes one choice in the popup.
                final  List<NoteProgressDetailsEntity.DataBean.PullItem> subItem = info.getSubItem();

                textv_spiner.setText(selected_str);

                // With no sub items the stored value is shown, and the click listener of an
                // earlier binding is cleared, so it cannot be changed here.
                if(subItem==null ||subItem.size()<=0 )
                {
                    textv_spiner.setVisibility(View.VISIBLE);
                    textv_spiner.setOnClickListener(null);
                }else{
                    // Rebuilt on each binding from the current sub items; the listener captures
                    // it, so the picked position pos maps straight to its name.
                    final List list = new ArrayList<>();
                    for (int i = 0; i < subItem.size(); i++) {
                        list.add(subItem.get(i).getItemName());
                    }
                    textv_spiner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup is anchored on the row layout and gets the current text,
                            // which is the stored choice or the last pick.
                            PopWindowManager.getInstance(context).showSpinerPopWindow(list, ll_layout, textv_spiner.getText().toString(), new AbstractSpinerAdapter.IOnItemSelectListener() {
                                @Override
                                public void onItemClick(int pos) {
                                    textv_spiner.setText("" + list.get(pos));
                                    // Storing the same string that is displayed keeps the row and
                                    // the JSON in step.
                                    datas.get(adapterPosition).setSelected_str("" + list.get(pos));
                                }

                                @Override
                                public void onPopDismiss() {
                                    // When the popup closes, the text colour is set back to
                                    // text_black.
                                    textv_spiner.setTextColor(context.getResources().getColor(R.color.text_black));
                                }
                            });
                        }
                    });
                }
                break;
        }
    }
}
