/*
 * Keeps the health privacy consent as an integer under the global settings key
 * "com_vivo_health_privacy", where 1 means agreed, 0 means not agreed and -1 means unset or
 * unreadable. Whether the health package supports this setting comes from a boolean in that
 * package's application metadata. registerSettingObserver and setPrivacySetting act only when that
 * boolean is true, while setPrivacyAgree and resetPrivacySetting always write. All state is static
 * and shared by the whole process. One main-thread content observer, registered at most once,
 * passes every change of the key to the listener held in the public static field.
 */
package com.vivo.assistant.compat.lovehealth;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.vivo.VivoAssistantApplication;

import app.log3.JoviLog;

/**
 * Description :
 * LoveHealth读取隐私权限控制
 */
public class LoveHealthPrivacySetting {
    /**
     * Set to true after registration and checked first, so the observer is registered at most
     * once; nothing in this class sets it back to false.
     */
    public static boolean observerRegistered;
    /**
     * Assigned directly through the public field and read on each change; it may stay null.
     */
    public static IPrivacySettingListener listener;

    /**
     * Built on the main looper's Handler, so onChange runs on the main thread no matter which
     * thread registered the observer.
     */
    public static ContentObserver settingObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean z) {
            super.onChange(z);
            JoviLog.debug("LoveHealthPrivacySetting", "privacy setting onChange");
            // With no listener assigned, a change is only logged.
            if (getListener() != null) {
                getListener().onPrivacyStateChanged();
            }
        }
    };

    public interface IPrivacySettingListener {
        void onPrivacyStateChanged();
    }

    public static IPrivacySettingListener getListener() {
        return listener;
    }

    public static int getPrivacySetting() {
        // Settings.Global.getInt without a default throws when the key is absent; the catch leaves
        // -1 here, which is what isPrivacyUnset tests for.
        int privacySetting = -1;
        try {
            privacySetting = Settings.Global.getInt(VivoAssistantApplication.getAppFrameApplication().getContentResolver(), "com_vivo_health_privacy");
        } catch (Exception e) {
            JoviLog.error("LoveHealthPrivacySetting", "getPrivacySetting error:" + e.getMessage());
        }
        JoviLog.debug("LoveHealthPrivacySetting", "getPrivacySetting:" + privacySetting);
        return privacySetting;
    }

    /**
     * Writes the user's privacy consent for the health functions (1 agreed, 0 not).
     */
    public static void setPrivacyAgree(boolean agree) {
        try {
            Settings.Global.putInt(VivoAssistantApplication.getAppFrameApplication().getContentResolver(),
                    "com_vivo_health_privacy", agree ? 1 : 0);
        } catch (Exception e) {
            JoviLog.error("LoveHealthPrivacySetting", "setPrivacyAgree error:" + e.getMessage());
        }
    }

    public static boolean isPrivacyEnabled() {
        // Only 1 counts as enabled; 0, -1 and any other stored value give false.
        return getPrivacySetting() == 1;
    }

    public static boolean isPrivacyUnset() {
        return getPrivacySetting() == -1;
    }

    public static boolean isSupportPrivacySetting() {
        boolean z = false;
        try {
            PackageManager packageManager = VivoAssistantApplication.getAppFrameApplication().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.vivo.health", PackageManager.GET_META_DATA);
            // A missing package throws NameNotFoundException, and a null metaData bundle throws on
            // containsKey; both are caught, so the result is false.
            if (applicationInfo.metaData.containsKey("com.vivo.health.privacy.setting")) {
                z = applicationInfo.metaData.getBoolean("com.vivo.health.privacy.setting");
            }
        } catch (Exception e) {
            JoviLog.error("LoveHealthPrivacySetting", "isSupportPrivacySetting:error:" + e.getMessage());
        }
        return z;
    }

    public static void registerSettingObserver() {
        // Registration needs both the metadata support flag and no earlier registration.
        if (LoveHealthPrivacySetting.isSupportPrivacySetting() && !observerRegistered) {
            JoviLog.debug("LoveHealthPrivacySetting", "registerSettingObserver");
            VivoAssistantApplication.getAppFrameApplication().getContentResolver().registerContentObserver(
                    Settings.Global.getUriFor("com_vivo_health_privacy"), true, settingObserver);
            observerRegistered = true;
        }
    }

    public static void resetPrivacySetting() {
        try {
            JoviLog.debug("LoveHealthPrivacySetting", "resetPrivacySetting");
            // Writes 0 even when the metadata flag is missing, so afterwards isPrivacyUnset and
            // isPrivacyEnabled both return false.
            Settings.Global.putInt(VivoAssistantApplication.getAppFrameApplication().getContentResolver(), "com_vivo_health_privacy", 0);
        } catch (Exception e) {
            JoviLog.error("LoveHealthPrivacySetting", "resetPrivacySetting error:" + e.getMessage());
        }
    }

    public static void setPrivacySetting(boolean z) {
        try {
            // When the metadata flag is missing, nothing is written and no error is logged.
            if (isSupportPrivacySetting()) {
                JoviLog.debug("LoveHealthPrivacySetting", "setPrivacySetting:" + z);
                Settings.Global.putInt(VivoAssistantApplication.getAppFrameApplication().getContentResolver(), "com_vivo_health_privacy", z? 1 : 0);
            }
        } catch (Exception e) {
            JoviLog.error("LoveHealthPrivacySetting", "setPrivacySetting error:" + e.getMessage());
        }
    }
}
