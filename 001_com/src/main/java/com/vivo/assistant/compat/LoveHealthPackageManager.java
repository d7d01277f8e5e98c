/*
 * Keeps the launcher's entry for the health app in step with that app's install state, and reacts
 * to package changes of the app and two related packages. initHealthIconState registers
 * packageReceiver and, like syncHealthIconState, reads the launcher's favorites, the app's
 * manifest flag and two secure settings to decide whether to show the icon, hide it or remove a
 * shortcut. Package broadcasts are moved to the IO thread and routed by package name through
 * handlePackageBroadcast, which updates step sync, privacy consent, watch state and the icon. Icon
 * writes happen only when isIconUpdateEnabled allows, and all state lives in static fields.
 */
package com.vivo.assistant.compat;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.FtBuild;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.heightservice.IHeightModuleService;
import com.vivo.assistant.compat.lovehealth.LoveHealthPrivacySetting;
import com.vivo.assistant.compat.lovehealth.ipc.LoveHealthCompatServiceHelper;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.assistant.services.scene.sport.step.HealthAppStepDelegate;
import com.vivo.assistant.vipc.watch.WatchDataManager;

import app.transit.DeepLinkUtils;

import app.service2.SdkServiceRegistry;

import app.sport.LoveHealthInstallEvent;

import app.prefs.GenericPrefs;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URISyntaxException;

import app.util3.Logger;

