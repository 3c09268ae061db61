/* Stand-in for the Google Mobile Ads SDK (no ads are fetched): see README, "Stand-ins". */
package com.google.ads.mediation.admob;

/** Keys the network extras of an AdRequest. */
public class AdMobAdapter {
}
