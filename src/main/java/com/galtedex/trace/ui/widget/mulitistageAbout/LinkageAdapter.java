/*
 * Lists one level of a multistage choice as padded text rows, one row per IMultistageItem,
 * labelled by its display name. The position given to setSelectedPos is drawn blue and every other
 * row dark grey, and setting it redraws the list. A null list is treated as an empty one.
 */
package com.galtedex.trace.ui.widget.mulitistageAbout;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One level's items by display name; the chosen one is shown in blue.
 */
public class LinkageAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<IMultistageItem> list;
    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    private int selectedPos = -1;

    public LinkageAdapter(Context context, ArrayList<IMultistageItem> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<IMultistageItem>() : list;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public IMultistageItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so padding, text and colour are set again on every call.
        TextView textView = convertView == null ? new TextView(context) : (TextView) convertView;
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(getItem(position).getDisplayName());
        // Colour is set in both cases, so a recycled row that was blue does not keep its
        // highlight.
        textView.setTextColor(position == selectedPos ? Color.parseColor("#1E6FD9") : Color.parseColor("#333333"));
        return textView;
    }
}
