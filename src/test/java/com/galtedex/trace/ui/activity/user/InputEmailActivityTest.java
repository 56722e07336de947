/*
 * Checks editing the email from the edit-profile screen. The Mine tab opens the edit screen, whose
 * email row starts the input screen prefilled from the profile. The top-bar save action must
 * refuse a malformed address and keep the screen open. It must then save a valid one. The test
 * backend's user record shows that only the email changed, and resuming the edit screen shows the
 * new value.
 */
package com.galtedex.trace.ui.activity.user;

import android.widget.EditText;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InputEmailActivityTest {

    @Test
    public void malformedAddressIsRefusedThenOnlyTheNewEmailIsSaved() throws Exception {
        Backend backend = TestBackend.fresh();
        MainActivity main = TestBackend.mineTab().get();
        main.findViewById(R.id.mine_rl_editinfo).performClick();
        ActivityController<EditMyInfoActivity> edit = Robolectric.buildActivity(EditMyInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        edit.get().findViewById(R.id.ll_info_email).performClick();
        // The edit screen is paused while the input screen is on top, so that resume later replays
        // the lifecycle step that refreshes its rows.
        edit.pause();
        InputEmailActivity input = Robolectric.buildActivity(InputEmailActivity.class,
                shadowOf(edit.get()).getNextStartedActivity()).setup().get();
        EditText email = (EditText) input.findViewById(R.id.input_edittext);
        assertEquals("wanghai@trace-app.example", email.getText().toString());

        email.setText("wanghai@trace-app");
        input.findViewById(R.id.topbar_action_text).performClick();
        // The refusal is awaited rather than read at once, and the stored email must be unchanged
        // afterwards.
        TestBackend.await(() -> "邮箱格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(input.isFinishing());
        assertEquals("wanghai@trace-app.example", backend.userByLoginName("13800138000").get("email").getAsString());

        email.setText("hai.wang@trace-app.example");
        input.findViewById(R.id.topbar_action_text).performClick();
        TestBackend.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The input screen closes itself only after a successful save.
        assertTrue(input.isFinishing());
        JsonObject user = backend.userByLoginName("13800138000");
        assertEquals("hai.wang@trace-app.example", user.get("email").getAsString());
        // The user name is checked too, so a save that overwrote other fields with empty or old
        // values fails here.
        assertEquals("王海", user.get("userName").getAsString());

        // Resuming must make the edit screen reread the profile, so that the row shows the new
        // address.
        edit.resume();
        assertEquals("hai.wang@trace-app.example", ((TextView) edit.get().findViewById(R.id.info_email)).getText().toString());
    }
}
