/*
 * A public-field data holder for one card, covering its keys, texts, times, state flags and an
 * optional travel ticket, whose time zones TravelTimeUtils reads to format times. toString prints
 * every field under m-prefixed names for logging.
 */
package com.vivo.assistant.controller.notification.model;

import com.vivo.assistant.vbs.beans.scene.flight.TravelTicket;

import java.util.List;

/**
 * Any field may be read or written directly; no method checks or guards the values.
 */
public class CardBaseInfo2 {
    public String key;
    public String typeKey;
    public int icon;
    public String type;
    public String contentTitle;
    public String contentTitleForCalendar;
    public String contentText;
    public String contentInfo;
    public String description = "";
    public long postTime;
    public long triggerTime;
    /**
     * Null for cards without a ticket; TravelTimeUtils then falls back to the device time zone.
     */
    public TravelTicket travelTicket;
    public boolean funEnable = true;
    public boolean showCard = true;
    /**
     * Whether the card's scene is switched on, so the card may be shown (history cards follow
     * their scene's switch).
     */
    public boolean visible = true;
    public long startTimeMillis;
    /**
     * Starts at -1 until a state is assigned.
     */
    public int state = -1;
    /**
     * Status of the event the card is about (a meeting's status, for its status text).
     */
    public int status;
    /**
     * Change flags of a meeting card (MeetingChangeType: none, change, update, cancel, or'ed).
     */
    public int changeType;
    /**
     * Zero means there is no older start time; buildTimeText shows an old time only when it is
     * nonzero and differs from the current one.
     */
    public long invalidStartTimeMillis = 0;
    public long invalidEndTimeMillis = 0;
    public String invalidStartTime;
    public String invalidEndTime;
    public long endTimeMillis;
    public long endTimeMillisForCalendar;
    public int overdue;
    public long overDueTime;
    public long removedTime;
    public String cardCode;
    public int id;
    public boolean expanded;
    public boolean clickedExpand;
    public boolean historical;
    public boolean polymeric;
    /**
     * Deprecated, but toString still prints it, as it does polymericMode.
     */
    @Deprecated
    public int pageLevel;
    @Deprecated
    public boolean polymericMode;
    public List<String> polymericList;
    /**
     * Defaults to 1 for new cards.
     */
    public int sceneType = 1;
    public boolean showInMirafen = true;
    public long triggeredTime;
    public long sortTime;

    /**
     * The printed name is CardBaseInfo, without the 2.
     */
    public String toString() {
        return "CardBaseInfo{mKey='" + this.key + '\'' + ", mTypeKey='" + this.typeKey + '\'' + ", mCardCode='" + this.cardCode + '\'' + ", mId=" + this.id + ", mPostTime=" + this.postTime + ", mTriggerTime=" + this.triggerTime + ", mRemovedTime=" + this.removedTime + ", mOverdue=" + this.overdue + ", mOverDueTime=" + this.overDueTime + ", mFunEnable=" + this.funEnable + ", mShowCard=" + this.showCard + ", mState=" + this.state + ", mIcon=" + this.icon + ", mType='" + this.type + '\'' + ", mContentTitle='" + this.contentTitle + '\'' + ", mContentTitleForCalendar='" + this.contentTitleForCalendar + '\'' + ", mContentText='" + this.contentText + '\'' + ", mContentInfo='" + this.contentInfo + '\'' + ", mStartTimeMillis=" + this.startTimeMillis + ", mInvalidStartTimeMillis=" + this.invalidStartTimeMillis + ", mEndTimeMillis=" + this.endTimeMillis + ", mInvalidEndTimeMillis=" + this.invalidEndTimeMillis + ", mInvalidStartTime='" + this.invalidStartTime + '\'' + ", mInvalidEndTime='" + this.invalidEndTime + '\'' + ", mDescription='" + this.description + '\'' + ", mIsExpanded=" + this.expanded + ", mClickedExpand=" + this.clickedExpand + ", mIsHistorical=" + this.historical + ", mIsPolymeric=" + this.polymeric + ", mEndTimeMillisForCalendar=" + this.endTimeMillisForCalendar + ", mPageLevel=" + this.pageLevel + ", mIsPolymericMode=" + this.polymericMode + ", mPolymericList=" + this.polymericList + ", mSceneType=" + this.sceneType + ", mShowInMirafen=" + this.showInMirafen + ", mTriggeredTime=" + this.triggeredTime + ", mSortTime=" + this.sortTime + '}';
    }
}
