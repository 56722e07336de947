/*
 * Holds the app version code and flag plus two paths built once at class load: a voiceFolder cache
 * directory, which needs MyApplication.getInstance() ready first, and the public Downloads
 * directory.
 */
package com.galtedex.trace.config;

import android.os.Environment;

import com.galtedex.trace.MyApplication;

public class CommonConstants {

    /** app版本号 */
    public static final int APP_VERSON_CODE = 2018020601;

    /** app标识 */
    public static final String APP_FLAG = "A003";

    /** 语音缓存目录 */
    public static String VOICE_CACHE_FOLER = MyApplication.getInstance().getCacheDir().getAbsolutePath() + "/voiceFolder/";

    /** 文件下载路径 */
    public static String SD_GEN = Environment.getExternalStoragePublicDirectory
			(Environment.DIRECTORY_DOWNLOADS).getPath();


}
