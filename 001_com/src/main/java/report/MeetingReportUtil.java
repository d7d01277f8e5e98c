package report;

import app.meeting2.MeetingNotifier;

/**
 * Reports of meeting cards; the texts and the report are the meeting notifier's.
 */
public final class MeetingReportUtil {

    private MeetingReportUtil() {
    }

    /** The text reported for a card result (1 added, 2 deleted, otherwise cancelled). */
    public static String getStatusText(int result) {
        return MeetingNotifier.getStatusText(result);
    }

    public static void reportMeetingStatus(int result, int code, String extra) {
        MeetingNotifier.reportMeetingStatus(result, code, extra);
    }
}
