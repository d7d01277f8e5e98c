/*
 * Turns a recognized meeting message into a JSON string for a MeetingInfo. buildResult hands the
 * stored source to buildMeetingJson, which dispatches on its type: a CardMeeting goes to
 * buildFromCardMeeting and an AiNlpMeetBean goes to buildFromAiNlpBean. Both fill a fresh
 * MeetingInfo with subject, company, place, reminder, remark, status, and begin and end times. The
 * times are written as "yyyy-MM-dd HH:mm" strings in the Shanghai zone, and end times pass through
 * adjustEndTime. The result is serialized only if MeetingAieParser.isValidMeeting accepts it.
 * Along the way both builders record a detail type on the parser through setDetailType, which the
 * caller can read back with getDetailType.
 */
package app.flight;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.CalenderInfo;
import com.calrorix.android.data.SmsEntity;
import com.calrorix.android.data.bubbleAction.ActionBase;
import com.calrorix.android.data.bubbleAction.DateReminderAction;
import com.calrorix.android.smscard.CardBase;
import com.calrorix.android.smscard.CardMeeting;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.services.info.daltetra.bean.AiNlpBaseBean;
import com.vivo.assistant.services.info.daltetra.bean.AiNlpMeetBean;
import com.vivo.assistant.vbs.beans.scene.meeting.MeetingInfo;

import app.transit.DateParser;

import java.util.Calendar;
import java.util.List;

import app.log3.TimeUtils;
import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.calendar2.CalendarUtil;
import meeting4.MeetingAieParser;
import app.resource.ResourceUtils;

public class MeetingParser extends SmsParserBase {
    public MeetingParser(Context context, Object source) {
        super(context, source);
    }

    /**
     * Reads the "schedule_select" switch, which defaults to true when the key was never written;
     * with no preferences the parser reports itself disabled.
     */
    @Override
    public boolean isEnabled() {
        if (getPreferences() == null) {
            return false;
        }
        return getPreferences().getBoolean("schedule_select",true);
    }

