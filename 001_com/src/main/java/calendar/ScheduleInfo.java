/*
 * Models one calendar event instance for display, normalizes its empty text fields and its end
 * time at construction, and converts it into a ScheduleCardInfo. equals and hashCode use the same
 * seven fields, so instances with matching title, place, description, meeting link, times and
 * displayType collapse in hash collections even when their ids differ. getNotificationId consults
 * ScheduleManager's shown schedules so an event reuses an id it already has. clone is shallow, so
 * a copy shares the attendees list with its source.
 */
package calendar;

import android.text.TextUtils;

import app.card.CalendarTimeUtils;
import card.ScheduleManager;
import app.log3.JoviLog;

import java.util.ArrayList;
import java.util.Objects;

public class ScheduleInfo implements Cloneable {
    public String accountName;
    public int allDay;
    /**
     * 参与人
     */
    public ArrayList<String> attendees = new ArrayList<>();
    public long begin;
    public int calendarColor;
    public String calendarColorIndex;
    public String cardType;
    public String description;
    public long createTime;
    public int creatorType;
    public long end;
    public int instanceId;
    public boolean isMidNightOfEndDay;
    public String location;
    public int noteId;
    /**
     * 会议链接
     */
    public String meetingUrl;
    public String timeZone;
    public String title;
    public String type;
    public String uniqueCardId;
    public int eventId;
    public String businessType;
    public String extraData;
    /**
     * 卡片展示类型，有参与人时按 3 处理
     */
    public int displayType;

    public String vivoLbs;
    // the event's organizer from the calendar provider; null when it has none
    public String organizer;

    /**
     * location, description and meetingUrl are stored as null when null or empty, while title is
     * kept as given. The end-time adjustment must come after this.end is assigned, because the
     * all-day branch subtracts from that field rather than from endTime.
     */
    public ScheduleInfo(String title, String location, String description, long begin, long endTime, String type, int allDay, String timeZone, int instanceId, int eventId, String accountName, int calendarColor, String calendarColorIndex, int noteId, String cardType, String businessType, String extraData, String meetingUrl, int displayType, int creatorType, long createTime, String vivoLbs) {
        this.title = title;
        if (TextUtils.isEmpty(location)) {
            this.location = null;
        } else {
            this.location = location;
        }
        if (TextUtils.isEmpty(description)) {
            this.description = null;
        } else {
            this.description = description;
        }
        this.begin = begin;
        this.end = endTime;
        this.type = type;
        this.allDay = allDay;
        this.timeZone = timeZone;
        this.instanceId = instanceId;
        this.eventId = eventId;
        this.accountName = accountName;
        this.calendarColor = calendarColor;
        this.calendarColorIndex = calendarColorIndex;
        this.noteId = noteId;
        this.cardType = cardType;
        this.businessType = businessType;
        this.extraData = extraData;
        this.displayType = displayType;
        this.creatorType = creatorType;
        this.createTime = createTime;
        this.vivoLbs = vivoLbs;

        if (TextUtils.isEmpty(meetingUrl)) {
            this.meetingUrl = null;
        } else {
            this.meetingUrl = meetingUrl;
        }

        // All-day events move end one second earlier, so an end of 86,400,000 becomes 86,399,000.
        // Timed events whose end is after begin are checked for a midnight end in the event's
        // zone, and in that case end is replaced by CalendarTimeUtils.endOfDayGrace; a zero-length
        // or reversed event keeps its end, and isMidNightOfEndDay stays false.
        if (allDay == 1) {
            this.end -= 1000;
        } else if (endTime > begin) {
            this.isMidNightOfEndDay = CalendarTimeUtils.isMidnight(endTime, timeZone);
            if (this.isMidNightOfEndDay) {
                this.end = CalendarTimeUtils.endOfDayGrace(endTime, timeZone);
            }
        }
    }

