/*
 * Step library configuration for the assistant app. It supplies a logger, the account open id, the
 * process names the library checks, and whether the library may build its own step engine. It
 * allows that engine only when the default config reports enabled.
 */
package com.vivo.assistant.services.scene.sport.step;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account.AccountManager2;

import app.log3.JoviLog;
import app.proxy.ProxyExceptionHandler;
import app.util3.Logger2;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.lib.step.StepConfig;

import config.ConfigRegistry;

import process.ProcessUtils;

public class StepSDKConfig extends StepConfig {

    private static final String TG = "StepSDKConfig";

    public StepSDKConfig(@NonNull Context context) {
        super(context);
    }

    /**
     * One logger instance, created with the config and returned by getLog on every call.
     */
    private final Logger2 log = new StepSdkLog();


    @Nullable
    @Override
    public ProxyExceptionHandler.SqlExceptionHandler getSQLExceptionHandler() {
        // No SQL exception handler is supplied.
        return null;
    }

    @Override
    public Logger2 getLog() {
        return log;
    }

    @Override
    public String getOpenId() {
        String openId = AccountManager2.getInstance().getOpenId();
        // A null or empty open id is returned as an empty string, so callers never receive null.
        return TextUtils.isEmpty(openId) ? "" : openId;
    }

    @Override
    public boolean needInitMMKV() {
        return false;
    }

    @Override
    public boolean canCreateInnerStepEngine() {
        boolean isEnableSport = ConfigRegistry.getDefaultConfig(AppFrameApplication
                .getInstance()).isEnable();
        JoviLog.debug(TG, "canCreateInnerStepEngine"
                + " isEnableSport=" + isEnableSport);
        return isEnableSport;
    }

    @NonNull
    @Override
    public String getStepSDKProcessName() {
        return "com.vivo.assistant";
    }

    @NonNull
    @Override
    public String getActionBindStepSensorService() {
        // The bind action reuses the process name string.
        return getStepSDKProcessName();
    }

    @Override
    public String getCurrentProcessName() {
        return ProcessUtils.getProcessName(appContext);
    }
}
