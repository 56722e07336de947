/*
 * Builds each activity with the intent its predecessor started, idles the main looper so posted
 * work settles, then walks its decor view for text and draws it to a bitmap. The loop ends when an
 * activity starts nothing.
 */
package com.galtedex.trace;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the backend stand-in, then the manifest's launcher activity and each activity it
 * starts in turn, under Robolectric. Prints each screen's visible text and writes its screenshot
 * to target/start-N-Name.png. Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // fresh() sets the host properties, so it runs before any activity is built.
        System.out.println("backend stand-in on " + TestBackend.fresh().url());
        // A plain Activity serves only as a context for the package name and manager.
        Activity app = Robolectric.buildActivity(Activity.class).get();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The first launcher match is used; with none, get(0) throws.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // Reuses the launcher intent with its class set, so the first screen gets ACTION_MAIN as a
        // real launch would.
        Intent next = launcher.setClassName(app, info.activityInfo.name);
        for (int n = 1; next != null; n++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Runs what setup posted to the main looper, so the text and any started activity
            // reflect it.
            shadowOf(Looper.getMainLooper()).idle();
            String name = activity.getClass().getSimpleName();
            System.out.println("== " + name);
            View root = activity.getWindow().getDecorView();
            printText(root);
            screenshot(root, new File("target/start-" + n + "-" + name + ".png"));
            // Pops the earliest activity this one started, or null, which ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void printText(View view) {
        // A hidden view is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint; String.valueOf turns a missing hint into "null",
            // which the next check drops.
            String shown = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint());
            if (!shown.isEmpty() && !"null".equals(shown)) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void screenshot(View root, File file) throws Exception {
        // A view not laid out has size 0; the 1-pixel floor keeps createBitmap from throwing.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("  screenshot " + file);
    }
}
