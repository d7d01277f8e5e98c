package com.vivo.assistant.datachannel.notification.newsuperx.receiver;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 回调监听接口
 */
public interface INewObriVikCallback {
    /**
     * 通知新卡片回调
     *
     * @param callPkg 调用来源包名
     * @param data    场景携带数据
     */
    void onNewObriVik(@NotNull String callPkg, @NotNull Bundle data, int nId, @NotNull String scene);

    /**
     * 卡片移除通知回调
     *
     * @param callPkg 调用来源包名
     */
    void onNewObriVikRemove(@NotNull String callPkg, @Nullable Bundle data, int nId, @Nullable String scene);
}
