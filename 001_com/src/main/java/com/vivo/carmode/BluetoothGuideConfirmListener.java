package com.vivo.carmode;

import android.content.DialogInterface;

/**
 * Confirm button of the guide shown after a device is registered: drive mode is set to start by
 * itself when a registered device connects (drive_start_mode 1), and the page's switch shows it.
 */
final class BluetoothGuideConfirmListener implements DialogInterface.OnClickListener {
    private final DriveStartModeFragment mFragment;

    BluetoothGuideConfirmListener(DriveStartModeFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mFragment.getContext() != null) {
            CarModeUtils.setStartMode(mFragment.getContext(), CarModeUtils.DRIVE_START_MODE_AUTO);
            mFragment.updateAutoConnectState();
        }
        dialog.dismiss();
    }
}
