/*
 * Callback for a tap on an image item, giving the item's adapter position.
 */
package com.valtetec.photoframe.navratriphotocut.listener;

import android.view.View;

public interface ImageItemListener {
    void onImageClick(View view, int position);
}
