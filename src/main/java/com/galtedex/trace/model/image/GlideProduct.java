/*
 * Implements the image loader product on Glide. Each load builds request options from the optional
 * placeholder and error resources, loads the local path or URL into the view, and reports the
 * result to an optional listener. The listener hooks only observe, so Glide still shows the error
 * image or the loaded drawable itself.
 */
package com.galtedex.trace.model.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.galtedex.trace.MyApplication;

/**
 * Glide加载：本地路径或网络地址
 */
public class GlideProduct implements ImageLoaderProduct {

    @Override
    public void load(Context context, final ImageView img, final String imgUrl, int emptyImgResId,
                     int loadFailImgResId, final ImageLoader.ImageLoadListener imageLoadListener) {
        // 0 means no placeholder or no error picture.
        RequestOptions options = new RequestOptions();
        if (emptyImgResId != 0) {
            options = options.placeholder(emptyImgResId);
        }
        if (loadFailImgResId != 0) {
            options = options.error(loadFailImgResId);
        }
        // Glide.with(context) ties the request to that context's lifecycle, so it stops when the
        // screen goes away.
        Glide.with(context).load(imgUrl).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (imageLoadListener != null) {
                    imageLoadListener.onError(img, imgUrl);
                }
                // Returning false lets Glide go on to set the error drawable; true would leave the
                // view as it is.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (imageLoadListener != null) {
                    imageLoadListener.onFinished(img, imgUrl, resource);
                }
                // False here lets Glide put the drawable into the view after the listener has seen
                // it.
                return false;
            }
        }).into(img);
    }

    /**
     * Glide keys its memory cache by request, not by url, so this clears the whole memory cache.
     */
    @Override
    public void cleanImageCache(String imgUrl) {
        // Glide requires clearMemory to run on the main thread, so this must be called from there.
        Glide.get(MyApplication.getInstance()).clearMemory();
    }
}
