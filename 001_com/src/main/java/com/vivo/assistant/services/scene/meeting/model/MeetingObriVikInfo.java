/*
 * Extends the meeting payload with a deep link, an expiry time and report parameters, and defines
 * value equality over it. equals and hashCode use the same twelve fields, so equal objects hash
 * alike. remark, convener, conflict and reportParams are left out of both, while toString prints
 * every field.
 */
package com.vivo.assistant.services.scene.meeting.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.vivo.assistant.component.utils.datareport.ObriVikReportParams;

import java.util.Objects;

@Keep
public class MeetingObriVikInfo extends MeetingVipcInfo
{
    private String deepLink; // 跳转链接
    private long expireTime; // 过期时间

    /**
     * Not part of equals or hashCode, so two infos that differ only here count as equal.
     */
    private ObriVikReportParams reportParams;

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(!(o instanceof MeetingObriVikInfo)) return false;
        MeetingObriVikInfo that = (MeetingObriVikInfo) o;
        // Strings are compared with TextUtils.equals, which treats two nulls as equal; because the
        // check uses instanceof, an instance of a subclass can compare equal to this one.
        return !(expireTime != that.expireTime || !TextUtils.equals(deepLink, that.deepLink)
                || id != that.id || state != that.state
                || beginTime != that.beginTime || endTime != that.endTime
                || canceledBeginTime != that.canceledBeginTime
                || canceledEndTime != that.canceledEndTime
                || !TextUtils.equals(topic, that.topic)
                || !TextUtils.equals(place, that.place)
                || !TextUtils.equals(canceledMeetingPlace, that.canceledMeetingPlace)
                || !TextUtils.equals(timeZone, that.timeZone));



    }

    @Override
    public int hashCode()
    {
        return Objects.hash(id, topic, state, beginTime, endTime, place, canceledMeetingPlace,
                canceledBeginTime,canceledEndTime, timeZone, deepLink, expireTime);
    }


    @Override
    public String toString()
    {
        return "MeetingObriVikInfo{" +
                "deepLink='" + deepLink + '\'' +
                ", expireTime=" + expireTime +
                ", reportParams="+ reportParams +
                ", id=" + id +
                ", topic='" + topic + '\'' +
                ", state=" + state +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", place='" + place + '\'' +
                ", remark='" + remark + '\'' +
                ", convener='" + convener + '\'' +
                ", conflict=" + conflict +
                ", canceledMeetingPlace='" + canceledMeetingPlace + '\'' +
                ", canceledBeginTime=" + canceledBeginTime +
                ", canceledEndTime=" + canceledEndTime +
                ", timeZone='" + timeZone + '\'' +
                '}';
    }
}
