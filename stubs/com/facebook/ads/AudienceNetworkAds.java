/* Stand-in for the Audience Network SDK (no ads are fetched): see README, "Stand-ins". */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
