package com.vivo.assistant.util;

import android.content.DialogInterface;

/**
 * Receives the two button clicks of a dialog shown through AlertDialogUtils. The dialog is not
 * closed for the listener; each method gets the dialog so it can cancel or dismiss it itself.
 */
public interface DialogButtonListener {

    void onPositiveButtonClick(DialogInterface dialog, int which);

    void onNegativeButtonClick(DialogInterface dialog, int which);
}
