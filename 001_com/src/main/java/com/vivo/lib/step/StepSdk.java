/*
 * Process-wide static holder for the step SDK. It keeps the app context, the StepConfig, whether
 * this process is the SDK process, and a provider of the data helper. onApplicationCreate runs
 * init, which sets the logger, optionally initializes MMKV and sets up DBManager only in the SDK
 * process. It then wraps one helper from the config in a provider. The getters only read these
 * static fields, so getCurrentProcessName and getStepSensorServiceHelper need init and a provider
 * first.
 */
package com.vivo.lib.step;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;
import com.vivo.lib.step.db.DBManager;
import com.vivo.lib.step.service.BaseStepDataHelper;

import app.calendar2.NativeLibLoader;
import app.util3.Logger;

public class StepSdk {
    // 应用上下文
    public static Context appContext;

    /**
     * Set to true only at the end of init, after the logger, MMKV and database setup.
     */
    public static boolean initialized;
    public static boolean sdkProcess;
    public static StepServiceProvider serviceProvider;
    public static StepConfig config;

    // 获得应用的上下文
    public static Context getAppContext() {
        return appContext;
    }

    // 获得当前进程名
    public static String getCurrentProcessName() {
        // Reads config, which stays null until init runs.
        return config.getCurrentProcessName();
    }

    public static StepConfig getConfig() {
        return config;
    }

    @NonNull
    public static BaseStepDataHelper getStepSensorServiceHelper() {
        // 由外部提供的serviceProvider创建并返回
        return serviceProvider.createHelper();
    }

    /**
     * 初始化计步SDK
     *
     * @param context 上下文
     * @param config  所需配置
     */
    public static void init(@NonNull Context context, @NonNull StepConfig config) {
        // 保存上下文
        appContext = context.getApplicationContext();
        // 保存配置
        StepSdk.config = config;

        // 判断isStepSDKProcess
        sdkProcess = config.isStepSDKProcess();

        // 先设置 log
        Logger.setLogger(config.getLog());
        // Logged after setLogger, so the message goes through the configured logger.
        Logger.info("StepSDK", "initBase " + config.getCurrentProcessName() + ";isStepSDKProcess=" + sdkProcess);

        // 初始化 MMKV
        if (config.needInitMMKV()) {
            // Stores MMKV data under files/mmkv and loads its native libraries through
            // NativeLibLoader with the given context.
            MMKV.initialize(context.getFilesDir().getAbsolutePath() + "/mmkv", libName -> NativeLibLoader.loadLibrary(context, libName), MMKVLogLevel.LevelInfo);
            // Sets the log level to none right after initialization, overriding the info level
            // passed above.
            MMKV.setLogLevel(MMKVLogLevel.LevelNone);
        }

        // 仅在SDK进程初始化数据库
        if (sdkProcess) {
            // 初始化 DBManager
            DBManager.init(context);
        }

        // 初始化过，保存状态
        initialized = true;
    }

    /**
     * 设置一个BaseStepHelper的提供者
     *
     * @param provider 数据访问Helper的提供者
     */
    public static void setServiceProvider(@NonNull StepServiceProvider provider) {
        serviceProvider = provider;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isSdkProcess() {
        return sdkProcess;
    }

    // 设置计步相关SDK需要的初始化，并获得是否本SDK进程的标志
    public static boolean onApplicationCreate(@NonNull Context context, @NonNull StepConfig config) {
        Logger.info("StepSDK", "onApplicationCreate1 " + config.getCurrentProcessName());

        init(context, config);

        BaseStepDataHelper stepSensorServiceHelper = config.createStepSensorServiceHelper();
        // The lambda returns the same helper on every call, so getStepSensorServiceHelper hands
        // out one shared instance.
        setServiceProvider(() -> stepSensorServiceHelper);

        // True when the config reports this process as the SDK process.
        return sdkProcess;
    }

    /**
     * Provider接口，用于返回一个负责数据访问的Helper
     */
    public interface StepServiceProvider {
        BaseStepDataHelper createHelper();
    }
}
