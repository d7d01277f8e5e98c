/*
 * Reports an FfpmReporter event when a meeting's begin time, parsed in GMT+8, lies more than 182
 * days after now; a null meeting is only logged.
 */
package meeting2;

import com.vivo.assistant.vbs.beans.scene.meeting.MeetingInfo;

import app.log3.JoviLog;
import app.log3.TimeUtils;
import zenleria.FfpmReporter;

public class MeetingFfpmReporter {

    public static final String TAG = "a";

    public static void reportFfpm(MeetingInfo meetingInfo) {
        if (meetingInfo == null) {
            JoviLog.debug(TAG, "meetingZenleRia meetingInfo is null");
            return;
        }


        long beginTime = TimeUtils.parseTimeToMillis(meetingInfo.getmMeetingBeginTime(), "GMT+8");
        // beginTime is compared directly with this value; the 182-day threshold is 15,724,800,000
        // ms, and its int part 182*24*60*60 = 15,724,800 fits in an int before 1000L widens the
        // product to long.
        long currentTime = System.currentTimeMillis();


        JoviLog.debug(TAG, "zenleRia beginTime = " + beginTime + " currentTime = " + currentTime);


        // 会议开始时间晚于当前时间 182 天以上
        if (beginTime > currentTime + 182 * 24 * 60 * 60 * 1000L) {
            FfpmReporter.reportFfpm("10004_12", 3, 1, "10004_12_1");
        }


    }


}
