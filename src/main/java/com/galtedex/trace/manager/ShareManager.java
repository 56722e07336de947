/*
 * Sends content to WeChat friends through the Umeng social SDK, as a singleton whose construction
 * sets the SDK debug flag and the WeChat app credentials before any share can run. Callers go
 * through share, which dispatches on ShareType to a private method. Each private sharing method
 * wraps the bitmap in a UMImage, builds a ShareAction for SHARE_MEDIA.WEIXIN and starts it,
 * logging any exception thrown while building or starting it.
 */
package com.galtedex.trace.manager;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.galtedex.trace.util.LogUtils;

/**
 * 分享Manager
 *
 */

public class ShareManager {
    /**
     * The first call loads InstanceMaker, which constructs the instance and so runs init exactly
     * once for that instance.
     */
    public static ShareManager getInstance() {
        return InstanceMaker.mInstance;
    }

    /**
     * Selects the branch in share. value records the declaration order, 0 to 2.
     */
    public enum ShareType{
        WEIXIN_FRIENDS_PIC(0),  // 分享给微信好友：分享图片
        WEIXIN_FRIENDS_URL(1), // 分享给微信好友：分享Url
        WEIXIN_MOMENTS(2);        // 分享到微信朋友圈

        int value = 0;
        ShareType(int value) {
            this.value = value;
        }
    }

    private static class InstanceMaker {
        private static ShareManager mInstance = new ShareManager();
    }

    /**
     * The constructor is package-private, so code in this package can create further instances,
     * each of which reruns init.
     */
    ShareManager() {
        init();
    }

    /**
     * Runs inside the constructor, so platform configuration is in place before any caller can
     * reach share.
     */
    private void init() {

        // 调试开关
        Config.DEBUG = true;

        // 微信配置
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

    }

    /**
     * url is read only by the WEIXIN_FRIENDS_URL branch. A null shareType makes the enum switch
     * throw NullPointerException.
     */
    public void share(Activity activity,String title,String content,String url,Bitmap imageBitmap, ShareType shareType) {
       switch (shareType) {
           case WEIXIN_MOMENTS:
               shareToWechatMoments();
               break;
           case WEIXIN_FRIENDS_URL:
               shareUrlToWechatFriends(activity,title,content,url,imageBitmap);
               break;
           case WEIXIN_FRIENDS_PIC:
               sharePicToWechatFriends(activity,title,content,imageBitmap);
               break;
       }
    }

    /**
     * Passes an empty url, which matters only when shareType is WEIXIN_FRIENDS_URL.
     */
    public  void share(Activity activity,String title,String description,Bitmap imageBitmap, ShareType shareType) {
        share(activity,title,description,"",imageBitmap,shareType);
    }

    // 分享Url到微信好友
    private void shareUrlToWechatFriends(Activity activity,String title,String content,String url,Bitmap bitmap) {
        // Built outside the try, so an exception while wrapping the bitmap reaches the caller
        // instead of being logged.
        UMImage thumb = new UMImage(activity, bitmap);

        try {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setThumb(thumb);  //缩略图
            web.setDescription(content);//描述
            // The chain sets the platform, then the media, then the listener, and share() starts
            // the action. The listener receives the start, success, error and cancel events.
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                        }
                    })
                    .share();
        } catch (Exception e) {
            // Failures are only logged, so the caller gets no result or exception.
            LogUtils.e(e.toString());
        }
    }


    // 分享图片到微信好友
    private void sharePicToWechatFriends(Activity activity,String title, String content, Bitmap bitmap) {
        UMImage umImage = new UMImage(activity, bitmap);

        try {
            // content fills both the subject and the text sent alongside the image.
            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                    .withSubject(content)
                    .withText(content)
                    .withMedia(umImage)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                        }
                    })
                    .share();

        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    //  分享到微信朋友圈
    private void shareToWechatMoments(){
    }

}
