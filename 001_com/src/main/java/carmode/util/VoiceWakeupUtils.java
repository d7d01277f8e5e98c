/*
 * Reads and writes voice wake-up settings in Settings.System and a system property, and opens the
 * wake-up settings and voiceprint training screens. The support checks build on each other:
 * isLowPowerWakeupSupported reads the property, isWakeupSettingSupported adds the soft-enhance
 * setting, and isShowWakeUpRedPoint and canLaunchVoiceprintTraining add the trained-voiceprint
 * flag. Each setting counts only a stored 1 as on.
 */
package carmode.util;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.vivo.analysis.tools.SystemProperties;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.carmode.CarModeUtils;

import app.log3.ActivityTransitions;
import app.log3.JoviLog;

/**
 * @className: VoiceWakeupUtils
 * @description: 语音唤醒工具类
 */
public class VoiceWakeupUtils {
    public static final String logTag = CarModeTags.prefixTag("VoiceWakeupUtils");

    public static boolean isSoftWakeupEnhanceEnabled(Context context) {
        boolean isSoftWakeupEnhance = false;
        ContentResolver contentResolver = context.getContentResolver();
        // An absent setting reads as 0, which is off.
        if (Settings.System.getInt(contentResolver, "soft_wakeup_enhance_enabled", 0) == 1) {
            isSoftWakeupEnhance = true;
        }
        JoviLog.debug(logTag, "isSupportWakeUpSetting isSupport = " + isSoftWakeupEnhance);
        return isSoftWakeupEnhance;
    }

    public static boolean getVoiceWakeupSwitchStatus(Context context) {
        // An absent switch reads as -1, and only a stored 1 counts as open, so 0, -1 or 2 all give
        // false.
        int flag = Settings.System.getInt(context.getContentResolver(), "voicewakeup_switch", -1);
        boolean isOpen = true;
        if (flag != 1) {
            isOpen = false;
        }
        JoviLog.info(logTag, "getSwitchStatus = " + (isOpen));
        return isOpen;
    }

    public static boolean isWakeupAutoEnabled(Context context) {
        if (context == null) {
            return false;
        }
        // Unlike the other switches, this one defaults to 1, so an unset value reads as enabled.
        return Settings.System.getInt(context.getContentResolver(), "wakeup_auto_enabled", 1) == 1;
    }

    public static boolean isWakeupEnhanceEnabled(Context context) {
        boolean isLowPowerUp = false;
        ContentResolver contentResolver = context.getContentResolver();
        if (Settings.System.getInt(contentResolver, "wakeup_enhance_enabled", 0) == 1) {
            isLowPowerUp = true;
        }
        JoviLog.info(logTag, "getWakeupEnhance = " + isLowPowerUp);
        return isLowPowerUp;
    }

    /**
     * Returns true only when wake-up is supported and switched on, the settings page was not
     * entered and the voiceprint is not trained.
     */
    public static boolean isShowWakeUpRedPoint(Context context) {
        // The flag is read through CarModeUtils with a default of false, so the settings page
        // counts as unvisited until the flag is set.
        boolean isSettingPageEnter = (boolean) CarModeUtils.get("wake_up_setting_enter", false);
        // Example: chip wake-up supported with the switch at 1 gives true even when enhance is
        // off; otherwise soft enhance and wake-up enhance must both be 1.
        boolean isShowRedPoint = (isLowPowerWakeupSupported()
                && VoiceWakeupUtils.getVoiceWakeupSwitchStatus(context))
                || (isSoftWakeupEnhanceEnabled(context)
                && VoiceWakeupUtils.isWakeupEnhanceEnabled(context));

        JoviLog.debug(logTag, "isShowWakeUpRedPoint  hasEnterSetting = " + isSettingPageEnter + " isShowRedPoint = " + isShowRedPoint);
        return isShowRedPoint && !isSettingPageEnter && !VoiceWakeupUtils.isVoiceprintTrained(context);
        
    }

    /**
     * Supported when the device has a chip-based solution or the soft enhance setting is 1.
     */
    public static boolean isWakeupSettingSupported(Context context) {

        return isLowPowerWakeupSupported() || isSoftWakeupEnhanceEnabled(context);
    }

