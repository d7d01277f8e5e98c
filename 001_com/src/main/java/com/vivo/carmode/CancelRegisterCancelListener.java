package com.vivo.carmode;

import android.content.DialogInterface;

/**
 * Cancel button of the unregister dialog: the device stays registered.
 */
final class CancelRegisterCancelListener implements DialogInterface.OnClickListener {
    CancelRegisterCancelListener(DriveStartModeFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
