/*
 * Handles car-mode broadcast actions and Bluetooth connection changes. handleBluetoothStateChange
 * is the main path: it triggers a tips notification, counts connected auto-start devices through
 * CarBluetoothDbUtil, decides whether to start car mode, and resets the current-device
 * preferences. On disconnect it also moves the stored connection record from the current key to
 * the last key. Connection records are kept as JSON through GsonTool under CarModeUtils keys. A
 * shared static handler delays the notification-click action.
 */
package com.vivo.carmode.helper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.carmode.CarBluetooth;
import com.vivo.carmode.CarModeService;
import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.R;
import com.vivo.carmode.mode.BluetoothConnectRecord;

import appusage.CarModeDataReportUtils;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import carmode.util.CarModeTags;
import carmode.util.StaticHandler;

import java.lang.reflect.Method;

/**
 * 自驾广播处理类
 */

public class CarModeReceiverHelper {

    public static final String tag = CarModeTags.prefixTag("CarModeReceiverHelper");
    /**
     * Created lazily by processNotificationAction and dropped by clearHandler; volatile so another
     * thread sees the reset to null.
     */
    public static volatile StaticHandler handler;
    /**
     * Lets one state change proceed even when car mode is disabled. The first
     * handleBluetoothStateChange that reads it sets it back to false.
     */
    public static boolean pendingAutoStart = false;

    public static void releaseHandler() {
        clearHandler();
    }

    @WorkerThread
    public static void addAutoStartBluetooth(Context context, String nickName, String mac) {
        // Goes through the insert path with autostart 0 and type "auto", so the device is
        // registered but cannot start car mode yet.
        CarBluetoothDbUtil.addIntoBluetoothList(context, nickName, mac, true, 0, "auto", "");
    }

    /**
     * 判断应否启动开车模式的条件：  1、不包含deleted的状态  2、且在自驾关联蓝牙列表
     */
    public static boolean canStartCarMode(CarBluetooth carBluetooth) {
        // Returns true only for deleted 0 with autostart 1. Example: deleted 0 and autostart 0
        // returns false with isDeleted false; isDeleted only feeds the log line.
        boolean isAutoStartWithMac = false;
        boolean isDeleted = false;

        if (carBluetooth == null) {
            JoviLog.warn(tag, "canStartCarMode return bluetooth is null!");
            return isAutoStartWithMac;
        }

        if (carBluetooth.getDeleted() == 0 && carBluetooth.getAutoStart() == 1) {
            isAutoStartWithMac = true;
        } else if (carBluetooth.getDeleted() == 1) {
            //标识被删除的，不启动自驾
            isDeleted = true;
        }

        JoviLog.info(tag, "canStartCarMode, isAutoStartWithMac = " + isAutoStartWithMac + ", isDeleted = " + isDeleted + " bluetooth:" + carBluetooth);
        return isAutoStartWithMac;
    }

    /**
     * 统一收起手机通知栏
     */
    public static void collapseStatusBar(Context context) {
        try {
            // The status bar service is looked up by name and collapsePanels is called
            // reflectively; any failure, including a null service, is logged.
            Object statusBarService = context.getSystemService("statusbar");
            Method collapse = statusBarService.getClass().getMethod("collapsePanels");

            collapse.invoke(statusBarService);
        } catch (Exception ex) {
            JoviLog.errorWithThrowable(tag, "collapseStatusBar Exception:", ex);
        }
    }

    public static BluetoothConnectRecord getBluetoothConnectRecord(String key) {
        //读取蓝牙连接记录
        String recordJson = (String) CarModeUtils.get(key, "");
        // A missing or empty stored value returns null; otherwise the JSON is parsed into a
        // record.
        if (TextUtils.isEmpty(recordJson)) {
            JoviLog.debug(tag, "getBluetoothConnectRecord--recordJson is empty");
            return null;
        }
        BluetoothConnectRecord record = GsonTool.fromJson(recordJson, BluetoothConnectRecord.class);
        return record;
    }

