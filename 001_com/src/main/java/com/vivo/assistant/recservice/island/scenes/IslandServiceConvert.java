/*
 * Declares how an island service builds its notification and refreshes its card information.
 */
package com.vivo.assistant.recservice.island.scenes;

import com.vivo.assistant.datachannel.notification.NotificationInfo;

public interface IslandServiceConvert {
    NotificationInfo convert(int i, int i2, Object obj);

    void updateIslanCardInfo();
}
