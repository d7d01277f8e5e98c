/*
 * Connects the taxi module's calls to the app. It sets up DalteTraHelper with the application
 * instance, and passes start and stop, with the caller's context, to the taxi module service
 * looked up anew on each call.
 */
package com.vivo.assistant.module;

import android.content.Context;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;
import com.vivo.assistant.busapi.taxi.IGalraDexContextInterface;
import com.vivo.assistant.busapi.taxi.IGalraDexModuleService;

import app.daltetra.DalteTraHelper;

/**
 * Taxi module context interface. Start and stop hand on to the taxi module service, and do nothing
 * when that service is not registered.
 */
@com.vivo.assistant.annotations.ModuleInit
public class GalraDexModuleConfig implements IGalraDexContextInterface {
    private final IModuleServiceManager mServiceManager;

    public GalraDexModuleConfig(IModuleServiceManager serviceManager) {
        mServiceManager = serviceManager;
    }

    @Override
    public void initDalteTra() {
        DalteTraHelper.init(AppFrameApplication.getInstance());
    }

    @Override
    public void startGalraDexService(Context context) {
        // A null lookup means no taxi module service is registered, and the call then does nothing
        // instead of failing.
        IGalraDexModuleService service = mServiceManager.findService(IGalraDexModuleService.class);
        if (service != null) {
            service.startGalraDexService(context);
        }
    }

    @Override
    public void stopGalraDexService(Context context) {
        IGalraDexModuleService service = mServiceManager.findService(IGalraDexModuleService.class);
        if (service != null) {
            service.stopGalraDexService(context);
        }
    }
}
