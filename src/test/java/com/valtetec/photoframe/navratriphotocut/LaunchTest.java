/*
 * Runs the splash screen online, then offline. Both times it expects nothing started after 4.9 s
 * of looper time, the start screen started by 5.1 s, and the splash finishing. Only the online run
 * must log under the InterstitialAd tag.
 */
package com.valtetec.photoframe.navratriphotocut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valtetec.photoframe.navratriphotocut.Activity.SplashScreenActivity;
import com.valtetec.photoframe.navratriphotocut.Activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensStartScreenAfterFiveSecondsWithAndWithoutAd() {
        for (boolean online : new boolean[]{true, false}) {
            if (!online) {
                // Offline is set only on the second pass and never undone, which is why online
                // comes first in the array.
                Host.goOffline();
            }
            ShadowLog.clear();
            SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
            assertNull(shadowOf(splash).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(online, !ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
            assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        }
    }
}
