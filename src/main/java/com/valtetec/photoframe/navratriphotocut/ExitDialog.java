/*
 * A title-less dialog with Yes and No buttons from dialog_exit. The listener is called only from
 * Yes, after dismiss, so the dialog is already closed when the listener runs.
 */
package com.valtetec.photoframe.navratriphotocut;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Asks whether to exit: Yes dismisses it and tells the listener, No only dismisses it.
 */
public class ExitDialog extends Dialog {

    public interface ExitDialogListener {
        void onExitConfirmed();
    }

    public ExitDialog(Context context, final ExitDialogListener listener) {
        super(context);
        // Must come before setContentView, since Android refuses window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit);
        findViewById(R.id.btn_exit_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onExitConfirmed();
            }
        });
        findViewById(R.id.btn_exit_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
