package com.vivo.assistant.controller.notification;

/**
 * Told when a card leaves the list, however it was removed, and when it is expanded or folded.
 */
public interface CardStateListener extends NotificationRemovedListener {
}
