/*
 * Tests the community feed tab of the main screen. openFeed clicks the second tab and returns the
 * view of its BbsFragment. row, scrollTo and posts all allow for the refresh header at adapter
 * position 0. pull imitates a finger drag from the top. The first test pages through the test
 * backend's posts ten at a time, refreshes back to the first page and opens a post's photos. The
 * second pulls while the first page is still held back and checks that the feed settles on one
 * page and can still page on.
 */
package com.galtedex.trace.ui.fragment.bbs;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtedex.backend.Backend;
import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;
import com.galtedex.trace.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPagerActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BbsFragmentTest {

    /** The community tab of the main screen, opened by its tab. */
    public static View openFeed(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.tab_main)).getChildAt(1).performClick();
        // The tab click adds or shows the fragment, so it is found by type among the attached
        // fragments.
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BbsFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no community tab");
    }

    /** Scrolls the feed to an adapter position and lays it out; the refresh header is at 0. */
    private static void scrollTo(RecyclerView feed, int position) {
        // scrollToPosition only records the target; measuring and laying out at the feed's own
        // size binds the holder at once, so findViewHolderForAdapterPosition does not return null.
        feed.scrollToPosition(position);
        feed.measure(View.MeasureSpec.makeMeasureSpec(feed.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(feed.getHeight(), View.MeasureSpec.EXACTLY));
        feed.layout(feed.getLeft(), feed.getTop(), feed.getRight(), feed.getBottom());
    }

    /** The row of the post at index i, scrolled into view. */
    public static View row(RecyclerView feed, int i) {
        // Post i sits at adapter position i + 1 because of the header; for example, post 10 is
        // position 11.
        scrollTo(feed, i + 1);
        return feed.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int posts(RecyclerView feed) {
        // The header is not a post, so one is subtracted from the adapter count.
        return feed.getAdapter().getItemCount() - 1;
    }

    /** A finger pulls the feed down from its top. */
    private static void pull(RecyclerView feed) {
        scrollTo(feed, 0);
        long down = SystemClock.uptimeMillis();
        // Down at y 10, moved to y 400 after 50 ms and lifted at 100 ms: a 390-pixel drag from the
        // top.
        feed.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void feedPagesTenAtATimeNewestFirstRefreshesAndOpensPhotos() throws Exception {
        Backend backend = TestBackend.fresh();
        TestBackend.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = (RecyclerView) openFeed(main).findViewById(R.id.task_pulltorecycler);
        // The first page holds ten posts.
        TestBackend.await(() -> posts(feed) == 10);
        JsonObject newest = backend.bbs.posts.get(0).getAsJsonObject();
        View row = row(feed, 0);
        assertEquals(newest.get("userName").getAsString(), text(row, R.id.bbs_user_name));
        assertEquals(newest.get("craeteTime").getAsString(), text(row, R.id.bbs_user_time));
        assertEquals(newest.get("content").getAsString(), text(row, R.id.bbs_content));
        RecyclerView grid = (RecyclerView) row.findViewById(R.id.gridView);
        assertEquals(newest.getAsJsonArray("imgUrls").size(), grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Scrolling far past the end reaches the bottom and loads the next page; the counts go 10,
        // 20, 23, so the backend holds 23 posts.
        feed.scrollBy(0, 100000);
        TestBackend.await(() -> posts(feed) == 20);
        assertEquals(backend.bbs.posts.get(10).getAsJsonObject().get("content").getAsString(),
                text(row(feed, 10), R.id.bbs_content));
        feed.scrollBy(0, 100000);
        TestBackend.await(() -> posts(feed) == 23);
        feed.scrollBy(0, 100000);
        // A fourth load finds nothing more, shows the toast and leaves the count at 23.
        TestBackend.await(() -> "已加载全部".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(23, posts(feed));

        pull(feed);
        // A refresh starts over at the first page and drops the other 13 posts.
        TestBackend.await(() -> posts(feed) == 10);

        RecyclerView photos = (RecyclerView) row(feed, 1).findViewById(R.id.gridView);
        // Clicking the second thumbnail of post 1 must open the pager with all of that post's URLs
        // and current_item 1.
        photos.getChildAt(1).findViewById(R.id.img_small).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), preview.getComponent().getClassName());
        ArrayList<String> urls = new ArrayList<>();
        backend.bbs.posts.get(1).getAsJsonObject().getAsJsonArray("imgUrls").forEach(url -> urls.add(url.getAsString()));
        assertEquals(urls, preview.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS));
        assertEquals(1, preview.getIntExtra("current_item", -1));
    }

    @Test
    public void theFeedCanBePulledWhileItsFirstPageLoads() throws Exception {
        Backend backend = TestBackend.fresh();
        TestBackend.login();
        RecyclerView feed;
        synchronized (backend) { // the stand-in holds the first page back
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            feed = (RecyclerView) openFeed(main).findViewById(R.id.task_pulltorecycler);
            pull(feed);
            // The header shows its refreshing text while the held-back load is still pending.
            assertEquals("正在刷新...", ((TextView) feed.findViewHolderForAdapterPosition(0).itemView).getText().toString());
            shadowOf(Looper.getMainLooper()).idle(); // the pulled first page is asked for too
        }
        // Leaving the synchronized block lets the backend answer; exactly ten posts shows that the
        // two first-page loads did not both append.
        TestBackend.awaitReplies();
        assertEquals(10, posts(feed));
        row(feed, 0);
        feed.scrollBy(0, 100000);
        // Paging must still work after the overlapping loads.
        TestBackend.await(() -> posts(feed) == 20);
    }
}
