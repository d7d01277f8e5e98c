package com.vivo.assistant.controller.notification;

/**
 * Told when the user removes a card himself.
 */
public interface ManualRemovedListener extends NotificationRemovedListener2 {
}
