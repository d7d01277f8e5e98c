/*
 * Adds a single init(Context) step on top of the ISDKService contract.
 */
package com.vivo.assistant.baseapp.corewidget;

import android.content.Context;

import com.vivo.assistant.baseapp.sdk.ISDKService;

public interface ICoreWidget extends ISDKService {

    /**
     * 初始化方法
     *
     * @param context 全局上下文
     */
    void init(Context context);
}
