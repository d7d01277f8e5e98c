package com.vivo.digitalwellbeing.util;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.assistant.ui.BaseApplication;

import org.brivirel.card.sdk.utils.LogUtils;

/**
 * Requests to the digital wellbeing scene (updates of the screen-use records), its switches and
 * the screen it opens.
 */
public final class DigitalWellbeingUtils {
    private static final String TAG = "DigitalWellbeingUtils";
    public static final String ACTION_UPDATE_WEEKLY = "com.vivo.assistant.action.update.weekly.data.event";
    public static final String ACTION_UPDATE = "com.vivo.assistant.action.enter.digitalwellbeing.event";
    public static final String EXTRA_UPDATE_FLAG = "key_update_data_flag";
    private static final String SP_NAME = "digital_wellbeing_sp";
    private static final String KEY_LOCK_INTERVAL = "keyguard_lock_interval";
    /** A screen lock at least this long (4 h) counts as a rest; the next unlock is the first pickup. */
    public static final long DEFAULT_LOCK_INTERVAL = 4 * 60 * 60 * 1000L;
    private static final String HOME_PAGE = "com.vivo.digitalwellbeing.ui.activity.DigitalWellbeingHomeActivity";

    private DigitalWellbeingUtils() {
    }

    private static Context context() {
        return BaseApplication.getAppContext();
    }

    /** Asks the scene to store the records of the last seven days. */
    public static void requestWeeklyUpdate() {
        LocalBroadcastManager.getInstance(context()).sendBroadcast(new Intent(ACTION_UPDATE_WEEKLY));
    }

    /** Asks the scene to store today's record now, with flag handed to the record request. */
    public static void requestUpdate(int flag) {
        Intent intent = new Intent(ACTION_UPDATE);
        intent.putExtra(EXTRA_UPDATE_FLAG, flag);
        LocalBroadcastManager.getInstance(context()).sendBroadcast(intent);
    }

    public static void setKeyguardLockInterval(long interval) {
        context().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putLong(KEY_LOCK_INTERVAL, interval).apply();
    }

    public static long getKeyguardLockInterval() {
        return context().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getLong(KEY_LOCK_INTERVAL, DEFAULT_LOCK_INTERVAL);
    }

    /** Whether the phone gives usage stats, which every record is read from. */
    public static boolean getDependExternalStatus() {
        Context context = context();
        return context != null && context.getSystemService(Context.USAGE_STATS_SERVICE) instanceof UsageStatsManager;
    }

    /** Eye protection changes are told while the eye protection card is chosen in the settings. */
    public static boolean isNightModeChangeNotifyEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(context()).getBoolean("digital_eye_mode_select", true);
    }

    public static void openScreenUsage(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, HOME_PAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "openScreenUsage " + e.getMessage());
        }
    }
}
