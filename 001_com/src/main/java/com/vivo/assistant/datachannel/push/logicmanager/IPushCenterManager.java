/*
 * Contract of the push hub. It covers observer registration by bizHead or int type, and two
 * dispatchPush overloads: content-only for pass-through messages, and title, content and
 * skipContent for notification arrival and click.
 */
package com.vivo.assistant.datachannel.push.logicmanager;

import com.vivo.assistant.datachannel.push.PushConstants;
import com.vivo.assistant.datachannel.push.api.IPushModuleServiceObserver;

public interface IPushCenterManager {

    void registerMessageBefore403(int pushType, IPushModuleServiceObserver observer);

    void unRegisterMessageBefore403(int pushType);

    void registerMessageNewVersion(String bizHead,IPushModuleServiceObserver observer);

    void unRegisterMessageNewVersion(String bizHead);

    boolean dispatchPush(PushConstants.PushType pushType, String content);

    boolean dispatchPush(PushConstants.PushType pushType, String title, String content, String skipContent);

    void registerNotification(int pushType, IPushModuleServiceObserver observer);

    void unRegisterNotification(int pushType);


    /**
     * Click registration is separate from registerNotification and has no counterpart in
     * IPushModuleService.
     */
    void registerNotificationClick(int pushType, IPushModuleServiceObserver observer);

    void unRegisterNotificationClick(int pushType);
}