    public static void clearHandler() {
        if (handler != null) {
            // Passing null removes every pending runnable and message, including a queued
            // privacy-activity jump.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public static void processNotificationAction(final Context context) {
        JoviLog.debug(tag, "processNotificationAction");
        CarModeDataReportUtils.reportSteerSceneNotice(ResourceUtils.getString(R.string.area));
        // A second tap within 100 ms reuses the same handler; the first runnable's releaseHandler
        // then removes the second before it runs, so only one jump happens.
        if (null == handler) {
            handler = new StaticHandler<>(context);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CarModeUtils.jumpPrivacyActivity(context, "");
                releaseHandler();
            }
        }, 100);
    }

    public static void processNotificationExitAction(Context context, Intent intent) {
        // A missing extra also reads as 0, so an intent without "state" still stops the service.
        int state = intent.getIntExtra("state", 0);
        JoviLog.debug(tag, "processNotificationExitAction state = " + state);
        if (state == 0) {
            CarModeUtils.stopCarModeService(context, "car_mode_notification");
            CarModeDataReportUtils.reportSteerSceneNotice(ResourceUtils.getString(R.string.notranslate_exit));
        }
    }

    /**
     * 存储本次连接蓝牙信息
     */
    public static void recordCurrentConnect(String name, String mac, boolean isStartCarMode) {
        // The record is marked connected with the current time and stored under the current key;
        // on disconnect it is moved to the last key.
        BluetoothConnectRecord record = new BluetoothConnectRecord(name, mac, true, System.currentTimeMillis(), isStartCarMode, true);
        saveConnectRecord(record, "cur_car_bluetooth_record");
    }

    /**
     * 接收到蓝牙连接状态的变化回调
     */
    @WorkerThread
    public static void handleBluetoothStateChange(SharedPreferences sp, Context context, String mac,
                                                  boolean isDisconnected) {
        //1、尝试发起Tips的智能通知
        TipsSmartNotiHelper.INSTANCE.tryTipsNotiPush(context, isDisconnected);


        // Requests the headset proxy before counting so the count can use profile state once the
        // proxy connects.
        if (CarBluetoothDbUtil.headset == null) {
            CarBluetoothDbUtil.initBlueToothHeadset();
        }

        int connectedAutoStartCountInBluetoothList = CarBluetoothDbUtil.getConnectedAutoStartCount();
        boolean isCarModeEnable = CarModeUtils.isCarModeEnabled();
        JoviLog.debug(tag, "connectedAutoStartCountInBluetoothList: "
                + connectedAutoStartCountInBluetoothList
                + " isCarModeEnable " + isCarModeEnable);

        if (isCarModeEnable || pendingAutoStart) {
            pendingAutoStart = false;
            // Car mode starts only if this MAC is a non-deleted auto-start entry and either no
            // connected auto-start device is counted or this is a disconnect. Example: a connect
            // event with count 1 does not start; a disconnect ignores the count.
            boolean canStartCarmode = CarBluetoothDbUtil.checkIsAutoStartWithMac(context, mac);
            //2.该蓝牙设为自动启动，且没有其他已连接的自动启动蓝牙或为断开事件时，发起开车模式
            if (canStartCarmode && (connectedAutoStartCountInBluetoothList < 1 || isDisconnected)) {
                BluetoothCheckErrorHelper.getInstance().updateBluetoothData(mac);
                Intent broadIntent = new Intent();
                broadIntent.putExtra("state", 0);
                broadIntent.putExtra("enter_from", "blue_tooth");
                CarModeUtils.processCarModeAction(context, broadIntent);
            }

            // Same check as above. When the MAC is registered and not deleted but lacks
            // auto-start, CarModeService.running is set to true.
            boolean isEntered = CarBluetoothDbUtil.checkIsAutoStartWithMac(context, mac);
            boolean isNotBond = CarBluetoothDbUtil.isBluetoothMacActive(context, mac);
            if (!isEntered && isNotBond) {
                CarModeService.running = true;
            }
        } else {
            JoviLog.debug(tag, "isCarModeEnabled: false");
        }

        // The current name, address and car flag are cleared on every call, for connects and
        // disconnects alike.
        BluetoothDeviceUtil.saveCurrentBtName(context, "");
        BluetoothDeviceUtil.saveCurrentBtAddress(context, "");
        BluetoothDeviceUtil.saveCurrentBtIsCar(context, false);

        // 更新上次连接车机的蓝牙连接状态
        if (isDisconnected) {
            // Only a record whose address equals this MAC is moved. It is marked disconnected,
            // saved as the last record, and the current key is removed; a record for another MAC
            // is left in place.
            BluetoothConnectRecord record = getBluetoothConnectRecord("cur_car_bluetooth_record");
            if (record != null && TextUtils.equals(mac, record.getBluetoothAddress())) {
                record.setConnected(false);
                saveConnectRecord(record, "last_car_bluetooth_record");

                CarModeUtils.remove("cur_car_bluetooth_record");
            }
        }
    }

    /**
     * 保存Bluetooth 连接记录
     */
    public static void saveConnectRecord(BluetoothConnectRecord record, String key) {
        // record must be non-null, since it is dereferenced for logging before serialization; the
        // JSON overwrites whatever was stored under key.
        JoviLog.debug(tag, "updateConnectRecord--name:" + record.getBluetoothName() + " connectTime:" + record.getConnectTime() + " result:" + record.getStartCarModeResult() + " isConnected:" + record.isConnected());

        String recordJson = GsonTool.toJson(record);
        CarModeUtils.put(key, recordJson);
    }
}
