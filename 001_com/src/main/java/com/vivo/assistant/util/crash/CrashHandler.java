/*
 * Guards the app against crash loops by counting crashes in the default shared preferences,
 * keeping a stored "crashing" flag with a reason, and acting as the process-wide uncaught
 * exception handler. init must run first, because the other instance methods read mContext and
 * mPreference. catchError adds to a per-type count through getCrashCount. At 200 it stores the
 * flag through setCrashing and sends an event through report, after which isError reports true.
 * init asks isError whether to mark the SDK context as crashing and obtain the guard and hook
 * singletons.
 */
package com.vivo.assistant.util.crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.annotation.Keep;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.crash.hook.InstrumentationHook;
import app.crash.CrashUtils;
import app.agreement.DataReporter;
import app.log3.JoviLog;
import app.crash2.MainLooperGuard;
import app.monitor.AppCreateMonitor;
import app.service2.SdkServiceRegistry;
import crash.hook.ServiceCallbackHook;

import java.util.HashMap;

@Keep
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String ASSISTANT_CRASHING = "assistant.crashing";
    private static final String CRASHING_REASION = "crashing.reasion";
    private static final int CRASH_THRESHOLD = 120000;
    private static final int CRASH_TIME = 3;
    private static final int CRASH_TIME_THRESHOLD = 200;
    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built handler.
     */
    private static volatile CrashHandler INSTANCE = null;
    private static final String KEY_APP_REINSTALL_TIMES = "KEY_APP_REINSTALL_TIMES";
    private static final int RESTALL_TIME_THRESHOLD = 2;
    private Context mContext;
    /**
     * The default handler found before init, or null; uncaughtException forwards to it.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private SharedPreferences mPreference;

    private CrashHandler() {
    }

    /**
     * Returns true only when isError already holds, and in that case no count is added. The call
     * that reaches the threshold still returns false; only later calls see the stored flag.
     * Example: a stored count of 199 makes getCrashCount return 200, so the flag is set, a "catch"
     * event is reported and false is returned.
     */
    private boolean catchError(String exceptionType, String reason) {
        if (isError()) {
            JoviLog.info(CrashUtils.crashPrefix, exceptionType + " assistant is crash more time return true");
            return true;
        } else if (getCrashCount(exceptionType) >= 200) {
            setCrashing(true, reason);
            report(exceptionType, "catch");
            JoviLog.info(CrashUtils.crashPrefix, exceptionType + "first assistant is crash more time return false");
            return false;
        } else {
            return false;
        }
    }

    /**
     * Keeps a time and a count under the version key plus "_time" and "_count". Example: crashes
     * at minutes 0, 5, 10, 15 and 20 give counts 1 to 5, and the fifth also stores true under the
     * bare key. A gap of 30 minutes or more resets the count to 1.
     */
    private void doAppCrash() {
        String key = CrashUtils.crashedEventName + CrashUtils.appVersion;
        long lastCrashTime = this.mPreference.getLong(key + "_time", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        // Crashes within 30 minutes of the previous one are counted together
        if (Math.abs(currentTimeMillis - lastCrashTime) < 1800000) {
            SharedPreferences.Editor edit = this.mPreference.edit();
            int crashCount = this.mPreference.getInt(key + "_count", 0) + 1;
            edit.putLong(key + "_time", currentTimeMillis);
            edit.putInt(key + "_count", crashCount);
            edit.commit();
            JoviLog.info(CrashUtils.crashPrefix, "Crashed time:" + crashCount);
            if (crashCount >= 5) {
                edit.putBoolean(CrashUtils.crashedEventName + CrashUtils.appVersion, true);
                edit.commit();
            }
        } else {
            SharedPreferences.Editor edit = this.mPreference.edit();
            edit.putLong(key + "_time", currentTimeMillis);
            edit.putInt(key + "_count", 1);
            edit.commit();
        }
    }

    /**
     * Adds one to the stored count and commits it before returning, so each call counts as one
     * more crash. A missing entry reads as 0, so the first result is 1.
     */
    private int getCrashCount(String exceptionType) {
        String buildCrashKey = CrashUtils.buildCrashKey(this.mContext, exceptionType + "_count");
        int count = this.mPreference.getInt(buildCrashKey, 0) + 1;
        JoviLog.info(CrashUtils.crashPrefix, buildCrashKey + " crash time :" + count);
        this.mPreference.edit().putInt(buildCrashKey, count).commit();
        return count;
    }

    /**
     * Lazy singleton; the lock is taken only while INSTANCE is still null.
     */
    public static CrashHandler getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        synchronized (CrashHandler.class) {
            if (INSTANCE == null) {
                INSTANCE = new CrashHandler();
            }
        }
        return INSTANCE;
    }

    // Falls back to the global setting when the preference is unset
    private int getInt(String key) {
        // A stored 0 is treated as unset, so it also leads to the global lookup, whose default is
        // 0.
        int value = this.mPreference.getInt(key, 0);
        return value == 0 ? Settings.Global.getInt(this.mContext.getContentResolver(), key, 0) : value;
    }

    private int getReInstallTime() {
        return getInt(CrashUtils.buildCrashKey(this.mContext, KEY_APP_REINSTALL_TIMES));
    }

    /**
     * Checks in order: unsupported environment, then an abnormal restart reported by
     * AppCreateMonitor, then the stored crashing flag. When mPreference is still null, the default
     * preferences are read through mContext.
     */
    private boolean isError() {
        if (!SdkServiceRegistry.getService(ISdkContext.class).isSupportEnvironment()) {
            return true;
        }
        if (AppCreateMonitor.getInstance().isRestartAbnormal()) {
            return true;
        }
        String buildCrashKey = CrashUtils.buildCrashKey(this.mContext, ASSISTANT_CRASHING);
        SharedPreferences sharedPreferences = this.mPreference;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(buildCrashKey, false);
        }
        return PreferenceManager.getDefaultSharedPreferences(this.mContext).getBoolean(buildCrashKey, false);
    }

    // Stores the value both in the preferences and in the global settings
    private void putInt(String key, int value) {
        this.mPreference.edit().putInt(key, value).commit();
        Settings.Global.putInt(this.mContext.getContentResolver(), key, value);
    }

    /**
     * Counts above 3 are stored as 0, so 4 is written as 0 while 3 stays 3.
     */
    private void setCrashTime(String key, int count, long time) {
        SharedPreferences.Editor edit = this.mPreference.edit();
        edit.putLong(key + "_time", time);
        if (count > 3) {
            count = 0;
        }
        edit.putInt(key + "_count", count);
        edit.commit();
    }

    /**
     * Commits the flag under the built key and the reason under the fixed CRASHING_REASION key in
     * one edit.
     */
    private void setCrashing(boolean crashing, String reason) {
        SdkServiceRegistry.getService(ISdkContext.class).setCrashing(crashing);
        String buildCrashKey = CrashUtils.buildCrashKey(this.mContext, ASSISTANT_CRASHING);
        this.mPreference.edit().putBoolean(buildCrashKey, crashing).putString(CRASHING_REASION, reason).commit();
    }

    private void setReInstallTime(int times) {
        putInt(CrashUtils.buildCrashKey(this.mContext, KEY_APP_REINSTALL_TIMES), times);
    }

    /**
     * The environment and restart checks take precedence over the stored reason, which is "" when
     * none was saved.
     */
    public String getErrorMsg() {
        String string = this.mPreference.getString(CRASHING_REASION, "");
        JoviLog.debug(CrashUtils.crashPrefix, "getErrorMsg errorMsg:" + string);
        if (!SdkServiceRegistry.getService(ISdkContext.class).isSupportEnvironment()) {
            return "supportEnvironment false";
        }
        if (AppCreateMonitor.getInstance().isRestartAbnormal()) {
            return "isFrequentRestart true";
        }
        return string;
    }

    public void init(Context context) {
        // Set before the handler swap, because the logging and isError below read them.
        this.mContext = context;
        this.mPreference = PreferenceManager.getDefaultSharedPreferences(context);
        // A second init in the same process keeps the handler found first, not this one.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
        JoviLog.debug(CrashUtils.crashPrefix + CrashUtils.getAppVersionName(this.mContext), "init mDefaultHandler=" + this.mDefaultHandler + ", assistantHandler=" + this);
        // In error state the guard and hook singletons are obtained. Otherwise the crashing mark
        // is cleared, and only a non-main process gets MainLooperGuard.
        if (isError()) {
            SdkServiceRegistry.getService(ISdkContext.class).setCrashing(true);
            MainLooperGuard.getInstance();
            InstrumentationHook.getInstance();
            ServiceCallbackHook.getInstance();
            return;
        }
        SdkServiceRegistry.getService(ISdkContext.class).setCrashing(false);
        if (SdkServiceRegistry.getService(ISdkContext.class).isAppMainProcess()) {
            return;
        }
        MainLooperGuard.getInstance();
    }

    /**
     * Sends one immediate event with both types and the current time in milliseconds as a string.
     */
    public void report(String exceptionType, String eventType) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("exception_ty", exceptionType);
        hashMap.put("event_ty", eventType);
        DataReporter.singleImmediateEvent("00180|053", String.valueOf(System.currentTimeMillis()), null, hashMap);
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public void uncaughtException(Thread thread, Throwable throwable) {
        // With no saved handler, the process ends with status 0.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.mDefaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, throwable);
        } else {
            System.exit(0);
        }
    }
}
