/*
 * Runs on the car mode executor after an unlock; if no connected Bluetooth device is saved as
 * auto-start, it hands off to UnlockDispatchTask on the main thread.
 */
package com.vivo.carmode;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.vivo.carmode.helper.BluetoothDeviceUtil;
import com.vivo.carmode.helper.CarBluetoothDbUtil;

public class UnlockCheckTask implements Runnable {

    final CarModeService service;
    final Context context;
    final Intent intent;

    UnlockCheckTask(CarModeService service, Context context, Intent intent) {
        this.service = service;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        // A connected car device set to auto start suppresses the exit dialog
        for (BluetoothDevice device : BluetoothDeviceUtil.getConnectedDevices()) {
            if (device != null && CarBluetoothDbUtil.checkIsAutoStartWithMac(context, device.getAddress())) {
                return;
            }
        }
        // The dialog must be shown on the main looper, so the decision is posted there.
        new Handler(service.getMainLooper()).post(new UnlockDispatchTask(this));
    }
}
