/*
 * Plain serializable holder for one meeting's fields, which MeetingVipcLogic fills and turns into
 * JSON; getters and setters pass values through without checks. Fields are protected so that
 * MeetingObriVikInfo reads them directly in its equals, hashCode and toString.
 */
package com.vivo.assistant.services.scene.meeting.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MeetingVipcInfo implements Serializable
{
    protected int id;
    protected String topic;
    /**
     * Holds whatever status number the card carried; no value is checked here.
     */
    protected int state;
    /**
     * Begin and end are stored as given, with no check that end follows begin; the unit is
     * whatever the card supplied.
     */
    protected long beginTime;
    protected long endTime;
    protected String place;
    protected String remark;
    protected String convener; // 召集人
    /**
     * A raw list: MeetingVipcLogic fills it with the Integer ids of expired meetings, but nothing
     * here enforces the element type.
     */
    protected ArrayList conflict; // 冲突的会议id数组
    protected String canceledMeetingPlace;
    protected long canceledBeginTime;
    protected long canceledEndTime;
    /**
     * A time zone ID string, which MeetingVipcLogic sets from TimeUtils.
     */
    protected String timeZone; // 时区

    public long getBeginTime()
    {
        return beginTime;
    }

    public long getCanceledBeginTime()
    {
        return canceledBeginTime;
    }

    public long getCanceledEndTime()
    {
        return canceledEndTime;
    }

    public String getCanceledMeetingPlace()
    {
        return canceledMeetingPlace;
    }

    public ArrayList getConflict()
    {
        return conflict;
    }

    public String getConvener()
    {
        return convener;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public int getId()
    {
        return id;
    }

    public String getPlace()
    {
        return place;
    }

    public String getRemark()
    {
        return remark;
    }

    public int getState()
    {
        return state;
    }

    public String getTimeZone()
    {
        return timeZone;
    }

    public String getTopic()
    {
        return topic;
    }

    public void setBeginTime(long beginTime)
    {
        this.beginTime = beginTime;
    }

    public void setCanceledBeginTime(long canceledBeginTime)
    {
        this.canceledBeginTime = canceledBeginTime;
    }

    public void setCanceledEndTime(long canceledEndTime)
    {
        this.canceledEndTime = canceledEndTime;
    }

    public void setCanceledMeetingPlace(String canceledMeetingPlace)
    {
        this.canceledMeetingPlace = canceledMeetingPlace;
    }

    public void setConflict(ArrayList conflict)
    {
        // A null list becomes a new empty list, so serialization writes [] rather than null; a
        // non-null list is kept by reference.
        this.conflict= conflict==null? new ArrayList<Integer>():conflict;
    }

    public void setConvener(String convener)
    {
        this.convener = convener;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setPlace(String place)
    {
        this.place = place;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public void setTimeZone(String timeZone)
    {
        this.timeZone = timeZone;
    }

    public void setTopic(String topic)
    {
        this.topic = topic;
    }
}