public class LoveHealthPackageManager {
    /**
     * Log tag; getLogTag returns it.
     */
    public static final String TAG = "LoveHealthPackageManager";
    /**
     * Path of the built-in health apk; hasBuiltInHealthApk overwrites it with whichever of its two
     * known locations exists.
     */
    public static String healthApkPath = "/system/build-in-app/ihealth.apk";
    /**
     * The same built-in apk path, under the name the health module reads.
     */
    public static String ihealthApkPath = healthApkPath;
    /**
     * Guard read by initHealthIconState before registering packageReceiver; it is written only
     * there and in setReceiverRegistered.
     */
    public static boolean receiverRegistered = false;
    /**
     * Receives the package broadcasts filtered in initHealthIconState. The work is handed to the
     * IO thread so the callback returns at once, and any exception from the handling is logged
     * inside the task instead of escaping it. A null intent is dropped.
     */
    public static final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent != null) {
                SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LoveHealthPackageManager.onPackageChanged(context, intent);
                        } catch (Exception e) {
                            Logger.errorWithThrowable(LoveHealthPackageManager.getLogTag(), "onReceive monitorLoveHealth", e);
                        }
                    }
                });
            }
        }
    };

    /**
     * Names the 0 and 1 values that showHealthIcon and hideHealthIcon pass to
     * applyHealthIconVisibility; source retention means the annotation exists only in source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HealthIconState {
        public static final int HIDE = 0;
        public static final int SHOW = 1;
    }

    /**
     * Names the bit set returned by queryShortcutOrIconState: bit 1 is an icon and bit 2 a
     * shortcut, so ICON_SHORTCUT (3) means both and NONE (0) means neither.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HealthIconType {
        public static final int ICON = 1;
        public static final int ICON_SHORTCUT = 3;
        public static final int NONE = 0;
        public static final int SHORTCUT = 2;
    }

    /**
     * Routes one package broadcast by the package name taken from the intent's package URI, then
     * by action. An empty action ends the call. A missing URI leaves the name empty, so no branch
     * matches.
     */
    public static void handlePackageBroadcast(Context context, Intent intent) {
        Logger.debug(getLogTag(), "monitorLoveHealth");
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            String packageName = "";
            Uri data = intent.getData();
            if (data != null) {
                packageName = data.getSchemeSpecificPart();
            }
            Logger.debug(getLogTag(), String.format("action:%s, packageName:%s", new Object[]{action, packageName}));
            // The widget package only matters on removal; other actions are ignored inside
            // updateStepWidgetForAction.
            if (TextUtils.equals(packageName, "com.vivo.healthwidget")) {
                updateStepWidgetForAction(context, action);
            } else if (TextUtils.equals(packageName, "com.vivo.healthservice")) {
                // REPLACING is true when the add or remove is half of an update;
                // handleMelriLixStatus ignores those.
                handleMelriLixStatus(context, action, intent.getBooleanExtra("android.intent.extra.REPLACING", false));
            } else if (TextUtils.equals(packageName, "com.vivo.health")) {
                // Read once for every case below; the height module service may be absent, so each
                // use is null-checked.
                boolean isReplace = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                IHeightModuleService heightModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IHeightModuleService.class);
                switch (action)
                {
                    // After an update only the height module is told; the icon and consent are
                    // left as they were.
                    case "android.intent.action.PACKAGE_REPLACED":
                        if (heightModuleService != null) {
                            heightModuleService.onSportStatusChange(action);
                        }
                        break;
                    // Clearing the app's data also clears its consent, so both the compat service
                    // helper's flag and the local privacy flag are reset.
                    case "android.intent.action.PACKAGE_DATA_CLEARED":
                        LoveHealthCompatServiceHelper.resetPrivacyAgree();
                        LoveHealthPrivacySetting.setPrivacyAgree(false);
                        break;
                    case "android.intent.action.PACKAGE_REMOVED":
                        // A plain uninstall always hides the icon; the remove half of an update
                        // hides it only if the app's data was also removed.
                        if (!isReplace) {
                            hideHealthIcon(context);
                        } else {
                            boolean isDataRemoved = intent.getBooleanExtra("android.intent.extra.DATA_REMOVED", false);
                            Logger.debugValues(getLogTag(), "isDataRemoved:", isDataRemoved);
                            if (isDataRemoved) {
                                hideHealthIcon(context);
                            }
                        }
                        WatchDataManager.Companion.getInstance().refreshHealthAppState();
                        if (heightModuleService != null) {
                            heightModuleService.onSportStatusChange(action);
                        }
                        // If the package can still be found, the call stops here and consent and
                        // step state are kept; the cleanup below runs only when the app is really
                        // gone.
                        if (isHealthInstalled()) {
                            Logger.debug(getLogTag(), "onPackageBroadcastReceived:  return");
                            return;
                        }
                        // Full uninstall: drop consent, stop reading steps from the app, tell
                        // local listeners to refresh steps and clear the step_migration
                        // preference.
                        LoveHealthCompatServiceHelper.resetPrivacyAgree();
                        LoveHealthPrivacySetting.resetPrivacySetting();
                        HealthAppStepDelegate.unsubscribeHealthApp();
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_refresh_step"));
                        GenericPrefs.putDefaultPref(VivoAssistantApplication.getAppFrameApplication(), "step_migration", Boolean.valueOf(false));
                        return;
                    case "android.intent.action.PACKAGE_ADDED":
                        // A fresh install syncs the icon and runs the install-success flow; the
                        // add half of an update can only re-sync the icon.
                        if (!isReplace) {
                            syncHealthIconState(context);
                            handleInstallSuccess();
                        } else {
                            try {
                                Bundle extras = intent.getExtras();
                                Logger.debug(getLogTag(), "bundle:" + extras);
                                Object isInstallSilence;
                                if (extras != null) {
                                    isInstallSilence = intent.getExtras().get("IsInstallSilence");
                                } else {
                                    isInstallSilence = null;
                                }
                                Logger.debug(getLogTag(), "IsInstallSilence:" + isInstallSilence);
                                // The icon is synced when IsInstallSilence is present as a Boolean
                                // of either value, true or false; a missing extra or one of
                                // another type skips the sync.
                                if (isInstallSilence instanceof Boolean) {
                                    syncHealthIconState(context);
                                }
                            } catch (Exception e) {
                                Logger.errorWithThrowable(LoveHealthPackageManager.TAG, "monitorLoveHealth ACTION_PACKAGE_ADDED", e);
                            }
                        }
                        // Runs for both fresh installs and updates, even when reading the extras
                        // failed.
                        WatchDataManager.Companion.getInstance().refreshHealthAppState();
                        if (heightModuleService != null) {
                            heightModuleService.onSportStatusChange(action);
                        }
                        SportDelegate.getInstance().initPrivacySetting();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Posts LoveHealthInstallEvent on RxBus, then opens a fixed deep link into the app only when a
     * built-in apk exists and SportCompatUtils reports the upgrade. Watching the app's process
     * starts in every case. hasBuiltInHealthApk also updates healthApkPath as a side effect.
     */
    public static void handleInstallSuccess() {
        Logger.info(getLogTag(), "onInstallSuccess");
        RxBus.getInstance().post(new LoveHealthInstallEvent());
        if (hasBuiltInHealthApk() && SportCompatUtils.isUpgradedToLoveHealth()) {
            DeepLinkUtils.openUri(VivoAssistantApplication.getAppFrameApplication(), "vivohealth://health-h5.vivo.com.cn/openApp?to%3dmain%26param_privacy_agree%3dtrue");
        }
        SportSceneService.getInstance(VivoAssistantApplication.getAppFrameApplication()).beginWatchHealthPid();
    }

    /**
     * Asks the launcher by broadcast to remove the health shortcut, only when isIconUpdateEnabled
     * allows. The extra carries the intent built by createShortcutIntent, which is the same on
     * every call. Failures are logged, not thrown.
     */
    @SuppressLint({"WrongConstant"})
    public static void removeShortcut(Context context) {
        if (isIconUpdateEnabled(context)) {
            try {
                Logger.info(getLogTag(), "removeShortcut:");
                Intent intentOfRemove = new Intent("com.evmerel.launcher2.SHORTCUT_REMOVE");
                intentOfRemove.putExtra("android.intent.extra.shortcut.INTENT", createShortcutIntent());
                intentOfRemove.addFlags(16777216);
                context.sendBroadcast(intentOfRemove);
            } catch (Exception e) {
                Logger.errorWithThrowable(LoveHealthPackageManager.class.getSimpleName(), "removeShortcut", e);
            }
        }
    }

    /**
     * On the IO thread, writes the older show key to 1 and then, through
     * applyHealthIconVisibility, the newer key and the launcher broadcast. isIconUpdateEnabled is
     * checked here and again inside setHealthIconVisibility.
     */
    public static void showHealthIcon(final Context context) {
        if (isIconUpdateEnabled(context)) {
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The older key is written first; readOldShowSetting reads it back.
                        Settings.Secure.putInt(context.getContentResolver(), "com_vivo_health_app_show", 1);
                        LoveHealthPackageManager.applyHealthIconVisibility(context, 1);
                        Logger.info(LoveHealthPackageManager.getLogTag(), "showHealthIcon");
                    } catch (Exception e) {
                        Logger.debug(LoveHealthPackageManager.getLogTag(), e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Stores the state under the newer show key, then broadcasts to the launcher with the health
     * package name. Callers in this class pass only 0 or 1, the values readShowSetting accepts;
     * anything else would read back as 0.
     */
    public static void setHealthIconVisibility(Context context, int state) {
        if (isIconUpdateEnabled(context)) {
            try {
                Logger.info(getLogTag(), "updateHealthIcon:" + state);
                Settings.Secure.putInt(context.getContentResolver(), "com_vivo_health_show", state);
                Intent intent = new Intent("launcher.action.SMART_SHOW_ICON_SHOW");
                intent.putExtra("packageName", "com.vivo.health");
                context.sendBroadcast(intent);
            } catch (Exception e) {
                Logger.debug(getLogTag(), e.getMessage());
            }
        }
    }

    /**
     * Handles the health-service package: a fresh add turns step sync on and reports true to the
     * height module, a full removal turns both off. Updates (isReplace true) change nothing, and
     * other actions fall through both checks.
     */
    public static void handleMelriLixStatus(Context context, String action, boolean isReplace) {
        Logger.debug(getLogTag(), "dealMelriLixStatus: isReplace=" + isReplace);
        if (!isReplace) {
            IHeightModuleService heightModuleService = AppFrameApplication.getInstance().getServiceManager().findService(IHeightModuleService.class);
            if (TextUtils.equals(action, "android.intent.action.PACKAGE_ADDED")) {
                SportSceneService.getInstance(context).updateStepSyncStatus(true);
                if (heightModuleService != null) {
                    heightModuleService.onMelriLixStatusChange(true);
                }
            } else if (TextUtils.equals(action, "android.intent.action.PACKAGE_REMOVED")) {
                SportSceneService.getInstance(context).updateStepSyncStatus(false);
                if (heightModuleService != null) {
                    heightModuleService.onMelriLixStatusChange(false);
                }
            }
        }
    }

    /**
     * Only removal of the widget package clears the step widget state; adds and updates leave it.
     */
    public static void updateStepWidgetForAction(Context context, String action) {
        if (TextUtils.equals(action, "android.intent.action.PACKAGE_REMOVED")) {
            SportSceneService.getInstance(context).updateStepWidgetState(false);
        }
    }

    /**
     * Builds the explicit intent for the health app's guide activity that removeShortcut sends as
     * the shortcut's identity.
     */
    public static Intent createShortcutIntent() {
        Intent shortcutIntent = new Intent("android.intent.action.MAIN");
        shortcutIntent.setClassName("com.vivo.health", "com.vivo.health.main.activity.GuideActivity");
        shortcutIntent.putExtra("shortcut_id", "my-shortcut");
        return shortcutIntent;
    }

    /**
     * Reads the is_show_icon integer from the health app's manifest meta-data, defaulting to 0
     * when the key is absent. If the app is not installed, the NameNotFoundException is logged and
     * 0 is returned.
     */
    public static int readMetaShowIcon(Context context) {
        PackageManager packageManager = context.getPackageManager();
        int iconMetaState = 0;
        try
        {
            iconMetaState = packageManager.getApplicationInfo("com.vivo.health", 128).metaData.getInt("is_show_icon", 0);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            Logger.error(getLogTag(), "getIconMetaState: " + nameNotFoundException.getMessage());
        }
        return iconMetaState;
    }

    /**
     * Returns the newer show key as 0 or 1; a missing key, any read error or a value outside 0 and
     * 1 yields 0. Example: a stored 5 fails the range test and returns state, which is 0.
     */
    public static int readShowSetting(Context context) {
        int state = 0;
        int settingState = 0;
        try {
            settingState = Settings.Secure.getInt(context.getContentResolver(), "com_vivo_health_show");
            Logger.debug(getLogTag(), "setingState:" + settingState);
            return settingState == 0 || settingState == 1 ? settingState : state;
        } catch (Exception e) {
            Logger.debug(getLogTag(), "has no show:" + e.getMessage());
        }
        return settingState;
    }

    /**
     * Same as readShowSetting for the older key that showHealthIcon writes; only a missing key is
     * caught here, and it returns 0.
     */
    public static int readOldShowSetting(Context context) {
        int state = 0;
        int settingState = 0;
        try {
            settingState = Settings.Secure.getInt(context.getContentResolver(), "com_vivo_health_app_show");
            Logger.debug(getLogTag(), "setingState ols:" + settingState);
            return settingState == 0 || settingState == 1 ? settingState : state;
        } catch (Settings.SettingNotFoundException e) {
            Logger.debug(getLogTag(), "has no old show:" + e.getMessage());
            return settingState;
        }
    }

    /**
     * Scans the launcher's favorites for health app entries and returns a HealthIconType bit set.
     * Rows are first narrowed by an SQL LIKE on the stored intent text, then each intent is parsed
     * and kept only if its data string, package or NAME_APP extra names the app. A null or empty
     * cursor, or any exception outside the row loop, gives 0, and the cursor is closed on every
     * path.
     */
    public static int queryShortcutOrIconState(Context context) {
        Cursor c = null;
        int result = 0;
        String titleStr;
        int itemType;
        try {
            // A SecurityException or any other failure of this query lands in the outer catch and
            // the method returns 0.
            Uri uri = Uri.parse("content://com.evmerel.launcher2.settings/favorites?notify=true");
            String[] projection = new String[]{"intent", "title", "itemType"};
            String selection = "intent like ?";
            // The wildcards match any stored intent whose text contains the package name,
            // including longer names that share it; the per-row checks below filter those out.
            String[] selectionArgs = new String[]{"%" + "com.vivo.health" + "%"};
            c = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (c != null && c.getCount() > 0) {
                // bit 1: launcher icon, bit 2: shortcut
                int tempResult = 0;
                while (c.moveToNext()) {
                    try {
                        String intentStr = c.getString(0);
                        titleStr = c.getString(1);
                        itemType = c.getInt(2);
                        Logger.info(getLogTag(), "hasShortcutOrIcon titleStr: " + titleStr + "/itemType：" + itemType);
                        // Rows with no intent text are skipped and add nothing.
                        if (!TextUtils.isEmpty(intentStr)) {
                            Intent intent = Intent.parseUri(intentStr, 0);
                            if (intent != null) {
                                String packageStr = intent.getPackage();
                                String nameAppVer = intent.getStringExtra("NAME_APP");
                                if ("com.vivo.health/com.vivo.health.main.activity.GuideActivity".equals(intent.getDataString()) || "com.vivo.health".equals(packageStr) || "com.vivo.health".equals(nameAppVer)) {
                                    // itemType 30 sets the icon bit, 31 and 40 set the shortcut
                                    // bit, and other types add nothing. Example: one row of type
                                    // 30 and one of type 40 give 1 | 2 = 3.
                                    switch (itemType) {
                                        case 30:
                                            tempResult |= 1;
                                            break;
                                        case 31:
                                        case 40:
                                            tempResult |= 2;
                                            break;
                                    }
                                }
                            }
                            Logger.debug(getLogTag(), "hasShortcutOrIcon temp result: " + tempResult);
                        }
                    } catch (URISyntaxException e) {
                        Logger.errorWithThrowable(LoveHealthPackageManager.class.getSimpleName(), "hasShortcutOrIcon URISyntaxException: ", e);
                        // A row whose intent fails to parse clears every bit found so far; later
                        // rows can still set bits again.
                        tempResult = 0;
                    }
                }
                result = tempResult;
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e2) {
            Logger.errorWithThrowable(LoveHealthPackageManager.class.getSimpleName(), "hasShortcutOrIcon Exception: ", e2);
            if (c != null) {
                c.close();
            }
        } catch (Throwable th) {
            if (c != null) {
                c.close();
            }
            // Errors that are not exceptions are rethrown after the cursor is closed.
            throw th;
        }
        Logger.info(LoveHealthPackageManager.class.getSimpleName(), "hasShortcutOrIcon final result: " + result);
        return result;
    }

    /**
     * On the IO thread, writes 0 to the newer show key and broadcasts. Unlike showHealthIcon it
     * leaves the older key untouched.
     */
    public static void hideHealthIcon(final Context context) {
        if (isIconUpdateEnabled(context)) {
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        LoveHealthPackageManager.applyHealthIconVisibility(context, 0);
                        Logger.info(LoveHealthPackageManager.getLogTag(), "hideHealthIcon");
                    } catch (Exception e) {
                        Logger.debug(LoveHealthPackageManager.getLogTag(), e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Registers packageReceiver for add, remove, replace and data-cleared broadcasts on the
     * package scheme, unless the guard says it is already registered, then fixes the icon from the
     * launcher state. Registration uses the SDK app context, not the caller's, and a failed
     * registration is logged without stopping the icon step.
     */
    public static void initHealthIconState(@NonNull final Context context) {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!LoveHealthPackageManager.receiverRegistered) {
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
                        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
                        intentFilter.addAction("android.intent.action.PACKAGE_REPLACED");
                        intentFilter.addAction("android.intent.action.PACKAGE_DATA_CLEARED");
                        intentFilter.addDataScheme("package");
                        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(LoveHealthPackageManager.packageReceiver, intentFilter);
                        LoveHealthPackageManager.receiverRegistered = true;
                    }
                } catch (Exception e) {
                    Logger.errorWithThrowable(LoveHealthPackageManager.getLogTag(), "initVHealthIconState", e);
                }
                // Icon work runs even if registration failed; unlike syncHealthIconState, an
                // exception from here on is not caught inside the task.
                int healthState = LoveHealthPackageManager.getShortcutOrIconState(context);
                // With smart icon support: no entry shows the icon only if the manifest flag is 1,
                // an icon alone is kept, a shortcut alone is swapped for the icon, and when both
                // are present the shortcut is dropped. Without support, only the both-present case
                // is touched.
                if (LoveHealthPackageManager.isLauncherIconSupported(context)) {
                    int showSettingState = LoveHealthPackageManager.readShowSetting(context);
                    int usualIconMetaState = LoveHealthPackageManager.getMetaShowIcon(context);
                    int showIconState = LoveHealthPackageManager.getOldShowSetting(context);
                    Logger.debug(LoveHealthPackageManager.getLogTag(), "updateVHealthIconState:" + usualIconMetaState + "/" + showSettingState + "/" + showIconState);
                    boolean isNormalState = false;
                    // isNormalState is read only in the default branch, which runs for a state
                    // outside 0 to 3.
                    if (usualIconMetaState == 1 || showSettingState == 1) {
                        isNormalState = true;
                    }
                    switch (healthState) {
                        case 0:
                            if (usualIconMetaState == 1) {
                                LoveHealthPackageManager.addHealthIcon(context);
                                break;
                            }
                            break;
                        case 1:
                            break;
                        case 2:
                            LoveHealthPackageManager.dropShortcut(context);
                            LoveHealthPackageManager.addHealthIcon(context);
                            break;
                        case 3:
                            LoveHealthPackageManager.dropShortcut(context);
                            break;
                        default:
                            if (isNormalState) {
                                LoveHealthPackageManager.addHealthIcon(context);
                            } else {
                                LoveHealthPackageManager.dismissHealthIcon(context);
                            }
                            break;
                    }
                } else if (healthState == 3) {
                    LoveHealthPackageManager.dropShortcut(context);
                }
            }
        });
    }

    /**
     * Re-runs the icon decision of initHealthIconState without registering the receiver, with
     * every exception caught. handlePackageBroadcast calls it after a fresh install or a silent
     * update of the app.
     */
    public static void syncHealthIconState(@NonNull final Context context) {
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                try {
                    int shortcutOrIconState = LoveHealthPackageManager.getShortcutOrIconState(context);
                    if (LoveHealthPackageManager.isLauncherIconSupported(context)) {
                        int healthMetaState = LoveHealthPackageManager.getMetaShowIcon(context);
                        int healthSettingState = LoveHealthPackageManager.readShowSetting(context);
                        int healthOldSettingState = LoveHealthPackageManager.getOldShowSetting(context);
                        Logger.debug(LoveHealthPackageManager.getLogTag(), "updateVHealthIconState:" + healthMetaState + "/" + healthSettingState + "/" + healthOldSettingState);
                        switch (shortcutOrIconState) {
                            case 0:
                                if (healthMetaState == 1) {
                                    LoveHealthPackageManager.addHealthIcon(context);
                                    break;
                                }
                                break;
                            case 1:
                                break;
                            case 2:
                                LoveHealthPackageManager.dropShortcut(context);
                                LoveHealthPackageManager.addHealthIcon(context);
                                break;
                            case 3:
                                LoveHealthPackageManager.dropShortcut(context);
                                break;
                            default:
                                // For a state outside 0 to 3, the icon is shown only when the
                                // manifest flag is 1 and the newer setting is not; nothing is
                                // hidden here.
                                if (healthMetaState != healthSettingState && healthMetaState == 1) {
                                    LoveHealthPackageManager.addHealthIcon(context);
                                }
                                break;
                        }
                    } else if (shortcutOrIconState == 3) {
                        LoveHealthPackageManager.dropShortcut(context);
                    }
                } catch (Exception e) {
                    Logger.errorWithThrowable(LoveHealthPackageManager.getLogTag(), "updateVHealthIconState:", e);
                }
            }
        });
    }

    /**
     * Icon changes are allowed only below ROM 13 and when launcher_style is 0 or unset. Example:
     * ROM 12 with launcher_style 1 returns false; ROM 12 with no such setting returns true.
     */
    public static boolean isIconUpdateEnabled(Context context) {
        if (FtBuild.getRomVersion() >= 13.0f) {
            Logger.debug(getLogTag(), "isEnableUpdateHealthIcon rom >= 13");
            return false;
        }
        int localThemeStyle = Settings.System.getInt(context.getContentResolver(), "launcher_style", 0);
        Logger.debug(getLogTag(), "isEnableUpdateHealthIcon launcherStyle:" + localThemeStyle);
        return localThemeStyle == 0;
    }

    /**
     * Checks the two known apk locations in order, stores the first that exists in healthApkPath
     * and returns true; if neither exists, healthApkPath keeps its last value and false is
     * returned.
     */
    public static boolean hasBuiltInHealthApk() {
        if (new File("/system/build-in-app/ihealth.apk").exists()) {
            healthApkPath = "/system/build-in-app/ihealth.apk";
            return true;
        } else if (!new File("/system/custom/app/ihealth/ihealth.apk").exists()) {
            return false;
        } else {
            healthApkPath = "/system/custom/app/ihealth/ihealth.apk";
            return true;
        }
    }

    /**
     * Live check of the package: getPackageInfo throws when the app is absent, which is caught and
     * reported as false. A null PackageManager also gives false.
     */
    public static boolean isHealthInstalled() {
        try {
            PackageManager pm = VivoAssistantApplication.getAppFrameApplication().getPackageManager();
            if (pm != null) {
                pm.getPackageInfo("com.vivo.health", 0);
                return true;
            }
        } catch (Exception e) {
            Logger.error(getLogTag(), "isLoveHealthInstalledByRealTime Exception: not install");
        }
        return false;
    }

    /**
     * Run at app start: registers the package receiver and sets the health icon's state.
     */
    public static void init(@NonNull Context context) {
        initHealthIconState(context);
    }

    public static String getLogTag() {
        return TAG;
    }
    public static boolean isReceiverRegistered() {
        return receiverRegistered;
    }
    public static BroadcastReceiver getHealthReceiver() {
        return packageReceiver;
    }
    /**
     * Overwrites the guard that initHealthIconState checks; passing false makes the next call
     * register packageReceiver again.
     */
    public static void setReceiverRegistered(boolean isRegistered) {
       receiverRegistered = isRegistered;
    }
    /**
     * This method and the ones below it up to checkLauncherSmartIcon only forward to the methods
     * above, and the IO tasks and receiver in this class call through these names.
     */
    public static int getMetaShowIcon(Context context) {
        return readMetaShowIcon(context);
    }
    public static int getOldShowSetting(Context context) {
        return readOldShowSetting(context);
    }
    public static int getShortcutOrIconState(Context context) {
        return queryShortcutOrIconState(context);
    }
    public static void dismissHealthIcon(Context context) {
        hideHealthIcon(context);
    }
    public static boolean isLauncherIconSupported(Context context) {
        return checkLauncherSmartIcon(context);
    }
    public static void onPackageChanged(Context context, Intent intent) {
        handlePackageBroadcast(context, intent);
    }
    public static void dropShortcut(Context context) {
        removeShortcut(context);
    }
    public static void addHealthIcon(Context context) {
        showHealthIcon(context);
    }
    public static void applyHealthIconVisibility(Context context, int state) {
        setHealthIconVisibility(context, state);
    }

    /**
     * Smart icons count as supported only when both the launcher package's application meta-data
     * and the health app's launch activity meta-data set the smarticon flag. Any exception, such
     * as a missing package or absent meta-data, yields false, and a health app with no launch
     * intent also yields false.
     */
    public static boolean checkLauncherSmartIcon(@NonNull Context context)
    {
        boolean launcherIconSupported = false;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo("com.evmerel.launcher2", 128);
            boolean launcherSupport = info.metaData.getBoolean("vivo.launcher.suport.smarticon", false);
            Logger.info(getLogTag(), "launcherSupport:" + launcherSupport);
            boolean healthSupport = false;
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.vivo.health");
            if (intent != null) {
                healthSupport = context.getPackageManager().getActivityInfo(intent.resolveActivity(pm), 786560).metaData.getBoolean("vivo.launcher.suport.smarticon", false);
            }
            if (launcherSupport && healthSupport) {
                launcherIconSupported = true;
            }
            Logger.info(getLogTag(), "launcherIconSupport:" + launcherSupport + "/" + healthSupport);
        } catch (Exception e) {
            Logger.error(getLogTag(), "[launcherSupport] e:" + e);
        }
        return launcherIconSupported;
    }
}
