package com.vivo.assistant.datachannel.push;

/**
 * Which push callback produced a dispatch; arrival and click also carry notification fields.
 */
public enum PushConstants$PushType {
        MESSAGE,
        NOTIFICATION_ARRIVE,
        NOTIFICATION_CLICK

}
