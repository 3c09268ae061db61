/*
 * Helpers that act as the device or the user in Robolectric tests. They change the shadowed
 * connectivity and package manager, run the main looper's clock, take started intents from an
 * activity's shadow, replay a touch path as one gesture, press dialog buttons and write
 * solid-colour JPEGs.
 */
package com.valtetec.photoframe.navratriphotocut;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests do as the device or the user would. */
final class Host {
    private Host() {
    }

    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, PhotoState.isNetworkAvailable returns false.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Runs the main looper's clock, giving background threads time, until done. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Checks once before waiting. After at most 300 rounds (3 s of real sleep and 15 s of
        // looper time), the assert fails.
        boolean finished = done.getAsBoolean();
        for (int i = 0; i < 300 && !finished; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            finished = done.getAsBoolean();
        }
        assertTrue(finished);
    }

    /** The next started activity of that screen, skipping other intents; null when there is none. */
    static Intent started(Activity activity, Class<? extends Activity> screen) {
        // Each call takes the intent off the shadow's list, so skipped intents are gone for later
        // calls.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
        }
        return null;
    }

    static void touch(View view, float... path) {
        // Lets earlier posted work, such as layout, run before the touch is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        long time = SystemClock.uptimeMillis();
        // The path is a list of x, y pairs: the first pair is a DOWN, the rest are MOVEs, and an
        // UP follows at the last point. For example, touch(v, 10, 10, 50, 10) sends DOWN(10,10),
        // MOVE(50,10) and UP(50,10), all with one time stamp.
        for (int i = 0; i < path.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, path[i], path[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP,
                path[path.length - 2], path[path.length - 1], 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Presses a dialog button; the dialog answers through the main looper. */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File writeJpeg(File file, int width, int height, int color) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }
}
