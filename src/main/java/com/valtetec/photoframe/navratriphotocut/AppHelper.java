package com.valtetec.photoframe.navratriphotocut;

import android.content.Context;

/**
 * ShareActivity constructs this with itself; it does nothing more.
 */
public class AppHelper {
    public AppHelper(Context context) {
    }
}
