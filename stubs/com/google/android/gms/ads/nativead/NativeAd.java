/* Stand-in for the Google Mobile Ads SDK (no ads are fetched): see README, "Stand-ins". */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/** A native ad without assets: every text and image getter answers null. */
public class NativeAd {
    private final MediaContent mediaContent = new MediaContent();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        /** The image's drawable. */
        public abstract Drawable a();
    }

    /** Destroys the ad. */
    public void a() {
    }

    /** The advertiser. */
    public String b() {
        return null;
    }

    /** The body. */
    public String c() {
        return null;
    }

    /** The call to action. */
    public String d() {
        return null;
    }

    /** The headline. */
    public String e() {
        return null;
    }

    /** The icon. */
    public Image f() {
        return null;
    }

    /** The media content. */
    public MediaContent g() {
        return mediaContent;
    }

    /** The price. */
    public String h() {
        return null;
    }

    /** The star rating. */
    public Double i() {
        return null;
    }

    /** The store. */
    public String j() {
        return null;
    }
}
