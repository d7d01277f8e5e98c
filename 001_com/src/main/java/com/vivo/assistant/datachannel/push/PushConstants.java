/*
 * Holds the push kinds: a message, or a notification arriving or being clicked.
 */
package com.vivo.assistant.datachannel.push;

public final class PushConstants {
    public enum PushType {
            MESSAGE,
            NOTIFICATION_ARRIVE,
            NOTIFICATION_CLICK

    }
}
