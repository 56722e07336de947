/*
 * Static entry points for showing a network image in an ImageView. Each load overload fills
 * missing arguments with 0 resource ids and a null listener, then funnels into the six-argument
 * form, which hands the call to a new GlideProduct. loadWithThumbnail calls Glide directly with
 * fixed loading and failure drawables, showing the thumbnail request until the full image arrives.
 */
package com.galtedex.trace.model.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.galtedex.trace.R;

/**
 * 图形加载器
 *
 */

public class ImageLoader {

    // 直接加载显示图片
    public static void loadWithThumbnail(Context context, ImageView imageView, String picUrl, String thumbUrl) {
        // Fixed drawables. The resource-id arguments of the load overloads do not apply here.
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.img_loadfail)
                .placeholder(R.mipmap.img_loading);

        // This separate request for thumbUrl is passed as the thumbnail, so it can be shown while
        // picUrl is still loading.
        RequestBuilder<Drawable> builder = Glide.with(context).load(thumbUrl);
        Glide.with(context)
                .load(picUrl)
                .apply(options)
                .thumbnail(builder)
                .into(imageView);
    }


    public static void load(Context context, ImageView imageView, String imgUrl) {
        load(context, imageView, imgUrl, null);
    }

    public static void load(Context context, ImageView imageView, String imgUrl,
                            ImageLoadListener imageLoadListener) {
        // Passes 0 for both the empty and the error resource ids.
        load(context, imageView, imgUrl, 0, 0, imageLoadListener);
    }

    public static void load(Context context, ImageView imageView, String imgUrl,
                            int emptyResId, int errorResId) {
        load(context, imageView, imgUrl, emptyResId, errorResId, null);
    }

    public static void load(Context context, ImageView imageView, String imgUrl,
                            int emptyResId, int errorResId, ImageLoadListener imageLoadListener) {
        // Every load overload ends here, so swapping the loader implementation means changing only
        // this line.
        ImageLoaderProduct product = new GlideProduct();
        product.load(context, imageView, imgUrl, emptyResId, errorResId, imageLoadListener);
    }

    /**
     * Load-result callback that receives the target view and URL, plus the drawable on success.
     */
    public interface ImageLoadListener {
        void onFinished(ImageView imageView, String imgUrl, Drawable drawable);

        void onError(ImageView imageView, String imgUrl);
    }
}
