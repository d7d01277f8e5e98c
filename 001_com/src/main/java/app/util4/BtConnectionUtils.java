/*
 * Answers whether the Bluetooth device at a MAC address is connected right now, and whether it is
 * connected as a classic or dual-mode device. getDevice turns an address into a device only when
 * the address is well formed and the default adapter exists and is on. isConnected then asks that
 * device. A bad address, a missing or disabled adapter, or a failed reflective call all come out
 * as false.
 */
package app.util4;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import java.lang.reflect.Method;

import app.log3.JoviLog;

/**
 * 按 MAC 地址查询蓝牙设备的连接状态（BluetoothDevice.isConnected 为隐藏接口，反射调用）
 */
public class BtConnectionUtils {
    private static final String TAG = "BtConnectionUtils";

    /**
     * The address is validated before getRemoteDevice, which throws on a malformed address.
     */
    private static BluetoothDevice getDevice(String address) {
        if (TextUtils.isEmpty(address) || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return null;
        }
        return adapter.getRemoteDevice(address);
    }

    private static boolean isConnected(BluetoothDevice device) {
        if (device == null) {
            return false;
        }
        try {
            Method isConnected = BluetoothDevice.class.getDeclaredMethod("isConnected");
            isConnected.setAccessible(true);
            return (boolean) isConnected.invoke(device);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "isConnected Exception:", e);
            return false;
        }
    }

    /**
     * 该地址的设备当前是否已连接
     */
    public static boolean isDeviceConnected(String address) {
        return isConnected(getDevice(address));
    }

    public static boolean isBtConnected(String address) {
        return isDeviceConnected(address);
    }

    /**
     * 该地址的设备是否以经典蓝牙（含双模）连接
     */
    public static boolean isConnectClassicBT(String address) {
        BluetoothDevice device = getDevice(address);
        if (device == null) {
            return false;
        }
        int type;
        try {
            type = device.getType();
        } catch (SecurityException e) {
            JoviLog.errorWithThrowable(TAG, "getType Exception:", e);
            return false;
        }
        // An LE-only or unknown device type returns false without the reflective call, because &&
        // stops early.
        boolean classic = type == BluetoothDevice.DEVICE_TYPE_CLASSIC || type == BluetoothDevice.DEVICE_TYPE_DUAL;
        return classic && isConnected(device);
    }
}
