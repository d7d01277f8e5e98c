/*
 * SDK service contract giving the application Context, a crash flag set by setCrashing and read by
 * isCrashing, a check of whether the phone model is supported, and a check of whether the app is
 * in its main process.
 */
package com.vivo.assistant.baseapp.sdk;

import android.content.Context;

/**
 * 获取Context
 * 系统相关信息
 */
public interface ISdkContext extends ISDKService {
    //获取Application context
    Context getAppContext();

    void setCrashing(boolean crash);

    boolean isCrashing();
    //判断手机型号是否支持
    boolean isSupportEnvironment();
    //判断应用是不是在主进程
    boolean isAppMainProcess();

}
