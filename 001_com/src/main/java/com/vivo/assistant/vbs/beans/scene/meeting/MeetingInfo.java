/*
 * Holds the details of one meeting-related scene as plain, unvalidated values: subject, place,
 * times, participants, contact and ticket data, plus a set of int codes for the kinds of meeting
 * event. Every accessor is a direct read or write of one field, with no conversion and no checks.
 * Nothing is computed from other fields, so callers must keep related values, such as original and
 * new times, consistent themselves.
 */
package com.vivo.assistant.vbs.beans.scene.meeting;

import com.vivo.assistant.vbs.beans.scene.SceneInfo;

public class MeetingInfo extends SceneInfo {
    /**
     * The event-kind codes run from 0 to 8 with no gaps, but they are declared out of numeric
     * order, so a new code must not reuse a value already taken.
     */
    public static final int MEETING_CANCEL_NOTIFY = 1;
    public static final int MEETING_CHANGE_NOTIFY = 2;
    public static final int MEETING_EXHIBITION_TIP = 8;
    public static final int MEETING_INVITE = 3;
    public static final int MEETING_NEW_NOTIFY = 0;
    public static final int MEETING_PLACE_CHANGE = 6;
    public static final int MEETING_TIME_CHANGE = 5;
    public static final int MEETING_TIP = 4;
    public static final int MEETING_VISIT_TIP = 7;
    private String mConverner;
    private String mInviter;
    /**
     * Starts false and changes only through setPastDur. No time field is consulted to derive it.
     */
    private boolean isPastDur = false;
    /**
     * Times are kept as raw strings and never parsed here, so any format the producer supplies
     * passes through unchanged.
     */
    private String mMeetingBeginTime;
    private String mMeetingCompany;
    private String mMeetingEndTime;
    private String mMeetingPlace;
    private String mMeetingRemark;
    /**
     * An unset instance reads 0 here, which is the same value as MEETING_NEW_NOTIFY. Code
     * comparing against the constants cannot tell "never set" from that code.
     */
    private int mMeetingStatus;
    /**
     * A separate String field from the int mMeetingStatus above. Writing one never updates the
     * other.
     */
    private String mMeetingStatu;
    private String mMeetingSubject;
    private String mMeetingTip;
    /**
     * The new begin, end and place values live beside the original ones. Setting them does not
     * overwrite mMeetingBeginTime, mMeetingEndTime or mMeetingPlace.
     */
    private String mNewBeginTime;
    private String mNewEndTime;
    private String mNewPlace;
    private String mParticipants;
    private String mPassword;
    private String mPhone;
    private String mReminder;
    private String mTicketNumber;
    private String mTicketUri;
    private String mTimeZone;
    private String mVisitNumber;

    /**
     * Returns the String status, not the int code from getmMeetingStatus.
     */
    public String getStatu() {
        return this.mMeetingStatu;
    }

    public String getmConverner() {
        return this.mConverner;
    }

    public String getmInviter() {
        return this.mInviter;
    }

    public String getmMeetingBeginTime() {
        return this.mMeetingBeginTime;
    }

    public String getmMeetingCompany() {
        return this.mMeetingCompany;
    }

    public String getmMeetingEndTime() {
        return this.mMeetingEndTime;
    }

    public String getmMeetingPlace() {
        return this.mMeetingPlace;
    }

    public String getmMeetingRemark() {
        return this.mMeetingRemark;
    }

    public int getmMeetingStatus() {
        return this.mMeetingStatus;
    }

    public String getmMeetingSubject() {
        return this.mMeetingSubject;
    }

    public String getmMeetingTip() {
        return this.mMeetingTip;
    }

    public String getmNewBeginTime() {
        return this.mNewBeginTime;
    }

    public String getmNewEndTime() {
        return this.mNewEndTime;
    }

    public String getmNewPlace() {
        return this.mNewPlace;
    }

    public String getmParticipants() {
        return this.mParticipants;
    }

    public String getmPassword() {
        return this.mPassword;
    }

    public String getmPhone() {
        return this.mPhone;
    }

    public String getmReminder() {
        return this.mReminder;
    }

    public String getmTicketNumber() {
        return this.mTicketNumber;
    }

    public String getmTicketUri() {
        return this.mTicketUri;
    }

    public String getmTimeZone() {
        return this.mTimeZone;
    }

    public String getmVisitNumber() {
        return this.mVisitNumber;
    }

    public boolean isPastDur() {
        return this.isPastDur;
    }

    public void setPastDur(boolean isPastDur) {
        this.isPastDur = isPastDur;
    }

    /**
     * Writes only the String status. The int status keeps whatever it held before.
     */
    public void setStatu(String mMeetingStatu) {
        this.mMeetingStatu = mMeetingStatu;
    }

    public void setmConverner(String mConverner) {
        this.mConverner = mConverner;
    }

    public void setmInviter(String mInviter) {
        this.mInviter = mInviter;
    }

    public void setmMeetingBeginTime(String mMeetingBeginTime) {
        this.mMeetingBeginTime = mMeetingBeginTime;
    }

    public void setmMeetingCompany(String mMeetingCompany) {
        this.mMeetingCompany = mMeetingCompany;
    }

    public void setmMeetingEndTime(String mMeetingEndTime) {
        this.mMeetingEndTime = mMeetingEndTime;
    }

    public void setmMeetingPlace(String mMeetingPlace) {
        this.mMeetingPlace = mMeetingPlace;
    }

    public void setmMeetingRemark(String mMeetingRemark) {
        this.mMeetingRemark = mMeetingRemark;
    }

    /**
     * Accepts any int, including values outside the 0 to 8 range of the declared codes.
     */
    public void setmMeetingStatus(int mMeetingStatus) {
        this.mMeetingStatus = mMeetingStatus;
    }

    public void setmMeetingSubject(String mMeetingSubject) {
        this.mMeetingSubject = mMeetingSubject;
    }

    public void setmMeetingTip(String mMeetingTip) {
        this.mMeetingTip = mMeetingTip;
    }

    public void setmNewBeginTime(String mNewBeginTime) {
        this.mNewBeginTime = mNewBeginTime;
    }

    public void setmNewEndTime(String mNewEndTime) {
        this.mNewEndTime = mNewEndTime;
    }

    public void setmNewPlace(String mNewPlace) {
        this.mNewPlace = mNewPlace;
    }

    public void setmParticipants(String mParticipants) {
        this.mParticipants = mParticipants;
    }

    public void setmPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public void setmReminder(String mReminder) {
        this.mReminder = mReminder;
    }

    public void setmTicketNumber(String mTicketNumber) {
        this.mTicketNumber = mTicketNumber;
    }

    public void setmTicketUri(String mTicketUri) {
        this.mTicketUri = mTicketUri;
    }

    public void setmTimeZone(String mTimeZone) {
        this.mTimeZone = mTimeZone;
    }

    public void setmVisitNumber(String mVisitNumber) {
        this.mVisitNumber = mVisitNumber;
    }
}
