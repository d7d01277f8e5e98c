package com.vivo.carmode;

import android.content.DialogInterface;

/**
 * Cancel button of the guide: drive mode keeps starting by hand only.
 */
final class BluetoothGuideCancelListener implements DialogInterface.OnClickListener {
    BluetoothGuideCancelListener(DriveStartModeFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
