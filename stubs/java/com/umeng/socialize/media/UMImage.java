/*
 * Stand-in for the share service's com.umeng.socialize.media.UMImage (a plain stand-in: the
 * service is not rebuilt): a picture to share, handed on as a file in the app's cache.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UMImage {
    private final Context context;
    private final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    /**
     * Writes the picture to the cache folder and returns its uri through the app's file provider
     * ("<package>.fileprovider", whose paths must cover the cache folder).
     */
    public Uri toUri() throws IOException {
        File file = new File(context.getCacheDir(), "share_image.png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