    /**
     * The same activity class name is used in either agent package, with the primary package
     * preferred when installed; start failures are only logged.
     */
    public static void launchDefaultSettingActivity(Context context) {
        JoviLog.debug(logTag, "launchDefaultSettingActivity()");
        try {
            Intent intent = new Intent("vivo.intent.action.JOVI_WAKEUP_SETTINGS");
            if (PackageRecord.isPackageInstalled(context,"com.vivo.agent")) {
                intent.setComponent(new ComponentName("com.vivo.agent",
                        "com.vivo.agent.view.activities.WakeupSettingsActivity"));
            }else{
                intent.setComponent(new ComponentName("com.vivo.base.agent",
                        "com.vivo.agent.view.activities.WakeupSettingsActivity"));
            }
            context.startActivity(intent);
        } catch (Exception e) {
            JoviLog.error(logTag, "launchDefaultSettingActivity Exception = " + e.getMessage());
        }
    }

    /**
     * Runs only on chip-supported devices without a trained voiceprint. NEW_TASK is always added,
     * so a non-activity context also works.
     */
    public static void launchVoicePrintTrainingActivity(Context context) {
        if (context == null) {
            return;
        }
        JoviLog.debug(logTag, "launchVoicePrintTrainingActivity()");
        if (canLaunchVoiceprintTraining(context)) {
            try {
                Intent intent = new Intent("vivo.intent.action.wakeup.VOICEPRINT_TRAINING");
                intent.setComponent(new ComponentName("com.vivo.voicewakeup",
                "com.vivo.voicewakeup.activities.VoiceprintTrainingActivity"));
                intent.putExtra("path", "05");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                JoviLog.error(logTag, "launchVoicePrintTrainingActivity exception = " + e.getMessage());
            }
        }
    }

    public static void launchVoiceSettingActivity(Context context) {
        if (context == null) {
            return;
        }
        JoviLog.debug(logTag, "launchVoiceSettingActivity()");
        // When wake-up settings are unsupported, nothing opens. When the direct start throws, the
        // agent package's settings screen is tried instead and the open-animation override is
        // skipped.
        if (isWakeupSettingSupported(context)) {
            try {
                Intent intent = new Intent("vivo.intent.action.JOVI_WAKEUP_SETTINGS");
                intent.setComponent(new ComponentName("com.vivo.voicewakeup",
                        "com.vivo.voicewakeup.activities.WakeupSettingsActivity"));
                context.startActivity(intent);
                ActivityTransitions.overrideActivityOpenAnimation(context);
            } catch (Exception e) {
                launchDefaultSettingActivity(context);
            }
        }
    }

    public static boolean isLowPowerWakeupSupported() {
        // An unset property reads as "none", and only the exact strings "chip" or "chip software"
        // count, so a different case or extra spaces give false.
        String type = SystemProperties.get("persist.vivo.voicewakeup.solution.type", "none");
        JoviLog.info(logTag, "lowPowerWakeupIsSupporteds ---> type = " + type);
        return "chip".equals(type) || "chip software".equals(type);
    }

    public static boolean canLaunchVoiceprintTraining(Context context) {
        return isLowPowerWakeupSupported() && !isVoiceprintTrained(context);
    }

    /**
     * Stores 1 for on and 0 for off, which isWakeupAutoEnabled reads back. The log line runs
     * before the null check.
     */
    public static void setWakeupAutoEnabled(Context context, boolean isOpen) {
        JoviLog.info(logTag, "switchAutoOpen isOpen " + isOpen);
        if (context == null) {
            return;
        }
        Settings.System.putInt(context.getContentResolver(), "wakeup_auto_enabled", isOpen ? 1 : 0);
    }

    /**
     * A null context or unset flag reads as untrained.
     */
    public static boolean isVoiceprintTrained(Context context) {
        if (context == null) {
            return false;
        }
        boolean isTrained = Settings.System.getInt(context.getContentResolver(), "com_vivo_agent_wakeup_voiceprint_trained", 0) == 1;
        JoviLog.info(logTag, "voiceprintIsTrained = " + isTrained);
        return isTrained;
    }
}
