/*
 * Robolectric tests of adding entries to a task's timeline against the fake backend: exceptions,
 * progress for a node, and plain logs. setUp resets the backend, grants audio, storage and
 * location permissions, and opens the first task screen. Each test opens a chooser or the add
 * screen from a sector of that screen, fills the form through its views and submits. It then reads
 * the newest entry in backend.tasks.log, often reloading the task screen's timeline by pausing and
 * resuming it. The static helpers start, tap, submit and chooseNode are shared with
 * AddTaskProgressActivity1Test.
 */
package com.galtedex.trace.ui.activity.task;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import com.galtedex.backend.Backend;
import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.PhotoPicker;

import static com.galtedex.trace.ui.activity.task.TaskInfoActivityTest.row;
import static com.galtedex.trace.ui.activity.task.TaskInfoActivityTest.sector;
import static com.galtedex.trace.ui.activity.task.TaskInfoActivityTest.tab;
import static com.galtedex.trace.ui.activity.task.TaskInfoActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddTaskProgressActivityTest {
    private Backend backend;
    /** The first task (line 3001, loading port), as opened from the main screen. */
    private ActivityController<TaskInfoActivity> info;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // Kept as a controller so that timeline() can pause and resume the task screen to make it
        // reload.
        info = TaskInfoActivityTest.open(1);
    }

    /**
     * setup() drives the activity through create, start and resume, so the returned screen is
     * ready for taps.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * New task entries are appended, so the newest is the last element of the log.
     */
    private JsonObject lastEntry() {
        return backend.tasks.log.get(backend.tasks.log.size() - 1).getAsJsonObject();
    }

    /** A tap, then the looper runs: toasts show, and ButterKnife takes the next click. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps 提交 and waits for the screen to close on success. */
    static void submit(Activity add) throws Exception {
        tap(add, R.id.topbar_action_text);
        // Both conditions must hold: a failed upload shows a different toast and leaves the screen
        // open, which the last test relies on.
        TestBackend.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && add.isFinishing());
    }

    /** Back on the task screen: a timeline tab with its entries reloaded. */
    private RecyclerView timeline(int tab, int entries) throws Exception {
        // Resuming the task screen makes it load its entries again, and tab() then waits for the
        // given row count on the chosen tab.
        info.pause().resume();
        return tab(info.get(), tab, entries);
    }

    /** A node row of the node screen, once its nodes have loaded. */
    private static View node(Activity nodes, int position) throws Exception {
        RecyclerView list = (RecyclerView) nodes.findViewById(R.id.my_recyclerview23);
        // Besides the four rows, the check on the view type of position 1 keeps this from
        // returning while the list still holds rows of another type.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 4 && list.getAdapter().getItemViewType(1) == 0);
        return row(list, position);
    }

    /** Taps a node and waits for the screen that the node's items and earlier entry open. */
    static Intent chooseNode(Activity nodes, int position) throws Exception {
        node(nodes, position).findViewById(R.id.item_ll).performClick();
        // The node screen closes itself once the node's items and earlier entry have arrived, and
        // only then is its started intent read.
        TestBackend.await(nodes::isFinishing);
        return shadowOf(nodes).getNextStartedActivity();
    }

    /** Taps the add tile and answers the picker with the pictures. */
    private static void pickPhotos(Activity add, String... paths) {
        GridView grid = (GridView) add.findViewById(R.id.recy_view);
        // The add tile is the grid's last position, so getCount() - 1 reaches it whether or not
        // photos are already shown.
        grid.performItemClick(null, grid.getCount() - 1, 0);
        Intent picker = shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Arrays.asList(paths))));
    }

    /** A small PNG written in the app's cache, as a picture on the device. */
    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Every picture is the same blank 40x30 bitmap; only the file name differs.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Opens the recorder, presses and lifts its button; the bytes stand in for what the microphone
     * writes at the path the button reports.
     */
    private static byte[] record(AddTaskProgressActivity add, byte[] voice) throws Exception {
        tap(add, R.id.voice_img);
        View recorder = add.findViewById(R.id.id_recorder_btn);
        assertEquals(View.VISIBLE, recorder.getVisibility());
        // A down event followed by an up event on the recorder button stands for pressing and
        // releasing it, and idling lets the recorder finish.
        recorder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        recorder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // No microphone writes anything, so the given bytes are written at the path the recorder
        // reports.
        Files.write(new File(add.recorder.getFilePath()).toPath(), voice);
        return voice;
    }

    @Test
    public void addsAnExceptionWithPhotosVoiceAndLocationAfterRePickingItsCategory() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        // The last known GPS fix is what the screen reads as the entry's position, later sent as
        // "31.23" and "121.47".
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        List<DataSource> played = new ArrayList<>();
        // Every data source the media player opens is recorded, and a 1000 ms duration is reported
        // so playback can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });

        ActivityController<ChooseTaskErrorTypeActivity> typesShown = Robolectric.buildActivity(ChooseTaskErrorTypeActivity.class,
                sector(info.get(), "异常")).setup();
        tab(typesShown.get(), 1, R.id.my_recyclerview23, 2);
        // After recreation the same tab is awaited again with two rows before its third row is
        // tapped.
        ChooseTaskErrorTypeActivity types = typesShown.recreate().get(); // turned: the tabs keep their lists
        row(tab(types, 1, R.id.my_recyclerview23, 2), 2).findViewById(R.id.ll_error_note).performClick();
        AddTaskProgressActivity add = start(AddTaskProgressActivity.class, shadowOf(types).getNextStartedActivity());
        // 运费争议 is the type in row 2 of tab 1, shown as the chosen category.
        assertEquals("运费争议", text(add.getWindow().getDecorView(), R.id.note_name_1));

        tap(add, R.id.tv_change);
        Intent again = shadowOf(add).getNextStartedActivity();
        ChooseTaskErrorTypeActivity retype = start(ChooseTaskErrorTypeActivity.class, again);
        // Row 1 of tab 2 is 碰撞; the retype screen's result replaces the category on the add
        // screen.
        row(tab(retype, 2, R.id.my_recyclerview23, 2), 1).findViewById(R.id.ll_error_note).performClick();
        shadowOf(add).receiveResult(again, shadowOf(retype).getResultCode(), shadowOf(retype).getResultIntent());
        assertEquals("碰撞", text(add.getWindow().getDecorView(), R.id.note_name_1));

        EditText remark = (EditText) add.findViewById(R.id.tv_beizhu);
        remark.setText("舱盖漏水");
        // Appending an emoji leaves the text as it was, so the field rejects it.
        remark.append("\uD83D\uDE00");
        assertEquals("舱盖漏水", remark.getText().toString());
        ((CheckBox) add.findViewById(R.id.checkbox_isPublic)).setChecked(true);

        pickPhotos(add, picture("a.png"), picture("b.png"));
        GridView grid = (GridView) add.findViewById(R.id.recy_view);
        // Tapping photo 0 opens the photo pager; deleting there and pressing back returns the
        // shorter list as the pager's result.
        grid.performItemClick(null, 0, 0);
        Intent preview = shadowOf(add).getNextStartedActivity();
        ActivityController<PhotoPagerActivity> pager = Robolectric.buildActivity(PhotoPagerActivity.class, preview).setup();
        pager.get().findViewById(me.iwf.photopicker.R.id.__picker_delete).performClick();
        pager.get().onBackPressed();
        // The pager is taken through pause, stop and destroy before its result code and intent are
        // read.
        pager.pause().stop().destroy();
        shadowOf(add).receiveResult(preview, shadowOf(pager.get()).getResultCode(), shadowOf(pager.get()).getResultIntent());
        // One photo remains, and together with the add tile the grid holds 2 items.
        assertEquals(2, grid.getCount());

        byte[] voice = record(add, "a recording".getBytes("UTF-8"));
        assertEquals("0", text(add.getWindow().getDecorView(), R.id.tv_voice));
        tap(add, R.id.voice_ll);
        // Tapping the voice row plays the recorded file, so the first data source opened is the
        // recorder's path.
        assertEquals(DataSource.toDataSource(add.recorder.getFilePath()), played.get(0));
        // Moving the main looper on two seconds advances the playback animation, whose background
        // then comes from v_anim3_white.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.mipmap.v_anim3_white, shadowOf(add.findViewById(R.id.voice_iml).getBackground()).getCreatedFromResId());

        tap(add, R.id.topbar_action_text);
        Thread.sleep(1000); // both uploads answer before the looper runs their replies
        TestBackend.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && add.isFinishing());
        JsonObject entry = lastEntry();
        // logType 2 marks an exception entry; excepType 2 goes with the category picked from tab
        // 2.
        assertEquals(2, entry.get("logType").getAsInt());
        assertEquals(2, entry.get("excepType").getAsInt());
        assertEquals("碰撞", entry.get("nodeName").getAsString());
        assertEquals("舱盖漏水", entry.get("remark").getAsString());
        assertEquals(0, entry.get("isopen").getAsInt());
        assertEquals("31.23", entry.get("lat").getAsString());
        assertEquals("121.47", entry.get("lon").getAsString());
        // The uploaded voice file holds exactly the bytes written as the recording.
        assertArrayEquals(voice, backend.file(entry.get("voiceUrl").getAsString()));
        assertEquals(1, entry.getAsJsonArray("imgUrl").size());
        // One picture survived the preview deletion; its image and thumbnail uploads have the same
        // length.
        assertEquals(backend.file(entry.getAsJsonArray("imgUrl").get(0).getAsString()).length,
                backend.file(entry.getAsJsonArray("imgThumUrl").get(0).getAsString()).length);

        // The timeline tab at index 3 reloads with 3 rows; row 1 is the new exception, with its
        // voice control shown and one picture.
        View shown = row(timeline(3, 3), 1);
        assertEquals("碰撞", text(shown, R.id.accept_station_tv));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.my_voice).getVisibility());
        assertEquals(1, ((RecyclerView) shown.findViewById(R.id.gridView)).getAdapter().getItemCount());
    }

    @Test
    public void addsProgressWithEveryKindOfItemAndTheTaskThenShowsFinished() throws Exception {
        ChooseTaskNoteActivity nodes = start(ChooseTaskNoteActivity.class, sector(info.get(), "进度"));
        // Node 1 carries the ticked mark, which the test relying on it treats as having an earlier
        // entry; node 3 does not.
        assertEquals(View.VISIBLE, node(nodes, 1).findViewById(R.id.img_ischose).getVisibility());
        assertEquals(View.GONE, node(nodes, 3).findViewById(R.id.img_ischose).getVisibility());
        AddTaskProgressActivity add = start(AddTaskProgressActivity.class, chooseNode(nodes, 3));
        RecyclerView items = (RecyclerView) add.findViewById(R.id.recy_view99);
        // Node 3 brings four items: a time, a text, a number and a choice list, filled in that
        // order below.
        assertEquals(4, items.getAdapter().getItemCount());
        tap(add, R.id.topbar_action_text);
        // Submitting with the required time empty is refused with a toast naming that field.
        assertEquals("完工时间是必填项", ShadowToast.getTextOfLatestToast());

        row(items, 0).findViewById(R.id.textv_time).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so (2018, 2, 5) appears as "2018-03-05" in
        // extendParams.
        date.updateDate(2018, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the date opens a time picker once the looper runs; 10:30 then completes
        // "2018-03-05 10:30".
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) row(items, 1).findViewById(R.id.ed_text_str)).setText("3号泊位");
        ((EditText) row(items, 2).findViewById(R.id.ed_text_num)).setText("12000");
        row(items, 3).findViewById(R.id.textv_spiner).performClick();
        // Choosing option 0 in the list popup fills 天气 with "晴".
        TestBackend.pick(0);
        submit(add);

        JsonObject entry = lastEntry();
        assertEquals(0, entry.get("logType").getAsInt());
        // 503 is the node at position 3, and 4001 is the id of the task's line.
        assertEquals(503, entry.get("nodeId").getAsLong());
        assertEquals(4001, entry.get("waybillLineTaskId").getAsLong());
        assertEquals(JsonParser.parseString("{\"完工时间\":\"2018-03-05 10:30\",\"泊位\":\"3号泊位\",\"装货量\":\"12000\",\"天气\":\"晴\"}"),
                JsonParser.parseString(entry.get("extendParams").getAsString()));
        // The progress tab at index 0 reloads with 6 rows, and row 1 shows the new node.
        assertEquals("装货完毕", text(row(timeline(0, 6), 1), R.id.accept_station_tv));
        // After this node the task screen reloads and shows the task as finished.
        TestBackend.await(() -> "已完成".equals(text(info.get().getWindow().getDecorView(), R.id.tv_isfinish)));
    }

    @Test
    public void aTickedNodeOpensItsFormOnceWhenBothRepliesLandTogether() throws Exception {
        ChooseTaskNoteActivity nodes = start(ChooseTaskNoteActivity.class, sector(info.get(), "进度"));
        View ticked = node(nodes, 1);
        // The paused main looper's queue is inspected directly, so its size before the tap can be
        // compared.
        ShadowPausedMessageQueue queue = Shadow.extract(Looper.getMainLooper().getQueue());
        int queued = queue.internalGetSize();
        ticked.findViewById(R.id.item_ll).performClick();
        // the node's items and its earlier entry both reach the main thread before either runs
        long deadline = System.currentTimeMillis() + 10000;
        // The loop polls for up to ten seconds until two more messages are queued; one idle then
        // runs both replies together.
        while (queue.internalGetSize() < queued + 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AddTaskProgressActivity.class.getName(), shadowOf(nodes).getNextStartedActivity().getComponent().getClassName());
        // A second read returning null shows the form was started only once.
        assertNull(shadowOf(nodes).getNextStartedActivity());
    }

    @Test
    public void rePickingANodeWithAnEarlierEntryRestoresItAndSendsItsOwnIds() throws Exception {
        ChooseTaskNoteActivity nodes = start(ChooseTaskNoteActivity.class, sector(info.get(), "进度"));
        AddTaskProgressActivity add = start(AddTaskProgressActivity.class, chooseNode(nodes, 3));
        tap(add, R.id.tv_change);
        Intent again = shadowOf(add).getNextStartedActivity();
        ChooseTaskNoteActivity renode = start(ChooseTaskNoteActivity.class, again);
        chooseNode(renode, 1);
        shadowOf(add).receiveResult(again, shadowOf(renode).getResultCode(), shadowOf(renode).getResultIntent());

        View form = add.getWindow().getDecorView();
        assertEquals("船舶抵港", text(form, R.id.note_name_1));
        // Picking node 1 restores its earlier entry: remark, two item values, and pictures in the
        // grid.
        assertEquals("已抵港", text(form, R.id.tv_beizhu));
        RecyclerView items = (RecyclerView) add.findViewById(R.id.recy_view99);
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("2018-03-01 08:00", text(row(items, 0), R.id.textv_time));
        assertEquals("吴淞口锚地", text(row(items, 1), R.id.ed_text_str));
        assertEquals(2, ((GridView) add.findViewById(R.id.recy_view)).getCount());
        submit(add);

        JsonObject earlier = backend.tasks.log.get(0).getAsJsonObject();
        JsonObject entry = lastEntry();
        // The entry carries node 1's own id, 501, not the 503 of the node first chosen.
        assertEquals(501, entry.get("nodeId").getAsLong());
        assertEquals(earlier.get("imgUrl"), entry.get("imgUrl"));
        assertEquals(earlier.get("imgThumUrl"), entry.get("imgThumUrl"));
        assertEquals(JsonParser.parseString(earlier.get("extendParams").getAsString()),
                JsonParser.parseString(entry.get("extendParams").getAsString()));
    }

    @Test
    public void addsALog() throws Exception {
        // The 日志 sector opens the add screen directly, with no chooser, and its entries are sent
        // with logType 1.
        AddTaskProgressActivity add = start(AddTaskProgressActivity.class, sector(info.get(), "日志"));
        assertEquals("添加日志", text(add.getWindow().getDecorView(), R.id.topbar_title));
        ((EditText) add.findViewById(R.id.tv_beizhu)).setText("靠泊完毕");
        submit(add);

        JsonObject entry = lastEntry();
        assertEquals(1, entry.get("logType").getAsInt());
        assertEquals("日志", entry.get("nodeName").getAsString());
        // The log tab at index 2 reloads with 2 rows; row 1 shows the remark in its own text view.
        assertEquals("靠泊完毕", text(row(timeline(2, 2), 1), R.id.accept_station_tv4));
    }

    @Test
    public void refusesAnEmptyEntryCutsALongRemarkAndSendsNothingWhenAnUploadFails() throws Exception {
        AddTaskProgressActivity add = start(AddTaskProgressActivity.class, sector(info.get(), "日志"));
        int entries = backend.tasks.log.size();
        tap(add, R.id.topbar_action_text);
        // With no remark, voice or picture, submitting is refused and nothing is sent.
        assertEquals("请至少输入备注信息或录入一条语音或上传一些图片", ShadowToast.getTextOfLatestToast());

        EditText remark = (EditText) add.findViewById(R.id.tv_beizhu);
        char[] tooLong = new char[250];
        Arrays.fill(tooLong, '船');
        remark.setText(new String(tooLong));
        // The field keeps only the first 200 of the 250 characters, and the counter shows the
        // limit reached.
        assertEquals(200, remark.getText().length());
        assertEquals("200/200", text(add.getWindow().getDecorView(), R.id.tv_beizhu_zishu));

        // An empty recording makes the voice upload fail; the screen stays open and the log keeps
        // its size.
        record(add, new byte[0]);
        tap(add, R.id.topbar_action_text);
        TestBackend.await(() -> "上传文件为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(entries, backend.tasks.log.size());
    }
}