    /**
     * Object.clone copies fields one to one, so attendees stays the same list in both objects. The
     * catch is unreachable while the class implements Cloneable.
     */
    public ScheduleInfo clone() {
        try {
            return (ScheduleInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public long getBegin() {
        return this.begin;
    }

    public ScheduleCardInfo toScheduleCardInfo() {
        // getDisplayType() fills the card constructor's meetingStatus position, so the card's
        // meetingStatus is 3 whenever attendees is non-empty. The card receives this object's own
        // attendees list, and organizer is copied afterwards because the card constructor has no
        // parameter for it.
        ScheduleCardInfo info = new ScheduleCardInfo(this.eventId, this.begin, this.end, this.allDay, this.location, this.description, this.accountName, this.calendarColor, this.calendarColorIndex, this.noteId, this.uniqueCardId, this.businessType, this.extraData, this.meetingUrl, getDisplayType(), this.creatorType, this.attendees, this.createTime, this.timeZone);
        info.organizer = this.organizer;
        return info;
    }

    public ArrayList<String> getAttendees() {
        return this.attendees;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScheduleInfo)) {
            return false;
        }
        ScheduleInfo createEventCard = (ScheduleInfo) obj;
        // Compares the raw displayType field, not getDisplayType(), so attendees never affect
        // equality; TextUtils.equals treats two nulls as equal. Ids, colors, account and allDay
        // are ignored.
        return this.begin == createEventCard.begin && this.end == createEventCard.end && this.displayType == createEventCard.displayType && TextUtils.equals(this.title, createEventCard.title) && TextUtils.equals(this.location, createEventCard.location) && TextUtils.equals(this.description, createEventCard.description) && TextUtils.equals(this.meetingUrl, createEventCard.meetingUrl);
    }

    public int getCreatorType() {
        return this.creatorType;
    }

    public int getDisplayType() {
        ArrayList<String> arrayList = this.attendees;
        // A null list falls back to the stored displayType, just as an empty one does.
        if (arrayList == null || arrayList.size() <= 0) {
            return this.displayType;
        }
        return 3;
    }

    public int hashCode() {
        // Hashes exactly the fields equals compares, which keeps the two consistent; begin and end
        // are boxed to Long.
        return Objects.hash(this.title, this.location, this.description, this.begin, this.end, this.meetingUrl, this.displayType);
    }

    public int getNotificationId() {
        // Each shown id is parsed and divided by 10000, and the first whose quotient equals
        // eventId is returned: an existing 120007 is reused for eventId 12 whatever instanceId is.
        // A non-numeric id makes Integer.parseInt throw NumberFormatException out of this method.
        for (String str : ScheduleManager.getInstance().getShowSchedules()) {
            JoviLog.debug("ScheduleInfo", "getNotificationId id=" + str + ", eventId=" + this.eventId + ", instanceId=" + this.instanceId);
            if (Integer.parseInt(str) / 10000 == this.eventId) {
                return Integer.parseInt(str);
            }
        }
        // With no match the id is built as eventId * 10000 + instanceId, so eventId 12 with
        // instanceId 3 gives 120003.
        return (this.eventId * 10000) + this.instanceId;
    }

    public String getVivoLbs() {
        return this.vivoLbs;
    }

    public void setUniqueCardId(String uniqueCardId) {
        this.uniqueCardId = uniqueCardId;
    }

    /**
     * Leaves out attendees, meetingUrl, displayType, creatorType, createTime and organizer.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ScheduleInfo{title='");
        sb.append(this.title);
        sb.append('\'');
        sb.append(", location='");
        sb.append(this.location);
        sb.append('\'');
        sb.append(", description='");
        sb.append(this.description);
        sb.append('\'');
        sb.append(", begin=");
        sb.append(this.begin);
        sb.append(", end=");
        sb.append(this.end);
        sb.append(", type='");
        sb.append(this.type);
        sb.append('\'');
        sb.append(", allDay=");
        sb.append(this.allDay);
        sb.append(", timeZone='");
        sb.append(this.timeZone);
        sb.append('\'');
        sb.append(", instanceId=");
        sb.append(this.instanceId);
        sb.append(", eventId=");
        sb.append(this.eventId);
        sb.append(", accountName='");
        sb.append(this.accountName);
        sb.append('\'');
        sb.append(", calendarColor=");
        sb.append(this.calendarColor);
        sb.append(", calendarColorIndex='");
        sb.append(this.calendarColorIndex);
        sb.append('\'');
        sb.append(", noteId=");
        sb.append(this.noteId);
        sb.append(", cardType='");
        sb.append(this.cardType);
        sb.append('\'');
        sb.append(", isMidNightOfEndDay=");
        sb.append(this.isMidNightOfEndDay);
        sb.append(", uniqueCardId='");
        sb.append(this.uniqueCardId);
        sb.append('\'');
        sb.append(", businessType=");
        sb.append(this.businessType);
        sb.append(", extraData='");
        sb.append(this.extraData);
        sb.append(", vivoLbs='");
        sb.append(this.vivoLbs);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

}
