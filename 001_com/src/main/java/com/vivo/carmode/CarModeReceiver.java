/*
 * Reacts to Bluetooth connection broadcasts and car-mode intents by turning car mode on or off and
 * by recording which devices are car kits. onReceive runs on the main thread; it checks for the
 * car-mode service interface and then hands the action to a background executor. There
 * handleAction sends it to a matching processor. The headset and debug-kit processors both reduce
 * their intent to a state, name and address, then share processBluetoothStateChange. On connect,
 * that method saves the current device, checks the block list and error gate, may start car mode,
 * and registers unknown car kits. On disconnect it passes the case to a helper. preferences is
 * loaded lazily and shared with that helper.
 */
package com.vivo.carmode;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.carmode.ICarModeContextInterface;
import com.vivo.carmode.helper.BluetoothCheckErrorHelper;
import com.vivo.carmode.helper.CarBluetoothDbUtil;
import com.vivo.carmode.helper.BluetoothDeviceUtil;
import com.vivo.carmode.helper.CarModeReceiverHelper;

import app.calendar2.ComponentUtils;
import app.util3.Logger;

import appusage.CarModeDataReportUtils;

import carmode.CarModeBroadcastHandler;

import carutil.BackgroundExecutor;
import com.vivo.assistant.services.lbs.bluetooth.MelneDorUtils;
import carmode.util.CarModeTags;
import carmode.util.ExtendUtils;

import zenleria.FfpmReporter;

/**
 * 接收根据蓝牙连接情况，确定开启或者关闭车联模式的
 */
public class CarModeReceiver extends BroadcastReceiver {
    public static final String TAG = CarModeTags.prefixTag("CarModeReceiver");

    /**
     * Looked up again on every broadcast and overwritten each time, so it reflects the current
     * registration.
     */
    public ICarModeContextInterface carModeContext;
    /**
     * Loaded lazily by the headset and kit processors before they call
     * processBluetoothStateChange. This is why the disconnect branch there gets a preferences
     * value that is not null.
     */
    public SharedPreferences preferences;

    @MainThread
    @Override
    public void onReceive(final Context context, final Intent intent) {
        carModeContext = ContextInterfaceManager.getInstance().getContextInterface(ICarModeContextInterface.class);
        if (carModeContext == null) {
            Logger.warn(TAG, "getService ICarModeContextInterface null");
            return;
        }
        // While the old car mode is active, every action is ignored.
        if (carModeContext.isOldCarMode()) return;
        final String action = intent.getAction();
        Logger.info(TAG, "onReceive: " + action);
        // A null action is dropped here, which matters because switching on a null String in
        // handleAction would throw NullPointerException. The handlers are marked as worker-thread
        // work, so they run on BackgroundExecutor rather than the main thread.
        if (action != null)
            BackgroundExecutor.execute(
                    new Runnable() {
                        public void run() {
                            dispatchOnReceive(CarModeReceiver.this, context, intent, action);
                        }
                    }
            );
    }

