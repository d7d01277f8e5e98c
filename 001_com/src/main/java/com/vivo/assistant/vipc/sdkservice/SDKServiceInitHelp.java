/*
 * Static startup sequence: set up the data bus, register five service instances with
 * VipcServiceManager, then send the app-config init broadcast.
 */
package com.vivo.assistant.vipc.sdkservice;

import com.vivo.assistant.vipc.appconfig.AppConfigDispatcher;
import com.vivo.assistant.vipc.appconfig.AppConfigProducer;
import com.vivo.assistant.vipc.appconfig.AppConfigState;
import com.vivo.assistant.vipc.carduidata.CardUIDataDispatcher;
import com.vivo.assistant.vipc.carduidata.CardUIDataProducer;

/**
 * SDKService初始化.
 */
public class SDKServiceInitHelp {

    public static void init() {
        VipcServiceManager.getInstance().init();
        // Each instance is stored under its first directly implemented ISDKService interface;
        // registering another one under the same key replaces it.
        VipcServiceManager.getInstance().register(new AppConfigProducer());
        VipcServiceManager.getInstance().register(new CardUIDataProducer());

        VipcServiceManager.getInstance().register(new AppConfigState());
        VipcServiceManager.getInstance().register(new AppConfigDispatcher());
        VipcServiceManager.getInstance().register(new CardUIDataDispatcher());

        // Sent last, so every registration above has already finished before the broadcast goes
        // out.
        VipcServiceManager.getInstance().sendAppconfigInitBroadcast();
    }

}
