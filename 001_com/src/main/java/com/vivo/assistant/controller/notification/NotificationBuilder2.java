package com.vivo.assistant.controller.notification;

/**
 * Builds a NotificationCard; see CardBuilder for the setters.
 */
public class NotificationBuilder2 extends CardBuilder<NotificationBuilder2> {
}
