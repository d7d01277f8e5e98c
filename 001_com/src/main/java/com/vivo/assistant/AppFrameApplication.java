/*
 * Sets up the application process in two stages. attachBaseContext records the singleton, runs the
 * Jovi and suggestion migrations and calls initSdks. onCreate, when isEnable holds, runs
 * AppInitializer, starts HTTP DNS and attaches a collector that forwards DNS monitor events to the
 * tracker, then starts DalteTraHelper. configProvider is set only in attachModuleServices, and
 * both notifyJoviConfigChanged and the collector's init read it. On foldable devices,
 * configuration changes go to an optional ScreenModeListener and trigger a Norsabex data resync.
 */
package com.vivo.assistant;

import android.content.Context;
import android.content.res.Configuration;

import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.FrameApplication;
import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;
import com.vivo.assistant.module.ModuleInit;
import com.vivo.assistant.util.crash.CrashHandler;
import com.vivo.httpdns.BaseCollector;
import com.vivo.httpdns.ConfigOptions;
import com.vivo.httpdns.HttpDnsService;
import com.vivo.push.util.ContextDelegate;
import com.vivo.ui.impl.SdkContext;
import com.vivo.vcode.Tracker;
import com.vivo.vcode.TrackerConfig;
import com.vivo.vcode.bean.ModuleInfo;
import com.vivo.vcode.bean.SingleEvent;

import java.util.HashMap;

import app.util3.Logger;

import app.suggestion.util.SuggestionFbeHelper;

import app.util4.DeviceTypeUtil;

import app.fbe.JoviFbeHelper;

import app.service2.SdkServiceRegistry;

import app.startup.AppInitializer;

import app.auth.UiAuthUtils;

import app.daltetra.DalteTraHelper;

import jovi.config.JoviConfigProvider;

public class AppFrameApplication extends FrameApplication {

    private static final String TAG = "AppFrameApplication";

    /**
     * Set at the start of attachBaseContext and null before that, so getInstance returns null if
     * called earlier.
     */
    public static AppFrameApplication instance;

