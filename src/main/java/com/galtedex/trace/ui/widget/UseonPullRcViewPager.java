/*
 * Lets vertical drags through to child views by declining to intercept a move whose vertical
 * travel from the last touch-down exceeds its horizontal travel; everything else goes to
 * ViewPager's own interception.
 */
package com.galtedex.trace.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UseonPullRcViewPager extends ViewPager {
    int downX = 0;
    int downY = 0;

    public UseonPullRcViewPager(Context context) {
        super(context);
    }

    public UseonPullRcViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int curX = (int) ev.getRawX();
        int curY = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = curX;
                downY = curY;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int dx = curX - downX;
                int dy = curY - downY;

                // E.g. dx 10 and dy 30 returns false so the child keeps the gesture; equal travel
                // falls through to super.
                if (Math.abs(dx) < Math.abs(dy)) {
                    return false;
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
