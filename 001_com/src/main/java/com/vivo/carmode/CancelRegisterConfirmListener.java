package com.vivo.carmode;

import android.content.DialogInterface;

import com.vivo.carmode.helper.CarBluetoothDbUtil;
import com.vivo.carmode.preference.CarBluetoothPrefence;

/**
 * Confirm button of the unregister dialog: the device is marked deleted (source "hand") and the
 * fragment's device list is rebuilt.
 */
final class CancelRegisterConfirmListener implements DialogInterface.OnClickListener {
    private final DriveStartModeFragment mFragment;
    private final CarBluetoothPrefence mPreference;

    CancelRegisterConfirmListener(DriveStartModeFragment fragment, CarBluetoothPrefence preference) {
        mFragment = fragment;
        mPreference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CarBluetoothDbUtil.setBluetoothDeleted(mPreference.getBluetoothMac(), "hand");
        if (mFragment.isAdded()) {
            mFragment.updateCarBluetoothCategory();
        }
        dialog.dismiss();
    }
}
