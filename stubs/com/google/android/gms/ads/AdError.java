/* Stand-in for the Google Mobile Ads SDK (no ads are fetched): see README, "Stand-ins". */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String domain;
    private final String message;

    public AdError(int code, String domain, String message) {
        this.code = code;
        this.domain = domain;
        this.message = message;
    }

    /** The error code. */
    public int a() {
        return code;
    }

    /** The error domain. */
    public String b() {
        return domain;
    }

    /** The error message. */
    public String c() {
        return message;
    }
}
