/*
 * Checks that AddTaskProgressActivity1, started directly with the extras the node chooser makes
 * for the first add screen, behaves like that screen. It shows the chosen node and lets the node
 * be changed through tv_change. On submit it sends an entry for the newly chosen node that carries
 * over the earlier entry's remark, pictures and extended fields. The flow is built from helpers
 * shared with AddTaskProgressActivityTest and TaskInfoActivityTest.
 */
package com.galtedex.trace.ui.activity.task;

import android.Manifest;
import android.content.Intent;

import com.galtedex.backend.Backend;
import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.galtedex.trace.ui.activity.task.AddTaskProgressActivityTest.chooseNode;
import static com.galtedex.trace.ui.activity.task.AddTaskProgressActivityTest.start;
import static com.galtedex.trace.ui.activity.task.AddTaskProgressActivityTest.submit;
import static com.galtedex.trace.ui.activity.task.AddTaskProgressActivityTest.tap;
import static com.galtedex.trace.ui.activity.task.TaskInfoActivityTest.sector;
import static com.galtedex.trace.ui.activity.task.TaskInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The second add screen, which nothing opens: opened with the extras the first one gets. */
@RunWith(RobolectricTestRunner.class)
public class AddTaskProgressActivity1Test {

    @Test
    public void submitsARePickedNodeWithItsRestoredEntryAsTheFirstAddScreenDoes() throws Exception {
        Backend backend = TestBackend.fresh();
        // Storage permission is granted here because this test does not run
        // AddTaskProgressActivityTest's setUp, which grants it there.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ChooseTaskNoteActivity nodes = start(ChooseTaskNoteActivity.class, sector(TaskInfoActivityTest.open(1).get(), "进度"));
        // chooseNode returns the intent the chooser started; setClass points it at the second add
        // screen while keeping its extras.
        Intent extras = chooseNode(nodes, 3).setClass(RuntimeEnvironment.getApplication(), AddTaskProgressActivity1.class);
        AddTaskProgressActivity1 add = start(AddTaskProgressActivity1.class, extras);
        assertEquals("装货完毕", text(add.getWindow().getDecorView(), R.id.note_name_1));

        tap(add, R.id.tv_change);
        Intent again = shadowOf(add).getNextStartedActivity();
        ChooseTaskNoteActivity renode = start(ChooseTaskNoteActivity.class, again);
        chooseNode(renode, 1);
        // Delivering the chooser's result code and intent to the add screen stands in for the
        // system returning from the chooser.
        shadowOf(add).receiveResult(again, shadowOf(renode).getResultCode(), shadowOf(renode).getResultIntent());
        assertEquals("船舶抵港", text(add.getWindow().getDecorView(), R.id.note_name_1));
        submit(add);

        JsonArray log = backend.tasks.log;
        JsonObject earlier = log.get(0).getAsJsonObject();
        JsonObject entry = log.get(log.size() - 1).getAsJsonObject();
        // 501 is the node at position 1, 船舶抵港, whose earlier entry is log.get(0); remark, pictures
        // and extended fields must all match that entry.
        assertEquals(501, entry.get("nodeId").getAsLong());
        assertEquals("已抵港", entry.get("remark").getAsString());
        assertEquals(earlier.get("imgUrl"), entry.get("imgUrl"));
        assertEquals(earlier.get("imgThumUrl"), entry.get("imgThumUrl"));
        // extendParams is stored as a JSON string, so both are parsed before comparing, which
        // makes key order irrelevant.
        assertEquals(JsonParser.parseString(earlier.get("extendParams").getAsString()),
                JsonParser.parseString(entry.get("extendParams").getAsString()));
    }
}
