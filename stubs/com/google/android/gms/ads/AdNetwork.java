/* Stand-in for the Google Mobile Ads SDK (no ads are fetched): see README, "Stand-ins". */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/** What the stand-in's loads share: the online check and the answer posted on the main thread. */
public final class AdNetwork {
    private AdNetwork() {
    }

    public static boolean isOnline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static LoadAdError noNetwork() {
        return new LoadAdError(2, "com.google.android.gms.ads", "No network connection");
    }
}
