/*
 * Keeps a static reference to the module's application context and starts or stops the express
 * service as the Jovi configuration changes. onCreate stores the instance, seeds the shared
 * SwitchConfig.enabled flag from the default preferences, and registers a pad sync listener that
 * asks ExpressController to recheck the switch state. The Jovi callbacks call
 * refreshExpressService only when the config is both authorized and open, and
 * refreshExpressService then loads or stops the module depending on SwitchConfig.enabled. Every
 * start or stop goes through the IExpressContextInterface looked up from ContextInterfaceManager,
 * and nothing happens when none is registered.
 */
package com.vivo.assistant.express;

import android.content.Context;
import android.preference.PreferenceManager;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;
import com.vivo.assistant.busapi.express.IExpressContextInterface;
import com.vivo.assistant.component.utils.pad.settings.PadSyncSettingManager;
import com.vivo.assistant.express.model.ExpressController;

import app.util3.Logger;

import app.config2.SwitchConfig;

public class ExpressApplication extends BaseModelApplication {

    /**
     * Assigned in onCreate and null before it, so getAppContext and getInstance return null until
     * onCreate has run.
     */
    public static Context sAppContext;
    /**
     * Last config delivered to onJoviConfigChange; this class writes it but never reads it.
     */
    public JoviConfig joviConfig;

    public static Context getAppContext() {
        return sAppContext;
    }

    /** The module application once onCreate has run, else null. */
    public static ExpressApplication getInstance() {
        return (ExpressApplication) sAppContext;
    }

    /**
     * Stops the service whatever SwitchConfig.enabled says, and is skipped without error when no
     * IExpressContextInterface is registered.
     */
    public final void stopExpress(JoviConfig config) {
        IExpressContextInterface expressContextInterface = ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class);
        if(expressContextInterface != null) {
            expressContextInterface.stopExpressService(getApplicationContext(), config);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * pad同步设置监听
     */
    public final void registerPadSyncSwitchListener(Context context) {
        // Each call adds another listener; onCreate makes exactly one call.
        PadSyncSettingManager.getInstance(context).addSyncSwitchChangedListener(new PadSyncSettingManager.ISyncSwitchStatusChanged() {
            @Override
            public void onChanged(boolean syncPadSwitchEnable) {
                Logger.d("ExpressApplication", "registerPadSyncSwitchListener onChanged:" + syncPadSwitchEnable);
                ExpressController.getInstance().checkAndSyncSwitchStatus();
            }
        });
    }

    /**
     * 根据快递开关加载或停止快递服务
     */
    public final void refreshExpressService(JoviConfig config) {
        IExpressContextInterface expressContextInterface = ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class);
        Logger.d("ExpressApplication", "expressContextInterface = " + expressContextInterface);
        if (expressContextInterface != null) {
            // SwitchConfig.enabled is the shared static flag seeded in onCreate from the
            // express_select preference.
            if (SwitchConfig.enabled) {
                expressContextInterface.tryLoadExpressModule(getApplicationContext(), config);
            } else {
                expressContextInterface.stopExpressService(getApplicationContext(), config);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("ExpressApplication", "onCreate");
        sAppContext = this;
        // A missing preference reads as true, so the express switch counts as on until it has been
        // stored as false.
        SwitchConfig.enabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("express_select", true);
        registerPadSyncSwitchListener(getAppContext());
    }

    @Override
    public void onJoviConfigChange(JoviConfig joviConfig) {
        Logger.d("ExpressApplication", "onJoviConfigChange joviConfig=" + joviConfig.toString());
        this.joviConfig = joviConfig;
        // Only an authorized and open config defers to the express switch; any other config stops
        // the service outright.
        if (joviConfig.isAuthorized() && joviConfig.isJoviOpen()) {
            refreshExpressService(joviConfig);
        } else {
            stopExpress(joviConfig);
        }
    }

    @Override
    public void onJoviServiceCreate(JoviConfig joviConfig) {
        super.onJoviServiceCreate(joviConfig);
    }

    @Override
    public void onJoviServiceStart(JoviConfig joviConfig) {
        Logger.d("ExpressApplication", "onJoviServiceCreate joviConfig=" + joviConfig.toString());
        // Unlike onJoviConfigChange, an unauthorized or closed config here leaves the service
        // running or stopped as it already was.
        if (joviConfig.isAuthorized() && joviConfig.isJoviOpen()) {
            refreshExpressService(joviConfig);
        }
    }

}
