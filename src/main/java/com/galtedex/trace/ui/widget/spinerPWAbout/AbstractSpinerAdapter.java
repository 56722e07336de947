/*
 * Holds the rows and the checked index shared by drop-down adapters, leaving only getView to
 * subclasses. refreshData replaces both and redraws, and item ids are simply positions.
 */
package com.galtedex.trace.ui.widget.spinerPWAbout;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a drop-down list and the one checked among them.
 */
public abstract class AbstractSpinerAdapter<T> extends BaseAdapter {

    /**
     * onItemClick receives the tapped row's position; onPopDismiss signals that the list has
     * closed.
     */
    public interface IOnItemSelectListener {
        void onItemClick(int pos);

        void onPopDismiss();
    }

    protected List<T> mObjects = new ArrayList<>();
    protected int mSelectItem = 0;

    public void refreshData(List<T> objects, int selIndex) {
        // The given list object itself is stored, so changes made to it appear on the next redraw.
        mObjects = objects;
        mSelectItem = selIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
