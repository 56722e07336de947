/*
 * Tests the message screen reached from the task tab's top-bar action, which has an invitation tab
 * and a system tab. setUp logs in, starts the main screen, taps the action and starts the activity
 * from the captured intent. Helpers find a tab's fragment by class, flatten its visible rows to
 * title|status strings, pick an invitation row by company prefix, press an alert dialog's positive
 * button and read an invitation's status from the backend. With these, each action is checked both
 * on screen and in the stored data.
 */
package com.galtedex.trace.ui.activity.task;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtedex.backend.Backend;
import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;
import com.galtedex.trace.ui.activity.MainActivity;
import com.galtedex.trace.ui.activity.task.fragment.TaskInviteMsgListFragment;
import com.galtedex.trace.ui.activity.task.fragment.TaskMsgListFragment;
import com.galtedex.trace.ui.fragment.task.TaskFragment;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets every row be laid out at once, which matters because rows() reads only the
 * list's current children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TaskMsgActivityTest {
    private Backend backend;
    private TaskMsgActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        TestBackend.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment(main, TaskFragment.class).findViewById(R.id.topbar_action_text).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails early if the top-bar action opens some other screen.
        assertEquals(TaskMsgActivity.class.getName(), next.getComponent().getClassName());
        activity = Robolectric.buildActivity(TaskMsgActivity.class, next).setup().get();
    }

    private static View fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        // The first added fragment of the requested type is used; if none is found, the test fails
        // with the type's simple name.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The rows the tab's list shows: each row's text, joined with its state when it has one. */
    private List<String> rows(Class<? extends Fragment> tab) {
        ViewGroup list = (ViewGroup) fragment(activity, tab).findViewById(R.id.task_msg_pulltorecycler);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a msg_tittle view are skipped, so only message rows are collected.
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.msg_tittle);
            TextView status = (TextView) list.getChildAt(i).findViewById(R.id.tv_status);
            if (title != null) {
                // A row with a status view always gets a bar, even when the status is blank: a
                // pending invitation reads "长江港务集团邀请您加入!|". System messages have no status view,
                // so they carry no bar.
                rows.add(title.getText() + (status == null ? "" : "|" + status.getText()));
            }
        }
        return rows;
    }

    private View invitation(String company) {
        ViewGroup list = (ViewGroup) fragment(activity, TaskInviteMsgListFragment.class)
                .findViewById(R.id.task_msg_pulltorecycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.msg_tittle);
            // The first row whose title starts with the company is returned, so a prefix shared by
            // two companies picks the upper row.
            if (title != null && title.getText().toString().startsWith(company)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(company);
    }

    private void confirm() {
        // Only the latest alert dialog is used, so each action must be followed by confirm()
        // before another dialog opens.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private long status(long id) {
        for (JsonElement invitation : backend.messages.invitations) {
            // Ids are compared as longs; an id that no invitation has fails the test with that id.
            if (invitation.getAsJsonObject().get("id").getAsLong() == id) {
                return invitation.getAsJsonObject().get("status").getAsLong();
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void invitationsAreListedAndAgreedRejectedAndDeleted() throws Exception {
        // Waiting for all five rows keeps the get(0) to get(2) reads below in range.
        TestBackend.await(() -> rows(TaskInviteMsgListFragment.class).size() == 5);
        assertEquals(Arrays.asList("长江港务集团邀请您加入!|", "宁波远洋物流有限公司邀请您加入!|",
                "青岛港船务代理公司邀请您加入!|已同意", "厦门海运贸易公司邀请您加入!|已拒绝", "天津港散货码头邀请您加入!|已删除"),
                rows(TaskInviteMsgListFragment.class));
        // A pending invitation shows its agree and reject buttons; a decided one hides them.
        assertEquals(View.VISIBLE, invitation("长江港务集团").findViewById(R.id.ll_button).getVisibility());
        assertEquals(View.GONE, invitation("青岛港船务代理公司").findViewById(R.id.ll_button).getVisibility());

        invitation("长江港务集团").findViewById(R.id.invite_msg_agree).performClick();
        confirm();
        // Agreeing sets the backend status to 1, rejecting sets it to 2, and deleting by long
        // press sets it to 3; the row's status text follows each change.
        TestBackend.await(() -> rows(TaskInviteMsgListFragment.class).get(0).endsWith("|已同意"));
        assertEquals(1, status(1));
        assertEquals(View.GONE, invitation("长江港务集团").findViewById(R.id.ll_button).getVisibility());

        invitation("宁波远洋物流有限公司").findViewById(R.id.invite_msg_reject).performClick();
        confirm();
        TestBackend.await(() -> rows(TaskInviteMsgListFragment.class).get(1).endsWith("|已拒绝"));
        assertEquals(2, status(2));

        invitation("青岛港船务代理公司").findViewById(R.id.ll_rootlayout).performLongClick();
        confirm();
        TestBackend.await(() -> rows(TaskInviteMsgListFragment.class).get(2).endsWith("|已删除"));
        assertEquals(3, status(3));
    }

    @Test
    public void systemTabListsTheUsersMessages() throws Exception {
        ((ViewGroup) activity.findViewById(R.id.tab_t1)).getChildAt(1).performClick();
        // The system tab is the strip's second child, and its list fills with three messages after
        // being shown.
        TestBackend.await(() -> rows(TaskMsgListFragment.class).size() == 3);
        assertEquals(Arrays.asList("您有新的运单任务：大豆 5000吨 青岛港-南通港", "运单任务已完成：煤炭 12000吨 秦皇岛港-上海港",
                "系统将于本周六凌晨2:00-4:00升级维护"), rows(TaskMsgListFragment.class));
    }
}
