/*
 * Tests editing the profile. The first test changes name, company and photo, submits them and then
 * checks the backend record. The second submits when the cached profile has no user or company
 * object. The photo step reuses pickAndCrop from the other edit-profile test, and in the first
 * test the submit action stays hidden until the upload succeeds.
 */
package com.galtedex.trace.ui.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.galtedex.backend.Backend;
import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.model.net.user.MyInfoEntity;
import com.galtedex.trace.ui.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditMyInfoActivity0Test {

    @Test
    public void editsNameCompanyAndPhotoAndLeavesTheEmail() throws Exception {
        Backend backend = TestBackend.fresh();
        MainActivity main = TestBackend.mineTab().get();
        // Nothing opens this screen; it is started as any other, with the profile cached.
        EditMyInfoActivity0 edit = Robolectric.buildActivity(EditMyInfoActivity0.class,
                new Intent(main, EditMyInfoActivity0.class)).setup().get();
        // The activity's imageUri field is assigned directly before the photo step runs, pointing
        // at a file in external storage.
        edit.imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "trace_ship_temp.jpg"));
        EditText phone = (EditText) edit.findViewById(R.id.info_phone);
        View submit = edit.findViewById(R.id.topbar_action_text);
        assertEquals("13800138000", phone.getText().toString());
        // The submit action starts hidden.
        assertEquals(View.GONE, submit.getVisibility());

        ((EditText) edit.findViewById(R.id.info_name)).setText("王海洋");
        ((EditText) edit.findViewById(R.id.info_company)).setText("南海航运有限公司");
        edit.findViewById(R.id.mine_head_photo).performClick();
        EditMyInfoActivityTest.pickAndCrop(edit);
        TestBackend.await(() -> "图片上传成功，请点击提交按钮保存".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, submit.getVisibility());

        // An empty phone is refused with a toast even after a successful upload; the submit is
        // then repeated with the phone restored.
        phone.setText("");
        submit.performClick();
        TestBackend.await(() -> "手机号不能为空".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("13800138000");
        submit.performClick();
        TestBackend.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit hides the action again.
        assertEquals(View.GONE, submit.getVisibility());
        JsonObject user = backend.userByLoginName("13800138000");
        assertEquals("王海洋", user.get("userName").getAsString());
        assertEquals("南海航运有限公司", user.get("companyName").getAsString());
        // headUrl must name a file the backend actually stored.
        assertNotNull(backend.file(user.get("headUrl").getAsString()));
        // The email is not edited here, so it keeps its seeded value.
        assertEquals("wanghai@trace-app.example", user.get("email").getAsString());
    }

    @Test
    public void submitsWhenTheCachedProfileHasNoUserOrCompanyYet() throws Exception {
        TestBackend.fresh();
        TestBackend.login();
        // An empty MyInfoEntity replaces the cached profile, so its user and company parts start
        // out empty.
        UserManager.getInstance().updateMyInfo(new MyInfoEntity());
        // The activity is built without an intent, unlike in the first test.
        EditMyInfoActivity0 edit = Robolectric.buildActivity(EditMyInfoActivity0.class).setup().get();
        ((EditText) edit.findViewById(R.id.info_phone)).setText("13800138000");
        ((EditText) edit.findViewById(R.id.info_name)).setText("王海洋");
        ((EditText) edit.findViewById(R.id.info_company)).setText("南海航运有限公司");
        // Submit is clicked without any upload, so this path does not depend on the photo step.
        edit.findViewById(R.id.topbar_action_text).performClick();
        TestBackend.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful submit writes the new name and company into the cached profile, filling in
        // its user and company parts.
        assertEquals("王海洋", UserManager.getInstance().getMyInfo().getUcUser().getUserName());
        assertEquals("南海航运有限公司", UserManager.getInstance().getMyInfo().getUcCompany().getCompanyName());
    }
}
