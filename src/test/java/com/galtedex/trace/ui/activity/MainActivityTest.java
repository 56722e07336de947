/*
 * Tests the in-app update offered on the main screen. setUp adds an updateId to the backend's
 * version record, gives the installed package a known signature and logs a user in, so resuming
 * the main screen shows the update dialog. One test follows the download through a progress
 * notification to the installer intent. The other gives the downloaded archive a different
 * signature and expects an error toast and no installer.
 */
package com.galtedex.trace.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Backend backend;
    private Application app;
    private File apk;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        // The updateId goes into the backend's version record before any screen asks for it.
        backend.app.version.addProperty("updateId", 2018030101);
        app = RuntimeEnvironment.getApplication();
        // Gives the installed package a known signature to compare the downloaded archive's with.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("a1b2")};
        // Where the download is expected to land.
        apk = new File(CommonConstants.SD_GEN, "trace_ship.apk");
        TestBackend.login();
    }

    /** The device reports the downloaded archive as signed with this key. */
    private void archiveSignedWith(String key) {
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{new Signature(key)};
        // Keyed by the apk path, so it describes exactly the file the app downloads there.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
    }

    /** Resumes the main screen and waits for the update dialog. */
    private Dialog updateDialog() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The dialog is matched by its title, so no other dialog shown first is taken for it.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && "App升级".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tittle)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void onResumeOffersTheNewerVersionThenDownloadsItWithANotificationAndStartsTheInstaller() throws Exception {
        archiveSignedWith("a1b2");
        Dialog dialog = updateDialog();
        assertEquals(backend.app.version.get("remark").getAsString(),
                ((TextView) dialog.findViewById(R.id.dialog_context)).getText().toString());

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With the backend's lock held, the download cannot start sending, so the notification
        // still reads 0% when checked.
        synchronized (backend) { // the stand-in holds the file back until the notification is seen
            dialog.findViewById(R.id.dialog_button_ok).performClick();
            Notification progress = shadowOf(notifications).getNotification(1);
            assertEquals("下载进度0%", progress.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        }
        // Download and install run off the test thread; waiting until some activity has been
        // started.
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI from the app's FileProvider, not a file path.
        assertEquals(app.getPackageName() + ".fileprovider", install.getData().getAuthority());
        // The downloaded bytes must equal the backend's file at downloadUrl exactly.
        assertArrayEquals(backend.file(backend.app.version.get("downloadUrl").getAsString()), Files.readAllBytes(apk.toPath()));
        // The progress notification is gone once the download has ended.
        assertNull(shadowOf(notifications).getNotification(1));
    }

    @Test
    public void anArchiveNotSignedLikeTheAppIsNotInstalled() throws Exception {
        // A key different from the installed one makes the signatures differ.
        archiveSignedWith("c3d4");
        updateDialog().findViewById(R.id.dialog_button_ok).performClick();
        TestBackend.await(() -> "下载出错啦，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the mismatch no installer intent is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
