/* Stand-in for the Google Mobile Ads SDK (no ads are fetched): see README, "Stand-ins". */
package com.google.android.gms.ads.y;

/** Listens for the end of the SDK's initialisation. */
public interface c_2 {
    void a(b_2 initializationStatus);
}
