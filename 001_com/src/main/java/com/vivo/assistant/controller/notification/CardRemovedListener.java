package com.vivo.assistant.controller.notification;

/**
 * Told when a card is removed and when it is expanded or folded.
 */
public interface CardRemovedListener extends NotificationRemovedListener {
}
