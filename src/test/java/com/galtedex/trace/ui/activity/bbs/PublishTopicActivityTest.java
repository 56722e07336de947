/*
 * End-to-end tests of publishing a forum topic against the fake backend, signed in before each
 * test. The main test goes from the main screen's forum tab to PublishTopicActivity and types the
 * text. It picks three generated pictures through the picker's result and drops one through the
 * preview's result. After submitting it checks the stored post, the uploaded files, and that the
 * feed lists the new post first once the main screen gets the publish result. The second test
 * checks that empty content is refused with a toast and nothing is posted.
 */
package com.galtedex.trace.ui.activity.bbs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.galtedex.backend.Backend;
import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;
import com.galtedex.trace.ui.activity.MainActivity;
import com.galtedex.trace.ui.fragment.bbs.BbsFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import com.galtedex.trace.ui.fragment.bbs.BbsFragmentTest;

import static com.galtedex.trace.ui.fragment.bbs.BbsFragmentTest.row;
import static com.galtedex.trace.ui.fragment.bbs.BbsFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTopicActivityTest {
    /**
     * The fake backend from fresh(); tests read its forum post list and resolve uploaded URLs to
     * bytes through it.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        // Signing in before each test means publishing runs with a session, whose name later
        // appears as the post's userName.
        TestBackend.login();
    }

    /** A picture file on the device, one colour, as the picker would hand it over. */
    private static String photo(Activity activity, String name, int color) throws Exception {
        // Each picture is a single colour, so different colours give different PNG bytes, which
        // the check that the two uploads differ relies on.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(activity.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void topicWithPhotosIsPublishedAndTheFeedShowsItFirst() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = BbsFragmentTest.openFeed(main);
        RecyclerView feed = (RecyclerView) tab.findViewById(R.id.task_pulltorecycler);
        // Waits until the feed has loaded its 11 items before opening the publish screen.
        TestBackend.await(() -> feed.getAdapter().getItemCount() == 11);
        tab.findViewById(R.id.topbar_action_text).performClick();
        ShadowActivity.IntentForResult open = shadowOf(main).getNextStartedActivityForResult();
        // The publish screen is started for a result under BbsFragment.Refresh_key, and that same
        // request intent is used below to hand the result back to the main screen.
        assertEquals(BbsFragment.Refresh_key, open.requestCode);
        PublishTopicActivity publish = Robolectric.buildActivity(PublishTopicActivity.class, open.intent).setup().get();
        String content = "今天顺利靠泊南通港，卸货开始。";
        ((EditText) publish.findViewById(R.id.tv_beizhu)).setText(content);

        GridView grid = (GridView) publish.findViewById(R.id.recy_view);
        // With no photos picked, position 0 is the add tile, and tapping it starts the picker for
        // a result.
        shadowOf(grid).performItemClick(0);
        ShadowActivity.IntentForResult picker = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(PhotoPicker.REQUEST_CODE, picker.requestCode);
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(photo(publish, "red", Color.RED),
                photo(publish, "blue", Color.BLUE), photo(publish, "green", Color.GREEN)));
        shadowOf(publish).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));
        // The count is 3 both here and after the removal: three photos hide the add tile, and two
        // photos bring it back.
        assertEquals("three photos and no add tile", 3, grid.getAdapter().getCount());

        // Tapping the third photo opens the preview with the whole selected list, not just that
        // picture.
        shadowOf(grid).performItemClick(2);
        ShadowActivity.IntentForResult preview = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(PhotoPreview.REQUEST_CODE, preview.requestCode);
        assertEquals(picked, preview.intent.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS));
        // Returning the list without its third path from the preview is how a deletion in the
        // preview reaches the publish screen.
        picked.remove(2);
        shadowOf(publish).receiveResult(preview.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));
        assertEquals("two photos and the add tile", 3, grid.getAdapter().getCount());

        publish.findViewById(R.id.topbar_action_text).performClick();
        // Uploading and posting happen off the main thread, so the test waits for the screen to
        // close.
        TestBackend.await(publish::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The backend starts with 23 posts, as emptyTextIsRefused shows, so one publish makes 24,
        // and the newest is at index 0.
        assertEquals(24, backend.bbs.posts.size());
        JsonObject post = backend.bbs.posts.get(0).getAsJsonObject();
        assertEquals(content, post.get("content").getAsString());
        assertEquals("王海", post.get("userName").getAsString());
        assertEquals(2, post.getAsJsonArray("imgThumUrls").size());
        byte[] first = backend.file(post.getAsJsonArray("imgUrls").get(0).getAsString());
        byte[] second = backend.file(post.getAsJsonArray("imgUrls").get(1).getAsString());
        assertNotNull(first);
        // Different bytes show that each picked picture was uploaded on its own rather than one
        // file twice.
        assertFalse("two different pictures uploaded", Arrays.equals(first, second));

        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        // Passing the publish screen's result to the main screen under the original request makes
        // the feed reload, and the new post then appears as row 0.
        shadowOf(main).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(publish).getResultIntent());
        TestBackend.await(() -> content.equals(text(row(feed, 0), R.id.bbs_content)));
        assertEquals("王海", text(row(feed, 0), R.id.bbs_user_name));
    }

    @Test
    public void emptyTextIsRefused() {
        PublishTopicActivity publish = Robolectric.buildActivity(PublishTopicActivity.class).setup().get();
        publish.findViewById(R.id.topbar_action_text).performClick();
        // Idling the main looper lets the refusal toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("内容信息不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        // The post count stays at the 23 the backend starts with.
        assertEquals(23, backend.bbs.posts.size());
    }
}
