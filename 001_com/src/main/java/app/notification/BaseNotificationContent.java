package app.notification;

/**
 * Base of the short-info contents a notification can carry; NotificationInfo2 holds one and
 * NotificationBundles turns the concrete kind into a bundle.
 */
public abstract class BaseNotificationContent {
}
