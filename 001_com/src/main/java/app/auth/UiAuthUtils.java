/*
 * Reads and writes the user's consent state, kept in the "guide_info" SharedPreferences as the
 * agree_permission and isFirstIn flags and the agree_permission_time timestamp, and combines it
 * with system settings. isGuideAgreed counts consent as given when the agree flag is set or the
 * first-entry flag has been cleared. isAuthorized also requires the status_bar_ai_enable setting.
 * checkAndSyncAgreePermission and setAgreePermission write the flags, and setAgreePermission
 * notifies a content URI when consent first turns on. The remaining helpers delegate to these
 * checks.
 */
package app.auth;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;

import app.service2.SdkServiceRegistry;

import app.log3.JoviLog;

/**
 * 授权工具类
 */
public class UiAuthUtils {
    /**
     * Process-wide cache for getAgreePermissionTime, where -1 means not loaded yet. Once it is
     * set, later calls return it without reading preferences.
     */
    public static long agreePermissionTime = -1;


    /**
     * 获取同意授权时间
     */
    public static long getAgreePermissionTime() {
        // On the first call the stored time is read. If none is stored, getOrInitAgreeTime writes
        // the current time and that value is cached.
        if (agreePermissionTime == -1) {
            Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
            SharedPreferences sp = context.getSharedPreferences("guide_info", Context.MODE_PRIVATE);
            agreePermissionTime = sp.getLong("agree_permission_time", -1);
            if (agreePermissionTime == -1) {
                agreePermissionTime = getOrInitAgreeTime(sp);
            }
        }
        return agreePermissionTime;
    }

    public static int getIntSystemSettings(Context context, String str, int defVal) {
        int intSystemSettings;
        try {
            // Any failure, not only a missing key, falls back to defVal, and the setting name is
            // logged.
            intSystemSettings = Settings.System.getInt(context.getContentResolver(), str, defVal);
        } catch (Exception exceprtion) {
            JoviLog.error("UiAuthUtils", "getIntSystemSettings[" + str + "] catch Exception, return default[" + defVal + "]");
            intSystemSettings = defVal;
        }
        return intSystemSettings;
    }

