/*
 * Sets up the park module at application start and drives it from config callbacks. onCreate
 * stores the application context in the static appContext, which the static helpers here read, and
 * then waits 2000 ms on the main thread. After that it enables or disables five park components
 * and calls initParkingState. That call syncs the parking widget flag at once if the user is
 * already unlocked, and otherwise leaves userUnlockedReceiver to do it on the USER_UNLOCKED
 * broadcast. onJoviConfigChange and onJoviServiceStart start or stop the module through the
 * IParkContextInterface obtained from ContextInterfaceManager.
 */
package com.vivo.assistant.park;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.park.IParkContextInterface;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.park.common.ParkUtils;

import app.service2.SdkServiceRegistry;

import app.calendar2.ComponentUtils;

import task.SafeRunnable;

import app.log3.JoviLog;

import app.sysprop.SystemPropertyUtils;

public class ParkModuleApplication extends BaseModelApplication {
    private static final String TAG = "ParkWd_ParkModuleApplication";
    /**
     * This field is null until onCreate assigns it. The helpers read it when they run, so anything
     * that calls them earlier gets a null context.
     */
    public static Context appContext;
    /**
     * There is one shared instance. After handling the first unlock it unregisters itself through
     * appContext, so the sync runs once per registration. If appContext is still null, nothing
     * happens and the receiver stays registered. Any exception, including one from unregistering,
     * is only logged.
     */
    public static BroadcastReceiver userUnlockedReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            JoviLog.info(ParkModuleApplication.TAG, "onReceive ACTION_USER_UNLOCKED " + this);
            try {
                if (ParkModuleApplication.getAppContext() != null) {
                    ParkModuleApplication.onUserUnlocked();
                    ParkModuleApplication.getAppContext().unregisterReceiver(ParkModuleApplication.getUnlockReceiver());
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable(ParkModuleApplication.TAG, "onReceive ACTION_USER_UNLOCKED exception :" + e.getMessage(), e);
            }
        }
    };
    /**
     * Holds the last config passed to onJoviConfigChange. It is stored before the ROM check, so it
     * updates even on an unsupported ROM.
     */
    public JoviConfig joviConfig;

    public static Context getAppContext() {
        return appContext;
    }

    public static BroadcastReceiver getUnlockReceiver() {
        return userUnlockedReceiver;
    }

    public static void onUserUnlocked() {
        syncParkingWidgetAdded();
    }

    public static void setComponentEnabled(Context app, String cls, boolean enabled) {
        applyComponentEnabled(app, cls, enabled);
    }

    public static void initParkingState(Context app) {
        restoreParkingStateOnUnlock(app);
    }

    public static Context getSavedContext() {
        return appContext;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * The work is posted as a CPU task from the IThread service. The flag is set to 1 only when at
     * least one ParkingWidget instance exists. Nothing here ever writes 0, so removing every
     * widget leaves the flag as it was.
     */
    public static void syncParkingWidgetAdded() {
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            public void run() {
                int[] ParkingWidgetIds = AppWidgetManager.getInstance(ParkModuleApplication.getAppContext()).getAppWidgetIds(new ComponentName("com.vivo.assistant", "com.vivo.assistant.park.widget.ParkingWidget"));
                if (ParkingWidgetIds.length != 0) {
                    JoviLog.debug(ParkModuleApplication.TAG, "onCreate ParkingWidgetIds length : " + ParkingWidgetIds.length);
                    Settings.Secure.putInt(ParkModuleApplication.getAppContext().getContentResolver(), "parking_widget_added", 1);
                }
            }
        });
    }

    /**
     * Any Throwable is caught and logged, so one bad class name does not stop the callers from
     * toggling the remaining components. The state is read back after the change only to log it.
     */
    public static void applyComponentEnabled(Context mContext, String cls, boolean enabled) {
        try {
            PackageManager pkgMgr = mContext.getPackageManager();
            JoviLog.debug(TAG, mContext.getPackageName() + "==>" + cls);
            ComponentName componentName = new ComponentName(mContext, cls);
            // 1 = enabled, 2 = disabled; flag 1 = don't kill the app
            pkgMgr.setComponentEnabledSetting(componentName, enabled ? 1 : 2, 1);
            JoviLog.debug(TAG, "setComponentsState state=" + pkgMgr.getComponentEnabledSetting(componentName));
        } catch (Throwable t) {
            JoviLog.errorWithThrowable(TAG, "setComponentsState", t);
        }
    }

    /**
     * When the user is already unlocked, the sync runs immediately and no receiver is registered.
     * Otherwise the receiver is registered on the given context. The receiver later unregisters
     * through appContext, which in onCreate is the same context.
     */
    public static void restoreParkingStateOnUnlock(Context context) {
        boolean isUserUnlocked = ParkUtils.isUserUnlocked(context);
        JoviLog.debug(TAG, "unLockedBackup isUserUnlocked:" + isUserUnlocked);
        if (isUserUnlocked) {
            syncParkingWidgetAdded();
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.USER_UNLOCKED");
        // Android 13 and above use the registerReceiver overload that takes a flags argument.
        if (ComponentUtils.isAboveAndroid13()) {
            context.registerReceiver(userUnlockedReceiver, intentFilter, 2);
        } else {
            context.registerReceiver(userUnlockedReceiver, intentFilter);
        }
    }

    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * The interface is looked up on every call, and a null result means no module work starts.
     * stopParkModule follows the same pattern.
     */
    public final void startParkModule() {
        IParkContextInterface parkContextInterface = ContextInterfaceManager.getInstance().getContextInterface(IParkContextInterface.class);
        JoviLog.debug(TAG, "parkContextInterface = " + parkContextInterface);
        if (parkContextInterface != null) {
            parkContextInterface.startModuleWork(getApplicationContext());
        }
    }

    public final void stopParkModule() {
        IParkContextInterface parkContextInterface = ContextInterfaceManager.getInstance().getContextInterface(IParkContextInterface.class);
        if (parkContextInterface != null) {
            parkContextInterface.stopModuleWork(getApplicationContext());
        }
    }

    public void onCreate() {
        super.onCreate();
        JoviLog.debug(TAG, "onCreate");
        // This assignment must happen before the delayed task below, because that task and the
        // helpers it calls read appContext.
        appContext = getApplicationContext();
        new Handler(Looper.getMainLooper()).postDelayed(new SafeRunnable() {
            public void catchRun() {
                // Without an IParkContextInterface, no component is toggled, but initParkingState
                // still runs.
                if (((IParkContextInterface) ContextInterfaceManager.getInstance().getContextInterface(IParkContextInterface.class)) != null) {
                    // There are three outcomes. A supported ROM with beta enabled, or an
                    // unsupported ROM, turns on only ParkingSettingsActivity and turns off the
                    // widget and the three setting activities. A supported ROM without beta does
                    // the reverse.
                    if (VersionSupportUtils.isRomSupported()) {
                        if (SystemPropertyUtils.isParkBetaTestEnabled()) {
                            ParkModuleApplication.setComponentEnabled(ParkModuleApplication.getAppContext(), "com.vivo.assistant.settings.ParkingSettingsActivity", true);
                            ParkModuleApplication.setComponentEnabled(ParkModuleApplication.getAppContext(), "com.vivo.assistant.park.widget.ParkingWidget", false);
                            ParkModuleApplication.setComponentEnabled(ParkModuleApplication.getAppContext(), "com.vivo.assistant.park.setting.JParkingAuthActivity", false);
                            ParkModuleApplication.setComponentEnabled(ParkModuleApplication.getAppContext(), "com.vivo.assistant.park.setting.ParkingAssistantActivity", false);
                            ParkModuleApplication.setComponentEnabled(ParkModuleApplication.getAppContext(), "com.vivo.assistant.park.setting.PaymentMethodSettingActivity", false);
                        } else {
                            ParkModuleApplication.setComponentEnabled(ParkModuleApplication.getAppContext(), "com.vivo.assistant.settings.ParkingSettingsActivity", false);
                            ParkModuleApplication.setComponentEnabled(ParkModuleApplication.getAppContext(), "com.vivo.assistant.park.widget.ParkingWidget", true);
                            ParkModuleApplication.setComponentEnabled(ParkModuleApplication.getAppContext(), "com.vivo.assistant.park.setting.JParkingAuthActivity", true);
                            ParkModuleApplication.setComponentEnabled(ParkModuleApplication.getAppContext(), "com.vivo.assistant.park.setting.ParkingAssistantActivity", true);
                            ParkModuleApplication.setComponentEnabled(ParkModuleApplication.getAppContext(), "com.vivo.assistant.park.setting.PaymentMethodSettingActivity", true);
                        }
                    } else {
                        ParkModuleApplication.setComponentEnabled(ParkModuleApplication.getAppContext(), "com.vivo.assistant.settings.ParkingSettingsActivity", true);
                        ParkModuleApplication.setComponentEnabled(ParkModuleApplication.getAppContext(), "com.vivo.assistant.park.widget.ParkingWidget", false);
                        ParkModuleApplication.setComponentEnabled(ParkModuleApplication.getAppContext(), "com.vivo.assistant.park.setting.JParkingAuthActivity", false);
                        ParkModuleApplication.setComponentEnabled(ParkModuleApplication.getAppContext(), "com.vivo.assistant.park.setting.ParkingAssistantActivity", false);
                        ParkModuleApplication.setComponentEnabled(ParkModuleApplication.getAppContext(), "com.vivo.assistant.park.setting.PaymentMethodSettingActivity", false);
                    }
                }
                ParkModuleApplication.initParkingState(ParkModuleApplication.getAppContext());
            }
        }, 2000);
    }

    /**
     * On an unsupported ROM this returns before either starting or stopping the module. Otherwise
     * the module starts only when the config is both authorized and open. For example, authorized
     * but not open leads to stopParkModule.
     */
    public void onJoviConfigChange(JoviConfig joviConfig) {
        JoviLog.debug(TAG, "onJoviConfigChange joviConfig=" + joviConfig);
        this.joviConfig = joviConfig;
        if (!VersionSupportUtils.isRomSupported()) {
            JoviLog.debug(TAG, "rom version isn't support");
            return;
        }
        if (joviConfig.isAuthorized() && joviConfig.isJoviOpen()) {
            startParkModule();
        } else {
            stopParkModule();
        }
    }

    public void onJoviServiceCreate(JoviConfig joviConfig) {
        super.onJoviServiceCreate(joviConfig);
    }

    /**
     * This callback can only start the module, never stop it, and it makes no ROM support check
     * before doing so.
     */
    public void onJoviServiceStart(JoviConfig joviConfig) {
        JoviLog.debug(TAG, "onJoviServiceCreate joviConfig=" + joviConfig);
        if (joviConfig.isAuthorized() && joviConfig.isJoviOpen()) {
            startParkModule();
        }
    }
}