    @WorkerThread
    public final void handleAction(Context context, Intent intent, String action) {
        // Actions that match no case fall through and do nothing.
        switch (action) {
            case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED -> {
                CarModeBroadcastHandler.handleBluetoothAction(context, intent);
            }
            case "vivo.intent.action.CAR_MODE_CHANGED" -> {
                CarModeUtils.processCarModeAction(context, intent);
            }
            case "vivo.intent.action.CAR_MODE_BLUETOOTH_CLOSE" -> {
                processBluetoothCloseAction(context);
            }
            case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                processBluetoothHeadsetAction(context, intent);
            }
            case "android.bluetooth.pbap.intent.action.PBAP_STATE_CHANGED" -> {
                processBluetoothPbapAction(context, intent);
            }
            case "com.vivo.intent.assistant.kit.carmode" -> {
                // The debug-kit action is accepted only in debuggable builds, so its intent extras
                // cannot fake a connection in release builds.
                if (!ComponentUtils.isDebuggable(context)) {
                    Logger.debug(TAG, "onReceive:assistant is not debug");
                    return;
                }
                processAssistantKitAction(context, intent);
            }
        }
    }

    public static void dispatchOnReceive(CarModeReceiver carModeReceiver, Context context, Intent intent, String action) {
        carModeReceiver.handleAction(context, intent, action);
    }

    @WorkerThread
    public final void processAssistantKitAction(Context context, Intent intent) {
        // getIntExtra returns -1 when the extra is missing, and -1 matches neither state branch
        // later. If reading the extras throws, btState stays 0, which equals
        // BluetoothProfile.STATE_DISCONNECTED, so the disconnect path runs.
        int btState = 0;
        String btName = null;
        String btAddress = null;
        try {
            btState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
            btName = intent.getStringExtra("bluetoothName");
            btAddress = intent.getStringExtra("bluetoothAddress");
        } catch (Exception e) {
            Logger.error(TAG, "processAssistantKitAction:" + e);
        }
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        Logger.info(TAG, "processAssistantKitAction，"
                + "Bluetooth name: " + btName
                + ", Bluetooth state: " + btState);
        boolean isNewDevice = BluetoothDeviceUtil.isAddressNotSaved(btAddress);
        // There is no BluetoothDevice here, so the car-kit decision rests only on the name
        // whitelist.
        boolean isCarKit = MelneDorUtils.isInMelneDorWhiteList(btName);
        processBluetoothStateChange(context, btState, btName, btAddress, isNewDevice, isCarKit);
    }

    @WorkerThread
    public final void processBluetoothCloseAction(Context context) {
        // Auto-start is turned off only when car mode is off and permission has not been granted;
        // otherwise the method returns without changes.
        if (CarModeUtils.isCarModeEnabled() || CarModeUtils.hasAgreePermission(context)) {
            return;
        }
        String curBtAddress = BluetoothDeviceUtil.getCurrentBtAddress(context);
        // A null or empty current address means no device is connected, so no stored entry is
        // touched.
        if (curBtAddress != null && !curBtAddress.isEmpty()) {
            CarBluetoothDbUtil.getBluetoothList(context).forEach(carBluetooth ->
                    closeAutoStartForDevice(curBtAddress, context, carBluetooth));
        }
    }

    public static void closeAutoStartForDevice(String curBtAddress, Context context, CarBluetooth carBluetooth) {
        // TextUtils.equals also handles null MACs. Only the entry whose MAC equals the current
        // address changes, and only if canStartCarMode allows it.
        if (TextUtils.equals(carBluetooth.getBluetoothMac(), curBtAddress)) {
            Logger.debug(TAG, "onReceive()--name:" + carBluetooth.getBluetoothName() + " need close autostart");
            if (!CarModeReceiverHelper.canStartCarMode(carBluetooth)) return;
            // autoStart is set to 0 on the in-memory object before it is written back to the
            // database. If the write fails, the error is logged and not rethrown, so the database
            // may still hold the old value.
            carBluetooth.setAutoStart(0);
            try {
                CarBluetoothDbUtil.addIntoBluetoothList(context, carBluetooth.getBluetoothName(),
                        carBluetooth.getBluetoothMac(), false, carBluetooth.getAutoStart(),
                        carBluetooth.getType(), carBluetooth.getType());
                Logger.debug(TAG, "onReceive()--name:" + carBluetooth.getBluetoothName() + " has close autostart");
            } catch (Exception e) {
                Logger.error(TAG, "onPreferenceChange:" + e.getMessage());
            }
        }
    }

    @WorkerThread
    public final void processBluetoothHeadsetAction(Context context, Intent intent) {
        int btState = 0;
        BluetoothDevice btDevice = null;
        try {
            btState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
            btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        } catch (Exception e) {
            Logger.error(TAG, "processBluetoothHeadsetAction:" + e);
        }
        // Without a device there is no name or address, so a report is sent and no state change is
        // processed.
        if (btDevice == null) {
            Logger.warn(TAG, "BluetoothDevice is null!");
            FfpmReporter.reportFfpm("10004_25", 2, 1, "10004_25_1");
            return;
        }

        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        String btName = btDevice.getName();
        String btAddress = btDevice.getAddress();

        Logger.info(TAG, "processBluetoothHeadsetAction，Bluetooth name: " + btName + ", Bluetooth state: " + btState);
        boolean isNewDevice = BluetoothDeviceUtil.isAddressNotSaved(btAddress);
        // The device-class check comes first; the name whitelist is tried only when that check is
        // false.
        boolean isCarKit = BluetoothDeviceUtil.isCarKitDevice(btDevice);
        if (!isCarKit) {
            // 回退到白名单判断
            isCarKit = MelneDorUtils.isInMelneDorWhiteList(btName);
        }
        processBluetoothStateChange(context, btState, btName, btAddress, isNewDevice, isCarKit);
    }

    @WorkerThread
    public final void processBluetoothPbapAction(Context context, Intent intent) {
        // If the current device is already marked as a car, the PBAP event is skipped so car mode
        // is not triggered a second time for it.
        if (BluetoothDeviceUtil.isCurrentBtCar(context)) {
            return;
        }

        int btState = 0;
        try {
            btState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
        } catch (Exception e) {
            Logger.error(TAG, "processBluetoothPbapAction:" + e);
        }

        Logger.debug(TAG, "processBluetoothPbapAction， Bluetooth state: " + btState);
        // Only a connected event goes further. A missing extra (-1) or a disconnect stops here.
        if (btState != BluetoothProfile.STATE_CONNECTED) {
            return;
        }

        BluetoothDevice bluetoothDevice = null;
        try {
            bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        } catch (Exception e) {
            Logger.error(TAG, "processBluetoothPbapAction device:" + e);
        }
        if (bluetoothDevice == null) {
            Logger.warn(TAG, "BluetoothDevice is null!");
            return;
        }

        String bluetoothName = bluetoothDevice.getName();
        String bluetoothAddress = bluetoothDevice.getAddress();

        // 蓝牙地址异常情况埋点上报
        CarModeDataReportUtils.checkBluetoothAddress(bluetoothAddress);

        if (MelneDorUtils.containsBlockedName(bluetoothName)) {
            return;
        }
        Logger.debug(TAG, "receive BluetoothPbap.PBAP_STATE_CHANGED_ACTION, try to showBluetoothGuideDialog");
        // Car mode starts only when all of these hold in order: the device is a car kit,
        // CarModeUtils.canUseCarMode agrees, and the stored entry for this MAC has auto-start on.
        // The current-device car flag is saved before the auto-start check, so it is set even when
        // car mode does not start.
        if (BluetoothDeviceUtil.isCarKitDevice(bluetoothDevice)) {
            if (CarModeUtils.canUseCarMode(context, intent)) {
                BluetoothDeviceUtil.saveCurrentBtIsCar(context, true);
                boolean check = CarBluetoothDbUtil.checkIsAutoStartWithMac(context, bluetoothAddress);
                if (check) {
                    Logger.debug(TAG, "checkIsAutoStartWithMac:true");
                    ExtendUtils.startCarModeByBluetooth(context, "blue_tooth");
                }
            }
        }
    }

    @WorkerThread
    public final void processBluetoothStateChange(Context myContext, int btState, String btName, String btAddress, boolean isNewDevice, boolean isInCarLists) {
        Logger.info(TAG, "processBluetoothStateChange, isNewDevice = " + isNewDevice
                + ", isCarDevice = " + isInCarLists);
        // The headset proxy is created lazily on first use and reused after that.
        if (CarBluetoothDbUtil.headset == null) {
            CarBluetoothDbUtil.initBlueToothHeadset();
        }
        if (btState == BluetoothProfile.STATE_CONNECTED) {//连接
            // An empty address stops processing before anything is saved, so the previously saved
            // current device stays in place.
            if (TextUtils.isEmpty(btAddress)) {
                Logger.warn(TAG, "bluetoothAddress is null!");
                // 蓝牙地址异常情况埋点上报
                CarModeDataReportUtils.checkBluetoothAddress(btAddress);
                return;
            }

            // Name and address are saved before the block-list check, so a blocked device is still
            // recorded as current, but its car flag is not updated.
            BluetoothDeviceUtil.saveCurrentBtName(myContext, btName);
            BluetoothDeviceUtil.saveCurrentBtAddress(myContext, btAddress);

            if (MelneDorUtils.containsBlockedName(btName)) {
                Logger.warn(TAG, "bluetoothName is inBlackList!");
                return;
            }

            BluetoothDeviceUtil.saveCurrentBtIsCar(myContext, isInCarLists); // 是车机蓝牙设备
            boolean isCarModeEnabled = CarModeUtils.isCarModeEnabled();
            Logger.info(TAG, "processBluetoothHeadsetAction, isNewDevice = " + isNewDevice
                    + ", isCarDevice = " + isInCarLists + " isCarModeEnabled = " + isCarModeEnabled);
            // When this gate returns false, nothing is started or registered; only an error
            // timestamp is reported.
            boolean result = BluetoothCheckErrorHelper.getInstance()
                    .isNeedStartCarMode(btAddress);
            if (result) {
                Logger.info(TAG, "BluetoothCheckErrorHelper.isNeedStartCarMode:true");
                //是否开启车联
                CarBluetooth bluetooth = CarBluetoothDbUtil.queryBluetoothWithMac(myContext, btAddress);
                boolean canStartCarMode = CarModeReceiverHelper.canStartCarMode(bluetooth);
                if (canStartCarMode) {
                    // Instead of sending a broadcast, this builds an in-process Intent with state
                    // 1 and a Bluetooth entry source and passes it straight to
                    // processCarModeAction.
                    Intent start = new Intent();
                    start.putExtra("state", 1);
                    start.putExtra("enter_from", "blue_tooth");
                    CarModeUtils.processCarModeAction(myContext, start);
                    BluetoothCheckErrorHelper.getInstance().updateLatestConnectTime();//更新连接时间
                    BluetoothDeviceUtil.saveBtAddress(myContext, btAddress);
                    // The local flag is updated so the new-device check below treats car mode as
                    // already on.
                    isCarModeEnabled = true;
                }
                // Devices that are not car kits are neither added nor recorded. A car kit with no
                // stored entry is added to the auto-start list, and the connection is recorded
                // along with whether car mode was allowed to start.
                if (isInCarLists) {
                    if (bluetooth == null) {
                        CarModeReceiverHelper.addAutoStartBluetooth(myContext, btName, btAddress);
                    }
                    CarModeReceiverHelper.recordCurrentConnect(btName, btAddress, canStartCarMode);
                }
            } else {
                //埋点:连接上报
                CarModeDataReportUtils.reportBluetoothStartError(System.currentTimeMillis());

            }
            // A new car kit connecting while car mode is off results only in a debug log here.
            if (isNewDevice && isInCarLists) {
                if (!isCarModeEnabled) {
                    Logger.debug(TAG, "showBluetoothGuideDialog == true");
                }
            }
        } else if (btState == BluetoothProfile.STATE_DISCONNECTED) {//断开连接
            // On disconnect, the address and car flag come from the caller. The saved
            // current-device values are not cleared in this method.
            CarModeReceiverHelper.handleBluetoothStateChange(preferences, myContext, btAddress, isInCarLists);
        }
    }
}
