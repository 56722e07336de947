/*
 * Drives the list screen through its gestures and buttons and reads back what the list shows after
 * each step. Synthetic drags on the refresh layout exercise pull-to-refresh and load-more. Four
 * buttons then switch the list between a 50-row page and single status rows.
 */
package com.galtedex.trace.ui.activity.task;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galtedex.trace.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlistActivityTest {
    private AlistActivity activity;
    private ListView list;

    /** The rows the list shows once laid out, or the text of its one status row. */
    private String shown() {
        // Two seconds of main-looper time let delayed work post its rows before the list is read,
        // such as a refresh that completes later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View first = list.getChildAt(0);
        // A TextView as the first child means the list shows one status row; otherwise the adapter
        // count is reported, so four rows read "4行".
        return first instanceof TextView ? ((TextView) first).getText().toString() : list.getAdapter().getCount() + "行";
    }

    /** A finger put down on the refresh layout at fromY and moved to toY, then lifted. */
    private void drag(float fromY, float toY) {
        View layout = activity.findViewById(R.id.refreshLayout);
        // All events share this down time: ten moves follow 10 ms apart, and the lift comes 20 ms
        // after the last move.
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int step = 1; step <= 10; step++) {
            // Each move covers one more tenth of the distance: for drag(50, 500) the fifth move is
            // at 50 + 450 * 5 / 10 = 275.
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, 100,
                    fromY + (toY - fromY) * step / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void buttonsSwitchTheListStatesAndRefreshAndLoadMoreChangeTheRows() {
        activity = Robolectric.buildActivity(AlistActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.sssss);
        assertEquals("4行", shown());

        // A downward drag starting near the top pulls to refresh and raises the count from 4 to 6
        // rows.
        drag(50, 500);
        assertEquals("6行", shown());
        // Selecting the last of the six rows and letting the list settle puts its end on screen
        // before the upward drag that reaches the load-more state.
        list.setSelection(5);
        shown();
        drag(300, 100);
        assertEquals("加载中", shown());

        // Each button replaces the list content; shown() tells the 50-row page from the status
        // rows by the type of the first child.
        activity.findViewById(R.id.butt114).performClick();
        assertEquals("50行", shown());
        activity.findViewById(R.id.butt111).performClick();
        assertEquals("没有网络", shown());
        activity.findViewById(R.id.butt112).performClick();
        assertEquals("暂无数据", shown());
        activity.findViewById(R.id.butt113).performClick();
        assertEquals("加载中", shown());
    }
}
