package com.vivo.assistant.train.commonability;

import log.AppLog;

/**
 * Calendar event for one train ticket. The zones are the departure and arrival city time zones
 * (kept under the airport names the calendar manager shares with flights).
 */
public class TrainCalendarEvent {
    private String mType;     //事件来源
    private int mMode;        //通知显示模式
    private int mId;          //事件id
    private String mTitle;    //标题
    private String mDes;      //文本描述
    private long mStart;      //开始时间
    private long mEnd;        //结束时间
    private int mState;       //取消状态
    private int mAllDay = 0;  //是否是全天事件
    private String startAirportZone;
    private String endAirportZone;

    public TrainCalendarEvent(String type, int mode, int id, String title, String des, long start, long end, int state, String startAirportZone, String endAirportZone) {
        mType = type;
        mMode = mode;
        mId = id;
        mTitle = title;
        mDes = des;
        AppLog.info("Event", "mTitle = " + mTitle);
        mStart = start;
        mEnd = end;
        mState = state;
        this.startAirportZone = startAirportZone;
        this.endAirportZone = endAirportZone;
    }

    public String getType() {
        return mType;
    }

    public int getMode() {
        return mMode;
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDes() {
        return mDes;
    }

    public long getStart() {
        return mStart;
    }

    public long getEnd() {
        return mEnd;
    }

    public int getState() {
        return mState;
    }

    public int getAllDay() {
        return mAllDay;
    }

    public String getStartAirportZone() {
        return startAirportZone;
    }

    public String getEndAirportZone() {
        return endAirportZone;
    }

    @Override
    public String toString() {
        return "TrainCalendarEvent{type=" + mType + ", mode=" + mMode + ", id=" + mId + ", start=" + mStart
                + ", end=" + mEnd + ", state=" + mState + ", startZone=" + startAirportZone + ", endZone=" + endAirportZone + "}";
    }
}
