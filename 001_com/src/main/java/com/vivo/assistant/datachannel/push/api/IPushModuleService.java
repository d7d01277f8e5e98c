/*
 * Module contract for push subscriptions over three keyed channels: messages by bizHead string,
 * Before403 messages by int type and notifications by int type, each with a matching unregister.
 */
package com.vivo.assistant.datachannel.push.api;

import com.vivo.assistant.baseapp.api.IModuleService;

public interface IPushModuleService extends IModuleService {

    void registerMessageNewVersion(String bizHead,IPushModuleServiceObserver observer);

    void unRegisterMessageNewVersion(String bizHead);

    void registerMessageBefore403(int pushType, IPushModuleServiceObserver observer);

    void unRegisterMessageBefore403(int pushType);

    void registerNotification(int pushType, IPushModuleServiceObserver observer);

    void unRegisterNotification(int pushType);
}
