/*
 * Holds one volatile flag per card scene and updates it from a switch's preference key. The
 * switch-change path writes the flags through applySelectSetting, and the card code reads the
 * public fields directly, with no lock.
 */
package policy;

import android.text.TextUtils;

/**
 * Whether each scene may show its card, as the user's function switches stand. All are allowed
 * until a switch says otherwise; NotificationSwitchManager passes every switch change here.
 */
public final class NotifyPolicy {
    /**
     * Volatile makes a write from the switch-change thread visible to any later read on another
     * thread.
     */
    public static volatile boolean expressNotificationAllow = true;
    public static volatile boolean meetingNotificationAllow = true;
    public static volatile boolean filmNotificationAllow = true;
    public static volatile boolean flightNotificationAllow = true;
    public static volatile boolean trainNotificationAllow = true;
    public static volatile boolean commuteNotificationAllow = true;
    public static volatile boolean hotelNotificationAllow = true;
    public static volatile boolean parkingNotificationAllow = true;
    public static volatile boolean cityNotificationAllow = true;
    public static volatile boolean scheduleNotificationAllow = true;

    private NotifyPolicy() {
    }

    /** Takes one switch's new state, by its preference key; other keys are ignored. */
    public static void applySelectSetting(String key, boolean state) {
        // Null or empty keys return here, because a switch on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        switch (key) {
            case "express_select":
                expressNotificationAllow = state;
                break;
            case "meeting_select":
                meetingNotificationAllow = state;
                break;
            case "film_select":
                filmNotificationAllow = state;
                break;
            case "flight_select":
                flightNotificationAllow = state;
                break;
            case "train_select":
                trainNotificationAllow = state;
                break;
            // The key does not follow the field's name: "work_select" drives the commute flag.
            case "work_select":
                commuteNotificationAllow = state;
                break;
            case "hotel_select":
                hotelNotificationAllow = state;
                break;
            case "parking_select":
                parkingNotificationAllow = state;
                break;
            // The city switch is the one key that does not follow the "<scene>_select" form.
            case "jovi_advice_city_switch_select":
                cityNotificationAllow = state;
                break;
            case "schedule_select":
                scheduleNotificationAllow = state;
                break;
            // Unknown keys leave every flag unchanged.
            default:
                break;
        }
    }
}
