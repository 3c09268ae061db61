/* Stand-in for the Google Mobile Ads SDK (no ads are fetched): see README, "Stand-ins". */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.y.b_2;
import com.google.android.gms.ads.y.c_2;

public class MobileAds {
    /** Initialises the SDK and tells the listener it is done. */
    public static void a(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
