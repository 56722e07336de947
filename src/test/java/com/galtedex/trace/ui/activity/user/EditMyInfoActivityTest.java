/*
 * Drives the head-photo change from start to end under Robolectric. A click on the preview row
 * starts the photo picker for a result. pickAndCrop puts one JPEG in the media store, selects it
 * in the picker's grid and hands the picker's result back. It then answers the crop request that
 * follows by writing a red square to the crop's output file. Each test then waits for the success
 * toast and checks that the test backend stored the upload and that UserManager's cached profile
 * carries the new head URL.
 */
package com.galtedex.trace.ui.activity.user;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.galtedex.backend.Backend;
import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;
import com.galtedex.trace.model.UserManager;
import com.galtedex.trace.model.net.user.MyInfoEntity;
import com.galtedex.trace.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditMyInfoActivityTest {

    /**
     * Picks the device's one picture through the picker stand-in, then answers the crop that
     * follows as the system's crop screen would: the cropped square written at the output path.
     */
    static void pickAndCrop(Activity screen) throws Exception {
        // The picture goes in through the content resolver so that the picker, which reads the
        // media store, lists it at grid position 0; the DATA column of the new row gives the path
        // where its bytes must be written.
        ContentValues picture = new ContentValues();
        picture.put(MediaStore.Images.Media.DISPLAY_NAME, "harbour.jpg");
        picture.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        Cursor row = screen.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToNext();
        File photo = new File(row.getString(0));
        row.close();
        // The parent directory may not exist on the host file system, and without mkdirs the
        // FileOutputStream in write would fail.
        photo.getParentFile().mkdirs();
        write(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888), photo);
        // The same intent is later passed to receiveResult, so the screen matches the reply to its
        // own request.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        // The picker's layout is reached by position: child 1 of its layout root is cast to the
        // photo grid, and child 0 is clicked to confirm the selection, so a layout change in the
        // picker library breaks these casts.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        root.getChildAt(0).performClick();
        // The picker must report exactly the written path, which shows that the inserted row and
        // the file agree.
        assertEquals(Collections.singletonList(photo.getPath()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // After the pick, the screen must start the system crop action on a content URI, not a
        // file URI.
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals("content", crop.getData().getScheme());
        // The crop's answer is a 300 by 300 square filled with 0xffcc2222, written at the "output"
        // extra; the Mine tab check later finds it by its red and green channels.
        Uri output = crop.getParcelableExtra("output");
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(0xffcc2222);
        write(cropped, new File(output.getPath()));
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(output));
    }

    /**
     * Encodes as JPEG at quality 90; the lossy encoding is why the later colour check allows a
     * tolerance.
     */
    private static void write(Bitmap bitmap, File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    @Test
    public void newPhotoIsCroppedUploadedSavedAndShownOnTheMineTab() throws Exception {
        Backend backend = TestBackend.fresh();
        ActivityController<MainActivity> main = TestBackend.mineTab();
        main.get().findViewById(R.id.mine_rl_editinfo).performClick();
        // The edit screen is built from the intent the Mine tab started, so it gets the same
        // extras that a real navigation would.
        EditMyInfoActivity edit = Robolectric.buildActivity(EditMyInfoActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // The crop's output is /sdcard on a device; the host has none, so the device's external
        // storage stands for it.
        edit.imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "trace_ship_temp.jpg"));

        edit.findViewById(R.id.ll_head_photo_preview).performClick();
        pickAndCrop(edit);
        // The upload completes asynchronously, so the test polls for the success toast before it
        // reads the backend.
        TestBackend.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = backend.userByLoginName("13800138000").get("headUrl").getAsString();
        // A non-null stored file proves that the bytes were uploaded, not only that a URL was set.
        assertNotNull(backend.file(url));
        assertEquals(url, UserManager.getInstance().getMyInfo().getUcUser().getHeadUrl());

        edit.findViewById(R.id.mine_head_photo).performClick();
        // Tapping the head photo must open a preview whose selected-photo list holds only the new
        // URL; building the pager with that intent checks that the pager accepts it.
        Intent preview = shadowOf(edit).getNextStartedActivity();
        assertEquals(Collections.singletonList(url), preview.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS));
        Robolectric.buildActivity(PhotoPagerActivity.class, preview).setup();

        // Back on the Mine tab: the uploaded (red) square is the head photo.
        edit.finish();
        // Pausing and resuming the main screen makes the Mine tab show its head photo again after
        // the edit screen closes.
        main.pause().resume();
        final ImageView photo = (ImageView) main.get().findViewById(R.id.mine_im_user_headphoto);
        TestBackend.await(() -> {
            Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
            // The centre pixel is sampled, and a channel within 8 of the written value passes to
            // absorb JPEG error; for example, a centre red of 0xc9 passes, since |0xc9 - 0xcc| =
            // 3.
            int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            return Math.abs(Color.red(centre) - 0xcc) < 8 && Math.abs(Color.green(centre) - 0x22) < 8;
        });
    }

    @Test
    public void aNewPhotoIsKeptWhenTheCachedProfileHasNoUserYet() throws Exception {
        Backend backend = TestBackend.fresh();
        TestBackend.login();
        // The cache is replaced with a freshly constructed MyInfoEntity, so the screen starts from
        // a profile the server never filled, and the final assertion needs the new head URL in the
        // cache anyway.
        UserManager.getInstance().updateMyInfo(new MyInfoEntity());
        // Built without an intent, unlike the first test, because only the cached profile matters
        // here.
        EditMyInfoActivity edit = Robolectric.buildActivity(EditMyInfoActivity.class).setup().get();
        edit.imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "trace_ship_temp.jpg"));
        edit.findViewById(R.id.ll_head_photo_preview).performClick();
        pickAndCrop(edit);
        TestBackend.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(backend.userByLoginName("13800138000").get("headUrl").getAsString(),
                UserManager.getInstance().getMyInfo().getUcUser().getHeadUrl());
    }
}
