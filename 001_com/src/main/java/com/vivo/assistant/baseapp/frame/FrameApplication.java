/*
 * Application base that builds a composite of module applications and a registry of module
 * services during attachBaseContext, but only in the main process and only while no crash is under
 * way. After the platform's own handling, each later lifecycle callback is forwarded to that
 * composite. isEnable is re-read from ISdkContext on every callback, and forwarding assumes it
 * answers as it did in attachBaseContext, because only that call sets mIAppLifeCycle. Subclasses
 * receive the built service registry once through attachModuleServices.
 */
package com.vivo.assistant.baseapp.frame;

import android.content.Context;
import android.content.res.Configuration;

import com.vivo.assistant.baseapp.api.IAppLifeCycle;
import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.ui.BaseApplication;

import java.util.List;

import app.service2.SdkServiceRegistry;

public abstract class FrameApplication extends BaseApplication {
    private IAppLifeCycle mIAppLifeCycle;
    private IModuleServiceManager serviceManager;

    @Override
    public void attachBaseContext(Context ctx) {
        super.attachBaseContext(ctx);
        if (!isEnable()) {
            return;
        }
        // Module applications get their base context here, before any ShellService is created
        // below.
        mIAppLifeCycle = createAppLifeCycle();
        mIAppLifeCycle.attachBaseContext(ctx);
        List<ShellService> services = ModuleFactory.createModuleService(this);
        serviceManager = new ServiceManager(services);
        attachModuleServices(serviceManager);
    }

    /**
     * Loads the module applications by class name, already sorted by descending weight and given
     * this application through init, and makes them share this application's activity callback
     * list.
     */
    public IAppLifeCycle createAppLifeCycle() {
        ModelApplicationProxy modelApplicationProxy = new ModelApplicationProxy(
                ModuleFactory.createApplication(FrameApplication.this));
        modelApplicationProxy.initActivityLifeCycle(FrameApplication.this);
        return modelApplicationProxy;
    }

    public boolean isEnable() {
        return SdkServiceRegistry.getService(ISdkContext.class).isAppMainProcess()
                && !SdkServiceRegistry.getService(ISdkContext.class).isCrashing();
    }

    public IAppLifeCycle getAppLifeCycle() {
        return mIAppLifeCycle;
    }

    public IModuleServiceManager getServiceManager() {
        return serviceManager;
    }

    /**
     * Called once, as the last step of attachBaseContext, and only when isEnable was true there.
     */
    public abstract void attachModuleServices(IModuleServiceManager serviceManager);

    public FrameApplication() {
    }

    public void onCreate() {
        super.onCreate();
        if (!isEnable()) {
            return;
        }
        mIAppLifeCycle.onCreate();
    }

    public void onTerminate() {
        super.onTerminate();
        if (!isEnable()) {
            return;
        }
        mIAppLifeCycle.onTerminate();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!isEnable()) {
            return;
        }
        mIAppLifeCycle.onConfigurationChanged(newConfig);
    }

    public void onLowMemory() {
        super.onLowMemory();
        if (!isEnable()) {
            return;
        }
        mIAppLifeCycle.onLowMemory();
    }

    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (!isEnable()) {
            return;
        }
        mIAppLifeCycle.onTrimMemory(level);
    }

}
