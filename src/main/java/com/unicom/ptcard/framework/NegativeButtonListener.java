/*
 * View listener for the custom dialog's right button: it passes the dialog and BUTTON2 to the
 * builder's negativeListener, then dismisses the dialog, so that listener runs while the dialog is
 * still showing.
 */
package com.unicom.ptcard.framework;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
    final CustomDialogBuilder builder;

    private final CustomDialog dialog;

    NegativeButtonListener(CustomDialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(this.dialog, DialogInterface.BUTTON2);
        dialog.dismiss();
    }
}
