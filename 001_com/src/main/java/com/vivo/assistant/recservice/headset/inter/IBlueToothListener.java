/*
 * Callback that receives a device list; its default does nothing.
 */
package com.vivo.assistant.recservice.headset.inter;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public interface IBlueToothListener {
    default void onGetDevice(List<BluetoothDevice> list) {
    }
}
