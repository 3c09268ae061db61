/* Stand-in for the Audience Network SDK (no ads are fetched): see README, "Stand-ins". */
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
