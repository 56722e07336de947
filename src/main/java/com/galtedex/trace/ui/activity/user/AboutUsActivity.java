/*
 * Shows the installed version name and, when the check-update view is clicked, asks the server for
 * the newest update id. If the server's id is greater than this build's constant, a dialog offers
 * the upgrade; confirming downloads the APK while notification 1 shows progress. Download
 * callbacks send throttled percentages to the handler, which redraws the notification through the
 * shared builder and manager. Those are created by showNotification, so it must run before the
 * download starts. A finished file is installed only if its package name and signature set match
 * the running app.
 */
package com.galtedex.trace.ui.activity.user;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtedex.trace.R;
import com.galtedex.trace.config.CommonConstants;
import com.galtedex.trace.model.net.OkBaseHttpImpl;
import com.galtedex.trace.model.net.ReqProgressCallBack;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.user.AppVersionInfoEntity;
import com.galtedex.trace.ui.activity.BaseActivity;
import com.galtedex.trace.ui.widget.DialogManager;
import com.galtedex.trace.ui.widget.MyTopbar;
import com.galtedex.trace.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 关于
 */

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.my_topbar)
    MyTopbar myTopbar;
    @BindView(R.id.us_app_versions)
    TextView usAppVersions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        myTopbar.setTitle("关于船运帮");
        myTopbar.setActionTextVisibility(false);
        myTopbar.setBackVisibility(true);
        myTopbar.setFinishActivity(this);
        // If the package lookup fails, the text view shows an empty string rather than a stale
        // value.
        PackageManager packageManager = getPackageManager();
        String versionName = "";
        try {
            PackageInfo packageInfo = packageManager.
                    getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        usAppVersions.setText(versionName);
    }

    /**
     * The annotation binds four views, but only the check-update id has a case, so clicks on the
     * others do nothing.
     */
    @OnClick({2131296271, 2131296270, 2131296269, 2131296268})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_check_update:
                requestAppUpdate();
                break;
        }
    }

    private void requestAppUpdate() {
        // Runs on each click with no guard, so repeated clicks send repeated requests and can show
        // more than one dialog.
        RequestManager.AppVersionInfo(CommonConstants.APP_FLAG, new HttpRequestCallBack<AppVersionInfoEntity>() {
            @Override
            public void onSuccess(AppVersionInfoEntity appVersionInfoEntity) {
                final String downloadUrl = appVersionInfoEntity.getDownloadUrl();
                int updateId = appVersionInfoEntity.getUpdateId();
                String content = appVersionInfoEntity.getRemark();
                // compare against the update id of this build
                if (updateId > CommonConstants.APP_VERSON_CODE) {
                    DialogManager.getInstance(mContext).showDialogBt2("App升级", content, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL is captured as final so the click listener can use it after
                            // onSuccess has returned.
                            downLoadAPK(downloadUrl);
                        }
                    });
                } else {
                    ToastUtils.showToast(mContext, "已经是最新版本");
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    private void downLoadAPK(String url) {
        showNotification();
        // The throttle clock starts at the moment of download, so no progress message can be sent
        // during the first 500 ms.
        beforeTime = System.currentTimeMillis();
        OkBaseHttpImpl.getInstance().downLoad(url, "trace_ship.apk", CommonConstants.SD_GEN, new ReqProgressCallBack() {
            @Override
            public void onProgress(long total, long current) {
                // Whole-percent progress, truncated toward zero: with total 2,000,000 and current
                // 499,999 it gives 24, not 25.
                int percent = (int) ((current * 100) / total);
                // At most one message goes out per 500 ms, so progress values between sends are
                // dropped and the last few before completion may never reach the notification.
                if (System.currentTimeMillis() - beforeTime > 500) {
                    handler.sendEmptyMessage(percent);
                    beforeTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                notifiManager.cancel(1);
                ToastUtils.showToast(mContext, "下载出错啦，请重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Progress still queued would post notification 1 again after it is removed.
                handler.removeCallbacksAndMessages(null);
                File file = new File(CommonConstants.SD_GEN + "/trace_ship.apk");
                // Rejects a download that cannot be parsed or that carries a different package or
                // signer, and deletes it before anything can open it.
                if (!isSignedAsThisApp(file)) {
                    file.delete();
                    notifiManager.cancel(1);
                    ToastUtils.showToast(mContext, "下载出错啦，请重试");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.fromFile(file);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    uri = FileProvider.getUriForFile(mContext, mContext.getApplicationInfo().packageName + ".fileprovider", file);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                builder.setContentTitle("下载完成")
                        .setContentText("下载进度" + 100 + "%");
                builder.setProgress(100, 100, false);
                builder.setAutoCancel(true);
                notification = builder.build();
                notifiManager.notify(1, notification);
                notifiManager.cancel(1);
                startActivity(intent);
            }
        });
    }

    /**
     * Reads the signatures from the APK file without installing it. An unreadable archive, an
     * archive with no signatures, or one with a different package name is refused at once. The two
     * signature arrays are compared as sets, so their order does not matter, but every signer must
     * match exactly.
     */
    private boolean isSignedAsThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the activity, so
     * notification updates run there whichever thread sends the messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what holds the percent. Zero is skipped because showNotification already posts
            // 0%.
            if (msg.what != 0) {
                builder.setContentText("下载进度" + msg.what + "%");
                builder.setProgress(100, msg.what, false);
                notification = builder.build();
                notifiManager.notify(1, notification);
                if (msg.what == 100) {

                }
            }
        }
    };

    /**
     * Time in milliseconds of the last progress message sent, read and written by the download
     * callback.
     */
    long beforeTime;
    /**
     * The manager, builder and last built notification are null until showNotification runs for
     * the first download. Each later download replaces them.
     */
    NotificationManager notifiManager;
    Notification notification;
    NotificationCompat.Builder builder;

    /**
     * Every update and cancel in this class uses id 1, so a new download replaces any earlier
     * progress notification instead of adding one.
     */
    private void showNotification() {
        notifiManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(mContext);
        //设置标题
        builder.setContentTitle("正在下载..").setSmallIcon(R.mipmap.app_logo)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.app_logo))
                .setDefaults(Notification.DEFAULT_LIGHTS).setPriority(Notification.PRIORITY_MAX)
                .setContentText("下载进度0%").setAutoCancel(false).setProgress(100, 0, false);
        // 发送通知
        notification = builder.build();
        // Plain assignment replaces every flag the builder set, leaving only FLAG_AUTO_CANCEL.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notifiManager.notify(1, notification);
    }
}
