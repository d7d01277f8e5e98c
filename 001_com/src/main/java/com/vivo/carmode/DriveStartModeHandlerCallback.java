package com.vivo.carmode;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handles DriveStartModeFragment's messages: 1 rebuilds the list of registered car Bluetooth
 * devices. Holds the fragment weakly, so a pending message does not keep it alive.
 */
final class DriveStartModeHandlerCallback implements Handler.Callback {
    private final WeakReference<DriveStartModeFragment> mFragment;

    DriveStartModeHandlerCallback(DriveStartModeFragment fragment) {
        mFragment = new WeakReference<>(fragment);
    }

    @Override
    public boolean handleMessage(Message msg) {
        DriveStartModeFragment fragment = mFragment.get();
        if (msg.what != 1 || fragment == null || !fragment.isAdded()) {
            return false;
        }
        fragment.updateCarBluetoothCategory();
        return true;
    }
}
