/*
 * Holds static checks used when handling special notifications: whether the main switch preference
 * is on, whether a type code is the special type, and whether a bean carries an Android
 * notification. Each check also logs through JoviLog.
 */
package app.notification4;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.datachannel.notification.BaseNotificationBean;

import app.log3.JoviLog;

public class SpecialNotificationHelper {
    public static boolean isMainSwitchOn() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.mContext);
        // Reads the default shared preferences of the application context. If "main_switch" has
        // never been stored, the switch counts as on.
        return sharedPreferences.getBoolean("main_switch", true);
    }

    public static boolean isSpecialType(int type) {
        JoviLog.debug("SpecialNotificationHelper", "notificationType: " + type);
        // Only the exact code 400 counts as special. Every other value, including 0 and negative
        // codes, returns false.
        return type == 400;
    }

    /**
     * Returns false for a null bean and for a bean with a null notification, logging a different
     * warning for each case.
     */
    public static boolean hasNotification(@Nullable BaseNotificationBean bean) {
        if (bean == null) {
            JoviLog.warn("SpecialNotificationHelper", "baseNotification is null");
            return false;
        }
        if (bean.getNotification() == null) {
            JoviLog.warn("SpecialNotificationHelper", "notification is null");
            return false;
        }
        return true;
    }
}
