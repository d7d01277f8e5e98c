package com.vivo.assistant.datachannel.notification;

import android.content.Intent;

/**
 * 小e建议通知
 *
 */
public interface ISuggestNotification {
    /**
     * 通知被删除时调用
     */
    void onNotificationDelete();
    /**
     * 通知被点击时调用
     */
    void onNotificationClick(String versionCode, Intent intent);
    /**
     * 点击通知底部按钮时调用
     */
    void onNotificationBottomButtonClick();
    /**
     *  通知消失时调用
     */
    void onNotificationDisappear();
}
