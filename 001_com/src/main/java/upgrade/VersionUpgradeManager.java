/*
 * Checks whether a newer version of the app exists and tells the user and the settings screen.
 * checkUpgrade is the single check: it stamps lastCheckTime, asks UpgradeChecker, opens the system
 * upgrade dialog when an update is needed, then posts the result to the settings callback on the
 * main thread. registerAutoUpgrade starts a chain on the given handler in which autoCheck checks
 * and reposts itself a day later until stopTimer removes it. handleUpgradeIntent adds a check when
 * connectivity returns and no check has run for a day. settingsCallback and timerHandler are read
 * and written under this object's lock.
 */
package upgrade;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.upgrade.SettingsCallback;
import com.vivo.upgradelibrary.upmode.UpgradeChecker;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;
import com.vivo.upgradelibrary.upmode.systemdialog.VivoSystemUpgradeDialog;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;

/**
 * App self-upgrade. The daily automatic check asks the upgrade server through the upgrade library
 * (UpgradeChecker) and prompts for a newer version; an upgrade the user asks for opens this app's
 * page in the app store, which does the update.
 */
public final class VersionUpgradeManager {
    private static final String TAG = "VersionUpgradeManager";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; used both as the timer period and as the
     * minimum gap before a connectivity-triggered check.
     */
    private static final long CHECK_INTERVAL_MS = 24L * 60 * 60 * 1000;

    private static volatile VersionUpgradeManager instance;

    private SettingsCallback settingsCallback;
    private Handler timerHandler;
    /**
     * SystemClock.elapsedRealtime of the latest check's start; 0 means no check has run in this
     * process. It is stamped before the server is asked, so a failed check also counts.
     */
    private long lastCheckTime;
    private final Runnable autoCheck = new Runnable() {
        @Override
        public void run() {
            checkUpgrade();
            // The repost happens only while a handler is registered; stopTimer sets timerHandler
            // to null, which ends the daily chain.
            Handler handler = timerHandler;
            if (handler != null) {
                handler.postDelayed(this, CHECK_INTERVAL_MS);
            }
        }
    };

    private VersionUpgradeManager() {
    }

    /**
     * Double-checked locking on the volatile field, so only one instance is ever created.
     */
    public static VersionUpgradeManager getInstance() {
        if (instance == null) {
            synchronized (VersionUpgradeManager.class) {
                if (instance == null) {
                    instance = new VersionUpgradeManager();
                }
            }
        }
        return instance;
    }

    /** The settings screen to tell about a new version; null detaches it. */
    public synchronized void setSettingsCallback(SettingsCallback callback) {
        settingsCallback = callback;
    }

    /** Checks now and then once a day on the handler. */
    public synchronized void registerAutoUpgrade(Handler handler) {
        // Removing any pending autoCheck first keeps a single daily chain, even when a new handler
        // replaces the old one.
        stopTimer();
        timerHandler = handler;
        if (handler != null) {
            // post rather than postDelayed: the first check runs at once on the handler's thread,
            // then daily.
            handler.post(autoCheck);
        }
    }

    public synchronized void stopTimer() {
        if (timerHandler != null) {
            timerHandler.removeCallbacks(autoCheck);
            timerHandler = null;
        }
    }

    /** When the network comes back and the last check is a day old, checks again. */
    public void handleUpgradeIntent(Intent intent, Handler handler) {
        if (intent == null || handler == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        Context context = getContext();
        if (context == null || !isNetworkConnected(context)) {
            return;
        }
        // Example: last check at 1,000 ms, now 86,401,000 ms; the difference is 86,400,000, which
        // is not below the interval, so a check is posted.
        if (lastCheckTime == 0 || SystemClock.elapsedRealtime() - lastCheckTime >= CHECK_INTERVAL_MS) {
            handler.post(this::checkUpgrade);
        }
    }

    /** An upgrade the user asked for (mode tells from where): opens this app in the app store. */
    public void startUpgrade(int mode) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        JoviLog.info(TAG, "startUpgrade mode = " + mode);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            JoviLog.warn(TAG, "no app store to upgrade from");
        }
    }

    private void checkUpgrade() {
        lastCheckTime = SystemClock.elapsedRealtime();
        Context context = getContext();
        // The check runs on the calling thread; without a context info stays null and newVersion
        // is false.
        AppUpdateInfo info = context == null ? null : UpgradeChecker.check(context);
        boolean newVersion = info != null && info.needUpdate;
        JoviLog.debug(TAG, "checkUpgrade: " + info);
        if (newVersion) {
            Intent intent = new Intent(context, VivoSystemUpgradeDialog.class);
            intent.putExtra("instruction", info.instruction);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        SettingsCallback callback;
        // The callback is copied under the lock, then told on the main thread, with false also
        // when the check failed.
        synchronized (this) {
            callback = settingsCallback;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onUpdate(newVersion));
        }
    }

    private static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static Context getContext() {
        ISdkContext sdkContext = SdkServiceRegistry.getService(ISdkContext.class);
        return sdkContext == null ? null : sdkContext.getAppContext();
    }
}
