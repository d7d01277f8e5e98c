/*
 * Pairs an ObriVik object with a meeting start time and an integer state. All three can be
 * replaced through setters, and @Keep keeps the class and its members from being removed or
 * renamed by shrinking.
 */
package com.vivo.assistant.controller.meeting.bean;

import androidx.annotation.Keep;

import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;

@Keep
public class MeetingObriVik {
    private long mMeetingStartTime;
    /**
     * Not set by the constructor, so it is 0 until setState is called.
     */
    private int mState;
    private ObriVik mObriVik;

    public MeetingObriVik(ObriVik obriVik, long meetingStartTime) {
        this.mObriVik = obriVik;
        this.mMeetingStartTime = meetingStartTime;
    }

    public long getMeetingStartTime() {
        return this.mMeetingStartTime;
    }

    public int getState() {
        return this.mState;
    }

    public ObriVik getObriVik() {
        return this.mObriVik;
    }

    public void setMeetingStartTime(long meetingStartTime) {
        this.mMeetingStartTime = meetingStartTime;
    }

    public void setState(int state) {
        this.mState = state;
    }

    public void setObriVik(ObriVik obriVik) {
        this.mObriVik = obriVik;
    }
}
