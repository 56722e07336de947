/*
 * Home screen with three tabs backed by a ViewPager of three fragments, kept in step by listeners
 * on both the pager and the tab bar. On resume it asks the server for the latest version at most
 * once every 20 seconds and, if the returned updateId is higher than the built-in version code,
 * offers an update dialog. Accepting downloads the APK while a notification shows progress through
 * the handler, then checks that the file carries the same signatures as the installed app before
 * handing it to the package installer. Back presses go first to the task fragment, then need a
 * second press within two seconds.
 */
package com.galtedex.trace.ui.activity;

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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galtedex.trace.R;
import com.galtedex.trace.config.CommonConstants;
import com.galtedex.trace.manager.PageManager;
import com.galtedex.trace.model.net.OkBaseHttpImpl;
import com.galtedex.trace.model.net.ReqProgressCallBack;
import com.galtedex.trace.model.net.RequestManager;
import com.galtedex.trace.model.net.callback.HttpRequestCallBack;
import com.galtedex.trace.model.net.user.AppVersionInfoEntity;
import com.galtedex.trace.ui.fragment.bbs.BbsFragment;
import com.galtedex.trace.ui.fragment.task.TaskFragment;
import com.galtedex.trace.ui.fragment.user.MineFragment;
import com.galtedex.trace.ui.widget.DialogManager;
import com.galtedex.trace.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity extends Base2Activity {

    @BindView(R.id.tab_main)
    CommonTabLayout tab_main;

    @BindView(R.id.viewpager_main)
    ViewPager viewPage_main;

    /**
     * Titles, unselected icons and selected icons are matched by index, and their order must match
     * the fragment order added in initData.
     */
    private String[] mTitles = {"任务", "社区", "我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.icon_tab_task_normal, R.mipmap.icon_tab_bbs_normal,
            R.mipmap.icon_tab_mine_normal};
    private int[] mIconSelectIds = {
            R.mipmap.icon_tab_task_selected, R.mipmap.icon_tab_bbs_selected,
            R.mipmap.icon_tab_mine_selected};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    TaskFragment taskFragment;
    MineFragment mineFragment;
    BbsFragment bbsFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        taskFragment = new TaskFragment();
        mineFragment = new MineFragment();
        bbsFragment = new BbsFragment();
        // The add order fixes pager positions: 0 TaskFragment, 1 BbsFragment, 2 MineFragment,
        // matching the tab arrays.
        mFragments.add(taskFragment);
        mFragments.add(bbsFragment);
        mFragments.add(mineFragment);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }


        /**
         * 添加viewpage
         */
        viewPage_main.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments));
        // A limit of 2 with three pages keeps every fragment alive whichever page is shown.
        viewPage_main.setOffscreenPageLimit(2);
        viewPage_main.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moving to position 1 calls taskFragment.onKeyDown, the same hook the back key
                // uses, and ignores its result.
                if (position == 1) {
                    taskFragment.onKeyDown();
                }
                tab_main.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //设置tablayout
        tab_main.setTabData(mTabEntities);
        tab_main.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                if (position == 1) {
                    taskFragment.onKeyDown();
                }
                // Each listener drives the other widget: the pager sets the current tab, and the
                // tab sets the pager item.
                viewPage_main.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });


    }

    /**
     * Time in ms of the last update request; it starts at zero, so the first resume always
     * requests.
     */
    long last_request_updata = 0;

    @Override
    protected void onResume() {
        super.onResume();

        // A resume 15000 ms after the last request skips it; one 25000 ms after triggers a new
        // request.
        if (System.currentTimeMillis() - last_request_updata > 20000) {
            requestAppUpdate();
            last_request_updata = System.currentTimeMillis();
        }
    }

    /**
     * Left empty and without calling super, so nothing is put into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Serves fragments straight from the list passed in, by position, with the count equal to its
     * size.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        FragmentManager fm;
        List<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.fm = fm;
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    /**
     * 按两次推出应用
     */
    private long mExitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns true and consumes the key, even when the task fragment handled it;
        // other keys get the default handling.
        boolean isClosed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // A true result from taskFragment.onKeyDown means the fragment used the back press and
            // nothing else happens.
            if (!taskFragment.onKeyDown()) {
                // A first press, or one more than 2000 ms after the last, shows a toast and
                // restarts the window; a second press within 2000 ms calls PageManager.openDeskTop
                // instead of finishing.
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    ToastUtils.showToast(this, "再次点击退出程序");
                    mExitTime = System.currentTimeMillis();
                } else {
                    PageManager.openDeskTop(MainActivity.this);
                }
            }


        } else {
            isClosed = super.onKeyDown(keyCode, event);
        }
        return isClosed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Every result is passed on to bbsFragment whatever the request code.
        if (bbsFragment != null) {
            bbsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 申请App更新数据
     */
    private void requestAppUpdate() {
        RequestManager.AppVersionInfo(CommonConstants.APP_FLAG, new HttpRequestCallBack<AppVersionInfoEntity>() {

            @Override
            public void onSuccess(AppVersionInfoEntity appVersionInfoEntity) {
                String downloadUrl = appVersionInfoEntity.getDownloadUrl();
                int updateId = appVersionInfoEntity.getUpdateId();
                String content = appVersionInfoEntity.getRemark();

                // Only an updateId strictly larger than CommonConstants.APP_VERSON_CODE shows the
                // dialog; an equal or lower value does nothing.
                if (updateId > CommonConstants.APP_VERSON_CODE) {
                    DialogManager.getInstance(mContext).showDialogBt2("App升级", content, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            downLoadAPK(downloadUrl);//下载安装包
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    long beforeTime;

    private void downLoadAPK(String url) {

        // The notification manager and builder must exist before the download starts, since
        // progress messages and the completion step update them.
        showNotification();

        beforeTime = System.currentTimeMillis();
        OkBaseHttpImpl.getInstance().downLoad(url, "trace_ship.apk", CommonConstants.SD_GEN, new ReqProgressCallBack() {
            @Override
            public void onProgress(long total, long current) {
                // Percent done: 3000 of 12000 bytes gives 100*3000/12000 = 25, with the
                // multiplication done in long before the int cast.
                int progress = (int) ((100 * current) / total);

                final int intervalTime = 500;
                //限制通知栏进度的更新频率
                if (System.currentTimeMillis() - beforeTime > intervalTime) {
                    handler.sendEmptyMessage(progress);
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
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Must match the directory and file name passed to downLoad above.
                File file = new File(CommonConstants.SD_GEN + "/" + "trace_ship.apk");// 下载完成的应用存放目录

                // A file whose signatures are missing or differ from the installed app's is not
                // opened, and the notification is removed instead.
                if (!isSignedLikeThisApp(file)) {
                    notifiManager.cancel(1);
                    ToastUtils.showToast(mContext, "下载出错啦，请重试");
                    return;
                }

                Uri uri = Uri.fromFile(file);
                // From Android N a file Uri cannot be shared with another app, so a FileProvider
                // content Uri under the package name plus .fileprovider is used with read
                // permission granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    uri = FileProvider.getUriForFile(mContext,
                            mContext.getApplicationInfo().packageName + ".fileprovider", file);
                }


                intent.setDataAndType(uri, "application/vnd.android.package-archive");

                builder.setContentTitle("下载完成").setContentText("下载进度" + 100 + "%");
                builder.setProgress(100, 100, false);//更新进度条进度
                builder.setAutoCancel(true);//点击通知后该通知自动消失

                notification = builder.build();
                // The completed notification is posted and then removed right away, just before
                // the installer is started.
                notifiManager.notify(1, notification);
                notifiManager.cancel(1);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns true only when both the archive and the installed package report signatures and the
     * two arrays are equal element by element, in the same order; a failed package lookup also
     * yields false.
     */
    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shared by showNotification, the handler and the download callbacks; all of them post and
     * cancel under notification id 1.
     */
    NotificationManager notifiManager;
    Notification notification;
    NotificationCompat.Builder builder;

    private void showNotification() {
        notifiManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        builder = new NotificationCompat.Builder(mContext);
        builder.setContentTitle("正在下载..")
                .setSmallIcon(R.mipmap.app_logo)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(),
                        R.mipmap.app_logo))

                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentText("下载进度" + 0 + "%");

        builder.setAutoCancel(false);//点击通知后该通知不自动消失

        builder.setProgress(100, 0, false);//更新进度条进度

        notification = builder.build();
        // Assigning flags replaces the flags built above with FLAG_AUTO_CANCEL alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notifiManager.notify(1, notification);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A what of 0 is skipped, so progress under 1% never updates the notification; values
            // up to 100 update both the text and the bar.
            if (msg.what != 0) {
                builder.setContentText("下载进度" + msg.what + "%");
                builder.setProgress(100, msg.what, false);//更新进度条进度
                notification = builder.build();
                notifiManager.notify(1, notification);

                if (msg.what == 100) {
                }
            }
        }
    };

}
