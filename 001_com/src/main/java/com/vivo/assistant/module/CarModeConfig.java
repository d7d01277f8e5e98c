/*
 * Connects the car mode calls to the car mode module service. The service is looked up afresh
 * through the service manager on every call, with nothing cached. While no service is found, the
 * queries answer false and the commands are skipped, and each miss is logged. The class also
 * registers and unregisters notification listeners as system services under the app's own package
 * and the current user, and sets up DalteTraHelper with the application instance.
 */
package com.vivo.assistant.module;

import android.content.ComponentName;
import android.os.Process;
import android.service.notification.NotificationListenerService;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;
import com.vivo.assistant.busapi.carmode.ICarModeContextInterface;
import com.vivo.assistant.busapi.carmode.ICarModuleService;

import app.daltetra.DalteTraHelper;
import app.log3.JoviLog;

/**
 * Car mode context interface. Each call goes to the car mode module service; with no such service
 * registered, the queries answer false and the commands do nothing.
 */
@com.vivo.assistant.annotations.ModuleInit
public class CarModeConfig implements ICarModeContextInterface {
    private static final String TAG = "CarModeConfig";
    private final AppFrameApplication mApplication;
    private final IModuleServiceManager mServiceManager;

    public CarModeConfig(AppFrameApplication application, IModuleServiceManager serviceManager) {
        mApplication = application;
        mServiceManager = serviceManager;
    }

    /**
     * Looks the service up each time instead of keeping it. A null result is logged here and
     * returned, leaving each caller to skip its work.
     */
    private ICarModuleService service() {
        ICarModuleService service = mServiceManager.findService(ICarModuleService.class);
        if (service == null) {
            JoviLog.error(TAG, "car mode service not registered");
        }
        return service;
    }

    @Override
    public void closeCarMode(String fromWhere) {
        ICarModuleService service = service();
        if (service != null) {
            service.closeCarMode(fromWhere);
        }
    }

    @Override
    public boolean isJoviCarMode() {
        ICarModuleService service = service();
        // Short-circuits, so with no service this answers false without asking it. isNewCarMode
        // and isOldCarMode follow the same pattern.
        return service != null && service.isJoviCarMode();
    }

    @Override
    public boolean isNewCarMode() {
        ICarModuleService service = service();
        return service != null && service.isNewCarMode();
    }

    @Override
    public boolean isOldCarMode() {
        ICarModuleService service = service();
        return service != null && service.isOldCarMode();
    }

    @Override
    public void startCarMode(boolean onDriver, String fromWhere) {
        ICarModuleService service = service();
        if (service != null) {
            service.startCarMode(onDriver, fromWhere);
        }
    }

    @Override
    public void startCarModeSettings(String fromWhere) {
        ICarModuleService service = service();
        if (service != null) {
            service.startCarModeSettings(fromWhere);
        }
    }

    @Override
    public void registerNotificationListener(NotificationListenerService listener) {
        // A null listener is ignored rather than registered.
        if (listener == null) {
            return;
        }
        try {
            // The component name pairs the app's package with the listener's runtime class name,
            // and the user id comes from the calling process's user handle. Any exception is
            // logged and swallowed, so registration never throws to the caller.
            listener.registerAsSystemService(mApplication,
                    new ComponentName(mApplication.getPackageName(), listener.getClass().getName()),
                    Process.myUserHandle().getIdentifier());
        } catch (Exception e) {
            JoviLog.error(TAG, "registerNotificationListener failed: " + e.getMessage());
        }
    }

    @Override
    public void unRegisterNotificationListener(NotificationListenerService listener) {
        if (listener == null) {
            return;
        }
        try {
            // Any exception here is only logged, so unregistering never throws to the caller.
            listener.unregisterAsSystemService();
        } catch (Exception e) {
            JoviLog.error(TAG, "unRegisterNotificationListener failed: " + e.getMessage());
        }
    }

    @Override
    public void initDalteTra() {
        // Uses the application singleton, not the mApplication passed to the constructor.
        DalteTraHelper.init(AppFrameApplication.getInstance());
    }
}
