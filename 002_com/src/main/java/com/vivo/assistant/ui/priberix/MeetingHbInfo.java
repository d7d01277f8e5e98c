/*
 * Card data for a meeting card on the schedule base: meeting texts and an integer state.
 */
package com.vivo.assistant.ui.priberix;

public class MeetingHbInfo extends BaseScheduleHbCardInfo{
    public String meetName;    //会议名称
    public String convener;   //召集人
    public String time;       //会议时间
    public String place;      //会议地点
    public String remarkString;
    public String canceledString;
    public int mState;
}
