/*
 * Opens the camera app as soon as the screen is created and works only with the returned
 * thumbnail. It copies the bitmap into an ARGB int array, wraps that as a luminance source for the
 * ZXing QR reader, and answers RESULT_OK with the decoded text. A cancelled capture and a picture
 * with no readable code both leave the caller with the default cancelled result; only the second
 * shows a toast.
 */
package com.galtedex.trace.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.galtedex.trace.util.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Scanning: asks the camera app for a picture, decodes the QR code in it and returns its text under
 * "qr_scan_result".
 */
public class CaptureActivity extends Activity {
    private static final int TAKE_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an output file, the camera app puts a small bitmap under the "data" extra; a
        // non-OK result or missing extras count as no picture.
        Bitmap picture = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        String text = picture == null ? null : decode(picture);
        if (text != null) {
            Intent result = new Intent();
            result.putExtra("qr_scan_result", text);
            setResult(RESULT_OK, result);
        } else if (picture != null) {
            ToastUtils.showToast(this, "未识别到二维码");
        }
        finish();
    }

    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, row by row: a 160 by 120 thumbnail needs 19200 entries.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
