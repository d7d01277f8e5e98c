/*
 * Abstract configuration that an app passes to StepSdk.init. It supplies the application context,
 * process names, a logger, an open id, MMKV and SQL-exception settings, and factory hooks.
 * isStepSDKProcess compares the two process-name methods, and StepSdk uses that result to decide
 * whether to set up the database. Subclasses implement the abstract getters. The helper factory,
 * engine listener and uninstall flag have defaults that may be overridden.
 */
package com.vivo.lib.step;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.proxy.ProxyExceptionHandler;
import app.util3.Logger2;
import com.vivo.lib.step.service.BaseStepDataHelper;
import com.vivo.lib.step.service.StepSensorServiceHelper;

public abstract class StepConfig {
    @NonNull
    public final Context appContext;

    public StepConfig(@NonNull Context appContext) {
        this.appContext = appContext;
    }

    @NonNull
    public abstract String getActionBindStepSensorService();

    /**
     * 获取当前进程名
     */
    public abstract String getCurrentProcessName();

    /**
     * 当前进程是否为计步SDK进程
     */
    public boolean isStepSDKProcess() {
        // Calls equals on the SDK process name, which is declared @NonNull, so a null current
        // process name yields false.
        return getStepSDKProcessName().equals(getCurrentProcessName());
    }

    public abstract Logger2 getLog();

    public abstract String getOpenId();

    /**
     * 获取计步SDK实现的步数监听时运行的进程名
     */
    @NonNull
    public abstract String getStepSDKProcessName();

    /**
     * StepSdk.init calls MMKV.initialize only when this returns true.
     */
    public abstract boolean needInitMMKV();

    @Nullable
    public abstract ProxyExceptionHandler.SqlExceptionHandler getSQLExceptionHandler();

    // 是否可以创建InnerStepEngine
    public abstract boolean canCreateInnerStepEngine();

    @NonNull
    public BaseStepDataHelper createStepSensorServiceHelper() {
        // Builds a new helper on each call. StepSdk.onApplicationCreate calls it once and reuses
        // that one helper.
        return new StepSensorServiceHelper(appContext);
    }

    // 获取计步引擎状态的监听器
    public StepEngineListener getEngineListener() {
        // The default supplies no listener. Override this to return one.
        return null;
    }

    public boolean autoUnsubscribeWhenUninstall() {
        return true;
    }

}
