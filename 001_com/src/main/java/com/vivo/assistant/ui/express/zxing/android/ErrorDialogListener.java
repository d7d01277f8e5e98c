package com.vivo.assistant.ui.express.zxing.android;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The camera could not be opened: confirming or cancelling the error dialog closes the scanner.
 */
final class ErrorDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    private final Activity activity;

    ErrorDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
