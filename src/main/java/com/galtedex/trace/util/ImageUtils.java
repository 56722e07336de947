package com.galtedex.trace.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {
    private static final int MAX_SIDE = 1280;

    /**
     * Scales the picture down to at most 1280 px a side and writes it as a JPEG in the cache
     * folder, for upload. Returns the new file's path, or the given one if it can't be read.
     */
    public static String compressImage(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out;
        try {
            out = File.createTempFile("compress_", ".jpg", context.getCacheDir());
            FileOutputStream fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.close();
        } catch (Exception e) {
            LogUtils.e("compressImage " + e);
            return path;
        }
        return out.getPath();
    }
}
