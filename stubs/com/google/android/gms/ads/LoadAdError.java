/* Stand-in for the Google Mobile Ads SDK (no ads are fetched): see README, "Stand-ins". */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String domain, String message) {
        super(code, domain, message);
    }
}
