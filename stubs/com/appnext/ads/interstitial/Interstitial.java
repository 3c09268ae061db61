/* Stand-in for the Appnext SDK (no ads are fetched): see README, "Stand-ins". */
package com.appnext.ads.interstitial;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

/** Loads when online (answered on the main thread); showAd logs one line and reports closed. */
public class Interstitial {
    private final Context context;
    private final String placementId;
    private boolean adLoaded;
    private OnAdLoaded onAdLoaded;
    private OnAdError onAdError;
    private OnAdClosed onAdClosed;

    public Interstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    /**
     * The click callback is dropped in this stub, so it is never called.
     */
    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void loadAd() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        final boolean online = info != null && info.isConnected();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (online) {
                    adLoaded = true;
                    onAdLoaded.adLoaded(placementId);
                } else {
                    onAdError.adError("No network connection");
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    /**
     * No ad is displayed in this stub, unlike the Appnext SDK, where closed is reported after the
     * user dismisses the ad.
     */
    public void showAd() {
        Log.i("Interstitial", "Appnext interstitial shown: " + placementId);
        onAdClosed.onAdClosed();
    }
}
