package com.vivo.assistant.controller.notification;

/**
 * Builds a NotificationCard; see CardBuilder for the setters.
 */
public class NotificationBuilder3 extends CardBuilder<NotificationBuilder3> {
}
