/*
 * Mutable holder of the state shared by every notification card: its key and type, display texts,
 * icon, and the times that govern posting, visibility, validity and expiry. It has only public
 * fields and no behavior.
 */
package com.vivo.assistant.controller.notification.model;

public class CardBaseInfo {
    public long mAttachTime;
    public boolean mClickedExpand;
    public String mContentInfo;
    public String mContentText;
    public String mContentTitle;
    public String mContentTitleForCalendar;
    public long mEndTimeMillis;
    public int mIcon;
    public int mId;
    public String mInvalidEndTime;
    public String mInvalidStartTime;
    public boolean mIsExpanded;
    public boolean mIsHistorical;
    public String mKey;
    public long mOverDueTime;
    public int mOverdue;
    public long mPostTime;
    public long mRemovedTime;
    public long mStartTimeMillis;
    public long mStatusBarNotiTime;
    public long mTriggerTime;
    public String mType;
    public String mTypeKey;
    public long mVisiableTime;
    public TravelTicket ticket;
    public boolean mFunEnable = true;
    public boolean mShowCard = true;
    /**
     * Starts at -1 rather than 0; mFunEnable and mShowCard start true, and the invalid-window
     * millis start at 0.
     */
    public int mState = -1;
    public long mInvalidStartTimeMillis = 0;
    public long mInvalidEndTimeMillis = 0;
    public String mDescription = "";
    public boolean isAttached = false;
}
