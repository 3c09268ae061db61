/* Stand-in for the Google Mobile Ads SDK (no ads are fetched): see README, "Stand-ins". */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
