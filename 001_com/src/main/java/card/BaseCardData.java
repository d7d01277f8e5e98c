package card;

/**
 * Common type of the data pieces a notification card carries (NotificationData, CardIconInfo,
 * ...), so a notification can hold any of them in one field.
 */
public abstract class BaseCardData {
}
