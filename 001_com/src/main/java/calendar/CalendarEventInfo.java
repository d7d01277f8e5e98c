package calendar;

/**
 * The columns of one calendar event that schedule cards need besides the instance row: account
 * and calendar, how the event is shown (display type from sync_data9) and who created it
 * (sync_data10), the sports data kept in sync_data3, online meeting, type, creation time,
 * organizer and location data.
 */
public class CalendarEventInfo {
    public String accountName;
    public int calendarId;
    public int displayType;
    public String creatorType;
    public int deleted;
    public String vivoInsert;
    public String worldCupData;
    public String onlineMeetingUrl;
    public int onlineMeetingStatus;
    public int eventType;
    public long createTime;
    public String organizer;
    public String vivoLbs;

    public CalendarEventInfo(String accountName, int calendarId, int displayType, String creatorType, int deleted,
                             String vivoInsert, String worldCupData, String onlineMeetingUrl, int onlineMeetingStatus,
                             int eventType, long createTime, String organizer, String vivoLbs) {
        this.accountName = accountName;
        this.calendarId = calendarId;
        this.displayType = displayType;
        this.creatorType = creatorType;
        this.deleted = deleted;
        this.vivoInsert = vivoInsert;
        this.worldCupData = worldCupData;
        this.onlineMeetingUrl = onlineMeetingUrl;
        this.onlineMeetingStatus = onlineMeetingStatus;
        this.eventType = eventType;
        this.createTime = createTime;
        this.organizer = organizer;
        this.vivoLbs = vivoLbs;
    }

    @Override
    public String toString() {
        return "CalendarEventInfo{accountName='" + accountName + "', calendarId=" + calendarId
                + ", displayType=" + displayType + ", creatorType='" + creatorType + "', deleted=" + deleted
                + ", vivoInsert='" + vivoInsert + "', onlineMeetingStatus=" + onlineMeetingStatus
                + ", eventType=" + eventType + ", createTime=" + createTime + "}";
    }
}
