/* Stand-in for the Google Mobile Ads SDK (no ads are fetched): see README, "Stand-ins". */
package com.google.android.gms.ads.initialization;

/** The initialisation status handed to the listener. */
public class InitializationStatus {
}
