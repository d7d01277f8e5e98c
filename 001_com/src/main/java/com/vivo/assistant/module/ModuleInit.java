/*
 * Builds one context-interface object per feature module and registers each with the
 * ContextInterfaceManager singleton. Configs that depend on other modules receive the
 * IModuleServiceManager, a few also receive the application object, and the rest take no
 * arguments. Objects are registered in the listed order, once per call to init.
 */
package com.vivo.assistant.module;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;

public class ModuleInit {

    /**
     * Each constructor runs here, so its side effects happen during init. FlightModuleConfig looks
     * up its flight and travel-polymer services at this point, and OperationModuleConfig
     * subscribes itself to function-config changes. A service not yet registered when init runs
     * stays null in FlightModuleConfig's cached fields.
     */
    public static void init(AppFrameApplication applicationContext,IModuleServiceManager iModuleServiceManager) {
        ContextInterfaceManager.getInstance().register(new CarModeConfig(applicationContext, iModuleServiceManager));
        ContextInterfaceManager.getInstance().register(new CardUiDataConfig(applicationContext, iModuleServiceManager));
        ContextInterfaceManager.getInstance().register(new DefaultCardModuleConfig());
        ContextInterfaceManager.getInstance().register(new ExpressModuleConfig( iModuleServiceManager));
        ContextInterfaceManager.getInstance().register(new FilmModuleConfig(iModuleServiceManager));
        ContextInterfaceManager.getInstance().register(new FlightModuleConfig(iModuleServiceManager));
        ContextInterfaceManager.getInstance().register(new HeightModuleConfig(iModuleServiceManager));
        ContextInterfaceManager.getInstance().register(new OperationModuleConfig(iModuleServiceManager));
        ContextInterfaceManager.getInstance().register(new ParkContextInterface(applicationContext, iModuleServiceManager));
        ContextInterfaceManager.getInstance().register(new PerformanceModuleConfig(iModuleServiceManager));
        ContextInterfaceManager.getInstance().register(new ServiceModuleConfig());
        ContextInterfaceManager.getInstance().register(new GalraDexModuleConfig( iModuleServiceManager));
        ContextInterfaceManager.getInstance().register(new TipsBindConfig());
        ContextInterfaceManager.getInstance().register(new TongChengModuleConfig( iModuleServiceManager));
        ContextInterfaceManager.getInstance().register(new TrainModuleConfig(iModuleServiceManager));
        ContextInterfaceManager.getInstance().register(new TravelPolymerModuleConfig(iModuleServiceManager));
        ContextInterfaceManager.getInstance().register(new WebViewSdkModuleConfig(iModuleServiceManager));

    }

}
