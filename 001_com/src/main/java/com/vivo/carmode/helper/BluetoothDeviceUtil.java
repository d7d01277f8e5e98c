/*
 * Wraps Android Bluetooth calls and a private SharedPreferences file named "CarModePrefs" for car
 * mode. Hidden framework methods (getAlias, getConnectionState, isConnected, isCarKitDevice) are
 * reached by reflection, and a reflection failure is logged and turned into a fallback result
 * instead of being thrown. The preference helpers read and write through CarModeApplication's
 * application context, not their Context argument, and return or do nothing when that context is
 * null. Saved addresses form one string of MACs joined by "|", which saveBtAddress appends to and
 * isAddressNotSaved searches.
 */
package com.vivo.carmode.helper;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.vivo.carmode.CarModeApplication;

import app.log3.JoviLog;
import carmode.util.CarModeTags;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class BluetoothDeviceUtil {

    public static final String tag = CarModeTags.prefixTag("CarModeBtUtil");

    /**
     * 获取蓝牙设备别名。如果别名为空，获取蓝牙设备名
     */
    public static String getDeviceAliasName(BluetoothDevice dev) {
        String aliasName = null;
        try {
            // getMethod only finds public methods, and the lookup is repeated on every call. Any
            // of the three reflection exceptions leaves aliasName null, so the name fallback below
            // is used.
            Method method = dev.getClass().getMethod("getAlias");
            if (method != null) {
                aliasName = (String) method.invoke(dev);
            }
        } catch (NoSuchMethodException e) {
            JoviLog.errorWithThrowable(tag, "getAliasName NoSuchMethodException:", e);
        } catch (InvocationTargetException e) {
            JoviLog.errorWithThrowable(tag, "getAliasName InvocationTargetException:", e);
        } catch (IllegalAccessException e) {
            JoviLog.errorWithThrowable(tag, "getAliasName IllegalAccessException:", e);
        }
        // Both a null and an empty alias fall back to getName(), which can itself return null, so
        // callers may receive null.
        if (TextUtils.isEmpty(aliasName)) {
            aliasName = dev.getName();
        }
        return aliasName;
    }

    public static BluetoothDevice getRemoteDevice(String mac) {
        // Uses the process-wide default adapter. The platform's getRemoteDevice throws
        // IllegalArgumentException for a malformed address rather than returning null.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter.getRemoteDevice(mac);
    }


    public static String getDeviceAliasByAddress(String address) {
        BluetoothDevice remoteDevice = getRemoteDevice(address);
        if (remoteDevice != null) {
            return getDeviceAliasName(remoteDevice);
        }
        return null;
    }

    /**
     * 获取当前蓝牙连接的设备列表
     */
    @WorkerThread
    public static List<BluetoothDevice> getConnectedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ArrayList<BluetoothDevice> devices = new ArrayList<>();

        try {
            // The adapter-level connection state is read first. Bonded devices are only scanned
            // when it equals STATE_CONNECTED, so an adapter with nothing connected yields an empty
            // list.
            Method mStatus = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", null);
            mStatus.setAccessible(true);
            int ret = (int) mStatus.invoke(adapter, null);
            if (ret == BluetoothAdapter.STATE_CONNECTED) {
                JoviLog.debug(tag, "BluetoothAdapter.STATE_CONNECTED");
                // Only bonded devices are examined, so a connected device that is not bonded never
                // appears in the result.
                Set<BluetoothDevice> bluetoothDevices = adapter.getBondedDevices();
                if (bluetoothDevices != null) {
                    JoviLog.debug(tag, "devices:" + bluetoothDevices.size());
                    for (BluetoothDevice device : bluetoothDevices) {
                        boolean isConnected = false;
                        // 反射获取蓝牙连接状态
                        Method isConnect = BluetoothDevice.class.getDeclaredMethod("isConnected", null);
                        mStatus.setAccessible(true);
                        isConnected = (boolean) isConnect.invoke(device, null);
                        if (isConnected) {
                            JoviLog.debug(tag, "connected:" + device.getName());
                            devices.add(device);
                        }
                    }
                }
            }

        } catch (Exception e) {
            // The catch wraps the whole loop, so an exception on one device returns only the
            // devices added before it, not an empty or complete list.
            JoviLog.errorWithThrowable(tag, "getConnectedBluetoothCount Exception:", e);
        }
        return devices;
    }

    /**
     * 本地保存自驾下部蓝牙Mac地址
     */
    public static String getCurrentBtAddress(Context context) {
        // The context parameter is not read; the application context is used so the same
        // preference file is reached from any caller.
        Context allContext = CarModeApplication.getAppContext();
        if (allContext == null) {
            return "";
        }
        SharedPreferences sp = allContext.getSharedPreferences("CarModePrefs", allContext.MODE_PRIVATE);
        // Returns "" when nothing was saved. saveCurrentBtAddress writes this key, and
        // handleBluetoothStateChange resets it to "" on every state change.
        return sp.getString("car_mode_current_bt_address", "");
    }

    public static boolean isCurrentBtCar(Context context) {
        Context allContext = CarModeApplication.getAppContext();
        if (allContext == null) {
            return false;
        }
        SharedPreferences sp = allContext.getSharedPreferences("CarModePrefs", allContext.MODE_PRIVATE);
        // Defaults to false when never written; saveCurrentBtIsCar is the writer of this key.
        return sp.getBoolean("car_mode_current_bt_iscar", false);
    }

    public static boolean isCarKitDevice(@NonNull BluetoothDevice device) {
        boolean result = false;
        // The null check still runs despite @NonNull, so a null device returns false instead of
        // throwing.
        if (device != null) {
            try {
                Class clz = Class.forName("android.bluetooth.BluetoothDevice");
                Method method = clz.getMethod("isCarKitDevice");
                if (method != null) {
                    // A missing method or an invocation failure is caught below and leaves the
                    // result false.
                    result = (boolean) method.invoke(device);
                    JoviLog.debug(tag, "isCarKitDevice" + result);
                }

            } catch (Exception e) {
                JoviLog.errorWithThrowable(tag, "Invoke method exception: ", e);
            }
        }
        return result;
    }

    /**
     * Returns true only when mac is non-empty and absent from the saved list. An empty mac or a
     * missing application context returns false, meaning "treat as saved".
     */
    public static boolean isAddressNotSaved(String mac) {
        boolean result = false;
        if (!TextUtils.isEmpty(mac)) {
            Context allContext = CarModeApplication.getAppContext();
            if (allContext == null) {
                return result;
            }

            SharedPreferences sp = allContext.getSharedPreferences("CarModePrefs", allContext.MODE_PRIVATE);
            String address = sp.getString("car_mode_bt_addresses", "");
            if (TextUtils.isEmpty(address)) {
                result = true;
            } else {
                // split takes a regex, hence the escaped bar. For "AA|BB" and mac "BB" the array
                // is ["AA","BB"], a match is found and the result is false; for mac "CC" the
                // result is true. Matching is exact and case-sensitive.
                String[] arrays = address.split("\\|");
                if (arrays != null && arrays.length > 0) {
                    boolean saved = false;
                    for (String savedMac : arrays) {
                        if (mac.equals(savedMac)) {
                            saved = true;
                            break;
                        }
                    }
                    if (!saved) {
                        result = true;
                    }
                } else {
                    // Reached when the stored string holds only separators: "|" splits to zero
                    // elements, so any non-empty mac counts as not saved.
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Appends without checking for an existing entry, so the same MAC can be stored twice unless
     * the caller checks isAddressNotSaved first.
     */
    public static void saveBtAddress(Context context, @NonNull String mac) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        Context allContext = CarModeApplication.getAppContext();
        if (allContext == null) {
            return;
        }
        SharedPreferences sp = allContext.getSharedPreferences("CarModePrefs", allContext.MODE_PRIVATE);
        String address = sp.getString("car_mode_bt_addresses", "");
        if (!TextUtils.isEmpty(address)) {
            // Example: stored "AA" plus mac "BB" gives "AA|BB"; with nothing stored the mac alone
            // becomes the value.
            address = address + "|" + mac;
        } else {
            address = mac;
        }

        SharedPreferences.Editor editor = sp.edit();
        editor.putString("car_mode_bt_addresses", address);
        // apply() updates the in-memory preferences at once and writes the file in the background,
        // so later reads in this process already see the new list.
        editor.apply();
    }

    /**
     * Stores the value as given, including "", which is how the current address is reset.
     */
    public static void saveCurrentBtAddress(Context context, @NonNull String mac) {
        Context allContext = CarModeApplication.getAppContext();
        if (allContext == null) {
            return;
        }

        SharedPreferences sp = allContext.getSharedPreferences("CarModePrefs", allContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("car_mode_current_bt_address", mac);
        editor.apply();
    }

    public static void saveCurrentBtIsCar(Context context, boolean isCar) {
        Context allContext = CarModeApplication.getAppContext();
        if (allContext == null) {
            return;
        }
        SharedPreferences sp = allContext.getSharedPreferences("CarModePrefs", allContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("car_mode_current_bt_iscar", isCar);
        editor.apply();
    }

    /**
     * Written under car_mode_current_bt_name; the readers here cover only the address and the car
     * flag.
     */
    public static void saveCurrentBtName(Context context, @NonNull String name) {
        Context allContext = CarModeApplication.getAppContext();
        if (allContext == null) {
            return;
        }
        SharedPreferences sp = allContext.getSharedPreferences("CarModePrefs", allContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("car_mode_current_bt_name", name);
        editor.apply();
    }
}
