/*
 * Device helpers for data sync. One part caches the device identifier. Another reads the device
 * type from a system property and maps it to a numeric id. The rest store the trusted sender's
 * identifier, name and open ID in DataSyncPrefs. isSenderChanged compares a received payload's
 * sync account with the stored open ID and identifier, and notifies the MessageDispatch reporter
 * on a mismatch. The setters write the same keys that the getters and isSenderChanged read.
 */
package app.device.util;

import android.text.TextUtils;

import app.context.DataSyncCenter;
import app.datasync.DataSyncPrefs;
import app.log.Logger;
import app.push.data.BusDataWrapper;

import com.vivo.assistant.datasync.receive.MessageDispatch;
import com.vivo.identifier.IdentifierManager;

import java.lang.reflect.Method;

public class DeviceUtils2 {
    /**
     * Cache for getVaid. It stays null until IdentifierManager returns a value, so a null result
     * or a thrown exception is retried on the next call.
     */
    public static String vaid = null;

    /**
     * 获取设备唯一标识
     *
     * @return vaid
     */
    public static String getVaid() {
        if (vaid == null) {
            try {
                vaid = IdentifierManager.getVAID(DataSyncCenter.context);
            } catch (Exception e) {
                Logger.warnWithThrowable("DeviceUtils", "getVaid:", e);
            }
        }
        Logger.debug("DeviceUtils", "getDevVaid vaid=" + vaid);
        return vaid;
    }


    /**
     * 获取设备型号(手机、平板、折叠屏)
     *
     * @return 设备型号（"phone"手机, "tablet"平板, "foldable"折叠屏）
     */
    public static String getDeviceType() {
        String type = null;
        try {
            // SystemProperties is reached through reflection. The static get(String) is invoked
            // with the class object as receiver, which Method.invoke ignores for static methods.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", new Class[]{String.class});
            type = (String) method.invoke(clazz, new Object[]{"ro.vivo.device.type"});
        } catch (Exception e) {
            Logger.errorWithThrowable("DeviceUtils", e.getMessage(), e);
            type = "phone";
        }
        return type;
    }

    /**
     * 手机为0，平板为1，折叠屏为2
     */
    public static int getDeviceTypeId() {
        // A null, empty or unknown type maps to 0, the phone id, and so does any throwable. For
        // example "tablet" gives 1 and "watch" gives 0.
        try {
            String type = getDeviceType();
            Logger.debug("DeviceUtils", "getDeviceTypeID type=" + type);
            if (TextUtils.equals("phone", type)) {
                return 0;
            } else if (TextUtils.equals("tablet", type)) {
                return 1;
            } else if (TextUtils.equals("foldable", type)) {
                return 2;
            }
        } catch (Throwable e) {
            Logger.debug("DeviceUtils", "getDeviceTypeID Throwable=" + e);
        }
        return 0;
    }

    /**
     * 获取当前信任的发送方设备唯一标识
     */
    public static String getCurrentDevIdentify() {
        return DataSyncPrefs.getString("currentDevIdentify", null);
    }

    /**
     * 获取当前信任的发送方设备名称
     */
    public static String getCurrentDevName() {
        return DataSyncPrefs.getString("currentDevName", null);
    }

    /**
     * 获取当前信任的设备Open ID
     *
     * @return 当前信任的设备Open ID
     */
    public static String getCurrentDevOpenId() {
        return DataSyncPrefs.getString("currentDevOpenID", null);
    }

    /**
     * 判断信任发送方设备信息是否发生变化，
     * 发送方是否与上次信任登录账号设备一致
     * @return 是否变化
     */
    public static boolean isSenderChanged(BusDataWrapper busDataWrapper) {
        // With no payload, no bus data or no sync account, the sender counts as unchanged and
        // false is returned.
        if (busDataWrapper != null && busDataWrapper.getBusData() != null
                && busDataWrapper.getBusData().getSyncAccount() != null) {
            String currentDevOpenId = getCurrentDevOpenId();
            String currentDevIdentify = getCurrentDevIdentify();

            String senderOpenID = busDataWrapper.getBusData().getSyncAccount().getOpenId();
            String senderIdentify = busDataWrapper.getBusData().getSyncAccount().getAccount();
            // An empty stored value counts as unset and never signals a change. For example, an
            // empty stored open ID with stored identifier "A" and sender identifier "B" still
            // returns true through the second test.
            if ((!TextUtils.isEmpty(currentDevOpenId) && !TextUtils.equals(currentDevOpenId, senderOpenID))
                    || (!TextUtils.isEmpty(currentDevIdentify) && !TextUtils.equals(currentDevIdentify, senderIdentify))) {
                // The reporter may be absent. The method still returns true either way.
                MessageDispatch.Reporter reporter = MessageDispatch.getReporter();
                if (reporter != null) {
                    reporter.senderDevChange("sender has changed");
                }
                Logger.debug("DeviceUtils", "isSenderDevChange senderOpenID="
                                           + currentDevOpenId
                                           + ", senderIdentify=" + currentDevIdentify
                                           + ", newOpenID=" + senderOpenID
                                           + ",newIdentify=" + senderIdentify);
                return true;
            }
        }
        return false;
    }

    public static void setCurrentDevIdentify(String devIdentify) {
        DataSyncPrefs.putString("currentDevIdentify", devIdentify);
    }

    public static void setCurrentDevName(String devName) {
        DataSyncPrefs.putString("currentDevName", devName);
    }

    /**
     * 存储设备当前Open ID
     *
     * @param devOpenId 当前Open ID
     */
    public static void setCurrentDevOpenId(String devOpenId) {
        DataSyncPrefs.putString("currentDevOpenID", devOpenId);
    }
}
