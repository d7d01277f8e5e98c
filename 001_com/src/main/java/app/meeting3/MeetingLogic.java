/*
 * Matches a parsed meeting against events already in the system calendar. querySimilarMeetings
 * reads upcoming meeting events through the calendar content provider. getSimilarMeetings keeps
 * the rows whose title is close to, or contained in, the new topic, and the sorted list can then
 * feed resolveMeetingStatus, which decides whether the new meeting counts as a change. Smaller
 * helpers compute a padded end time, compare topics after stripping punctuation and a resource
 * pattern, count same-topic matches and guard ContentValues writes.
 */
package app.meeting3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.controller.meeting.bean.SimilarMeeting;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.sms.Meeting;

import calendar2.CalendarManager;
import app.log3.JoviLog;
import app.resource.ResourceUtils;
import app.transit.AppUtils;
import app.transit.StringSimilarity;
import weldarix.WeldaRixHelper;

import java.util.ArrayList;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public class MeetingLogic {
  /**
   * Linear scan by id; a null or empty list gives false.
   */
  public static boolean hasNotificationId(ArrayList<AINotification> notifyList, int id) {
    if (null != notifyList && 0 != notifyList.size()) {
      for (AINotification item : notifyList) {
        if (item.getId() == id) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * A positive extended end wins, then an end after the start, each padded by 900000 ms (15
   * minutes); otherwise the result is start plus 7200000 ms (2 hours). For example, start 0, end 0
   * and extend 0 give 7200000.
   */
  public static long computeEndTime(long startTime, long endTime, long extendEndTime) {
    if (extendEndTime > 0) {
      return extendEndTime + 900000;
    } else if (endTime > startTime) {
      return endTime + 900000;
    } else {
      return startTime + 7200000;
    }
  }

  public static int resolveMeetingStatus(@NotNull Meeting meeting,
      ArrayList<SimilarMeeting> similarMeetingList) {
    int meetingStatus = meeting.mMeetingStatus;
    // A topic or remark containing the resource string forces status 1 at once, ahead of any
    // existing status.
    if (!TextUtils.isEmpty(meeting.mMeetingTopic) && meeting.mMeetingTopic
        .contains(ResourceUtils.getString(2131234119))
        || !TextUtils.isEmpty(meeting.mMeetingRemark) && meeting.mMeetingRemark
        .contains(ResourceUtils.getString(2131234119))) {
      return 1;
    }
    // A nonzero status already set is kept; only status 0 goes on to the comparison with similar
    // meetings.
    if (meeting.mMeetingStatus != 0) {
      return meetingStatus;
    }
    // The threshold comes from online config and is 0.9 when none is set.
    float value = MeetingNetConfig.getNotifyToChangeValue();
    for (SimilarMeeting similarMeeting : similarMeetingList) {
      // The first similar meeting that passes any of the three tests below returns 2, so the list
      // order set by the caller's sort decides which entry fires.
      if (similarMeeting.similarity >= value
          && MeetingNetConfig.hasChangeWords(meeting)) {
        JoviLog.debug("MeetingLogicHelper",
            "contains Change," + similarMeeting.similarity);
        return 2;
      }
      // Second test: same topic, begin and end but a different address. It returns 2 only when one
      // address contains the other or their similarity is above 0.5.
      if (TextUtils.equals(meeting.mMeetingTopic, similarMeeting.meeting.mMeetingTopic)
          && meeting.mBeginTime == similarMeeting.meeting.mBeginTime
          && meeting.mEndTime == similarMeeting.meeting.mEndTime
          && !TextUtils.equals(meeting.mMeetingAddress, similarMeeting.meeting.mMeetingAddress)) {
        String meetsAddress = meeting.mMeetingAddress == null ? "" : meeting.mMeetingAddress;
        String simMeetAddress = similarMeeting.meeting.mMeetingAddress == null ? ""
            : similarMeeting.meeting.mMeetingAddress;
        // The longer address is passed first. Null addresses count as empty, and any string
        // contains the empty string, so an address missing on one side passes the test.
        float ratio = meetsAddress.length() >= simMeetAddress.length()
            ? StringSimilarity.similarity(meetsAddress, simMeetAddress)
            : StringSimilarity.similarity(simMeetAddress, meetsAddress);
        if (!meetsAddress.contains(simMeetAddress) && !simMeetAddress.contains(meetsAddress)
            && !(ratio > 0.5f)) {
          continue;
        }
        JoviLog.debug("MeetingLogicHelper", "contains or ratio:" + ratio);
        return 2;
      }
      if (!TextUtils.equals(meeting.mMeetingTopic, similarMeeting.meeting.mMeetingTopic)) {
        continue;
      }
      // Reached only when the topics match. It returns 2 when begin time and address match but the
      // end time or the remark differs.
      if (meeting.mBeginTime != similarMeeting.meeting.mBeginTime
          || !TextUtils.equals(meeting.mMeetingAddress, similarMeeting.meeting.mMeetingAddress)
          || meeting.mEndTime == similarMeeting.meeting.mEndTime && TextUtils
          .equals(meeting.mMeetingRemark, similarMeeting.meeting.mMeetingRemark)) {
        continue;
      }
      JoviLog.debug("MeetingLogicHelper", "endTime or remark not same");
      return 2;
    }
    // With no match, status stays 0.
    return meetingStatus;
  }

  public static int countSameTopicMeetings(Meeting meeting,
      ArrayList<SimilarMeeting> similarMeetingList) {
    int count = 0;
    for (SimilarMeeting similarMeeting : similarMeetingList) {
      if (TextUtils.equals(meeting.mMeetingTopic, similarMeeting.meeting.mMeetingTopic)) {
        count++;
      }
    }
    return count;
  }

  /**
   * Both topics lose punctuation and the stripTopicNoise pattern before the normalized similarity
   * is taken, so those differences don't lower the score.
   */
  public static float topicSimilarity(String meetingTopic, String meeTopic) {
    meetingTopic = AppUtils.removePunctuation(meetingTopic);
    meeTopic = AppUtils.removePunctuation(meeTopic);
    meetingTopic = stripTopicNoise(meetingTopic);
    meeTopic = stripTopicNoise(meeTopic);
    return StringSimilarity.normalizedSimilarity(meetingTopic, meeTopic);
  }

  public static ArrayList<SimilarMeeting> getSimilarMeetings(Cursor cursor,
      String meetingTopic, float minSimilarity) {
    ArrayList<SimilarMeeting> simMeetingList = new ArrayList<>();
    if (cursor == null) {
      JoviLog.debug("MeetingLogicHelper", "getSimilarity: cursor is null return");
      return simMeetingList;
    }
    JoviLog.debug("MeetingLogicHelper",
        "getSimilarityTopicMeetings meetingTopic = " + meetingTopic
            + " minSimilarity = " + minSimilarity);
    float weight;
    while (cursor.moveToNext()) {
      int idIndex = cursor.getColumnIndex(CalendarContract.Events._ID);
      int beginTimeIndex = cursor.getColumnIndex(CalendarContract.Events.DTSTART);
      int endTimeIndex = cursor.getColumnIndex(CalendarContract.Events.DTEND);
      int titileIndex = cursor.getColumnIndex(CalendarContract.Events.TITLE);
      int id = cursor.getInt(idIndex);
      long beginTime = cursor.getLong(beginTimeIndex);
      long endTime = cursor.getLong(endTimeIndex);
      String topic = cursor.getString(titileIndex);
      JoviLog.debug("MeetingLogicHelper", "cursor similarity topic : " + topic);
      // A row is kept with its weight when it reaches minSimilarity; otherwise it is still kept,
      // with weight 0, when the new topic contains the row's title.
      weight = StringSimilarity.similarity(topic, meetingTopic);
      if (weight >= minSimilarity) {
        Meeting meeting = new Meeting(cursor);
        simMeetingList.add(new SimilarMeeting(id, weight, beginTime, endTime, topic, meeting));
        JoviLog.debug("MeetingLogicHelper", "similarity meetings:" + weight + " with id : " + id);
        continue;
      }
      if (meetingTopic.contains(topic)) {
        Meeting meeting = new Meeting(cursor);
        simMeetingList.add(new SimilarMeeting(id, 0.0f, beginTime, endTime, topic, meeting));
        JoviLog.debug("MeetingLogicHelper", "similarity meetings: contains same Topic with id : " + id);
        continue;
      }
      JoviLog.debug("MeetingLogicHelper", "Not similarity meetings:" + weight + " with id : " + id);
    }
    return simMeetingList;
  }

  /**
   * The threshold is 0.85 when the meeting's status is 2, else 0.7. Only events ending after now,
   * not deleted, tagged MEETING, in CalendarManager's calendar and without status 2 are read.
   * Returns null if the query throws; otherwise returns a list sorted by WeldaRixHelper.weightComparator.
   */
  public static ArrayList<SimilarMeeting> querySimilarMeetings(Context context,
      Meeting meeting) {
    float minSimilarity = meeting.mMeetingStatus
        == 2 ? 0.85F : 0.7F;
    Cursor cursor = null;
    ArrayList<SimilarMeeting> simMeetingList = null;
    try {
      Uri.Builder builder = CalendarContract.Events.CONTENT_URI
          .buildUpon();
      cursor = context.getContentResolver().query(builder.build(),
          eventProjection, "dtend>?  AND deleted=0 AND calendar_id=?"
              + " AND (vivo_meeting_status is null OR vivo_meeting_status !=2"
              + ") AND sync_data10='MEETING'", new String[]{
              String.valueOf(System.currentTimeMillis()), String.valueOf(
              CalendarManager.getInstance().getCalendarId())}, null);

      simMeetingList = getSimilarMeetings(cursor,
          meeting.mMeetingTopic, minSimilarity);
      // An empty match list is returned as an empty list, not null; only an exception before
      // assignment leaves null.
      if (!AppUtils.isCollectionEmpty(simMeetingList)) {
        Collections.sort(simMeetingList, WeldaRixHelper.weightComparator);
      } else {
        JoviLog.debug("MeetingLogicHelper", "updateMeeting failed because no similar meeting.");
      }
    } catch (Exception e) {
      JoviLog.errorWithThrowable("MeetingLogicHelper", "updateMeeting,cursor Exception:", e);
    } finally {
      // The cursor is closed on every path, including when the query or the filtering throws.
      if (cursor != null) {
        cursor.close();
      }
    }
    return simMeetingList;
  }


  /**
   * Skips null, empty and the literal text "null", so those values leave the key out of
   * contentValues.
   */
  public static void putIfNotEmpty(@NonNull ContentValues contentValues, String key, String value) {
    if (!TextUtils.isEmpty(value) && !value.equals("null")) {
      contentValues.put(key, value);
    }
  }

  /**
   * Strips every leading '?': "??abc" becomes "abc" and "???" becomes "".
   */
  public static String trimLeadingQuestionMarks(String title) {
    if (AppUtils.isEmpty(title)) {
      return title;
    }

    while (title.startsWith("?")) {
      title = title.substring(1);
    }
    return title;
  }

  /**
   * Every match of the pattern is removed, not just the first; null or empty topics come back
   * unchanged.
   */
  public static String stripTopicNoise(String topic) {
    if (TextUtils.isEmpty(topic)) {
      return topic;
    }

    // the resource string is used as a regular expression
    return topic.replaceAll(ResourceUtils.getString(2131233815), "");
  }

  /**
   * The last column is a subquery that reads the vivo_meeting_status extended property for each
   * event row. Its alias is the column name that the selection in querySimilarMeetings filters on.
   */
  public static final String[] eventProjection = new String[]{
      CalendarContract.Events._ID,
      CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART,
      CalendarContract.Events.DTEND, CalendarContract.Events.EVENT_LOCATION,
      CalendarContract.Events.DESCRIPTION,
      "(select b.value from ExtendedProperties b where view_events._id = b.event_id and b.name = \"vivo_meeting_status\") as vivo_meeting_status"
  };
}
