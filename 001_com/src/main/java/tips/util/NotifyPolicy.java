package tips.util;

import android.app.NotificationManager;
import android.content.Context;

import app.util3.Logger;

/**
 * Whether a tips notification may be posted now: the user lets the app notify and the phone is
 * not in do-not-disturb for it.
 */
public final class NotifyPolicy {
    private static final String TAG = "NotifyPolicy";

    private NotifyPolicy() {
    }

    public static boolean allow(Context context) {
        if (context == null) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return false;
        }
        if (!manager.areNotificationsEnabled()) {
            Logger.info(TAG, "notifications are off for the app");
            return false;
        }
        int filter = manager.getCurrentInterruptionFilter();
        if (filter != NotificationManager.INTERRUPTION_FILTER_ALL
                && filter != NotificationManager.INTERRUPTION_FILTER_UNKNOWN) {
            Logger.info(TAG, "do not disturb is on, filter = " + filter);
            return false;
        }
        return true;
    }
}
