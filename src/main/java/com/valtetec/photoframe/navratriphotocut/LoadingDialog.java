package com.valtetec.photoframe.navratriphotocut;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A progress indicator shown while the editor prepares a save.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }
}
