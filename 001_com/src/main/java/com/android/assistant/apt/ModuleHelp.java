package com.android.assistant.apt;

import android.app.Application;
import android.support.annotation.Nullable;

import app.startup.AppInitializer;
import railway.service.ServiceRegistry;
import com.vivo.assistant.services.ServerTimeOffset;
import com.vivo.carmode.mservice.CarModeService;
import com.vivo.carmode.CarModeInitializer;

public class ModuleHelp {

    /**
     * Runs the AppInitializer, then the CarModeInitializer, passing each the same application,
     * which may be null.
     */
    public static void init(@Nullable Application application) {
        AppInitializer.init(application);
        CarModeInitializer.init(application);
    }

    public static void injectService(@Nullable Application application) {
        // Each call registers a new instance, so calling this twice registers two of each.
        ServiceRegistry.getInstance().register(new CarModeService(application));
        ServiceRegistry.getInstance().register(new ServerTimeOffset());
    }

}
