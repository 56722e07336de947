/*
 * Builds a drop-down popup in code: a white ListView of strings sits at the top of a translucent
 * black frame that fills the popup. The inner SpinerAdapter draws each string and colours the
 * checked row blue. A row tap closes the popup and then passes the position to the item listener.
 * A tap on the frame around the list only closes the popup, and the dismiss listener forwards each
 * close to onPopDismiss.
 */
package com.galtedex.trace.ui.widget.spinerPWAbout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A drop-down: a list under its anchor over a dimmed rest; a row tap reports the row and closes it,
 * a tap outside closes it, and each close is reported.
 */
public class SpinerPopWindow extends PopupWindow {
    private Context context;
    private SpinerAdapter adapter;
    private AbstractSpinerAdapter.IOnItemSelectListener itemListener;

    public SpinerPopWindow(Context context) {
        super(context);
        this.context = context;
        adapter = new SpinerAdapter();
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closing here also triggers the dismiss listener below, so a row tap produces
                // both callbacks.
                dismiss();
                if (itemListener != null) {
                    itemListener.onItemClick(position);
                }
            }
        });
        FrameLayout content = new FrameLayout(context);
        // 0x66000000 is black at alpha 0x66, about 40% opaque, which dims whatever lies under the
        // popup.
        content.setBackgroundColor(0x66000000);
        content.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The list consumes taps on its own rows, so this handler fires only for the dimmed area
        // around the list.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
        // Being focusable, together with a background drawable, lets the back key and touches
        // outside the popup close it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (itemListener != null) {
                    itemListener.onPopDismiss();
                }
            }
        });
    }

    public void refreshData(List<String> list, int selIndex) {
        adapter.refreshData(list, selIndex);
    }

    public void setCheckItem(int selIndex) {
        // Keeps the current rows and moves only the check mark.
        adapter.refreshData(adapter.mObjects, selIndex);
    }

    public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
        itemListener = listener;
    }

    private class SpinerAdapter extends AbstractSpinerAdapter<String> {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so text, padding and colour are set again for each
            // position.
            TextView textView = convertView == null ? new TextView(context) : (TextView) convertView;
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText(getItem(position));
            textView.setTextColor(position == mSelectItem ? Color.parseColor("#1E6FD9") : Color.parseColor("#333333"));
            return textView;
        }
    }
}
