/*
 * Declares start and stop calls that each take a Context and return a boolean, plus packageName.
 */
package com.vivo.assistant.baseapp.api;

import android.content.Context;

public interface IModuleService {
    /**
     * 启动
     */
    boolean startModuleWork(Context context);

    /**
     * 停止
     */
    boolean stopModuleWork(Context context);

    String packageName();
}
