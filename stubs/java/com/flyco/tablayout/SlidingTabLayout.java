/*
 * Stand-in for com.flyco.tablayout.SlidingTabLayout (the library is not served here): a row of
 * title tabs kept in step with a ViewPager, with a line under the current one.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library's horizontally scrolling view, this stub gives every tab an equal width and
 * ignores layout attributes.
 */
public class SlidingTabLayout extends LinearLayout {
    private final Paint indicator = new Paint();
    private final int indicatorHeight;
    private int current;
    private float offset;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        indicator.setColor(CommonTabLayout.COLOR_SELECTED);
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    /**
     * One tab per title; a tap turns the pager, and the pager's moves select the tab.
     */
    public void setViewPager(final ViewPager viewPager, String[] titles) {
        // The library throws IllegalStateException for a null pager or adapter, empty titles or a
        // title count unlike the page count; this stub checks none of these.
        removeAllViews();
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                current = position;
                offset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        current = position;
        offset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position
                    ? CommonTabLayout.COLOR_SELECTED : CommonTabLayout.COLOR_UNSELECTED);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(current);
        if (tab != null) {
            float left = tab.getLeft() + offset * tab.getWidth();
            canvas.drawRect(left, getHeight() - indicatorHeight, left + tab.getWidth(), getHeight(), indicator);
        }
    }
}
