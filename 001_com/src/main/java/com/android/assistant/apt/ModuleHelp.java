/*
 * Starts the app-level and car-mode initializers and registers a car-mode service and a server
 * time offset object in the shared ServiceRegistry, both passed the same possibly-null
 * Application.
 */
package com.android.assistant.apt;

import android.app.Application;
import android.support.annotation.Nullable;

import app.startup.AppInitializer;
import railway.service.ServiceRegistry;
import com.vivo.assistant.services.ServerTimeOffset;
import com.vivo.assistant.busapi.carmode.ICarModuleService;
import com.vivo.carmode.mservice.CarModeService;
import com.vivo.carmode.CarModeInitializer;

public class ModuleHelp {

    /**
     * Runs app-level startup before car-mode startup, so car-mode setup happens after the shared
     * app initializer has been called.
     */
    public static void init(@Nullable Application application) {
        AppInitializer.init(application);
        CarModeInitializer.init(application);
    }

    public static void injectService(@Nullable Application application) {
        // Each call registers new instances, which replace those of an earlier call.
        ServiceRegistry.getInstance().register(ICarModuleService.class, new CarModeService(application));
        ServiceRegistry.getInstance().register(ServerTimeOffset.class, new ServerTimeOffset());
    }

}
