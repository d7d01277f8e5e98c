/*
 * Card data for a schedule or note entry on the schedule base. The single constructor fills every
 * field, taking the values in the order they are declared, and toString prints them all.
 */
package com.vivo.assistant.ui.priberix;

public class ScheduleHbInfo extends BaseScheduleHbCardInfo{
    public int eventId; //日程Id
    public String title; //日程标题
    public long begin; //日程开始时间
    public long end; //日程结束时间
    public String timeZone; //时区
    public String time; //根据begin、end转换成的时间格式
    public String location; //地点
    public String description; //描述的内容
    public String accountName; //日程与所属账户之间的关联
    public int noteId; //是否为便签，便签的话noteId不为-1，日程为-1
    public String cardType; // 卡片类型
    public String jumpToDetail; // 打开便签详情

    /**
     * As this is the only constructor, every instance needs all twelve values. noteId sits between
     * accountName and cardType, so a schedule entry passes -1 there.
     */
    public ScheduleHbInfo(int eventId, String title, long begin, long end, String timeZone,
        String time, String location, String description, String accountName, int noteId,
        String cardType, String jumpToDetail) {
        this.eventId = eventId;
        this.title = title;
        this.begin = begin;
        this.end = end;
        this.timeZone = timeZone;
        this.time = time;
        this.location = location;
        this.description = description;
        this.accountName = accountName;
        this.noteId = noteId;
        this.cardType = cardType;
        this.jumpToDetail = jumpToDetail;
    }

    /**
     * Lists this class's own fields but not inherited ones such as timeLineText, with strings in
     * single quotes and numbers bare, for example ScheduleHbInfo{eventId=3, title='Gym', ...}.
     */
    @Override
    public String toString() {
        return "ScheduleHbInfo{" +
            "eventId=" + eventId +
            ", title='" + title + '\'' +
            ", begin=" + begin +
            ", end=" + end +
            ", timeZone='" + timeZone + '\'' +
            ", time='" + time + '\'' +
            ", location='" + location + '\'' +
            ", description='" + description + '\'' +
            ", accountName='" + accountName + '\'' +
            ", noteId=" + noteId +
            ", cardType='" + cardType + '\'' +
            ", jumpToDetail='" + jumpToDetail + '\'' +
            '}';
    }
}
