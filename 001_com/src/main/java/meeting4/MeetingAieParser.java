/*
 * Turns an extracted meeting record into a JSON string, or into an empty string when the record
 * lacks the fields its status requires. parseMeeting first stores the detail type in the inherited
 * field, then calls buildMeetingJson. buildMeetingJson copies each non-empty field into a
 * MeetingInfo, checks the result with isValidMeeting and serializes it through GsonTool. A
 * preferences handle read at construction also answers whether schedule selection is on.
 */
package meeting4;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.services.info.sms.parse.parser.AieParser.AieBean.MeetingParseInfo;
import com.vivo.assistant.vbs.beans.scene.meeting.MeetingInfo;

import app.util3.Logger;

public class MeetingAieParser
    extends ParseResultBase {
    /**
     * Default shared preferences of the application context, loaded once in the constructor and
     * read by isScheduleSelectEnabled.
     */
    public SharedPreferences prefs = null;


    public MeetingAieParser()
    {
        prefs = PreferenceManager.getDefaultSharedPreferences(VivoAssistantApplication.getAppFrameApplication().getApplicationContext());

    }

    /**
     * Status 1 needs only a subject, while statuses 0 and 2 need a subject, a begin time and a
     * place. Any other status, or a null record, fails. For example, status 2 with a subject and a
     * begin time but no place breaks out of the switch and returns false.
     */
    public static boolean isValidMeeting(MeetingInfo event) {
        if (event != null) {
            switch (event.getmMeetingStatus()) {
                case 1:
                    if (!TextUtils.isEmpty(event.getmMeetingSubject())) {

                        return true;
                    }
                    return false;

                case 0:
                case 2:
                    if (!TextUtils.isEmpty(event.getmMeetingSubject())
                        && !TextUtils.isEmpty(event.getmMeetingBeginTime())
                        && !TextUtils.isEmpty(event.getmMeetingPlace())) {
                        return true;
                    }
                    break;
                default:
                    return false;
            }
        }
        return false;
    }

    public String parseMeeting(MeetingParseInfo events) {
        // Reading the detail type dereferences events, so a null argument throws here; the type is
        // saved on the base before the JSON is built.
        int detailType = events.getDetailType();
        setDetailType(detailType);
        return buildMeetingJson(events, detailType);
    }

    public boolean isScheduleSelectEnabled() {
        // A missing key counts as enabled.
        return prefs.getBoolean("schedule_select", true);
    }

    /**
     * 构建会议json字符串
     */
    public final String buildMeetingJson(MeetingParseInfo aieEvent,
        int detailType) {
        MeetingInfo event = new MeetingInfo();

        //detailType
        event.setmDetailType(detailType);

        //主题
        if (!TextUtils.isEmpty(aieEvent.getMeetingSubject())) {
            event.setmMeetingSubject(aieEvent.getMeetingSubject());
            // Scene type 3 is set only when a subject exists. A missing subject, begin time or
            // place is only logged here, and the final validity check decides the outcome.
            event.setmSceneType(3);
        } else {
            Logger.warn("MeetingAieJsonString", "【reason】no topic");
        }

        //公司
        if (!TextUtils.isEmpty(aieEvent.getMeetingCompany())) {
            event.setmMeetingCompany(aieEvent.getMeetingCompany());
        }

        //开始时间
        if (!TextUtils.isEmpty(aieEvent.getMeetingBeginTime())) {
            event.setmMeetingBeginTime(aieEvent.getMeetingBeginTime());
        } else {
            Logger.warn("MeetingAieJsonString", "【reason】no beginTime");
        }
        // The time-error flag is copied whether or not a begin time was found.
        event.setPastDur(aieEvent.isTimeError());

        //结束时间
        if (!TextUtils.isEmpty(aieEvent.getMeetingEndTime())) {
            event.setmMeetingEndTime(aieEvent.getMeetingEndTime());
        }
        //地点
        if (!TextUtils.isEmpty(aieEvent.getMeetingPlace())) { //位置
            event.setmMeetingPlace(aieEvent.getMeetingPlace());
        } else {
            Logger.warn("MeetingAieJsonString", "【reason】no Place");
        }

        //提醒
        if (!TextUtils.isEmpty(aieEvent.getReminder())) { //提醒
            event.setmReminder(aieEvent.getReminder());
        }
        //状态
        event.setmMeetingStatus(aieEvent.getMeetingStatus());

        //备注
        if (!TextUtils.isEmpty(aieEvent.getMeetingRemark())) {
            event.setmMeetingRemark(aieEvent.getMeetingRemark());
        }
        // A record that fails the check yields an empty string, not null.
        if (isValidMeeting(event)) {
            return com.vivo.assistant.component.utils.sdk.utils.GsonTool.toJson(event);
        } else {
            Logger.debug("MeetingAieJsonString", "T parser not get the three part,so return empty");
            return "";
        }
    }
}
