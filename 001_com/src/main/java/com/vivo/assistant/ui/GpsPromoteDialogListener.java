package com.vivo.assistant.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Buttons of the "turn on GPS" dialog: the positive one opens the location settings; either one
 * closes the dialog.
 */
class GpsPromoteDialogListener implements DialogInterface.OnClickListener {
    private final StartRunningActivity activity;

    GpsPromoteDialogListener(StartRunningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.openGPS();
        }
        if (dialog instanceof AlertDialog) {
            activity.dismiss((AlertDialog) dialog);
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }
}
