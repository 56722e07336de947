/*
 * Checks editing the display name from the edit-profile screen. The Mine tab opens the edit
 * screen, whose name row starts the input screen prefilled from the profile. The top-bar save
 * action must refuse a name made only of spaces and then save a new name. The test backend's
 * record must keep the email and company name, and the resumed edit screen must show the new name.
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
public class InputUserNameActivityTest {

    @Test
    public void emptyNameIsRefusedThenOnlyTheNewNameIsSaved() throws Exception {
        Backend backend = TestBackend.fresh();
        MainActivity main = TestBackend.mineTab().get();
        main.findViewById(R.id.mine_rl_editinfo).performClick();
        ActivityController<EditMyInfoActivity> edit = Robolectric.buildActivity(EditMyInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        edit.get().findViewById(R.id.ll_info_name).performClick();
        // Pausing now lets the later resume refresh the edit screen the way a return from the
        // input screen does.
        edit.pause();
        InputUserNameActivity input = Robolectric.buildActivity(InputUserNameActivity.class,
                shadowOf(edit.get()).getNextStartedActivity()).setup().get();
        EditText name = (EditText) input.findViewById(R.id.input_edittext);
        assertEquals("王海", name.getText().toString());

        // Two spaces check that blank input counts as empty; a check on length alone would accept
        // them.
        name.setText("  ");
        input.findViewById(R.id.topbar_action_text).performClick();
        TestBackend.await(() -> "用户名不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(input.isFinishing());

        name.setText("王海洋");
        input.findViewById(R.id.topbar_action_text).performClick();
        TestBackend.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(input.isFinishing());
        JsonObject user = backend.userByLoginName("13800138000");
        assertEquals("王海洋", user.get("userName").getAsString());
        // Email and company name must survive the update, so a save that sends only the name and
        // blanks the rest fails here.
        assertEquals("wanghai@trace-app.example", user.get("email").getAsString());
        assertEquals("东海航运有限公司", user.get("companyName").getAsString());

        // The resumed edit screen must reread the profile and show the saved name.
        edit.resume();
        assertEquals("王海洋", ((TextView) edit.get().findViewById(R.id.info_name)).getText().toString());
    }
}
