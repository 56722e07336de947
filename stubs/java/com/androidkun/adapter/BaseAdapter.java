/*
 * Stand-in for com.androidkun's adapter.BaseAdapter (the library is not served here): a
 * RecyclerView adapter over a list, one layout per row, bound by convert.
 */
package com.androidkun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context context;
    protected int layoutId;
    protected List<T> datas;

    public BaseAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        this.datas = datas;
    }

    /**
     * Fills one row from its item.
     */
    public abstract void convert(ViewHolder holder, T t);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Appends to the adapter's own list.
     */
    public void addDatas(List<T> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the adapter's own list, which callers may hold too.
     */
    public void clearDatas() {
        datas.clear();
        notifyDataSetChanged();
    }
}
