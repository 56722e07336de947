/*
 * Stand-in for com.zhy.view.flowlayout.TagFlowLayout (the library is not served here): a
 * FlowLayout of tags from a TagAdapter; a tap selects or unselects a tag, several at a time.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the tags anew, none selected.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(final TagAdapter adapter) {
        selected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected.remove(position)) {
                        adapter.unSelected(position, v);
                    } else {
                        selected.add(position);
                        adapter.onSelected(position, v);
                    }
                }
            });
            addView(tag);
        }
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }
}
