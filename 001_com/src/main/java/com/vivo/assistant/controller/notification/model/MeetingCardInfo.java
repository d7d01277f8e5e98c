/*
 * Holds a meeting card's topic, times, place and the values of canceled and expired versions of
 * the meeting. Expired entries are collected through getExpiredMeetingList, whose list refuses
 * entries with an id already present. update ignores its argument, and toString prints the meeting
 * fields for logging.
 */
package com.vivo.assistant.controller.notification.model;

import java.util.ArrayList;
import java.util.List;

public class MeetingCardInfo implements ExpandedCardInfo {
    public String canceledMeetingPlace;
    public long canceledBeginTime;
    public long canceledEndTime;
    public String expiredPlace;
    /**
     * Both expired times start at -1 and canceledTime at 0 until the matching event is recorded.
     */
    public long expiredStartTimeMillis = -1;
    public long expiredEndTimeMillis = -1;
    public long canceledTime = 0;
    public List<MeetingEntry> expiredMeetingList;

    /**
     * Creates the list on first use, so the result is never null. Only a list made here filters
     * duplicates; a list assigned to the field directly keeps its own add rules.
     */
    public List<MeetingEntry> getExpiredMeetingList() {
        if (expiredMeetingList == null) {
            expiredMeetingList = new MeetingList<>();
        }
        return expiredMeetingList;
    }

    /** A list that ignores elements it already contains. */
    public static class MeetingList<T> extends ArrayList<T> {
        /**
         * Private, so only code inside MeetingCardInfo can create one.
         */
        private MeetingList() {
        }

        /**
         * The first element is added without a check. Later ones are added only when contains
         * finds no equal element. Adding two MeetingEntry objects with the same id keeps the first
         * and returns false for the second.
         */
        public boolean add(T o) {
            if (size() == 0) {
                return super.add(o);
            }
            return !contains(o) && super.add(o);
        }
    }

    public static class MeetingEntry {
        public int id;

        /**
         * Equality compares only id and class; two entries with id 7 are equal even if they are
         * different objects.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            if (this.id != ((MeetingEntry) o).id) {
                return false;
            }
            return true;
        }
    }

    public String toString() {
        return "MeetingCardInfo{mId=" + this.meetingId + ", mTopic='" + this.topic + '\'' + ", mOriTopic='" + this.originalTopic + '\'' + ", mState=" + this.state + ", mBeginTime=" + this.beginTime + ", mEndTime=" + this.endTime + ", mPlace='" + this.place + '\'' + ", mRemark='" + this.remark + '\'' + ", mConvener='" + this.convener + '\'' + ", mCanceledMeetingPlace='" + this.canceledMeetingPlace + '\'' + ", mCanceledBeginTime=" + this.canceledBeginTime + ", mCanceledEndTime=" + this.canceledEndTime + ", mExpiredPlace='" + this.expiredPlace + '\'' + ", mExpiredStartTimeMillis=" + this.expiredStartTimeMillis + ", mExpiredEndTimeMillis=" + this.expiredEndTimeMillis + ", mCanceledTime=" + this.canceledTime + ", mExpiredMeetingList=" + this.expiredMeetingList + ", history=" + this.history + '}';
    }

    public void update(ExpandedCardInfo from) {
    }

    public int meetingId;
    public String topic;
    public String originalTopic;
    public int state;
    public long beginTime;
    public long endTime;
    public String place;
    public String remark;
    public String convener;
    public String label;
    public boolean history = false;
}
