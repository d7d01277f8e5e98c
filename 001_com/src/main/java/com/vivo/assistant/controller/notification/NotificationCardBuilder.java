package com.vivo.assistant.controller.notification;

/**
 * Builds a NotificationCard; see CardBuilder for the setters.
 */
public class NotificationCardBuilder extends CardBuilder<NotificationCardBuilder> {
}
