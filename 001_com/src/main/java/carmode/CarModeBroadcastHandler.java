/*
 * Handles a Bluetooth connection-state broadcast while car mode is enabled and passes only
 * disconnect events to CarModeReceiverHelper.handleBluetoothStateChange, with the device address
 * and a flag saying whether the device is a car device. A device counts as a car device if
 * BluetoothDeviceUtil.isCarKitDevice accepts it, or else if MelneDorUtils.isInMelneDorWhiteList
 * accepts its name. Any exception is caught and only its message is logged, so the caller never
 * sees a failure.
 */
package carmode;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.WorkerThread;

import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.helper.BluetoothDeviceUtil;
import com.vivo.carmode.helper.CarModeReceiverHelper;

import app.log3.JoviLog;

import appusage.CarModeDataReportUtils;

import com.vivo.assistant.services.lbs.bluetooth.MelneDorUtils;
import carmode.util.CarModeTags;

public class CarModeBroadcastHandler {
    public static final String TAG = CarModeTags.prefixTag("BroadcastHandler");

    /**
     * Handles a Bluetooth adapter connection state change; only disconnects are processed.
     */
    @WorkerThread
    public static void handleBluetoothAction(Context context, Intent intent) {
        try {
            if(!CarModeUtils.isCarModeEnabled()) {
                JoviLog.warn(TAG, "carModeEnabled is false!");
                return;
            }
            // A missing extra yields -1, which is not STATE_DISCONNECTED, so such intents return
            // at the next check.
            int connectState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
            if (connectState != BluetoothProfile.STATE_DISCONNECTED){
                return;
            }
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device == null) {
                JoviLog.warn(TAG, "BluetoothDevice is null!");
                return;
            }
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            String name = device.getName();
            String address = device.getAddress();
            // Runs for every disconnected device, before and regardless of the car-device check.
            CarModeDataReportUtils.checkBluetoothAddress(address);
            boolean isCarDevice = BluetoothDeviceUtil.isCarKitDevice(device);
            // The name-based list is consulted only when the device check says no.
            if (!isCarDevice) {
                isCarDevice = MelneDorUtils.isInMelneDorWhiteList(name);
            }
            JoviLog.info(TAG, "processBluetoothAdapterAction\uff0cBluetooth name: " + name
                    + ", Bluetooth state: " + connectState + ", isCarDevice = " + isCarDevice);
            CarModeReceiverHelper.handleBluetoothStateChange(pref, context, address, isCarDevice);
        } catch (Exception e) {
            // Only the message is logged, at debug level, and the broadcast is then dropped
            // without further handling.
            JoviLog.debug(TAG, e.getMessage());
        }
    }
}
