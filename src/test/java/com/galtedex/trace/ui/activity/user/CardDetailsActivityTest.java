/*
 * Tests the business-card screen opened from the mine tab: its profile fields, then the three
 * entries of its top-bar menu. Sharing must start a send intent with an image stream. Scanning
 * goes through the capture screen with a camera result carrying the card's own QR bitmap, and the
 * decoded text must come back as a toast. Saving must write one non-empty picture.
 */
package com.galtedex.trace.ui.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;
import com.galtedex.trace.google.zxing.activity.CaptureActivity;
import com.galtedex.trace.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardDetailsActivityTest {

    private static void menu(CardDetailsActivity card, int item) {
        // The top-bar image opens the menu as a dialog; each call reopens it, so the latest dialog
        // is the one just shown.
        card.findViewById(R.id.topbar_action_img).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(item).performClick();
    }

    @Test
    public void cardShowsTheProfileWithItsQrCodeAndItsMenuSharesScansAndSaves() throws Exception {
        TestBackend.fresh();
        MainActivity main = TestBackend.mineTab().get();
        main.findViewById(R.id.mine_share_card).performClick();
        CardDetailsActivity card = Robolectric.buildActivity(CardDetailsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("王海", ((TextView) card.findViewById(R.id.card_name)).getText().toString());
        assertEquals("东海航运有限公司", ((TextView) card.findViewById(R.id.card_company)).getText().toString());
        assertEquals("13800138000", ((TextView) card.findViewById(R.id.card_phone)).getText().toString());

        menu(card, R.id.share_qr_code);
        Intent share = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The send intent is addressed to one fixed package.
        assertEquals("com.tencent.mm", share.getPackage());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Scan: the camera app answers with a picture of the card's own QR code.
        menu(card, R.id.scan_qr_code);
        // The scan screen is started for a result, so its intent comes from the for-result queue,
        // not the plain one.
        Intent scan = shadowOf(card).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The capture screen itself asks for a picture through the image-capture action.
        Intent camera = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap qrCode = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.my_qrcode_imageview)).getDrawable()).getBitmap();
        // With no output file given, ACTION_IMAGE_CAPTURE returns a bitmap in the "data" extra;
        // the card's drawn QR code is passed as that picture.
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", qrCode));
        assertTrue(capture.isFinishing());
        // The capture screen's result code and intent are handed to the card screen explicitly
        // with receiveResult.
        shadowOf(card).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The expected toast is the vCard text decoded from the image, trailing space included.
        TestBackend.await(() -> ("BEGIN:VCARD\nFN:王海\nORG:东海航运有限公司\nTEL;CELL;VOICE:13800138000\nEND:VCARD ")
                .equals(ShadowToast.getTextOfLatestToast()));

        menu(card, R.id.save_picture);
        TestBackend.await(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file must be in the shared Pictures directory, which holds only if that
        // directory was empty before the save.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
