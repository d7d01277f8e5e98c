/*
 * Turns meeting card state into localized status text and sends meeting analytics events through
 * DataReporter. buildStatusText produces a "start_time:...&cd_status:..." string from a
 * notification's expanded card. getStatusText and uploadMeetingStatus instead map a numeric state
 * straight to text. Both upload methods fill a map with fixed keys and pass it to a delayed single
 * event stamped with the current time in milliseconds.
 */
package app.meeting2;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.vivo.assistant.R;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.controller.notification.model.MeetingCardInfo;

import java.util.Calendar;
import java.util.HashMap;

import app.agreement.DataReporter;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.resource.ResourceUtils;

public class MeetingCardHelper {
    /**
     * A card that is not a meeting gives "start_time:&cd_status:", because both parts stay empty
     * strings.
     */
    public static String buildStatusText(AINotification aINotification) {
        ExpandedCardInfo expandedCardInfo = aINotification.getExpandedCardInfo();
        boolean isMeeting = expandedCardInfo instanceof MeetingCardInfo;
        String status = "";
        CharSequence startTime = status;
        if (isMeeting) {
            MeetingCardInfo meetingCardInfo = (MeetingCardInfo) expandedCardInfo;
            // The calendar uses the zone from TimeUtils.getShanghaiTimeZone, not the device
            // default, so the formatted time does not shift with the phone's zone.
            Calendar instance = Calendar.getInstance(TimeUtils.getShanghaiTimeZone());
            // For a history card, the time comes from the card base info's start time; otherwise it
            // comes from the meeting's begin time.
            if (meetingCardInfo.history) {
                instance.setTimeInMillis(aINotification.getCardBaseInfo().startTimeMillis);
            } else {
                instance.setTimeInMillis(meetingCardInfo.beginTime);
            }
            CharSequence formattedTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", instance);
            // Unlike getStatusText, state 2 alone does not give the finished text here; only the
            // canceled details do.
            int state = meetingCardInfo.state;
            // Any canceled begin or end time, or a canceled place, marks the meeting finished.
            if (meetingCardInfo.canceledBeginTime != 0 || meetingCardInfo.canceledEndTime != 0 || !TextUtils.isEmpty(meetingCardInfo.canceledMeetingPlace)) {
                status = ResourceUtils.getString(R.string.notification_card_mt_df_status_finish);
            }
            // a waiting or started state takes precedence over the finished marker
            if (state == 1) {
                status = ResourceUtils.getString(R.string.notification_card_mt_df_status_wait);
            } else if (state == 3) {
                status = ResourceUtils.getString(R.string.notification_card_mt_df_status_start);
            }
            startTime = formattedTime;
        }
        // Example: a state 3 meeting with a canceled place gives start_time:<formatted
        // time>&cd_status:<started text>, because the state check runs after the cancellation
        // check.
        return "start_time:" + startTime + "&cd_status:" + status;
    }

    /**
     * Maps 1, 2 and 3 to the waiting, finished and started texts; any other state gives an empty
     * string.
     */
    public static String getStatusText(int state) {
        if (state == 1) {
            return ResourceUtils.getString(R.string.notification_card_mt_df_status_wait);
        }
        if (state != 2) {
            if (state != 3) {
                return "";
            }
            return ResourceUtils.getString(R.string.notification_card_mt_df_status_start);
        }
        return ResourceUtils.getString(R.string.notification_card_mt_df_status_finish);
    }

    /**
     * A null or empty content is sent as an empty string, and isNew becomes the info value
     * is_h_new=1 or is_h_new=0.
     */
    public static void uploadMeetingCreate(String content, String createType, boolean isNew, String cardId, String startTime) {
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        HashMap hashMap = new HashMap();
        hashMap.put("mt_cm", content);
        hashMap.put("cr_ty", createType);
        hashMap.put("sc_layer", "tofu/mt");
        hashMap.put("cp", "");
        hashMap.put("cd_id", cardId);
        hashMap.put("start_time", startTime);
        hashMap.put("info", isNew ? "is_h_new=1" : "is_h_new=0");
        JoviLog.debugIfEnabled("meetingCreateUpload");
        DataReporter.singleDelayEvent("00006|053", System.currentTimeMillis() + "", null, hashMap);
    }

    /**
     * Only states 1 and 2 get a text here. State 3 and every other value give an empty status, so
     * the check below sends no event for them.
     */
    public static void uploadMeetingStatus(String cardId, int state) {
        String status;
        if (state == 1) {
            status = ResourceUtils.getString(R.string.notification_card_mt_df_status_wait);
        } else if (state != 2) {
            status = "";
        } else {
            status = ResourceUtils.getString(R.string.notification_card_mt_df_status_finish);
        }
        HashMap hashMap = new HashMap();
        hashMap.put("sc_layer", "tofu/mt");
        hashMap.put("cd_id", cardId);
        hashMap.put("cd_ty", "mt");
        hashMap.put("cd_status", status);
        hashMap.put("info", "");
        if (!TextUtils.isEmpty(status)) {
            DataReporter.singleDelayEvent("053|10022", System.currentTimeMillis() + "", null, hashMap);
        }
    }
}
