/*
 * Checks that tapping the task header opens the route screen and that this screen recovers from a
 * failed load. The opening intent is captured from the task screen, then the user is logged out so
 * the first fetch fails. After logging in again, the reload button fetches the route and the test
 * reads its fields.
 */
package com.galtedex.trace.ui.activity.task;

import android.content.Intent;

import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;
import com.galtedex.trace.model.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.galtedex.trace.ui.activity.task.TaskInfoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from freshly seeded backend data.
        TestBackend.fresh();
    }

    @Test
    public void routeDetailsOpenFromTheTaskHeaderAndReloadAfterAFailure() throws Exception {
        TaskInfoActivity task = TaskInfoActivityTest.open(3).get();
        task.findViewById(R.id.task_item).performClick();
        Intent next = shadowOf(task).getNextStartedActivity();
        // Logging out after the intent is captured, but before the route screen starts, makes its
        // first request fail.
        UserManager.getInstance().onLogout();
        OrderInfoActivity route = Robolectric.buildActivity(OrderInfoActivity.class, next).setup().get();
        TestBackend.await(() -> "加载失败".equals(text(route.getWindow().getDecorView(), R.id.lv_text)));

        TestBackend.login();
        // The reload button on the failure view repeats the request, now with a session.
        route.findViewById(R.id.lv_button).performClick();
        TestBackend.await(() -> "大豆".equals(text(route.getWindow().getDecorView(), R.id.item12_tv2)));
        // Only the first field is awaited; the remaining fields are read directly once it shows.
        assertEquals("青岛港--上海港", text(route.getWindow().getDecorView(), R.id.item12_tv3));
        assertEquals("6000", text(route.getWindow().getDecorView(), R.id.item12_tv4));
        assertEquals("2018-03-03±2天", text(route.getWindow().getDecorView(), R.id.item12_tv5));
        assertEquals("海丰3号", text(route.getWindow().getDecorView(), R.id.item22_tv3));
        assertEquals("2018-03-05±天", text(route.getWindow().getDecorView(), R.id.item42_tv4));
    }
}
