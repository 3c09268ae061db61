/*
 * Robolectric tests of the start screen: its buttons and storage permission request, the exit
 * dialog on back, which native ad source fills the screen, storing the remote config in shared
 * preferences, and the rate, share-app and gift buttons. Ad results depend on network state and
 * installed packages, changed with Host.goOffline and Host.install, which the Audience Network and
 * Appnext classes check when loading.
 */
package com.valtetec.photoframe.navratriphotocut;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.sun.net.httpserver.HttpServer;
import com.valtetec.photoframe.navratriphotocut.Activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void startScreenOpensAsksForStorageAndExitsOnConfirmedBack() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        for (int id : new int[]{R.id.start, R.id.rate, R.id.btn_creation, R.id.btn_share_app, R.id.btn_gift}) {
            assertTrue(start.findViewById(id).isShown());
        }
        // Setup must ask for read and then write external storage, in that order.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(start).getLastRequestedPermission().requestedPermissions);
        start.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_exit_no).performClick();
        assertFalse(exit.isShowing() || start.isFinishing());
        start.onBackPressed();
        // The second back must reshow the same dialog instance, because its yes button is clicked
        // through the reference taken earlier.
        exit.findViewById(R.id.btn_exit_yes).performClick();
        assertFalse(exit.isShowing());
        assertTrue(start.isFinishing());
    }

    @Test
    public void nativeAdComesFromAdMobThenAudienceNetworkWhenFacebookIsInstalledElseAToast() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        ViewGroup placeholder = start.findViewById(R.id.fl_adplaceholder);
        // By default the ad is an AdMob NativeAdView placed in fl_adplaceholder.
        assertTrue(placeholder.getChildAt(0) instanceof NativeAdView);

        Host.install("com.facebook.katana");
        start = Robolectric.setupActivity(StartActivity.class);
        // With com.facebook.katana installed the Audience Network load succeeds, so its ad goes
        // into native_ad_container and the AdMob placeholder stays empty.
        assertEquals(1, ((ViewGroup) start.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(0, ((ViewGroup) start.findViewById(R.id.fl_adplaceholder)).getChildCount());

        Host.goOffline();
        start = Robolectric.setupActivity(StartActivity.class);
        // Still installed but offline, the Audience Network load fails and the screen shows a
        // toast starting with Failed to load native ad.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to load native ad"));
        assertEquals(0, ((ViewGroup) start.findViewById(R.id.fl_adplaceholder)).getChildCount());
    }

    @Test
    public void remoteConfigIsStoredAndAFailingRequestKeepsIt() throws Exception {
        // Binding to port 0 on the loopback address takes any free port, read back from getAddress
        // for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/config", exchange -> {
            byte[] body = "{\"frames\":3}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/broken", exchange -> {
            // A length of -1 sends the 500 status with no body, so the request fails.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Apps", Context.MODE_PRIVATE);
        try {
            PhotoState.configUrl = base + "/config";
            Robolectric.setupActivity(StartActivity.class);
            // The response is stored in the Apps preferences under PhotoState.prefResponseKey; the
            // request completes later, so the test idles until the key appears.
            Host.idleUntil(() -> prefs.contains(PhotoState.prefResponseKey));
            assertEquals("{\"frames\":3}", prefs.getString(PhotoState.prefResponseKey, null));

            PhotoState.configUrl = base + "/broken";
            Robolectric.setupActivity(StartActivity.class);
            // The failing request must log under RRR onErrorResponse and leave the body stored by
            // the first request unchanged.
            Host.idleUntil(() -> !ShadowLog.getLogsForTag("RRR onErrorResponse").isEmpty());
            assertEquals("{\"frames\":3}", prefs.getString(PhotoState.prefResponseKey, null));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void rateOpensTheStorePage() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.rate).performClick();
        Intent rate = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The store page is opened with a market URI built from the app's own package name.
        assertEquals("market://details?id=" + start.getPackageName(), rate.getDataString());
    }

    @Test
    public void shareAppOffersTheStoreLinkThroughAChooser() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.btn_share_app).performClick();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must end with the store link for this package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + start.getPackageName()));
    }

    @Test
    public void giftShowsTheInterstitialOnlyOnceItHasLoaded() {
        Robolectric.setupActivity(StartActivity.class).findViewById(R.id.btn_gift).performClick();
        // Interstitial.showAd logs one line under the Interstitial tag, so one line means the
        // loaded ad was shown once.
        assertEquals(1, ShadowLog.getLogsForTag("Interstitial").size());

        Host.goOffline();
        ShadowLog.clear();
        Robolectric.setupActivity(StartActivity.class).findViewById(R.id.btn_gift).performClick();
        // Offline the load reports an error, isAdLoaded stays false, and the button must show
        // nothing.
        assertTrue(ShadowLog.getLogsForTag("Interstitial").isEmpty());
    }
}
