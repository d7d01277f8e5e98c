/*
 * Validates and converts meeting times parsed from text. isMeetingTimeValid checks the begin and
 * end strings against the current time, then range-checks the separate year, month, day, hour and
 * minute fields. The getters and parseTimeMillis turn "yyyy-MM-dd HH:mm" strings into epoch
 * milliseconds in the Shanghai time zone, giving 0 for empty or unparsable input.
 * checkMeetingTimeRange passes those values to isTimeRangeValid, which requires them to lie
 * between now and about six months ahead.
 */
package app.meeting3;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.ISdkTime;
import com.vivo.assistant.controller.meeting.bean.SimilarMeeting;
import com.vivo.assistant.sms.Meeting;

import app.calendar2.CalendarUtil;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.service2.SdkServiceRegistry;

import java.util.Calendar;

public class MeetingTimeUtil {
  //会议时间是否离谱
  public static boolean isMeetingTimeValid(Meeting meeting) {
    JoviLog.debug("MeetingTimeCheckUtil", "checkTimeValid!");
    boolean result = false;
    Calendar mTmpBeginCal = null;
    Calendar mTmpEndCal = null;
    // An empty or unparsable string leaves its calendar null, which skips the two checks below and
    // goes straight to the field checks.
    if (!TextUtils.isEmpty(meeting.mBeginTimeStr)) {
      mTmpBeginCal = CalendarUtil.parseDateOrNull(meeting.mBeginTimeStr, "yyyy-MM-dd HH:mm",
          TimeUtils.getShanghaiTimeZone());
    }
    if (!TextUtils.isEmpty(meeting.mEndTimeStr)) {
      mTmpEndCal = CalendarUtil.parseDateOrNull(meeting.mEndTimeStr, "yyyy-MM-dd HH:mm",
          TimeUtils.getShanghaiTimeZone());
    }

    // A begin before the SDK's standard time, or a begin after the end, is rejected at once.
    if (mTmpBeginCal != null && mTmpBeginCal.getTimeInMillis()
        < SdkServiceRegistry.getService(ISdkTime.class).getStandardTimeInMill()) {
      result = false;
    } else if (mTmpBeginCal != null && mTmpEndCal != null
        && mTmpBeginCal.getTimeInMillis() > mTmpEndCal.getTimeInMillis()) {
      result = false;
    } else {
      ZoneTimeHelper mCurrentTime = new ZoneTimeHelper(
          TimeUtils.getShanghaiTimeZone().getID());
      mCurrentTime.updateToNow();

      String meetingStartyearStr = meeting.mMeetingStartYear;
      String meetingStartMonthStr = meeting.mMeetingStartMonth;
      String meetingStartDayStr = meeting.mMeetingStartDay;
      String meetingStartHourStr = meeting.mMeetingStartHour;
      String meetingStartMinuteStr = meeting.mMeetingStartMinute;
      String meetingEndYearStr = meeting.mMeetingEndYear;
      // Only the literal text "null" is replaced for the start year; an empty start year stays and
      // fails in parseInt. An empty end year becomes the current year.
      if (TextUtils.equals("null", meetingStartyearStr)) {
        meetingStartyearStr = "" + mCurrentTime.getYear();
      }
      if (TextUtils.isEmpty(meetingEndYearStr)) {
        meetingEndYearStr = "" + mCurrentTime.getYear();
      }


      // Any null or non-numeric field throws NumberFormatException here, and the catch returns
      // false.
      try {
        int meetingStartMinute = Integer.parseInt(meetingStartMinuteStr);
        int meetingStartHour = Integer.parseInt(meetingStartHourStr);
        int meetingStartday = Integer.parseInt(meetingStartDayStr);
        int meetingStartMonth = Integer.parseInt(meetingStartMonthStr);
        int meetingStartyear = Integer.parseInt(meetingStartyearStr);
        int meetingEndYear = Integer.parseInt(meetingEndYearStr);

        JoviLog.debug("MeetingTimeCheckUtil",
            String.format("Parsed Meeting Start At %s-%s-%s %2d:%2d:00",
                meetingStartyear, meetingStartMonth, meetingStartday,
                meetingStartHour, meetingStartMinute));

        result = true;
        if (meetingStartMinute < 0 || meetingStartHour < 0 || meetingStartday < 0
            || meetingStartMonth < 0 || meetingStartyear < 0 || meetingEndYear < 0) {
          JoviLog.debug("MeetingTimeCheckUtil", "some meetings param is below zero!");
          result = false;
        }

        // A start year lower than the end year is rejected.
        if (result && meetingStartyear < meetingEndYear) {
          JoviLog.debug("MeetingTimeCheckUtil", "meetingStartyear < meetingEndYear");
          result = false;
        }

        if (result) {
          if (meetingStartMonth < 1 || meetingStartMonth > 12) {
            JoviLog.debug("MeetingTimeCheckUtil",
                "meeting mounth is invalid , mouth: " + meetingStartMonth);
            result = false;
          }

          if (result) {
            // Index 0 is unused, so months 1 to 12 index directly, and the month check above keeps
            // the index in range. February is set by the leap test, so day 29 of month 2 passes
            // only in a leap year.
            int[] monthDays = {0, 31, -1, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
            if (isLeapYear(meetingStartyear)) {
              monthDays[2] = 29;
            } else {
              monthDays[2] = 28;
            }
            int maxDaysInMonth = monthDays[meetingStartMonth];
            if (meetingStartday < 1 || meetingStartday > maxDaysInMonth) {
              JoviLog.debug("MeetingTimeCheckUtil",
                  "meeting day  is invalid , mouth: " + meetingStartday);
              result = false;
            }
          }
        }
        // Hour must be 0 to 23 and minute 0 to 59; negative values were already rejected above.
        if (result && (meetingStartHour > 23 || meetingStartMinute > 59)) {
          JoviLog.debug("MeetingTimeCheckUtil", "meeting hour minute  is invalid , minute: "
              + meetingStartMinute + " hour: " + meetingStartHour);
          result = false;
        }
      } catch (Exception e) {
        result = false;
        JoviLog.errorDefault(e.getMessage());
      }

    }

    return result;
  }

  //获取会议结束时间
  public static long getEndTimeMillis(@NonNull Meeting meeting) {
    // 0 marks a missing end, which checkMeetingTimeRange turns into a zero-length meeting.
    if (TextUtils.isEmpty(meeting.mEndTimeStr)) {
      return 0L;
    }
    return MeetingTimeUtil.parseTimeMillis(meeting.mEndTimeStr);
  }

  //获取会议开始时间
  public static long getStartTimeMillis(@NonNull Meeting meeting) {
    if (TextUtils.isEmpty(meeting.mBeginTimeStr)) {
      return 0L;
    }

    return MeetingTimeUtil.parseTimeMillis(meeting.mBeginTimeStr);
  }


  public static long parseTimeMillis(String beginTimeStr) {
    Calendar calendar = CalendarUtil.parseDateOrNull(beginTimeStr, "yyyy-MM-dd HH:mm",
        TimeUtils.getShanghaiTimeZone());

    return calendar == null ? 0L : calendar.getTimeInMillis();
  }

  /**
   * A year is a leap year if divisible by 4 but not by 100, or divisible by 400; for example, 100
   * is not, while 400 and 8 are.
   */
  public static boolean isLeapYear(int meetingStartyear) {
    return meetingStartyear % 4 == 0 && meetingStartyear % 100 != 0
        || meetingStartyear % 400 == 0;
  }

  public static boolean isStartTimeEqual(Meeting meeting, long startTime) {
    long meetingStartTime = 0L;
    // On a caught NumberFormatException the start stays 0, so only a startTime of 0 then matches.
    try {
      meetingStartTime = MeetingTimeUtil.getStartTimeMillis(meeting);
    } catch (NumberFormatException e) {
      JoviLog.errorWithThrowable("MeetingTimeCheckUtil", "Meeting startTime err!", e);
    }
    if (meetingStartTime == startTime) {
      return true;
    }
    return false;
  }

  //比较会议主题是否相同
  public static boolean isSameTopic(Meeting meeting, SimilarMeeting similarMeeting) {
    // Any null side gives false; two null topics on non-null meetings count as equal.
    if (meeting != null && similarMeeting != null && similarMeeting.meeting != null) {
      return TextUtils.equals(meeting.mMeetingTopic, similarMeeting.meeting.mMeetingTopic);
    }
    return false;
  }

  //判断会议时间是否在有效范围内，

  public static boolean isTimeRangeValid(long startTime, long endTime) {
    if (endTime < startTime) {
      JoviLog.error("MeetingTimeCheckUtil", "meeting time is error!");
      return false;
    }

    // The start must be in the future, so a 0 start from a missing string fails here.
    if (startTime < System.currentTimeMillis()) {
      JoviLog.error("MeetingTimeCheckUtil", "meeting time is out of date!");
      return false;
    }

    //半年以后的会议时间无效
    long half = 1000L * 60 * 60 * 24 * 30 * 6;
    long limitTime = System.currentTimeMillis() + half;

    if (startTime > limitTime || endTime > limitTime) {
      JoviLog.error("MeetingTimeCheckUtil", "meeting date is a half year later!");
      return false;
    }
    return true;
  }

  public static boolean checkMeetingTimeRange(Meeting meeting) {
    long startTime = getStartTimeMillis(meeting);
    long endTime = getEndTimeMillis(meeting);
    // A begin without an end is checked as a zero-length meeting: start S with end 0 becomes S, S.
    // An end without a begin keeps start 0 and fails the future check.
    if (startTime != 0L && endTime == 0L) {
      endTime = startTime;
    }
    return isTimeRangeValid(startTime, endTime);
  }
}
