package com.vivo.assistant.controller.notification;

/**
 * Told when a card leaves the list, however it was removed.
 */
public interface CardStateListener extends NotificationRemovedListener2 {
}
