package com.galtedex.trace.model.image;

import android.content.Context;
import android.widget.ImageView;

/**
 *
 * 图形加载器生产者
 */

public interface ImageLoaderProduct {
    /**
     * @param context           上下文
     * @param img               待显示图片的ImageView
     * @param imgUrl            图片的网络链接
     * @param emptyImgResId     图片的默认图片
     * @param loadFailImgResId  图片加载失败的图片
     * @param imageLoadListener 图片加载的事件监听
     */
    void load(Context context, ImageView img, String imgUrl, int emptyImgResId,
              int loadFailImgResId, ImageLoader.ImageLoadListener imageLoadListener);

    /**
     * Takes a single url, so clearing works per image. ImageLoader itself never calls this.
     */
    void cleanImageCache(String imgUrl);
}
