/* Stand-in for the Appnext SDK (no ads are fetched): see README, "Stand-ins". */
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
