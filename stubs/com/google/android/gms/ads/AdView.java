/* Stand-in for the Google Mobile Ads SDK (no ads are fetched): see README, "Stand-ins". */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

/** A banner that logs its load and shows nothing. */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "banner ad requested (stand-in: nothing is shown)");
    }
}