    /**
     * Stores an end time only when both strings are non-empty; if either is empty, for example
     * because a past start was dropped, the end stays unset. Both strings are parsed with the same
     * pattern in the Shanghai zone, and an end strictly later than the start is stored exactly as
     * given.
     */
    public final void adjustEndTime(MeetingInfo meetingInfo, String endTime, String startTime) {
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            Calendar startTimeCalender = CalendarUtil.parseDateWithPatternInZone(startTime, "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone());
            Calendar endTimeCalender = CalendarUtil.parseDateWithPatternInZone(endTime, "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone());
            if (startTimeCalender.getTimeInMillis() < endTimeCalender.getTimeInMillis()) {
                meetingInfo.setmMeetingEndTime(endTime);
                return;
            }
            // End not after start: use the start's date with the end's time of day
            int startYear = startTimeCalender.get(1);
            // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH; fields 11
            // and 12 are HOUR_OF_DAY and MINUTE.
            int startMonth = startTimeCalender.get(2);
            int startDay = startTimeCalender.get(5);
            int endHour = endTimeCalender.get(11);
            int endMinute = endTimeCalender.get(12);
            Calendar end = Calendar.getInstance();
            // clear() resets every field, so seconds and milliseconds are zero and the rebuilt
            // value carries only the minute-level fields set below.
            end.clear();
            end.setTimeZone(TimeUtils.getShanghaiTimeZone());
            // Example: a start of 14:00 on one day with an end of 16:00 on the day before gives
            // 16:00 on the start's day. An end of 09:00 on the start's day is rebuilt as 09:00,
            // even though it still precedes the start.
            end.set(startYear,startMonth,startDay,endHour,endMinute);
            String eTime = CalendarUtil.formatCalendarPatternInZone(end, "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone());
            // A rebuilt end whose text contains "00:00", such as a midnight end, is discarded, and
            // the end time stays unset.
            if (!eTime.contains("00:00")) {
                meetingInfo.setmMeetingEndTime(eTime);
            }
        }
    }

    /**
     * Maps the numeric codes "1" and "2" to 1 and 2; anything else, null included, gives 0. These
     * are the same codes the text paths assign for the meeting_add (1) and meeting_cancel (2)
     * strings.
     */
    public final int toMeetingStatus(String status) {
        if ("1".equals(status))
            return 1;
        else if ("2".equals(status))
            return 2;
        else
            return 0;
    }

    /**
     * Returns "" for null, for any type other than CardBase or AiNlpBaseBean, and for an
     * AiNlpBaseBean that is not an AiNlpMeetBean.
     */
    public final String buildMeetingJson(Object source) {
        if (source != null) {
            if (source instanceof CardBase) {
                CardBase cardBase = (CardBase) source;
                int type = cardBase.getDetailType();
                // Every card records its detail type before the meeting check, so a non-meeting
                // card still leaves its type on the parser while the method returns
                // getDefaultResult().
                setDetailType(type);
                if (cardBase instanceof CardMeeting)
                    return buildFromCardMeeting((CardMeeting) cardBase, type);
                else
                    return getDefaultResult();
            } else if (source instanceof AiNlpBaseBean) {
                AiNlpBaseBean aiNlpBaseBean = (AiNlpBaseBean) source;
                if (aiNlpBaseBean instanceof AiNlpMeetBean)
                    return buildFromAiNlpBean((AiNlpMeetBean) aiNlpBaseBean);
            }
        }
        return "";
    }

    /**
     * Takes times only from the first action of the first bubble on the message's card, and only
     * when that action is a DateReminderAction. Any null or empty link in that chain leaves
     * meetingInfo untouched.
     */
    public final void fillTimeFromAction(SmsEntity smsEntity, MeetingInfo meetingInfo) {
        DateReminderAction dateReminderAction;
        if (smsEntity != null) {
            CardBase cardBase = smsEntity.getCardBase();
            if (cardBase != null) {
                List<BubbleEntity> bubbleEntities = cardBase.getAllBubbleEntity();
                if (bubbleEntities != null && !bubbleEntities.isEmpty()) {
                    List<ActionBase> actionBaseList = bubbleEntities.get(0).getActions();
                    if (actionBaseList != null && !actionBaseList.isEmpty()) {
                        ActionBase actionBase = actionBaseList.get(0);
                        if (actionBase != null && actionBase instanceof DateReminderAction) {
                            dateReminderAction = (DateReminderAction) actionBase;
                            long startTime = dateReminderAction.startTime;
                            long endTime = dateReminderAction.endTime;
                            String sTime = "";
                            // A start earlier than now is ignored and leaves sTime empty, which in
                            // turn makes adjustEndTime skip the end as well.
                            if (startTime >= System.currentTimeMillis()) {
                                Calendar calendarBeginTime = CalendarUtil.calendarFromMillisInZone(startTime, TimeUtils.getShanghaiTimeZone());
                                if (calendarBeginTime != null) {
                                    sTime = CalendarUtil.formatCalendarPatternInZone(calendarBeginTime, "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone());
                                    meetingInfo.setmMeetingBeginTime(sTime);
                                }
                            }
                            // The end must lie strictly in the future. An end that formats to the
                            // same minute as the start is not stored.
                            if (endTime > System.currentTimeMillis()) {
                                Calendar calendarEndTime = CalendarUtil.calendarFromMillisInZone(endTime, TimeUtils.getShanghaiTimeZone());
                                if (calendarEndTime != null) {
                                    String eTime = CalendarUtil.formatCalendarPatternInZone(calendarEndTime, "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone());
                                    if (!sTime.equals(eTime))
                                        adjustEndTime(meetingInfo, eTime, sTime);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public String buildResult() {
        return buildMeetingJson(getSource());
    }

    /**
     * Prefers the card's CalenderInfo timestamps. Without them, it tries the reminder action on
     * the parent message and then falls back to parsing the card's text fields. Scene type 3 is
     * set only when a subject exists.
     */
    public final String buildFromCardMeeting(CardMeeting cardMeeting, int type) {
        MeetingInfo meetingInfo = new MeetingInfo();
        meetingInfo.setmDetailType(type);
        if (cardMeeting.getMeetingSubject() != null) {
            meetingInfo.setmMeetingSubject(cardMeeting.getMeetingSubject().getValue());
            meetingInfo.setmSceneType(3);
        }
        if (!TextUtils.isEmpty(cardMeeting.getSign())) {
            meetingInfo.setmMeetingCompany(cardMeeting.getSign());
        }
        String sTime = "";
        if (cardMeeting.getCalenderInfo() != null) {
            CalenderInfo calenderInfo = cardMeeting.getCalenderInfo();
            long startTime = calenderInfo.startTime;
            Calendar calStart = CalendarUtil.calendarFromMillisInZone(startTime, TimeUtils.getShanghaiTimeZone());
            if (calStart != null) {
                sTime = CalendarUtil.formatCalendarPatternInZone(calStart, "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone());
                meetingInfo.setmMeetingBeginTime(sTime);
                // A start that fails CalendarUtil.isValidDateRange with argument 3 is still
                // stored, but it is flagged through setPastDur(true).
                if (!CalendarUtil.isValidDateRange(3, calStart.getTimeInMillis())) {
                    meetingInfo.setPastDur(true);
                }
            }
            long endTime = calenderInfo.endTime;
            // An end of -1 or lower means there is no end. Any other value is formatted and, when
            // its text differs from the start, passed through adjustEndTime.
            if (endTime > -1) {
                Calendar endCal = CalendarUtil.calendarFromMillisInZone(endTime, TimeUtils.getShanghaiTimeZone());
                if (endCal != null) {
                    String eTime = CalendarUtil.formatCalendarPatternInZone(endCal, "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone());
                    if (!sTime.equals(eTime))
                        adjustEndTime(meetingInfo, eTime, sTime);
                }
            }
        } else {
            fillTimeFromAction(cardMeeting.getParent(), meetingInfo);
            // Text fields only fill what the action left empty. sTime is set only in this
            // fallback; when the begin came from the action, sTime stays empty, so adjustEndTime
            // below leaves a text-derived end unset.
            if (TextUtils.isEmpty(meetingInfo.getmMeetingBeginTime())) {
                if (cardMeeting.getMeetingBeginTime() != null) {
                    String st = cardMeeting.getMeetingBeginTime().getValue();
                    long smsTime = cardMeeting.getTimeStamp();
                    // Relative text is resolved against the message timestamp. A timestamp under
                    // 1000 ms counts as absent, and the current time is used instead.
                    sTime = DateParser.formatDateTime(st, smsTime < 1000L ? System.currentTimeMillis() : smsTime, "yyyy-MM-dd HH:mm", 3, true);
                    meetingInfo.setmMeetingBeginTime(sTime);
                }
            }
            if (TextUtils.isEmpty(meetingInfo.getmMeetingEndTime())) {
                if (cardMeeting.getMeetingEndTime() != null) {
                    String endTime = cardMeeting.getMeetingEndTime().getValue();
                    long smsTime = cardMeeting.getTimeStamp();
                    adjustEndTime(meetingInfo, DateParser.formatDateTime(endTime, smsTime < 1000L ? System.currentTimeMillis() : smsTime, "yyyy-MM-dd HH:mm", 3, true), sTime);
                }
            }
        }
        if (cardMeeting.getMeetingPlace() != null)
            meetingInfo.setmMeetingPlace(cardMeeting.getMeetingPlace().getValue());
        if (cardMeeting.getMeetingReminder() != null)
            meetingInfo.setmReminder(cardMeeting.getMeetingReminder().getValue());
        if (cardMeeting.getMeetingStatus() != null) {
            String status = cardMeeting.getMeetingStatus().getValue();
            if (!TextUtils.isEmpty(status)) {
                // The cancel text is tested first, so a status containing both texts becomes 2.
                // The resulting code then replaces the detail type on both MeetingInfo and the
                // parser.
                if (status.contains(ResourceUtils.getString(R.string.meeting_cancel)))
                    meetingInfo.setmMeetingStatus(2);
                else if (status.contains(ResourceUtils.getString(R.string.meeting_add)))
                    meetingInfo.setmMeetingStatus(1);
                else
                    meetingInfo.setmMeetingStatus(0);
                meetingInfo.setmDetailType(meetingInfo.getmMeetingStatus());
                setDetailType(meetingInfo.getmMeetingStatus());
            }
        }
        if (cardMeeting.getOtherInfo() != null) {
            meetingInfo.setmMeetingRemark(cardMeeting.getOtherInfo().getValue());
        }
        // Serializes with GsonTool only when MeetingAieParser.isValidMeeting accepts the assembled
        // info; otherwise it logs and returns the empty string.
        if (MeetingAieParser.isValidMeeting(meetingInfo)) {
            return GsonTool.toJson(meetingInfo);
        } else {
            JoviLog.debug("MeetJsonString","T parser not get the three part,so return empty");
            return "";
        }
    }

    /**
     * Null input returns "". The detail type starts at -1 on MeetingInfo only; the parser's own
     * detail type changes only when a status is present.
     */
    public final String buildFromAiNlpBean(AiNlpMeetBean aiNlpMeetBean) {
        if (aiNlpMeetBean != null) {
            MeetingInfo meetingInfo = new MeetingInfo();
            meetingInfo.setmDetailType(-1);
            if (aiNlpMeetBean.getmMeetingSubject() != null) {
                meetingInfo.setmMeetingSubject(aiNlpMeetBean.getmMeetingSubject());
                meetingInfo.setmSceneType(3);
            }
            meetingInfo.setmMeetingCompany(aiNlpMeetBean.getmMeetingCompany());
            String sTime = "";
            JoviLog.debug("MeetJsonString","aiNlpMeetBean.getEngineBack() : " + aiNlpMeetBean.getEngineBack());
            // The "hz_ai" engine supplies ready-made begin and end strings, which are copied as
            // given without adjustEndTime or a past check. Its status is a numeric code decoded by
            // toMeetingStatus.
            if ("hz_ai".equals(aiNlpMeetBean.getEngineBack())) {
                if (!TextUtils.isEmpty(aiNlpMeetBean.getmMeetingBeginTime()))
                    meetingInfo.setmMeetingBeginTime(aiNlpMeetBean.getmMeetingBeginTime());
                else
                    JoviLog.warn("MeetJsonString","【reason】no beginTime");
                if (!TextUtils.isEmpty(aiNlpMeetBean.getmMeetingEndTime()))
                    meetingInfo.setmMeetingEndTime(aiNlpMeetBean.getmMeetingEndTime());
                if (aiNlpMeetBean.getmMeetingStatu() != null) {
                    String status = aiNlpMeetBean.getmMeetingStatu();
                    JoviLog.debug("MeetJsonString","meetingStatus : " + status);
                    meetingInfo.setmMeetingStatus(toMeetingStatus(status));
                    meetingInfo.setmDetailType(meetingInfo.getmMeetingStatus());
                    setDetailType(meetingInfo.getmMeetingStatus());
                }
            } else {
                JoviLog.debug("MeetJsonString","aiNlpMeetBean.getmMeetingBeginTimeStamp() : "+ aiNlpMeetBean.getmMeetingBeginTimeStamp());
                // Other engines supply millisecond timestamps, where 0 or less means absent. These
                // are formatted and checked for range the same way as in the card path.
                if (aiNlpMeetBean.getmMeetingBeginTimeStamp() > 0) {
                    sTime = DateFormatUtils.formatWithPatternZone(aiNlpMeetBean.getmMeetingBeginTimeStamp(), "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone());
                    JoviLog.debug("MeetJsonString","prepareMeetingsJsonString meetingStart : " + sTime);
                    meetingInfo.setmMeetingBeginTime(sTime);
                    if (!CalendarUtil.isValidDateRange(3, aiNlpMeetBean.getmMeetingBeginTimeStamp())) {
                        meetingInfo.setPastDur(true);
                    }
                }
                JoviLog.debug("MeetJsonString","aiNlpMeetBean.getmMeetingEndTimeStamp() : "+ aiNlpMeetBean.getmMeetingEndTimeStamp());
                if (aiNlpMeetBean.getmMeetingEndTimeStamp() > 0) {
                    String eTime = DateFormatUtils.formatWithPatternZone(aiNlpMeetBean.getmMeetingEndTimeStamp(), "yyyy-MM-dd HH:mm", TimeUtils.getShanghaiTimeZone());
                    if (!sTime.equals(eTime))
                        adjustEndTime(meetingInfo, eTime, sTime);
                }
                if (aiNlpMeetBean.getmMeetingStatu() != null) {
                    String status = aiNlpMeetBean.getmMeetingStatu();
                    if (!TextUtils.isEmpty(status)) {
                        // Uses the same text matching as the card path: cancel wins over add, and
                        // anything else gives 0.
                        if (status.contains(ResourceUtils.getString(R.string.meeting_cancel)))
                            meetingInfo.setmMeetingStatus(2);
                        else if (status.contains(ResourceUtils.getString(R.string.meeting_add)))
                            meetingInfo.setmMeetingStatus(1);
                        else
                            meetingInfo.setmMeetingStatus(0);
                        meetingInfo.setmDetailType(meetingInfo.getmMeetingStatus());
                        setDetailType(meetingInfo.getmMeetingStatus());
                    }
                }
            }
            // Writes the final begin and end back into the input bean, so the caller sees the
            // times as stored here even when this method returns "".
            aiNlpMeetBean.setmMeetingBeginTime(meetingInfo.getmMeetingBeginTime());
            aiNlpMeetBean.setmMeetingEndTime(meetingInfo.getmMeetingEndTime());
            // Place, reminder and remark are copied without any checks.
            meetingInfo.setmMeetingPlace(aiNlpMeetBean.getmMeetingPlace());
            meetingInfo.setmReminder(aiNlpMeetBean.getmReminder());
            meetingInfo.setmMeetingRemark(aiNlpMeetBean.getmMeetingRemark());
            if (MeetingAieParser.isValidMeeting(meetingInfo)) {
                return GsonTool.toJson(meetingInfo);
            } else {
                JoviLog.debug("MeetJsonString","ai nlp parser not get the three part,so return empty");
            }
        }
        return "";
    }
}
