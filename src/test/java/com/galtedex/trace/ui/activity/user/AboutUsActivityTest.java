/*
 * Tests the app-update check on the about screen, reached from settings. One test finds no newer
 * version. The other two make the backend offer an update and then have the download fail: once
 * with the archive's signature differing from the installed app's, and once with the signatures
 * made equal. Each failure must show the error toast and start no activity; the first also checks
 * that the file is gone, the second that no notification 1 exists.
 */
package com.galtedex.trace.ui.activity.user;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.widget.TextView;

import com.galtedex.backend.Backend;
import com.galtedex.trace.R;
import com.galtedex.trace.TestBackend;
import com.galtedex.trace.config.CommonConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.galtedex.trace.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    private Backend backend;
    private AboutUsActivity about;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.setting_im_about);
        // The about screen is built from whatever activity the settings click started.
        about = TestBackend.follow(setting, AboutUsActivity.class);
    }

    @Test
    public void showsTheVersionNameAndOnCheckUpdateSaysItIsTheNewest() throws Exception {
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.us_app_versions)).getText().toString());
        click(about, R.id.about_check_update);
        TestBackend.await(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // With nothing to update, the update dialog must not have been shown at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aDownloadNotSignedLikeTheAppIsDeletedAndNotInstalled() throws Exception {
        // Setting updateId on the backend's version record makes the check offer an update, as the
        // awaited dialog shows.
        backend.app.version.addProperty("updateId", 2018030101);
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // The installed package's own info is changed in place, so it carries the signature the
        // archive will be compared against.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("a1b2")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{new Signature("c3d4")};
        File apk = new File(CommonConstants.SD_GEN, "trace_ship.apk");
        // The package manager will report this info for the path the download is saved to.
        shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        click(about, R.id.about_check_update);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && "App升级".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tittle)).getText().toString()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        TestBackend.await(() -> "下载出错啦，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // No installer activity is started for a rejected archive.
        assertNull(shadowOf(about).getNextStartedActivity());
        // The downloaded file does not remain in storage.
        assertFalse(apk.exists());
    }

    @Test
    public void anErrorPageIsNotTakenForTheDownload() throws Exception {
        backend.app.version.addProperty("updateId", 2018030101);
        // The download is sent to this address on the test backend, and the toast awaited below
        // shows it fails.
        backend.app.version.addProperty("downloadUrl", backend.url() + "/files/0/trace_ship.apk");
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // The installed package info, after getting a signature, also serves as the archive info,
        // so both signatures are equal and a signature mismatch cannot explain the failure.
        PackageInfo archive = shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName());
        archive.signatures = new Signature[]{new Signature("a1b2")};
        shadowOf(pm).setPackageArchiveInfo(new File(CommonConstants.SD_GEN, "trace_ship.apk").getAbsolutePath(), archive);

        click(about, R.id.about_check_update);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        TestBackend.await(() -> "下载出错啦，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(about).getNextStartedActivity());
        // No notification with id 1 is posted for the failed download.
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1));
    }
}
