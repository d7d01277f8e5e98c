/*
 * Supplies the two usage measures that the sleep card waits for: a count of screen events and
 * today's foreground phone time. Real data is used normally, and system properties are used when
 * the debug property reads "yes". Debug values are parsed once and cached in static fields, with
 * -1 meaning not loaded yet. Real screen counts live in the SharedPreferences that the caller
 * passes in.
 */
package com.vivo.assistant.services.scene.sleep;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import app.util4.DeviceInfo2;
import app.altatia.DateUtils2;

public class SleepDebug {
    public static final String DEBUG_ENABLE = "sleep_debug_enable";
    public static final String PROPERTY_PHONE_USE_TIME = "property_phone_use_time";
    public static final String PROPERTY_SCREEN_ON = "property_screen_on_count";
    private static int sScreenOnCount = -1;
    private static int sPhoneUseTimes = -1;
    private static boolean sInitDebugMode = false;
    private static boolean sIsDebug = false;

    /**
     * The property is read only on the first call, and later changes to it are not picked up.
     */
    public static boolean isDebug() {
        if (!sInitDebugMode) {
            sIsDebug = TextUtils.equals(DeviceInfo2.getSystemProperty(DEBUG_ENABLE, ""), "yes");
            sInitDebugMode = true;
        }
        return sIsDebug;
    }

    public static int getScreenOnCount(SharedPreferences sharedPreferences) {
        if (isDebug()) {
            // A property that fails to parse leaves the -1 marker in place, so -1 is returned and
            // the parse is retried on the next call.
            if (sScreenOnCount == -1) {
                try {
                    sScreenOnCount = Integer.valueOf(DeviceInfo2.getSystemProperty(PROPERTY_SCREEN_ON, "0")).intValue();
                } catch (Exception e) {
                }
            }
            return sScreenOnCount;
        }
        return sharedPreferences.getInt(PROPERTY_SCREEN_ON, 0);
    }

    public static int addScreenOnCount(SharedPreferences sharedPreferences) {
        if (isDebug()) {
            if (sScreenOnCount == -1) {
                try {
                    sScreenOnCount = Integer.valueOf(DeviceInfo2.getSystemProperty(PROPERTY_SCREEN_ON, "0")).intValue();
                } catch (Exception e) {
                }
            }
            // The debug increment lives only in memory and is never written to preferences. After
            // a failed parse the count starts from 0.
            sScreenOnCount++;
            return sScreenOnCount;
        }
        int i = sharedPreferences.getInt(PROPERTY_SCREEN_ON, 0) + 1;
        // commit writes synchronously, so the new count is stored before it is returned.
        sharedPreferences.edit().putInt(PROPERTY_SCREEN_ON, i).commit();
        return i;
    }

    public static void clearScreenOnCount(SharedPreferences sharedPreferences) {
        if (isDebug()) {
            // Resetting to -1 makes the next read reload the starting value from the system
            // property instead of counting from 0.
            sScreenOnCount = -1;
        } else {
            sharedPreferences.edit().putInt(PROPERTY_SCREEN_ON, 0).commit();
        }
    }

    public static long phoneUseTime(Context context) {
        if (isDebug()) {
            // In debug mode the use time is read in minutes from a system property
            if (sPhoneUseTimes == -1) {
                try {
                    sPhoneUseTimes = Integer.valueOf(DeviceInfo2.getSystemProperty(PROPERTY_PHONE_USE_TIME, "0")).intValue();
                } catch (Exception e) {
                }
            }
            CommonLogger.d("SleepDebug", "sleep is debug true,phoneusetime equal" + sPhoneUseTimes);
            // For example, a property of 200 minutes yields 12000000 ms.
            return sPhoneUseTimes * 60 * 1000L;
        }
        // Sum of foreground time of all apps since the start of today
        long hof = DateUtils2.parseDate(DateUtils2.formatDate(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
        long currentTimeMillis = System.currentTimeMillis();
        long j = 0;
        // Interval 0 is UsageStatsManager.INTERVAL_DAILY, and the foreground totals of every
        // returned bucket are added up.
        for (UsageStats usageStats : ((UsageStatsManager) context.getSystemService("usagestats")).queryUsageStats(0, hof, currentTimeMillis)) {
            j += usageStats.getTotalTimeInForeground();
        }
        CommonLogger.d("SleepDebug", "sleep is debug false,phoneusetime equal" + (((float) j) / 60000.0f));
        return j;
    }
}
