/*
 * Shows the splash layout while an AdMob interstitial loads, then moves on to StartActivity.
 * onCreate starts the load and at the same time posts a runnable for five seconds later. The
 * runnable shows the ad if the load callback has stored one by then; otherwise it opens the start
 * screen directly. Once an ad is shown, both its dismissal and a failure to show lead to
 * openStartActivity. The interstitialAd field is the state shared between the load callback and
 * the delayed runnable.
 */
package com.valtetec.photoframe.navratriphotocut.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valtetec.photoframe.navratriphotocut.R;

public class SplashScreenActivity extends Activity {
    private InterstitialAd interstitialAd;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * finish removes the splash from the back stack, so Back from the start screen does not come
     * back here.
     */
    private void openStartActivity() {
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this, getResources().getString(R.string.google_int_id), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("ContentValues", loadAdError.getMessage());
                        // Clearing the field makes the delayed runnable take the direct path to
                        // the start screen.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                openStartActivity();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("TAG", "The ad failed to show.");
                                openStartActivity();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // The field is cleared once the ad is on screen, since an
                                // interstitial object is shown once.
                                interstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                        Log.i("ContentValues", "onAdLoaded");
                    }
                });
    }
    /**
     * Shows the interstitial ad after a delay, or opens the start screen if none has loaded.
     */
    public void scheduleAdThenStart() {
        // In milliseconds: the ad has five seconds to load before the runnable decides which path
        // to take.
        int TIME_DELAY = 5000;
        // The runnable is posted on the main looper because it starts an activity and finishes
        // this one. It is removed if the splash screen is left before it runs.
        handler
                .postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (interstitialAd != null) {
                                    interstitialAd.show(SplashScreenActivity.this);
                                } else {
                                    openStartActivity();
                                }
                            }
                        },TIME_DELAY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        loadInterstitialAd();
        scheduleAdThenStart();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed runnable.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
