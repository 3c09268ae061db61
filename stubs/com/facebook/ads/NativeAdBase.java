/* Stand-in for the Audience Network SDK (no ads are fetched): see README, "Stand-ins". */
package com.facebook.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * A load answers on the main thread: onAdLoaded when the device is online and the Facebook app
 * is installed, else onError.
 */
public abstract class NativeAdBase implements Ad {
    private final Context context;

    public enum MediaCacheFlag {
        ALL
    }

    /**
     * The placement id is dropped in this stub; the SDK uses it to choose the ad to request.
     */
    protected NativeAdBase(Context context, String placementId) {
        this.context = context;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    /**
     * Nothing is fetched in this stub, unlike the Audience Network SDK, which requests an ad over
     * the network.
     */
    public void loadAd(final NativeLoadAdConfig config) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean available = info != null && info.isConnected();
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
        } catch (PackageManager.NameNotFoundException e) {
            available = false;
        }
        final boolean loaded = available;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loaded) {
                    config.listener.onAdLoaded(NativeAdBase.this);
                } else {
                    config.listener.onError(NativeAdBase.this, new AdError());
                }
            }
        });
    }

    public void destroy() {
    }

    public static class NativeLoadAdConfig {
        private final NativeAdListener listener;

        private NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The cache flag is ignored in this stub.
         */
        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
