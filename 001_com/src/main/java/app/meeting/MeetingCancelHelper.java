/*
 * Cancels the calendar event that matches an incoming meeting message among a list of similar
 * meeting records. cancelMeeting walks the records and picks a match rule by confidence level; the
 * first record that matches goes to cancelCalendarEvent and the loop stops. cancelCalendarEvent
 * builds one batch that marks the event row, replaces its status property with the cancelled value
 * and drops its reminders. The batch is handed to the inherited applyOperations.
 */
package app.meeting;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import app.log3.JoviLog;
import app.meeting3.MeetingTimeUtil;
import calendar2.CalendarManager;
import common.CommonUtils;

import com.vivo.assistant.controller.meeting.bean.SimilarMeeting;
import com.vivo.assistant.sms.Meeting;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 删除会议逻辑
 */
public class MeetingCancelHelper extends MeetingLogic {
    private static final String TAG = "MeetingCancel";

    public MeetingCancelHelper(Context context) {
        super(context);
    }

    /**
     * 取消会议，如果匹配到就修改会议标题，加一个取消标签
     */
    public void cancelMeeting(@NotNull Meeting meeting, ArrayList<SimilarMeeting> records,int confidenceLevel) {
        // Both guards return before any calendar write, so an empty topic or an empty or null
        // record list changes nothing.
        JoviLog.debug(TAG, "======cancelMeeting======");
        if (TextUtils.isEmpty(meeting.mMeetingTopic)) {
            JoviLog.error(TAG, "meeting topic is empty!");
            return;
        }

        if (CommonUtils.isCollectionEmpty(records)) {
            JoviLog.error(TAG, "no similar topic meeting");
            return;
        }
        // Only the first matching record is cancelled, because each match returns at once; records
        // are tried in list order.
        for (SimilarMeeting record : records) {
            // Addresses are compared with punctuation removed on both sides, so the same address
            // written with different punctuation still counts as equal.
            String address1 = CommonUtils.removePunctuation(meeting.mMeetingAddress);
            String address2 = CommonUtils.removePunctuation(record.meeting.mMeetingAddress);
            boolean isSameAddress = TextUtils.equals(address1, address2);
            boolean isTimeEqual = MeetingTimeUtil.isStartTimeEqual(meeting, record.start);
            boolean isSameTopic=MeetingTimeUtil.isSameTopic(meeting,record);
            JoviLog.debug(TAG, "id:" + record.id + ",address:" + isSameAddress + ",time:" + isTimeEqual);
            // A higher confidence needs more proof. At 2 or above, topic, address and start time
            // must all match. At exactly 1 the topic alone is enough. Below 1, the topic
            // similarity score chooses the rule.
            if(confidenceLevel>=2){
                if (isSameTopic && isSameAddress && isTimeEqual) {
                    JoviLog.debug(TAG, "cancelMeeting:topic && address && time,"+confidenceLevel);
                    cancelCalendarEvent(record.id, record.title);
                    return;
                }
            }else if(confidenceLevel==1){
                if (isSameTopic) {
                    JoviLog.debug(TAG, "cancelMeeting:topic,"+confidenceLevel);
                    cancelCalendarEvent(record.id, record.title);
                    return;
                }
            }else{
                // Example below level 1: a score of 0.85 needs only an equal start time, while a
                // score of 0.5 needs both an equal address and an equal start time.
                float similarDegree=app.meeting3.MeetingLogic.topicSimilarity(record.meeting.mMeetingTopic, meeting.mMeetingTopic);
                if(similarDegree>=0.8f){
                    if (isTimeEqual) {
                        JoviLog.debug(TAG, "cancelMeeting:time,"+similarDegree);
                        cancelCalendarEvent(record.id, record.title);
                        return;
                    }
                }else{
                    if (isSameAddress && isTimeEqual) {
                        JoviLog.debug(TAG, "cancelMeeting:address && time,"+similarDegree);
                        cancelCalendarEvent(record.id, record.title);
                        return;
                    }
                }
            }

        }
    }

    /**
     * update日历，更新标题并加一个标记
     */
    public final void cancelCalendarEvent(int id, String title) {
        // args holds only the event id and is shared by the property delete and the reminder
        // delete; args2 also carries the tag and calendar id for the event update.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        String[] args = {String.valueOf(id)};

        JoviLog.debug(TAG, "Meeting canceled, update calendar");

        ContentProviderOperation.Builder b = ContentProviderOperation.newUpdate(eventsUri);
        // The update touches the row only when its id, its "MEETING" tag in sync_data10 and its
        // calendar_id all match, so events from other sources are left alone.
        String[] args2 = new String[]{ String.valueOf(id), "MEETING", String.valueOf(syncFlag) };
        ContentValues contentValues = new ContentValues();
        // The title gets the cancelled caption as a prefix only when the assistant is not
        // supported; otherwise only sync_data8 changes on the event row.
        if (!CalendarManager.isAssistantSupport(context)) {
            contentValues.put("title", "【" + context.getString(R.string.caption_has_cancelled) + "】" + title);
        }
        contentValues.put("sync_data8", System.currentTimeMillis());
        b.withSelection("_id=? AND sync_data10=? AND calendar_id=?", args2);
        b.withValues(contentValues);
        operations.add(b.build());

        // The old vivo_meeting_status row is deleted before the new one is inserted, so the event
        // keeps a single status row, now holding 2.
        ContentProviderOperation.Builder extend = ContentProviderOperation.newDelete(extendedPropertiesUri).withSelection("event_id= ? AND name = 'vivo_meeting_status'", args);
        operations.add(extend.build());

        ContentValues extendValues = new ContentValues();
        extendValues.put("event_id", id);
        extendValues.put("name", "vivo_meeting_status");
        extendValues.put("value", 2);// 2代表取消
        ContentProviderOperation.Builder extend2 = ContentProviderOperation.newInsert(extendedPropertiesUri).withValues(extendValues);
        operations.add(extend2.build());

        // All reminders of the event are deleted, so a cancelled meeting no longer raises alerts.
        ContentProviderOperation.Builder reminder = ContentProviderOperation.newDelete(remindersUri).withSelection("event_id=?", args);
        operations.add(reminder.build());

        // The four operations go out as one batch tagged "cancel".
        applyOperations(operations, "cancel");

    }
}
