/*
 * Callbacks a push subscriber implements; only onNotificationArrived returns a value, a boolean.
 */
package com.vivo.assistant.datachannel.push.api;

public interface IPushModuleServiceObserver {

    void onReceivePushMessage403(int pushType,String content);

    void onReceivePushMessage(String bizHead, String content);

    void onNotificationClick(int pushType,String content, String scheme,String tips);

    boolean onNotificationArrived(int pushType,String content, String scheme,String tips);
}
