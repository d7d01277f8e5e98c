/*
 * Carries one schedule entry as an ExpandedCardInfo: the constructor copies timing, place,
 * account, color, meeting and attendee values into public fields, and toString prints most of
 * them. In the shown code ScheduleInfo.toScheduleCardInfo builds these cards and then sets
 * organizer, which the constructor leaves null. The fields stay public and mutable, so any holder
 * of a card can change them after construction.
 */
package calendar;

import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;

import java.util.ArrayList;

public class ScheduleCardInfo implements ExpandedCardInfo {
    public int allDay;
    public ArrayList<String> attendees;
    public String businessType;
    public String calendarColorIndex;
    public int creatorType;
    public String description;
    public String extraData;
    public boolean history;
    public String location;
    public String meetingUrl;
    public int meetingStatus;
    public long createTime;
    public int calendarColor;
    public long begin;
    public long end;
    public String accountName;
    public String timeZone;
    public int noteId;
    public int eventId;
    public boolean shared;
    public String uniqueCardId;
    /**
     * Null after construction until a caller assigns it.
     */
    public String organizer;

    public void update(ExpandedCardInfo expandedCardInfo) {
    }


    /**
     * Parameter order differs from field order: allDay comes before location, and meetingStatus
     * before creatorType, so callers must match positions exactly. history always starts false and
     * shared always starts true, whatever the arguments.
     */
    public ScheduleCardInfo(int eventId, long begin, long end, int allDay, String location, String description, String accountName, int calendarColor, String calendarColorIndex, int noteId, String uniqueCardId, String businessType, String extraData, String meetingUrl, int meetingStatus, int creatorType, ArrayList<String> attendees, long createTime, String timeZone) {
        // This empty list is replaced further down by the attendees argument, so the field ends up
        // as that same list object, or null when null is passed; the card and its caller then
        // share one list.
        this.attendees = new ArrayList<>();
        this.history = false;
        this.shared = true;
        this.eventId = eventId;
        this.begin = begin;
        this.end = end;
        this.allDay = allDay;
        this.location = location;
        this.description = description;
        this.accountName = accountName;
        this.calendarColor = calendarColor;
        this.calendarColorIndex = calendarColorIndex;
        this.noteId = noteId;
        this.uniqueCardId = uniqueCardId;
        this.businessType = businessType;
        this.extraData = extraData;
        this.meetingUrl = meetingUrl;
        this.meetingStatus = meetingStatus;
        this.creatorType = creatorType;
        this.attendees = attendees;
        this.createTime = createTime;
        this.timeZone = timeZone;
    }

    /**
     * Leaves out attendees, timeZone and organizer, and prints the shared flag under the label
     * isShare.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ScheduleCardInfo{eventId=");
        sb.append(this.eventId);
        sb.append(", begin=");
        sb.append(this.begin);
        sb.append(", end=");
        sb.append(this.end);
        sb.append(", allDay=");
        sb.append(this.allDay);
        sb.append(", location='");
        sb.append(this.location);
        sb.append('\'');
        sb.append(", description='");
        sb.append(this.description);
        sb.append('\'');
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
        sb.append(", uniqueCardId='");
        sb.append(this.uniqueCardId);
        sb.append('\'');
        sb.append(", businessType='");
        sb.append(this.businessType);
        sb.append('\'');
        sb.append(", extraData='");
        sb.append(this.extraData);
        sb.append('\'');
        sb.append(", history=");
        sb.append(this.history);
        sb.append(", isShare=");
        sb.append(this.shared);
        sb.append(", meetingUrl='");
        sb.append(this.meetingUrl);
        sb.append('\'');
        sb.append(", meetingStatus=");
        sb.append(this.meetingStatus);
        sb.append(", creatorType=");
        sb.append(this.creatorType);
        sb.append(", createTime=");
        sb.append(this.createTime);
        sb.append('}');
        return sb.toString();
    }
}
