package com.vivo.assistant.busapi.carmode;

import android.service.notification.NotificationListenerService;

import com.vivo.assistant.baseapp.ContextInterfaceManager;

/**
 * What the car mode module asks of the app, registered with ContextInterfaceManager: which car
 * mode the phone runs and the entry points that start, close and set it.
 */
public interface ICarModeContextInterface extends ContextInterfaceManager.IContextInterface {

    void closeCarMode(String fromWhere);

    boolean isJoviCarMode();

    boolean isNewCarMode();

    boolean isOldCarMode();

    void startCarMode(boolean onDriver, String fromWhere);

    void startCarModeSettings(String fromWhere);

    /** Starts the listener receiving the status bar's notifications. */
    void registerNotificationListener(NotificationListenerService listener);

    void unRegisterNotificationListener(NotificationListenerService listener);

    void initDalteTra();
}
