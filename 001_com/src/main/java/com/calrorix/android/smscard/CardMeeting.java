/*
 * Reads meeting-style notices (meetings, face-to-face talks, interviews, defenses and training)
 * from a parsed SMS card through the inherited find. Subject, begin time and place each walk a
 * fixed chain of lookups, and a step moves on whenever the previous one returned null or an entry
 * whose value is empty. The first non-empty match therefore wins, and generic labels such as 主题
 * and 时间 are only reached after the specific ones miss. getCalenderInfo hands the whole card to
 * MeetingNoticeCardbaseActionParser to build a CalenderInfo.
 */
package com.calrorix.android.smscard;

import android.text.TextUtils;

import com.calrorix.android.core.cardbaseaction.MeetingNoticeCardbaseActionParser;
import com.calrorix.android.data.CalenderInfo;

public class CardMeeting extends CardBase {
    /**
     * Single labels that the getters below try alone, mostly as later fallbacks after a label
     * group.
     */
    public static final String KEY_MEETING_REMINDER = "提醒人";            //面谈-提醒人
    public static final String KEY_MEETING_STATUS = "会议状态";              //面谈-会议状态
    public static final String KEY_MEETING_ONLY_SUBJET = "主题";                //面谈-主题
    public static final String KEY_MEETING_ONLY_TIME = "时间";                //面谈-时间
    public static final String KEY_OTHER = "备注";                        //备注信息
    public static final String KEY_REJOIN_SUBJECT = "答辩主题";             //答辩-主题
    public static final String KEY_REJOIN_VIST_PLACE = "面试链接";             //面试-链接
    public static final String KEY_REJOIN_BEGIN = "答辩时间";             //答辩-时间
    public static final String KEY_REJOIN_PLACE = "答辩地点";             //答辩-地点
    public static final String KEY_MEETING_TIME = "会议时间";
    public static final String KEY_MEETING_LOCATION = "会议地址";
    public static final String KEY_MEETING_TRAIN_PLACE = "培训地点";
    public static final String KEY_MEETING_TRAIN_TIME = "培训时间";
    public static final String KEY_MEETING_TRAIN_SUBJET = "培训主题";
  /**
   * 面试时间 sits in this group, so an interview notice gets its begin time from the first lookup.
   */
  public static final String[] KEY_MEETING_BEGIN = { "会议开始时间", "开始时间",KEY_MEETING_TIME,
            "面试时间" };
  public static final String[] KEY_MEETING_END = { "会议结束时间", "结束时间" };
  public static final String[] KEY_MEETING_PLACE = { "会议地点", KEY_REJOIN_VIST_PLACE,KEY_MEETING_LOCATION};
  /**
   * 答辩提醒 counts as a subject label, so a defense reminder's text can serve as the subject.
   */
  public static final String[] KEY_MEETING_SUBJECT = { "会议主题", "面试主题" ,
         "答辩提醒"};

    /**
     * Tries KEY_MEETING_SUBJECT, then 答辩主题, then 主题, then 培训主题. For example, a notice that carries
     * only 培训主题 misses the first three lookups and returns the fourth.
     */
    public DataEntry getMeetingSubject() {
        DataEntry data = find(KEY_MEETING_SUBJECT);
    	// TextUtils.isEmpty is true for both null and "", so an entry found with an empty value is
    	// handled like a missing one and the next key is tried.
    	if(data == null || TextUtils.isEmpty(data.getValue())){
    		data = find(KEY_REJOIN_SUBJECT);
    	}
    	if(data == null  || TextUtils.isEmpty(data.getValue()))
    	{
    		data = find(KEY_MEETING_ONLY_SUBJET);
    	}
    	if(data == null  || TextUtils.isEmpty(data.getValue()))
    	{
    		data = find(KEY_MEETING_TRAIN_SUBJET);
    	}
        // If every step misses, this is the last lookup's result, which can be null or an entry
        // with an empty value.
        return data;
    }

    /**
     * Tries KEY_MEETING_BEGIN, then 会议时间, 答辩时间, the generic 时间, and last 培训时间. If a notice carries
     * both 时间 and 培训时间, the value under 时间 is returned.
     */
    public DataEntry getMeetingBeginTime() {
        DataEntry data = find(KEY_MEETING_BEGIN);
    	if(data == null || TextUtils.isEmpty(data.getValue())){
    		data = find(KEY_MEETING_TIME);
    	}
    	if(data == null  || TextUtils.isEmpty(data.getValue()))
    	{
    		data = find(KEY_REJOIN_BEGIN);
    	}
    	if(data == null  || TextUtils.isEmpty(data.getValue()))
    	{
    		data = find(KEY_MEETING_ONLY_TIME);
    	}
    	if(data == null  || TextUtils.isEmpty(data.getValue()))
    	{
    		data = find(KEY_MEETING_TRAIN_TIME);
    	}
        return data;
    }

    /**
     * No fallback chain here, unlike the begin time: only the two end-time labels are searched.
     */
    public DataEntry getMeetingEndTime() {
         return find(KEY_MEETING_END);
    }

    /**
     * Tries KEY_MEETING_PLACE, then 答辩地点, 面试链接, 培训地点 and 会议地址, so an interview link can stand in
     * for a place.
     */
    public DataEntry getMeetingPlace() {
        DataEntry data = find(KEY_MEETING_PLACE);
    	if(data == null || TextUtils.isEmpty(data.getValue())){
    		data = find(KEY_REJOIN_PLACE);
    	}
    	if(data == null  || TextUtils.isEmpty(data.getValue()))
    	{
    		data = find(KEY_REJOIN_VIST_PLACE);
    	}
    	if(data == null  || TextUtils.isEmpty(data.getValue()))
    	{
    		data = find(KEY_MEETING_TRAIN_PLACE);
    	}
    	if(data == null  || TextUtils.isEmpty(data.getValue()))
    	{
    		data = find(KEY_MEETING_LOCATION);
    	}
        return data;
    }

    public DataEntry getMeetingReminder() {
        return find(KEY_MEETING_REMINDER);
    }

    public DataEntry getMeetingStatus() {
        return find(KEY_MEETING_STATUS);
    }

    public DataEntry getOtherInfo() {
        return find(KEY_OTHER);
    }

    /**
     * The meeting as a calendar event (start, end, alarm, title, body); null when no start time
     * is found.
     */
    public CalenderInfo getCalenderInfo() {
        // A new parser is created on every call and given this card.
        return new MeetingNoticeCardbaseActionParser().getCalenderInfo(this);
    }
}
