package railway.notify;

/**
 * Lock screen filter of OS2's always-on display: it shows the same reminders as the lock screen,
 * so it allows the notification types of TrainNotificationFilter.
 */
public class Os2TrainNotificationFilter extends TrainNotificationFilter {
}
