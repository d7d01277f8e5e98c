/*
 * Contract for turning one AINotification into two JSON strings, one per method.
 */
package com.vivo.assistant.vipc.watch;

import com.vivo.assistant.controller.notification.AINotification;

public interface ICardJson {
    String createHbJson(AINotification notification);
    String createWatchJson(AINotification notification);
}
