/*
 * Sets up the assistant's Android application process: attachBaseContext publishes the instance in
 * several static fields and initializes key-value storage, then onCreate initializes the database,
 * SDK services, backup handler, lifecycle tracking, StrictMode, broadcast receivers and default
 * preferences, and loads account data once the guide has been agreed. initPreferences seeds
 * first-run defaults into the default SharedPreferences, restarts AssistantManagerService (5 s
 * later when a database migration is pending) and syncs the Jovi secure settings with the guide
 * agreement state. Until the device is provisioned and the smart scene setting is on, a
 * ContentObserver watches those two global settings and activates the scene service once both are
 * 1. A receiver handles clear-data, restore-settings and locale broadcasts, killing the process in
 * some cases. Lifecycle callbacks time how long activities stay visible and prune a map read from
 * ActivityThread by reflection.
 */
package com.vivo;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.evmerel.cloud.backupsdk.open.BBKCloudBackupSDK;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;
import com.vivo.assistant.baseapp.sdk.IImageLoader;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.compat.LoveHealthPackageManager;
import com.vivo.assistant.util.HybridPlatformUtils;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.datachannel.obrivik.IObriVikControlCenter;
import com.vivo.assistant.receiver.DuewReceiver;
import com.vivo.assistant.services.AssistantManagerService;
import com.vivo.assistant.services.scene.sport.step.StepSDKDelegate;
import com.vivo.assistant.ui.UiUtils;
import com.vivo.httpdns.ConfigOptions;
import com.vivo.httpdns.HttpDnsService;

import account.AccountManager2;

