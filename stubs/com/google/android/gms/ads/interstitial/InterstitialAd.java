/* Stand-in for the Google Mobile Ads SDK (no ads are fetched): see README, "Stand-ins". */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdNetwork;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Loads when online; show() logs one line, then reports shown and dismissed at once. */
public class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, final String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        final boolean online = AdNetwork.isOnline(context);
        AdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (online) {
                    callback.onAdLoaded(new InterstitialAd(adUnitId));
                } else {
                    callback.onAdFailedToLoad(AdNetwork.noNetwork());
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Nothing is displayed: shown and dismissed fire back to back, while the real SDK shows a
     * full-screen ad and reports dismissal only when the user closes it.
     */
    public void show(Activity activity) {
        Log.i("InterstitialAd", "interstitial shown: " + adUnitId);
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
