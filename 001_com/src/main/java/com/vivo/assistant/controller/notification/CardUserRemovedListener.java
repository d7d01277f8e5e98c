package com.vivo.assistant.controller.notification;

/**
 * Told when the user removes a card himself.
 */
public interface CardUserRemovedListener extends NotificationRemovedListener2 {
}