    public static AppFrameApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        try {
            // Assigned first so that initSdks, which copies instance into
            // VivoAssistantApplication.appContext, finds this object rather than null.
            instance = this;
            try {
                // RxJava 3 purge period of 3600 seconds, one hour; a failure here is logged and
                // startup continues.
                System.setProperty("rx3.purge-period-seconds", "3600");
            } catch (Exception e) {
                Logger.errorDefault("AppFrameApplication,System.setProperty rx3:" + e.getMessage());
            }
            Logger.info(TAG, "attachBaseContext startMigration");
            // Each migration has its own try, so a failing Jovi migration still lets the
            // suggestion migration and initSdks run; both use base before super.attachBaseContext
            // has attached it.
            try {
                JoviFbeHelper.startMigration(base);
            } catch (Exception e) {
                Logger.error(TAG, "attachBaseContext startMigration exception:" + e.getMessage());
            }
            try {
                SuggestionFbeHelper.initMigration(base);
            } catch (Exception e) {
                Logger.error(TAG, "SuggestionFbeHelper startMigration exception:" + e.getMessage());
            }
            initSdks(base);
        } catch (Throwable e) {
            Logger.infoWithThrowable(TAG, "attachBaseContext exception:" + e.getMessage(), e);
        } finally {
            try {
                // In finally so the base context is attached even when a migration or initSdks
                // throws; a Throwable from super is only logged.
                super.attachBaseContext(base);
            } catch (Throwable e) {
                Logger.infoWithThrowable(TAG, "attachBaseContext finally exception:" + e.getMessage(), e);
            }
            Logger.info(TAG, "attachBaseContext base=" + base);
        }
    }

    /**
     * Null until attachModuleServices runs; notifyJoviConfigChanged and the HTTP DNS collector
     * dereference it without a check.
     */
    public JoviConfigProvider configProvider;

    public static JoviConfigProvider getConfigProvider(AppFrameApplication app) {
        return app.configProvider;
    }

    @Override
    public void attachModuleServices(IModuleServiceManager services) {
        // Modules are initialised with the service manager first, then the config provider is
        // built from the same manager.
        ModuleInit.init(this, services);
        configProvider = new JoviConfigProvider(services);
    }

    /**
     * Wraps base in an SdkContext registered with SdkServiceRegistry, publishes instance as
     * appContext and starts crash reporting; relies on instance already being set by
     * attachBaseContext.
     */
    public final void initSdks(Context base) {
        SdkServiceRegistry.registerService(new SdkContext(base));

        VivoAssistantApplication.appContext = instance;

        //上报崩溃
        CrashHandler.getInstance().init(base);
    }

    public void notifyJoviConfigChanged() {
        // Requires attachModuleServices to have run, since configProvider is read here.
        getAppLifeCycle().onJoviConfigChange(configProvider.getJoviConfig());
    }

    /**
     * Optional; when null, onConfigurationChanged skips the callback but still resyncs on
     * foldables.
     */
    public ScreenModeListener screenModeListener;

    public void setScreenModeListener(ScreenModeListener screenModeListener) {
        this.screenModeListener = screenModeListener;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 屏幕布局是否为长屏
        boolean isLargeScreen = (newConfig.screenLayout & Configuration.SCREENLAYOUT_LONG_MASK) ==
                Configuration.SCREENLAYOUT_LONG_YES;
        // Only the long bits of screenLayout count: 0x22 & SCREENLAYOUT_LONG_MASK (0x30) gives
        // 0x20, equal to SCREENLAYOUT_LONG_YES, so true; 0x12 gives 0x10, so false.
        Logger.debug(TAG, "onConfigurationChanged : " + isLargeScreen);
        // Only foldable devices notify the listener and resync Norsabex data.
        if (DeviceTypeUtil.INSTANCE.isFoldable()){
            if (screenModeListener != null){
                screenModeListener.onScreenModeChanged(isLargeScreen);
            }
            NorsabexSdk.syncNorsabexNetData("onConfigurationChanged");
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // When disabled, onCreate stops right after super.onCreate, so none of the push,
        // initializer, DNS, tracker or DalteTraHelper setup happens.
        if (!isEnable()) {
            Logger.info(TAG, "onCreate pkgName=" + getPackageName() + ", isEnable=" + isEnable());
            return;
        }

        ContextDelegate.setEnable(true);

        AppInitializer.init(this);

        // After the permission agreement the DNS service is built with sensitive flag 2; otherwise
        // the default init is used.
        if(UiAuthUtils.isAgreePermission(this)){
            Logger.info(TAG, "HttpDnsService.init: mode2");
            HttpDnsService.init(this, new ConfigOptions.Builder().setSensitiveFlag(2).build());
        } else {
            Logger.info(TAG, "HttpDnsService.init: mode2");
            HttpDnsService.init(this);
        }

        // The collector is installed after init; its init callback sets up the tracker, and
        // onEvent reports each monitor message through it.
        HttpDnsService.setCollector(new BaseCollector() {

            @Override
            public void init(Context context) {
                Logger.info(TAG, "HttpDnsService.setCollector: init");

                // Tracking is switched off unless the Jovi config is both authorized and open; the
                // tracker component is initialised either way.
                JoviConfig joviConfig = getConfigProvider(AppFrameApplication.this).getJoviConfig();
                if (joviConfig.isAuthorized() && joviConfig.isJoviOpen()) {

                } else {
                    TrackerConfig.setTrackerEnable(false);
                }
                TrackerConfig.initByComponent(AppFrameApplication.getInstance(), false, new ModuleInfo("S690", String.valueOf(2541), "2.5.4.1", "null", 1));
            }

            @Override
            public void onEvent(String s) {
                Logger.info("HttpDns monitor:", "monitor event data:" + s);
                // Each monitor string becomes one single event, stored under key "monitor" and
                // stamped with the current time in milliseconds.
                HashMap<String, String> maps = new HashMap<>();
                maps.put("monitor", s);
                Tracker.onSingleEvent(new SingleEvent("S690", "S690|10001", System.currentTimeMillis(), 0, maps));
            }
        });

        DalteTraHelper.init(this);
    }
}
