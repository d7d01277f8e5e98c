/*
 * The application class for the car-mode module. attachBaseContext stores the instance and the
 * application context in static fields for getAppContext. onCreate continues only when the
 * car-mode context interface exists. In that case it registers the activity tracker, and if car
 * mode is recorded as enabled while the old desktop is in use or the device booted under a minute
 * ago, it stops the car-mode service and resets state. It then registers a process listener, which
 * also resets state, and syncs the weixin_voice_state setting.
 */
package com.vivo.carmode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import app.log3.JoviLog;
import app.service2.SdkServiceRegistry;
import carmode.CarModeActivityTracker;
import carmode.util.CarModeTags;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.carmode.ICarModeContextInterface;
import com.vivo.assistant.component.utils.observer.ProcessChangeRegister;
import com.vivo.carmode.helper.JoviWeiXinBroadcastHelper;

public class CarModeApplication extends BaseModelApplication {
    @SuppressLint("StaticFieldLeak")
    public static CarModeApplication instance;
    public static final String TAG = CarModeTags.prefixTag("CarModeApplication");

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    /**
     * Only process deaths are acted on; foreground changes are ignored.
     */
    public ProcessChangeRegister.ProcessChangeInterface processChangeListener =
            new ProcessChangeRegister.ProcessChangeInterface() {
                @Override
                public void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities, String processName) {
                }
                @Override
                public void onProcessDied(int pid, int uid, String packageName, String processName) {
                    // When "com.vivo.garvemex" dies while the new desktop and car mode are both
                    // on, the car-mode state is reset.
                    if (TextUtils.equals(processName, "com.vivo.garvemex")
                            && CarModeUtils.isNewDesktop() && CarModeUtils.isCarModeEnabled()) {
                        CarModeApplication.this.resetCarModeState();
                    }
                }
            };

    public static Context getAppContext() {
        if (context == null) {
            return SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        }
        return context;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        JoviLog.debug(TAG, "attachBaseContext");
        instance = this;
        // Set here, before onCreate, so static callers can reach a context early.
        context = CarModeApplication.instance.getApplicationContext();
    }

    /**
     * True when time since boot, from elapsedRealtime, is under 60 000 ms. For example, 45 000
     * gives true and 90 000 gives false. Any exception gives false.
     */
    public final boolean isDeviceJustBooted() {
        boolean isDeviceTurnOn = false;
        try {
            long bootTimeMillis = SystemClock.elapsedRealtime();
            JoviLog.debug(TAG, "bootTime:" + bootTimeMillis);
            if (bootTimeMillis > 0 && bootTimeMillis < 60 * 1000) {
                isDeviceTurnOn = true;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "isDeviceTurnOn e:" + e.getMessage());
            return false;
        }
        return isDeviceTurnOn;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ICarModeContextInterface contextInterface = ContextInterfaceManager.getInstance().getContextInterface(ICarModeContextInterface.class);
        // Without the interface, onCreate returns before the tracker, the process listener and the
        // voice sync are set up.
        if (contextInterface == null) {
            JoviLog.error(TAG, "carModeContextInterface is null!");
            return;
        }
        if(contextInterface.isOldCarMode()){
            JoviLog.verbose(TAG, "isOldCarMode!");
        }
        CarModeActivityTracker.register(this);
        boolean isCarModeEnable = CarModeUtils.isCarModeEnabled();
        boolean isNewCarMode = contextInterface.isNewCarMode();
        boolean isNewDesk = CarModeUtils.isNewDesktop();
        JoviLog.debug(TAG, "onCreate isCarModeEnable:" + isCarModeEnable + ""
                + ",isNewCarMode:" + isNewCarMode + ",isNewDesk:" + isNewDesk);
        // For example, car mode on with the new desktop and 2 minutes since boot leaves the state
        // alone; with the old desktop, state is reset whatever the time since boot.
        if (isCarModeEnable && (!isNewDesk || isDeviceJustBooted())) {
            CarModeUtils.stopCarModeService(context, "assistant_process_restart");
            resetCarModeState();
        }
        registerProcessListener();
        syncWeixinVoiceState();
    }

    public void registerProcessListener(){
        ProcessChangeRegister.getInstance(this).registerProcessChange(processChangeListener);
    }

    /**
     * Clears the car-mode flag, sends the exit broadcast and turns off ringing interception, in
     * that order.
     */
    public final void resetCarModeState() {
        JoviLog.info(TAG, "resetState");
        CarModeUtils.setCarModeState(false);
        JoviWeiXinBroadcastHelper.exitCarModeWeiXinBroadcast(context);
        CarModeUtils.setCarModeInterceptRingingState(getApplicationContext(), false);
    }


    public final void syncWeixinVoiceState() {
        // -1 means the setting was never written.
        int carModeVoiceState = Settings.System.getInt(context.getContentResolver(),
                "weixin_voice_state", -1);
        // Any non-zero value, -1 included, is forced to 0 while voice notification is disabled. A
        // stored -1 with notification enabled falls to the branch below and takes the remembered
        // state, default 0; for example, a remembered 1 writes 1.
        if (carModeVoiceState != 0 && !CarModeUtils.isJoviVoiceNotificationEnable(context)) {
            Settings.System.putInt(context.getContentResolver(), "weixin_voice_state", 0);
        } else if (carModeVoiceState == -1) {
            // Not set yet: restore the last remembered state
            Settings.System.putInt(context.getContentResolver(), "weixin_voice_state",
                    (Integer) CarModeUtils.get("remember_last_wei_xin_state", 0));
        }
    }
}
