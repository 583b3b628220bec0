/*
 * View listener for the custom dialog's left button: it passes the dialog and BUTTON1 to the
 * builder's positiveListener, then dismisses the dialog, so that listener runs while the dialog is
 * still showing.
 */
package com.unicom.ptcard.framework;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonListener implements View.OnClickListener {
    final CustomDialogBuilder builder;

    private final CustomDialog dialog;

    PositiveButtonListener(CustomDialogBuilder builder, CustomDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(this.dialog, DialogInterface.BUTTON1);
        dialog.dismiss();
    }
}
