/*
 * Checks the new-message reminder setting, reached from the Mine tab through the settings screen.
 * The test backend's profile is given messageSetting 1, so the screen must open with the day
 * option checked, its note shown and the submit action hidden. Choosing night must swap the
 * checks, change the note and reveal submit. Submitting must store 2 both at the backend and in
 * UserManager's cached profile, and hide submit again.
 */
package com.galtedex.trace.ui.activity.user;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.galtedex.backend.Backend;
import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewMessageRemindActivityTest {

    @Test
    public void theProfilesModeIsCheckedAndAnotherIsSavedAtTheStandInAndInTheCache() throws Exception {
        Backend backend = TestBackend.fresh();
        // The value is set before the Mine tab loads the profile, so the reminder screen opens on
        // the option it stands for.
        backend.userByLoginName("13800138000").addProperty("messageSetting", 1);
        MainActivity main = TestBackend.mineTab().get();
        main.findViewById(R.id.mine_btn_setting).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.setting_im_newmessage).performClick();
        NewMessageRemindActivity remind = Robolectric.buildActivity(NewMessageRemindActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        CheckedTextView day = (CheckedTextView) remind.findViewById(R.id.checkText_day_open);
        CheckedTextView night = (CheckedTextView) remind.findViewById(R.id.checkText_night_open);
        TextView notify = (TextView) remind.findViewById(R.id.tv_notify);
        View submit = remind.findViewById(R.id.topbar_action_text);
        assertTrue(day.isChecked());
        assertEquals("仅白天接收新消息提醒", notify.getText().toString());
        // Submit stays hidden while the checked option matches the stored setting.
        assertEquals(View.GONE, submit.getVisibility());

        night.performClick();
        assertTrue(night.isChecked());
        assertFalse(day.isChecked());
        assertEquals("仅夜间接收新消息提醒", notify.getText().toString());
        // Choosing a different option is what makes submit visible.
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        TestBackend.await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful save, the checked option is the stored one again, so submit hides.
        assertEquals(View.GONE, submit.getVisibility());
        assertEquals(2, backend.userByLoginName("13800138000").get("messageSetting").getAsInt());
        // The cache must be updated as well, or the screen would reopen on the old option.
        assertEquals(2, UserManager.getInstance().getMyInfo().getUcUser().getMessageSetting());
    }
}
