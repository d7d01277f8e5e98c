/*
 * Maps a meeting action result to localized text and reports it through NotificationTracker under
 * the "MEETING" name and the "mt" type.
 */
package app.meeting2;

import com.vivo.assistant.R;

import app.notify.NotificationTracker;
import app.resource.ResourceUtils;

import org.jetbrains.annotations.NotNull;

public class MeetingNotifier {
    @NotNull
    public static String getStatusText(int result) {
        String string = ResourceUtils.getString(R.string.action_sheets_cancel);
        if (result != -1) {
            if (result != 1) {
                if (result == 2) {
                    return ResourceUtils.getString(R.string.minuslibrary_homesuggest_deleted);
                }
                return string;
            }
            return ResourceUtils.getString(R.string.minuslibrary_add_success);
        }
        return ResourceUtils.getString(R.string.action_sheets_cancel);
    }

    public static void reportMeetingStatus(int result, int code, String extra) {
        NotificationTracker.reportNotificationStatus("MEETING", getStatusText(result), "mt", code, extra);
    }
}