    /**
     * 判断设备是否解锁
     */
    public static boolean isDeviceUnlocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Without a KeyguardManager the device is reported as unlocked.
        boolean isUnLock = true;
        if (keyguardManager != null) {
            isUnLock = !keyguardManager.inKeyguardRestrictedInputMode();
        }
        JoviLog.debug("UiAuthUtils", "isDeviceUnLock : " + isUnLock);
        return isUnLock;
    }

    @Deprecated
    public static boolean isAgreePermission(Context context) {
        return context.getSharedPreferences("guide_info", Context.MODE_PRIVATE).getBoolean("agree_permission", false);
    }

    /**
     * 已同意授权或非首次进入时返回 true
     */
    public static boolean isGuideAgreed(Context context) {
        // A user who is past the first entry counts as agreed even if the agree flag was never
        // set.
        if (!isAgreePermission(context)) {
            //判断是否首次接入
            return !isFirstIn(context);
        }
        return true;
    }

    /**
     * 获取授权状态
     */
    public static boolean isAuthorized() {
        Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        //是否同意授权弹窗
        boolean isGuide = isGuideAgreed(appContext);
        boolean isStatusBarAiEnabled = isStatusBarAiEnabled(appContext);
        // Both checks always run. Authorization needs guide consent and the status bar AI setting
        // together.
        return isGuide && isStatusBarAiEnabled;
    }

    // whether the permit dialog was agreed to, as isAuthorized reads it
    public static boolean isPermitAgreed(Context context) {
        return isGuideAgreed(context);
    }

    /** Whether the user accepted the agreement in the guide. */
    public static boolean isAgreementAccepted(Context context) {
        return isAgreePermission(context);
    }

    /** Whether the assistant is authorized (see isAuthorized). */
    public static boolean isAuthGranted(Context context) {
        // The context argument is not read; isAuthorized takes the application context from
        // SdkServiceRegistry.
        return isAuthorized();
    }

    public static boolean isFirstIn(Context context) {
        return context.getSharedPreferences("guide_info", Context.MODE_PRIVATE).getBoolean("isFirstIn", true);
    }

    //检查AI常驻是否开启
    public static boolean isStatusBarAiEnabled(Context context) {
        // A missing or unreadable setting defaults to 1, which counts as enabled.
        return getIntSystemSettings(context, "status_bar_ai_enable", 1) == 1;
    }

    /**
     * 检查是否同意了授权 并同步到SharePreference
     *
     * @return true，同意
     */
    public static boolean checkAndSyncAgreePermission(Context context) {
        // When both global settings are 1, the device is treated as agreed: the first-entry flag
        // is cleared, agreement is stored, and true is returned without reading the flag back.
        if (isDeviceProvisioned(context)) {
            setFirstIn(context, false);
            setAgreePermission(context, true);
            return true;
        }
        boolean isAgree;
        // After the first entry, agreement is forced to true and then read back. apply() updates
        // the in-memory preferences at once, so this read sees true. On the first entry the stored
        // flag is returned unchanged.
        if (!isFirstIn(context)) {
            setAgreePermission(context, true);
            isAgree = context.getSharedPreferences("guide_info", Context.MODE_PRIVATE).getBoolean("agree_permission", false);
        } else {
            isAgree = context.getSharedPreferences("guide_info", Context.MODE_PRIVATE).getBoolean("agree_permission", false);
        }
        return isAgree;
    }

    /**
     * 是否是第一次并且不同意
     */
    public static boolean isFirstInNotAgreed(Context context) {
        return !isAgreePermission(context) && isFirstIn(context);
    }

    //device_provisioned 与 jovi_smart_scene 设置是否均为 1
    public static boolean isDeviceProvisioned(Context context) {
        // device_provisioned defaults to -1 and jovi_smart_scene to 0, so a missing setting makes
        // the check false. The second read is skipped when the first one fails.
        return Settings.Global.getInt(context.getContentResolver(), "device_provisioned", -1) == 1
                && Settings.Global.getInt(context.getContentResolver(), "jovi_smart_scene",0) == 1;
    }

    public static boolean isAiCardEnabled(Context context) {
        return isGuideAgreed(context) && StatusBarAICardManager.getInstance().isEnabled();
    }

    /**
     * 设置授权标志位，由未同意变为同意时通知观察者
     */
    public static void setAgreePermission(Context context, boolean value) {
        JoviLog.debug("UiAuthUtils", "setAgreePermission value:" + value);
        SharedPreferences preferences = context.getSharedPreferences("guide_info", Context.MODE_PRIVATE);
        // The old value must be read before the write below so that a false-to-true change can be
        // detected. Only that change sends the notification, with value=1 in the query. Repeated
        // calls with true, or any call with false, stay silent.
        boolean newBooleanValue = preferences.getBoolean("agree_permission", false);
        if (newBooleanValue == false && value == true){
            JoviLog.debug("SwitchStateController", "setAgreePermission");
            Uri parse = Uri.parse("content://com.vivo.assistant.switchstateprovider/switchstate/suggestion/" + "?key=" + "vivo.assistant.jovi.auth" + "&value=" + (value ? "1" : "0"));
            context.getContentResolver().notifyChange(parse,null);
        }
        preferences.edit().putBoolean("agree_permission", value).apply();
    }

    public static long getOrInitAgreeTime(SharedPreferences spf) {
        long agreeTime = spf.getLong("agree_permission_time", -1);
        // Any negative stored value, including the -1 default for a missing key, is replaced by
        // the current time and persisted. For example, an empty preference file yields the current
        // time, and the same time is returned on later calls.
        if (agreeTime < 0) {
            agreeTime = System.currentTimeMillis();
            spf.edit().putLong("agree_permission_time", agreeTime).apply();
        }
        return agreeTime;
    }

    public static void setFirstIn(Context context, boolean value) {
        context.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", value).apply();
    }
}
