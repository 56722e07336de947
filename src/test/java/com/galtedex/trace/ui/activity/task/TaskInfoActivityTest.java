/*
 * Tests the task detail screen: its header, a timeline split over four tabs, the sector add-menu,
 * voice and photo entries, and cancelling an exception. Shared static helpers open a task as the
 * main list would, switch a tab and wait until its list holds the expected rows, fetch a bound
 * row, read a text view, and tap views at their drawn positions. Other test classes reuse open and
 * text. Loading runs asynchronously against the seeded backend kept in backend, so the tests wait
 * through TestBackend.await.
 */
package com.galtedex.trace.ui.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtedex.backend.Backend;
import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;
import com.galtedex.trace.config.CommonConstants;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.PhotoPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskInfoActivityTest {
    private Backend backend;
    private TaskInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        // The returned backend holds the seeded data that the assertions and entry() read.
        backend = TestBackend.fresh();
    }

    /** Opens the task at the row position of the main screen's list, as a tap on it does. */
    static ActivityController<TaskInfoActivity> open(int position) throws Exception {
        // setup() runs the lifecycle through to a resumed, visible activity, and returning the
        // controller lets callers recreate it later.
        return Robolectric.buildActivity(TaskInfoActivity.class, TestBackend.openTask(position)).setup();
    }

    /** Shows a timeline tab and waits for its entries. */
    static RecyclerView tab(FragmentActivity activity, int index, int entries) throws Exception {
        return tab(activity, index, R.id.recyclerV, entries);
    }

    /** Shows a tab (tab_t1 over the pager ta_list1) and waits for the rows of its list. */
    static RecyclerView tab(FragmentActivity activity, int index, int listId, int rows) throws Exception {
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tab_t1);
        // The tab strip can be filled after the activity starts, so the wait keeps getChildAt from
        // returning null.
        TestBackend.await(() -> tabs.getChildCount() > index);
        tabs.getChildAt(index).performClick();
        // FragmentPagerAdapter tags each page fragment as android:switcher: plus the pager id plus
        // the page index, which lets the page be found without reaching into the adapter.
        String tag = "android:switcher:" + R.id.ta_list1 + ":" + index;
        TestBackend.await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(listId);
        // after the refresh header, rows (view type 0) rather than the empty view
        TestBackend.await(() -> list.getAdapter().getItemCount() == rows + 1 && list.getAdapter().getItemViewType(1) == 0);
        return list;
    }

    static View row(RecyclerView list, int position) throws Exception {
        // Scrolling first gets the row at position laid out; its holder can still be absent until
        // the next layout pass, hence the wait.
        list.scrollToPosition(position);
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        // Throws a ClassCastException if the id names a view that is not a TextView, and a
        // NullPointerException if the view has no such child.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the sector menu and taps the entry with the label where it is drawn, as a finger does. */
    static Intent sector(TaskInfoActivity activity, String label) {
        ViewGroup menu = (ViewGroup) activity.findViewById(R.id.bottom_sector_menu);
        // The menu's last child is the control touched to open it.
        touch(activity, menu.getChildAt(menu.getChildCount() - 1));
        ArrayList<View> entry = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text views whose text contains the label, ignoring case,
        // and the first match is tapped; a label with no match throws IndexOutOfBoundsException.
        menu.findViewsWithText(entry, label, View.FIND_VIEWS_WITH_TEXT);
        touch(activity, entry.get(0));
        // Returns null when the tap started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets the screen settle, then presses and lifts a finger through the window at the view's drawn centre. */
    private static void touch(Activity activity, View view) {
        // A second of looper time lets running animations end, so the location read below is where
        // the view finally sits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Coordinates are the view's centre in window space: a 100 by 40 view at (20, 300) is
            // touched at (70, 320). Dispatching through the decor view lets normal hit-testing
            // pick whatever is drawn there.
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            activity.getWindow().getDecorView().dispatchTouchEvent(event);
            // obtain takes events from a shared pool, so each one is returned after dispatch.
            event.recycle();
        }
        // Runs the work the tap posted, such as the click callback, before the caller inspects the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheHeaderTheTimelineInFourTabsAndTheAddMenu() throws Exception {
        ActivityController<TaskInfoActivity> shown = open(1);
        activity = shown.get();
        View header = activity.findViewById(R.id.ll_parent);
        assertEquals("东方之星1号", text(header, R.id.item2_tv5));
        assertEquals("5000吨", text(header, R.id.item2_tv3));
        assertEquals("装货港", text(header, R.id.tv_zhg));
        assertEquals("未完成", text(header, R.id.tv_isfinish));

        // Five rows sit at positions 1 to 5, so position 5 is the last row of the first tab.
        View arrival = row(tab(activity, 0, 5), 5);
        assertEquals("船舶抵港", text(arrival, R.id.accept_station_tv));
        assertEquals("2018-03-01", text(arrival, R.id.accept_time_tv));
        assertEquals("签收代表：王海", text(arrival, R.id.accept_station_tv2));
        assertEquals("抵港时间：2018-03-01 08:00\n锚地(名称)：吴淞口锚地", text(arrival, R.id.accept_station_tv3));
        assertEquals(1, ((RecyclerView) arrival.findViewById(R.id.gridView)).getAdapter().getItemCount());
        // recreate() yields a new activity instance, so the field must be reassigned before the
        // tabs are read again.
        activity = shown.recreate().get(); // turned: the re-created tabs keep their lists
        assertEquals("开始装货", text(row(tab(activity, 1, 2), 1), R.id.accept_station_tv));
        assertEquals("天气晴好，等待靠泊", text(row(tab(activity, 2, 1), 1), R.id.accept_station_tv4));
        RecyclerView exceptions = tab(activity, 3, 2);
        // In the exceptions tab, the first row shows the has_cancel_error marker and the second
        // still offers cancel_error.
        assertEquals(View.VISIBLE, row(exceptions, 1).findViewById(R.id.has_cancel_error).getVisibility());
        assertEquals(View.VISIBLE, row(exceptions, 2).findViewById(R.id.cancel_error).getVisibility());

        Intent error = sector(activity, "异常");
        assertEquals(ChooseTaskErrorTypeActivity.class.getName(), error.getComponent().getClassName());
        // The waybill line id travels as a long extra; 0 is only the default returned when it is
        // absent.
        assertEquals(3001, error.getLongExtra("waybillLineId", 0));
        assertEquals(ChooseTaskNoteActivity.class.getName(), sector(activity, "进度").getComponent().getClassName());
        assertEquals("log", sector(activity, "日志").getStringExtra("FromName"));

        // Task 6 shows no sector menu at all.
        assertEquals(View.GONE, open(6).get().findViewById(R.id.bottom_sector_menu).getVisibility());
    }

    @Test
    public void aVoiceEntryIsDownloadedAndPlayedAndAPhotoOpensThePreview() throws Exception {
        List<DataSource> played = new ArrayList<>();
        // Every data source given to a MediaPlayer is recorded, and each is reported as 1000 ms
        // long so playback can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        File cached = new File(CommonConstants.VOICE_CACHE_FOLER, "voice.amr");
        // Deleting any earlier copy makes the wait below prove that the voice file is downloaded
        // once the tab opens.
        cached.delete();
        activity = open(1).get();
        View voiceEntry = row(tab(activity, 3, 2), 2);
        // The expected size is that of the backend file behind log entry 3's voiceUrl; that entry
        // is shown in the exceptions tab's second row.
        int size = backend.file(entry(3).get("voiceUrl").getAsString()).length;
        TestBackend.await(() -> cached.length() == size);

        voiceEntry.findViewById(R.id.my_voice).performClick();
        // Playback must read the cached copy, not the remote address.
        assertEquals(DataSource.toDataSource(cached.getPath()), played.get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds of playback, the voice icon's background comes from the v_anim3
        // drawable.
        assertEquals(R.mipmap.v_anim3, shadowOf(voiceEntry.findViewById(R.id.voice).getBackground()).getCreatedFromResId());

        RecyclerView photos = (RecyclerView) row(tab(activity, 1, 2), 2).findViewById(R.id.gridView);
        row(photos, 0).findViewById(R.id.img_small).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the address of the first image in log entry 0, the entry behind the
        // second row of tab 1.
        assertEquals(entry(0).get("imgUrl").getAsJsonArray().get(0).getAsString(),
                preview.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS).get(0));
    }

    @Test
    public void cancellingAnExceptionMarksItCancelledAndReloadsTheTimeline() throws Exception {
        activity = open(1).get();
        RecyclerView exceptions = tab(activity, 3, 2);
        row(exceptions, 2).findViewById(R.id.cancel_error).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        TestBackend.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // row() is called again on each poll, because the reload rebinds the rows and an earlier
        // view may no longer show that position.
        TestBackend.await(() -> row(exceptions, 2).findViewById(R.id.has_cancel_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(exceptions, 2).findViewById(R.id.cancel_error).getVisibility());
        // The backend record of the cancelled entry changes to exceptStatus 1.
        assertEquals(1, entry(3).get("exceptStatus").getAsInt());
    }

    private JsonObject entry(int index) {
        // The index is a position in the backend task log, not a position in a tab.
        return backend.tasks.log.get(index).getAsJsonObject();
    }
}
