/*
 * Counts how often the main process is created in quick succession, keeps the counters in
 * UiSharedPreferences, and flags a restart loop. All the work happens once, in the constructor. A
 * changed version name resets the counters. Otherwise each creation within 240000 ms of the
 * previous one raises the count, a longer gap resets it, and a count past the thresholds sets
 * restartAbnormal. isRestartAbnormal and reportRelease only read the flags the constructor left,
 * so they reflect the creation that built the instance.
 */
package app.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.service2.SdkServiceRegistry;

import telvavia.UiSharedPreferences;

import app.log3.JoviLog;

import app.crash.CrashUtils;

import app.agreement.ErrorBuryingPoint;

import app.resource.ResourceUtils;

public class AppCreateMonitor {


    public static AppCreateMonitor instance = null;
    public final String versionNameKey = "app.version.name";
    public final String firstTimeKey = "app.first.time";
    public final String createTimeKey = "app.create.time";
    public final String frequentRestartKey = "app.frequent.restart";
    public final int restartWindowMs = 240000;
    public final int frequentRestartLimit = 75;

    public boolean restartAbnormal = false;
    public boolean needReport = false;

    public static AppCreateMonitor getInstance() {
        if (null != instance) {
            return instance;
        }
        synchronized (AppCreateMonitor.class) {
            instance = new AppCreateMonitor();
        }
        return instance;
    }

    public final long getFirstTime() {
        // Falls back to the current time when no start time is stored, so a missing value reads as
        // a streak that has only just begun.
        long firstTime = UiSharedPreferences.getInstance().getLong(firstTimeKey, System.currentTimeMillis());
        return firstTime;
    }

    public final long getFrequentRestartCount() {
        return UiSharedPreferences.getInstance().getLong(frequentRestartKey, 0);
    }

    public final long getCreateTime() {
        return UiSharedPreferences.getInstance().getLong(createTimeKey, 0);
    }

    public final String getLastVersionName() {
        return UiSharedPreferences.getInstance().getString(versionNameKey, "");
    }

    public AppCreateMonitor() {

        // Other processes return here with both flags false and leave every stored counter
        // untouched.
        if (!SdkServiceRegistry.getService(ISdkContext.class).isAppMainProcess()) {
            return;
        }

        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        String lastVersionName = getLastVersionName();
        String currentAppVersionName = CrashUtils.getAppVersionName(context);
        JoviLog.debug(CrashUtils.crashPrefix, "lastVersionName:" + lastVersionName + " currentVersionName:" + currentAppVersionName);
        // On first run or after an upgrade, the new name is stored and the streak is reset. This
        // path skips saveCreateTime, so the next creation measures its gap from the older stored
        // create time, or from 0, which resets again.
        if (!TextUtils.equals(lastVersionName, currentAppVersionName)) {
            saveVersionName(currentAppVersionName);
            cancelDisable();
            return;
        }

        long frequentRestartCount = getFrequentRestartCount();
        // A count of 0 means a new streak, so its start time is stamped before being read back on
        // the next lines.
        if (frequentRestartCount == 0) {
            saveFirstTime(System.currentTimeMillis());
        }

        long firstTime = getFirstTime();
        long lastTime = getCreateTime();
        long currentTime = System.currentTimeMillis();
        // Saved before the checks so the next creation measures its gap from this one, whichever
        // branch runs.
        saveCreateTime(currentTime);
        boolean isFrequentRestart = false;
        // Abnormal in two cases: a count over 150 at any time, or over 75 once more than 360000 ms
        // (4*90*1000) have passed since the streak began. Example: a count of 80 with the streak
        // started 300000 ms ago keeps counting; the same count after 420000 ms sets
        // restartAbnormal. That branch does not raise the stored count.
        if (frequentRestartCount > 150 || frequentRestartCount > frequentRestartLimit
                && Math.abs(firstTime - currentTime) > 4 * 90 * 1000) {
            restartAbnormal = true;
        } else {
            long time = Math.abs(lastTime - currentTime);
            if (time < restartWindowMs) {
                // True only on the creation that raises the count from 74 to 75, so the report
                // fires once per streak.
                needReport = frequentRestartCount == frequentRestartLimit - 1;
                saveFrequentRestartCount(frequentRestartCount + 1);
            } else {
                // A gap of 240000 ms or more ends the streak.
                cancelDisable();
            }
            JoviLog.debug(CrashUtils.crashPrefix, "FirstTime:" + firstTime + ",lastTime:" + lastTime +
                    ",currentTime:" + currentTime + ",frequent restart count:" + frequentRestartCount + ",isFrequentRestart: " + isFrequentRestart + ",needReport:" + needReport);
        }
    }

    public boolean isRestartAbnormal() {
        return restartAbnormal;
    }

    public void reportRelease() {
        // Reports only if this process's creation was the 75th in its streak.
        if (!needReport) {
            return;
        }
        String message = ResourceUtils.getString(R.string.short_time_restart_error_message);
        JoviLog.info("AppCreateMonitor", message + "release");
        ErrorBuryingPoint.reportError("special", message, "client", "release");
    }

    /**
     * Resets only the stored streak; restartAbnormal and needReport keep the values already set in
     * memory.
     */
    public void cancelDisable() {
        JoviLog.debug(CrashUtils.crashPrefix, "Cancel Disable Assistant");
        saveFirstTime(System.currentTimeMillis());
        saveFrequentRestartCount(0);
    }

    public final void saveFirstTime(long time) {
        UiSharedPreferences.getInstance().commitLong(firstTimeKey, time);
    }

    public final void saveFrequentRestartCount(long count) {
        JoviLog.debug(CrashUtils.crashPrefix, "save frequent restart count:" + count);
        UiSharedPreferences.getInstance().commitLong(frequentRestartKey, count);
    }

    public final void saveCreateTime(long time) {
        UiSharedPreferences.getInstance().commitLong(createTimeKey, time);
    }

    public final void saveVersionName(String versionName) {
        UiSharedPreferences.getInstance().commitString(versionNameKey, versionName);
    }
}