import app.agreement.DataReporter;
import app.agreement.PrivateAgreeUploadUtils;
import app.auth.UiAuthUtils;
import app.backup.VivoAssistantBackupHandler;
import app.mitavo.MitaVoHolder;
import app.calendar2.ComponentUtils;
import app.calendar2.ReflectUtils2;
import app.database.AssistantDatabaseSdk;
import app.brilaro.DbMigrateUtils;
import app.flight.store.KvStorageManager;
import app.log3.SystemUtil2;
import app.log3.ActivityTransitions;
import app.log3.DisplayUtils3;
import app.log3.JoviLog;
import app.monitor.AppCreateMonitor;
import app.service2.SdkServiceRegistry;
import app.pririrex.VipcManager;
import com.vivo.assistant.vipc.sdkservice.SDKServiceInitHelp;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class VivoAssistantApplication extends BaseModelApplication {
    /**
     * Holds the base context from attachBaseContext until onCreate overwrites it with
     * getApplicationContext(), which is this object; getContext and getAppContext both return it,
     * so it is null before attachBaseContext runs.
     */
    public static Context appContext;
    /**
     * This module application and its other names used by callers; all set in attachBaseContext.
     */
    public static VivoAssistantApplication sInstance;
    public static VivoAssistantApplication application;
    /**
     * sContext, sAppContext and mContext all point at this application object, not at the base
     * context that appContext holds first.
     */
    public static Context sContext;
    public static Context sAppContext;
    public static Context mContext;
    /**
     * Whether the quick app platform that hybrid cards run in is installed; set in onCreate.
     */
    public static boolean hybridCardSupported;
    /**
     * Preference keys that enableSelectScenes sets to true; it runs only inside the first_init_sp
     * block, so a key added here defaults to enabled only for preferences not yet initialized.
     */
    public String[] selectSceneKeys = new String[]{"work_select", "film_select", "outdoor_select", "sport_select", "hotel_select", "parking_select", "express_select"};
    /**
     * Created by registerSystemGuideObserver; stays null when the device was already provisioned
     * at that point, which is why unregisterSettingObserver checks for null.
     */
    public ContentObserver settingObserver;
    /**
     * Set by the restore-settings broadcast; while true, the clear-data task does not kill the
     * process. Nothing in this class resets it except setRestoreSettings.
     */
    public boolean restoreSettings = false;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * System.nanoTime() taken when the started-activity count goes from 0 to 1, the start of the
     * foreground interval timed in onActivityStopped.
     */
    public long activeStartNanos = 0;
    /**
     * Number of activities between onActivityStarted and onActivityStopped; clamped back to 0 if a
     * stop would take it below zero.
     */
    public int startedActivityCount = 0;

    /**
     * 接收master clear之前发出的广播，记录是正常恢复出厂设置还是恢复时备份和恢复的数据
     */
    public BroadcastReceiver clearDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with a null or empty action are ignored.
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                JoviLog.debug("VivoAssistantApplication", "mReceiver,action = " + action);
                switch (action) {
                    case "android.intent.action.CLEAR_PACKAGE_DATA.com.vivo.assistant":
                    case "vivo.intent.action.CLEAR_PACKAGE_DATA.com.vivo.assistant":
                        // Both clear-data actions are acted on only when the pkgName extra equals
                        // this package name; broadcasts naming another package fall through to the
                        // break.
                        String pkgName = intent.getStringExtra("pkgName");
                        if (TextUtils.equals(VivoAssistantApplication.this.getPackageName(), pkgName)) {
                            // Cleanup is posted to the IO thread so unregistering modules and
                            // clearing the image cache do not block the thread that delivered the
                            // broadcast.
                            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                                @Override
                                public void run() {
                                    // getInstance() is null-checked before all modules are
                                    // unregistered.
                                    VipcManager vipcManager = VipcManager.getInstance();
                                    if (vipcManager != null) {
                                        vipcManager.unregisterAllModules(0);
                                    }
                                    SdkServiceRegistry.getService(IImageLoader.class).clearImageAllCache(context);
                                    // The travel.db path and whether the file exists are computed
                                    // only for the log line; the file is not touched.
                                    String dbPath = VivoAssistantApplication.this.getApplicationContext().getDatabasePath("travel.db").getAbsolutePath();
                                    File travelFile = new File(dbPath);
                                    JoviLog.info("VivoAssistantApplication", "ACTION_CLEAR_DATA broadcast trigger killProcess. mRestoreSettings=" + restoreSettings + ", bravoDexPath=" + dbPath + ", travelFile=" + travelFile.exists());
                                    // When the restore-settings broadcast arrived first,
                                    // restoreSettings is true and the process survives; otherwise
                                    // it kills its own process after the cleanup.
                                    if (!restoreSettings) {
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                    }
                                }
                            });
                            break;
                        }
                        break;
                    case "com.evmerel.masterclear.restore_settings_cellbroadcast_activate":
                        JoviLog.debug("VivoAssistantApplication", "receive ACTION_RESTORE_SETTINGS");
                        // Must be set before the posted clear-data task reads it, because that
                        // task decides from this flag whether to kill the process.
                        VivoAssistantApplication.this.restoreSettings = true;
                        ComponentUtils.clearUserData(VivoAssistantApplication.this.getApplicationContext(), "clear data");
                        break;
                    case "android.intent.action.LOCALE_CHANGED":
                        // A locale change kills the process unless StatusBarAICardManager reports
                        // the card enabled, in which case the process keeps running.
                        if (!StatusBarAICardManager.getInstance().isEnabled()) {
                            JoviLog.debug("VivoAssistantApplication", "locale change trigger killProcess");
                            android.os.Process.killProcess(android.os.Process.myPid());
                            break;
                        }
                        break;
                }
            }
        }
    };
    /**
     * Gate for the reflection in onActivityDestroyed; turned off for the rest of the process
     * lifetime once that reflection throws.
     */
    public boolean hookEnabled = true;

    /**
     * Cached ActivityThread.mLastReportedWindowingMode map, read by reflection.
     */
    public Map mLastReportedWindowingMode;


    /**
     * Does nothing when no observer was created; the field keeps its reference after
     * unregistering.
     */
    public final void unregisterSettingObserver() {
        if (this.settingObserver != null) {
            getContentResolver().unregisterContentObserver(this.settingObserver);
            JoviLog.debug("VivoAssistantApplication", "unregisterSettingObserver");
        }
    }


    @Override
    public void attachBaseContext(Context base) {
        // super runs first so the base context is attached before this object is handed to
        // KvStorageManager.init as a Context.
        super.attachBaseContext(base);
        // appContext briefly holds the raw base context here; onCreate replaces it with this.
        appContext = base;
        sInstance = this;
        application = this;
        sContext = this;
        sAppContext = this;
        mContext = this;
        // Runs before onCreate, so key-value storage is ready for onCreate and everything it
        // initializes.
        KvStorageManager.init(this);
    }

    /**
     * Returns the application object itself instead of the framework's application context, so
     * every getApplicationContext() here and in callers yields this instance with its overridden
     * methods.
     */
    @Override
    public Context getApplicationContext() {
        return this;
    }

    /**
     * Marks the permission as agreed through UiUtils and starts AssistantManagerService; the
     * from_permission extra is added only when isFromPermission is true, which the guide observer
     * passes and initSettingObserver does not.
     */
    public final void activateScene(boolean isFromPermission) {
        JoviLog.debug("VivoAssistantApplication", "activateScene");
        UiUtils.setAgreePermission(getApplicationContext(), true);
        Intent intent = new Intent(getApplicationContext(), AssistantManagerService.class);
        if (isFromPermission) {
            intent.putExtra("from_permission", true);
        }
        getApplicationContext().startService(intent);
        JoviLog.info("VivoAssistantApplication", "Activated");
    }

    /**
     * True only when both global settings equal 1; a missing device_provisioned reads as -1 and a
     * missing jovi_smart_scene as 0, so either one missing gives false.
     */
    public final boolean isSmartSceneEnabled() {
        return Settings.Global.getInt(getContentResolver(), "device_provisioned", -1) == 1 && Settings.Global.getInt(getContentResolver(), "jovi_smart_scene", 0) == 1;
    }

    /**
     * One-time step: while first_init_for_5_0 is absent or false it turns schedule_select on and
     * records the flag, so later calls leave the user's choice untouched. Needs prefs and
     * prefsEditor from initPreferences.
     */
    public final void initScheduleSelect() {
        if (!this.prefs.getBoolean("first_init_for_5_0", false)) {
            this.prefsEditor.putBoolean("schedule_select", true);
            this.prefsEditor.putBoolean("first_init_for_5_0", true);
            this.prefsEditor.apply();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JoviLog.info("VivoAssistantApplication", "onCreate");
        try {
            // A failure in the release report is logged and swallowed so it cannot abort onCreate.
            AppCreateMonitor.getInstance().reportRelease();
        } catch (Exception e) {
            JoviLog.errorWithThrowable("VivoAssistantApplication", "onCreate Exception:", e);
        }
        // Replaces the base context stored in attachBaseContext with this application, since
        // getApplicationContext() returns this.
        appContext = getApplicationContext();
        hybridCardSupported = HybridPlatformUtils.isHybridPlatformInstalled(this);
        AssistantDatabaseSdk.init(appContext);
        SDKServiceInitHelp.init();
        BBKCloudBackupSDK.getInstance().registerDataHandler(new VivoAssistantBackupHandler(this));
        // Registered during onCreate, so activities started afterwards are counted and tracked.
        registerActivityLifecycleTracker();
        // The thread policy applies to the thread running onCreate, so in non-release builds the
        // disk and network checks cover every step after this call.
        configureStrictMode();
        JoviLog.info("VivoAssistantApplication", "VivoAssistantApplication Local Process oncreate ");
        registerReceivers();
        // Assigns prefs and prefsEditor, which initScheduleSelect and enableSelectScenes use
        // without null checks.
        initPreferences();
        // Account data starts loading in the background only after the guide was agreed; otherwise
        // nothing account-related starts here.
        if (UiAuthUtils.isGuideAgreed(getApplicationContext())) {
            loadAccountInfo();
        }
        LoveHealthPackageManager.init(this);
        StepSDKDelegate.getInstance();
    }


    /**
     * With a non-null config, an agreed guide and the status bar AI card enabled, copies the
     * stored obrivik_notification_selector preference (default true) into system settings as 1 or
     * 0 and tells the control center; otherwise it writes 0 and reports false. A null config does
     * nothing beyond the superclass call.
     */
    @Override
    public void onJoviConfigChange(JoviConfig joviConfig) {
        super.onJoviConfigChange(joviConfig);
        if (joviConfig != null) {
            if (UiAuthUtils.isGuideAgreed(getApplicationContext()) && StatusBarAICardManager.getInstance().isEnabled()) {
                // This can run before initPreferences has assigned prefs, so they are created here
                // on demand.
                if (this.prefs == null) {
                    this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
                    this.prefsEditor = this.prefs.edit();
                }
                int obrivikMainSwith;
                // Example: with no stored value the preference reads true, so 1 is written to
                // system settings and the control center is told true.
                if (this.prefs.getBoolean("obrivik_notification_selector", true)) {
                    obrivikMainSwith = 1;
                } else {
                    obrivikMainSwith = 0;
                }
                JoviLog.debug("VivoAssistantApplication", "JoviConfigChange Jovi permission true, obrivikMainSwith=" + (obrivikMainSwith != 0));
                Settings.System.putInt(getContentResolver(), "obrivik_notification_selector", obrivikMainSwith);
                SdkServiceRegistry.getService(IObriVikControlCenter.class).notifySwitchState("obrivik_notification_selector", obrivikMainSwith != 0);
                // The HttpDns config is updated only in this agreed branch, with sensitive flag 2.
                HttpDnsService.updateConfigOptions(new ConfigOptions.Builder().setSensitiveFlag(2).build());
                JoviLog.debug("VivoAssistantApplication", "VHS-SDK updateConfigOptions");
            } else {
                JoviLog.debug("VivoAssistantApplication", "JoviConfigChange Jovi permission false");
                Settings.System.putInt(getContentResolver(), "obrivik_notification_selector", 0);
                SdkServiceRegistry.getService(IObriVikControlCenter.class).notifySwitchState("obrivik_notification_selector", false);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only trim levels of 60 and above clear the image cache, on an IO thread; lower levels
        // reach only the superclass.
        if (level >= 60) {
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                @Override
                public void run() {
                    SdkServiceRegistry.getService(IImageLoader.class).clearImageAllCache(VivoAssistantApplication.this.getApplicationContext());
                }
            });
        }
    }

    /**
     * Reads ActivityThread.currentActivityThread().mLastReportedWindowingMode by reflection once
     * and caches the map; reflection failures are thrown to the caller, and a null result is not
     * cached, so the next call tries again.
     */
    public Map getLastReportedWindowingMode() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        if (this.mLastReportedWindowingMode != null) {
            return this.mLastReportedWindowingMode;
        }
        Class mActivityThreadClz = Class.forName("android.app.ActivityThread");
        // currentActivityThread is static, hence invoke(null); the field is then read from the
        // returned instance.
        this.mLastReportedWindowingMode = (Map) ReflectUtils2.getAccessibleField(mActivityThreadClz, "mLastReportedWindowingMode").get(ReflectUtils2.getAccessibleMethod(mActivityThreadClz, "currentActivityThread").invoke(null));
        JoviLog.debug("VivoAssistantApplication", "invoke mLastReportedWindowingMode success!!");
        return this.mLastReportedWindowingMode;
    }


    /**
     * Assigns prefs and one shared editor that all later first-run writes, scene defaults and
     * initScheduleSelect go through, so it must run before them.
     */
    public final void initPreferences() {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.prefsEditor = this.prefs.edit();
        setTheme(2131427809);
        // First-run block guarded by first_init_sp: enables every select scene, the auto, main and
        // meeting switches, and stores the default display density, then sets the flag so later
        // launches skip it while the flag stays.
        if (!this.prefs.getBoolean("first_init_sp", false)) {
            enableSelectScenes();
            this.prefsEditor.putBoolean("auto_select", true);
            this.prefsEditor.putBoolean("main_switch", true);
            this.prefsEditor.putInt("default_density_dpi", DisplayUtils3.getDefaultDisplayDensity());
            this.prefsEditor.putBoolean("meeting_select", true);
            this.prefsEditor.putBoolean("first_init_sp", true);
            this.prefsEditor.apply();
        }
        initScheduleSelect();
        restartServiceWithDelay();
        initSettingObserver();
        MitaVoHolder.init(getApplicationContext());
        // Calls VipcManager.getInstance() on an IO thread and discards the result, so any
        // first-time creation cost falls on that thread.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                VipcManager.getInstance();
            }
        });
    }

    /**
     * Example: when DbMigrateUtils reports a migration is needed, delayTime is 5000 and the
     * restart is posted 5 s later on a Handler bound to the calling thread's looper; otherwise
     * restartService runs at once.
     */
    public final void restartServiceWithDelay() {
        int delayTime = 0;
        if (DbMigrateUtils.isMigrateInformationNecessary(this)) {
            delayTime = 5000;
        }
        JoviLog.debug("VivoAssistantApplication", "Delay time is:" + delayTime);
        if (delayTime == 0) {
            restartService();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    VivoAssistantApplication.this.restartService();
                }
            }, delayTime);
        }
    }

    /**
     * Stops AssistantManagerService by explicit component name.
     */
    public final void stopOldService() {
        JoviLog.debugWith("stop old service");
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(this, AssistantManagerService.class));
        stopService(intent);
    }

    /**
     * Any exception from startService is logged and swallowed, so the caller, including onCreate,
     * carries on.
     */
    public final void startNewService() {
        try {
            JoviLog.debugWith("start new service");
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(this, AssistantManagerService.class));
            startService(intent);
        } catch (Exception e) {
            JoviLog.error("VivoAssistantApplication", "startNewService error: " + e);
        }
    }

    /**
     * Stop then start, so a running service is started afresh rather than only receiving another
     * start command.
     */
    public final void restartService() {
        stopOldService();
        startNewService();
    }

    /**
     * Mirrors the guide agreement into secure settings: agreed writes auth 1; not agreed writes
     * switch and auth 0, then either activates at once when the device is provisioned with the
     * smart scene on, writing both as 1, or waits for those settings through the guide observer.
     */
    public final void initSettingObserver() {
        JoviLog.debug("VivoAssistantApplication", "init setting ob");
        if (UiAuthUtils.isGuideAgreed(getApplicationContext())) {
            JoviLog.debug("VivoAssistantApplication", "has Activated. ");
            Settings.Secure.putInt(getContentResolver(), "vivo.assistant.jovi.auth", 1);
        } else {
            JoviLog.info("VivoAssistantApplication", "Not Activated. ");
            Settings.Secure.putInt(getContentResolver(), "vivo.assistant.jovi.switch", 0);
            Settings.Secure.putInt(getContentResolver(), "vivo.assistant.jovi.auth", 0);
            if (isSmartSceneEnabled()) {
                activateScene(false);
                Settings.Secure.putInt(getContentResolver(), "vivo.assistant.jovi.switch", 1);
                Settings.Secure.putInt(getContentResolver(), "vivo.assistant.jovi.auth", 1);
            } else {
                JoviLog.info("VivoAssistantApplication", " Start GuideObserver");
                registerSystemGuideObserver();
            }
        }
        // Separately from the branch above, an unagreed guide forces the notification selector off
        // and reports false, as the negative branch of onJoviConfigChange does.
        if (!UiAuthUtils.isGuideAgreed(getApplicationContext())) {
            JoviLog.debug("VivoAssistantApplication", "init Jovi permission false");
            Settings.System.putInt(getContentResolver(), "obrivik_notification_selector", 0);
            SdkServiceRegistry.getService(IObriVikControlCenter.class).notifySwitchState("obrivik_notification_selector", false);
        }
    }

    /**
     * Reads the com.vivo.assistant.is_release boolean from the application's manifest metadata;
     * missing metadata, a missing key or any lookup failure leave the default true, so a build
     * counts as release unless it says otherwise.
     */
    public final boolean isReleaseVersion() {
        boolean mIsReleaseVersion = true;
        try {
            Bundle bundle = getPackageManager().getApplicationInfo(getPackageName(), 128).metaData;
            if (bundle != null) {
                mIsReleaseVersion = bundle.getBoolean("com.vivo.assistant.is_release", true);
                JoviLog.debug("VivoAssistantApplication", "bundle != null isReleaseVersion:" + mIsReleaseVersion);
            }
        } catch (Exception e) {
            JoviLog.warnWithThrowable("VivoAssistantApplication", "get release flag is FAILED! mIsReleaseVersion:" + mIsReleaseVersion, e);
        }
        return mIsReleaseVersion;
    }

    /**
     * Creating the AccountManager2 singleton is posted as a CPU task, keeping that work off
     * onCreate's thread.
     */
    public final void loadAccountInfo() {
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                JoviLog.debug("VivoAssistantApplication", "loadAccountInfo");
                AccountManager2.getInstance();
            }
        });
    }


    public void registerActivityLifecycleTracker() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removes the destroyed activity's entry from the reflected windowing-mode map,
                // keyed by the token from Activity.getActivityToken called through reflection.
                try {
                    if (getHookEnabled(VivoAssistantApplication.this)) {
                        VivoAssistantApplication.this.getLastReportedWindowingMode().remove(ReflectUtils2.getAccessibleMethod(Activity.class, "getActivityToken").invoke(activity));
                    }
                } catch (Throwable th) {
                    // Any failure, such as a missing hidden method or field, switches hookEnabled
                    // off so later destroys skip the reflection.
                    setHookEnabled(VivoAssistantApplication.this, false);
                    JoviLog.errorWithThrowable("VivoAssistantApplication", th.getMessage(), th);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Clears what onActivityResumed set in ActivityTransitions.
                ActivityTransitions.clearCurrentActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                JoviLog.debug("VivoAssistantApplication", "onActivityResumed: " + activity);
                ActivityTransitions.setCurrentActivity(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The start time is taken only on the 0-to-1 transition, so moving between the
                // app's own activities does not restart the timer.
                if (VivoAssistantApplication.this.startedActivityCount == 0) {
                    VivoAssistantApplication.this.activeStartNanos = System.nanoTime();
                }
                VivoAssistantApplication.this.startedActivityCount = VivoAssistantApplication.this.startedActivityCount + 1;
                JoviLog.debug("VivoAssistantApplication", "onActivityStarted: " + activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                VivoAssistantApplication.this.startedActivityCount = VivoAssistantApplication.this.startedActivityCount - 1;
                // The clamp keeps the count at 0 if stops outnumber starts, for example for an
                // activity started before the callbacks were registered.
                if (VivoAssistantApplication.this.startedActivityCount <= 0) {
                    VivoAssistantApplication.this.startedActivityCount = 0;
                    // Nanoseconds divided by 1,000,000 give milliseconds. Example: first start at
                    // 2,000,000,000 ns and last stop at 7,500,000,000 ns gives 5500 ms, above the
                    // 4000 ms threshold, so it is reported with the current wall-clock time; 4000
                    // ms or less is not reported.
                    long usedTime = (System.nanoTime() - VivoAssistantApplication.this.activeStartNanos) / 1000000;
                    if (usedTime > 4000) {
                        DataReporter.singleDelayEvent("00018|053", String.valueOf(System.currentTimeMillis()), String.valueOf(usedTime), null);
                    }
                }
            }
        });
    }

    /**
     * Registers clearDataReceiver for the four actions it handles and a DuewReceiver for
     * data-usage warnings that only senders holding the named permission can deliver, both on the
     * context from ISdkContext. Nothing in this class unregisters them.
     */
    public final void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CLEAR_PACKAGE_DATA.com.vivo.assistant");
        intentFilter.addAction("vivo.intent.action.CLEAR_PACKAGE_DATA.com.vivo.assistant");
        intentFilter.addAction("com.evmerel.masterclear.restore_settings_cellbroadcast_activate");
        intentFilter.addAction("android.intent.action.LOCALE_CHANGED");
        // When ComponentUtils reports Android 13 or later, the overloads taking a flags argument
        // are used; earlier releases use the ones without it.
        if (ComponentUtils.isAboveAndroid13()) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this.clearDataReceiver, intentFilter, 2);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(this.clearDataReceiver, intentFilter);
        }
        IntentFilter duewFilter = new IntentFilter();
        duewFilter.addAction("com.iqoo.secure.action.DATA_USAGE_EXCESS");
        if (ComponentUtils.isAboveAndroid13()) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(new DuewReceiver(appContext), duewFilter, "com.iqoo.secure.permission.DATA_USAGE_EXCESS_WARNING", null, 2);
        } else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(new DuewReceiver(appContext), duewFilter, "com.iqoo.secure.permission.DATA_USAGE_EXCESS_WARNING", null);
        }
    }

    /**
     * Returns without registering when the device is already provisioned, leaving settingObserver
     * as it was; otherwise watches device_provisioned and jovi_smart_scene on a Handler of the
     * calling thread.
     */
    public final void registerSystemGuideObserver() {
        JoviLog.debug("VivoAssistantApplication", "registerSystemGuideObserver");
        if (Settings.Global.getInt(getContentResolver(), "device_provisioned", -1) == 1) {
            JoviLog.debug("VivoAssistantApplication", "registerSystemGuideObserver DEVICE_PROVISIONED=1");
            return;
        }
        this.settingObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                JoviLog.debug("VivoAssistantApplication", "It is onChange now. Start to check If Activated");
                // When the changed URI is jovi_smart_scene and its value is now 1, the privacy
                // agreement is uploaded with the logged-in open id before activation is checked.
                if (uri != null && uri.toString().contains("jovi_smart_scene")) {
                    JoviLog.debug("VivoAssistantApplication", "It is onChange now. JOVI_SMART_SCENE");
                    if (Settings.Global.getInt(VivoAssistantApplication.this.getContentResolver(), "jovi_smart_scene", 0) == 1) {
                        PrivateAgreeUploadUtils.uploadPrivateAgree(VivoAssistantApplication.this.getApplicationContext(), AccountManager2.getInstance().getOpenIdIfLoggedIn(), "sg");
                    }
                }
                // Activation follows once both settings are 1; the observer is removed only if
                // device_provisioned is 1 at that moment, otherwise it keeps listening and may
                // activate again on a later change.
                if (VivoAssistantApplication.this.isSmartSceneEnabled()) {
                    VivoAssistantApplication.this.activateScene(true);
                    if (Settings.Global.getInt(VivoAssistantApplication.this.getContentResolver(), "device_provisioned", -1) == 1) {
                        VivoAssistantApplication.this.unregisterSettingObserver();
                    }
                }
            }
        };
        // Both URIs are registered with notifyForDescendants true and share the one observer.
        getContentResolver().registerContentObserver(Settings.Global.getUriFor("device_provisioned"), true, this.settingObserver);
        getContentResolver().registerContentObserver(Settings.Global.getUriFor("jovi_smart_scene"), true, this.settingObserver);
    }


    /**
     * Writes true for every key in selectSceneKeys and applies; uses prefsEditor, so
     * initPreferences must have set it first.
     */
    public void enableSelectScenes() {
        for (int i = 0; i < this.selectSceneKeys.length; i++) {
            this.prefsEditor.putBoolean(this.selectSceneKeys[i], true);
        }
        this.prefsEditor.apply();
    }

    /**
     * Release builds install empty policies that detect nothing; test builds flag network and disk
     * access on the calling thread with a log and dialog, and VM leaks with a log and process
     * death.
     */
    public final void configureStrictMode() {
        if (isReleaseVersion()) {
            JoviLog.debug("VivoAssistantApplication", "disable StrictMode in release version.");
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            return;
        }
        JoviLog.debug("VivoAssistantApplication", "enable StrictMode in test version.");
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectNetwork()
                .detectDiskReads()
                .detectDiskWrites()
                .detectCustomSlowCalls()
                .penaltyLog()
                .penaltyDialog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectActivityLeaks()
                .detectLeakedClosableObjects()
                .detectLeakedSqlLiteObjects()
                .detectLeakedRegistrationObjects()
                .penaltyLog()
                .penaltyDeath()
                .build());
    }

    /**
     * Static accessors that read or write the instance fields and call instance methods on an
     * application passed in explicitly.
     */
    public static boolean getHookEnabled(VivoAssistantApplication vivoAssistantApplication) {
        return vivoAssistantApplication.hookEnabled;
    }

    public static int getStartedActivityCount(VivoAssistantApplication vivoAssistantApplication) {
        return vivoAssistantApplication.startedActivityCount;
    }

    public static long getActiveStartNanos(VivoAssistantApplication vivoAssistantApplication) {
        return vivoAssistantApplication.activeStartNanos;
    }

    public static boolean getRestoreSettings(VivoAssistantApplication vivoAssistantApplication) {
        return vivoAssistantApplication.restoreSettings;
    }

    public static void setHookEnabled(VivoAssistantApplication vivoAssistantApplication, boolean hookEnabled) {
        vivoAssistantApplication.hookEnabled = hookEnabled;
    }

    public static void setStartedActivityCount(VivoAssistantApplication vivoAssistantApplication, int position) {
        vivoAssistantApplication.startedActivityCount = position;
    }

    public static void setActiveStartNanos(VivoAssistantApplication vivoAssistantApplication, long activeStartNanos) {
        vivoAssistantApplication.activeStartNanos = activeStartNanos;
    }

    public static void setRestoreSettings(VivoAssistantApplication vivoAssistantApplication, boolean restoreSettings) {
        vivoAssistantApplication.restoreSettings = restoreSettings;
    }

    public static void activateSceneOf(VivoAssistantApplication vivoAssistantApplication, boolean isFromPermission) {
        vivoAssistantApplication.activateScene(isFromPermission);
    }

    public static boolean isSmartSceneEnabledOf(VivoAssistantApplication vivoAssistantApplication) {
        return vivoAssistantApplication.isSmartSceneEnabled();
    }

    public static void restartServiceOf(VivoAssistantApplication vivoAssistantApplication) {
        vivoAssistantApplication.restartService();
    }

    public static void unregisterSettingObserverOf(VivoAssistantApplication vivoAssistantApplication) {
        vivoAssistantApplication.unregisterSettingObserver();
    }

    /**
     * Null before attachBaseContext runs.
     */
    public static VivoAssistantApplication getInstance() {
        return sInstance;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getImei(Context context) {
        return SystemUtil2.getImei(context);
    }

    /**
     * Looks up the default preferences on each call, the same store initPreferences fills.
     */
    public SharedPreferences getDefaultSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * The app's own settings, the same default preferences initPreferences fills.
     */
    public SharedPreferences getAssistantPrefs() {
        return prefs != null ? prefs : getDefaultSharedPreferences();
    }

    /**
     * Same result as getAssistantPrefs.
     */
    public SharedPreferences getAssistantPreferences() {
        return getAssistantPrefs();
    }

    /**
     * Returns the AppFrameApplication singleton, not this object.
     */
    public static Application getAppFrameApplication() {
        return AppFrameApplication.getInstance();
    }
}
