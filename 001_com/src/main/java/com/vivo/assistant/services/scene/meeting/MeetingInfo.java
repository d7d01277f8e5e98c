/*
 * Holds the fields of one meeting-related scene on top of SceneInfo: subject, times, place,
 * people, contact, ticket and reminder text, mostly as strings set and read one by one. Constants
 * 0 to 8 name kinds of meeting notice, and PAST_DUR is a marker string; none of them is used
 * inside this class. No setter validates or parses its value or links fields to one another.
 */
package com.vivo.assistant.services.scene.meeting;

import com.vivo.assistant.services.scene.SceneInfo;

public class MeetingInfo extends SceneInfo {

    /**
     * Numbering starts at 0 here, unlike the hotel codes, which start at 1. So if an int field
     * left unset is compared with these constants, it reads as MEETING_NEW_NOTIFY.
     */
    public static final int MEETING_NEW_NOTIFY = 0;
    public static final int MEETING_CANCEL_NOTIFY = 1;
    public static final int MEETING_CHANGE_NOTIFY = 2;
    public static final int MEETING_INVITE = 3;
    public static final int MEETING_TIP = 4;
    public static final int MEETING_TIME_CHANGE = 5;
    public static final int MEETING_PLACE_CHANGE = 6;
    public static final int MEETING_VISIT_TIP = 7;
    public static final int MEETING_EXHIBITION_TIP = 8;
    public static final String PAST_DUR = "PAST";

    /**
     * Starts false and changes only through setPastDur; nothing here derives it from the end time
     * or from PAST_DUR.
     */
    private boolean isPastDur = false;
    private String mPassword;
    private String mParticipants;
    private String mInviter;
    /**
     * Kept as text only; the time strings in this class are not converted with it.
     */
    private String mTimeZone;
    private String mConverner;
    private String mPhone;
    private String mReminder;
    /**
     * The new place and times sit beside mMeetingPlace, mMeetingBeginTime and mMeetingEndTime.
     * Setting them leaves the originals unchanged, so both versions stay readable.
     */
    private String mNewPlace;
    private String mNewBeginTime;
    private String mNewEndTime;
    private String mVisitNumber;
    private String mTicketNumber;
    private String mTicketUri;
    /**
     * Int status, separate from the String mMeetingStatu below. The two are never synced, and this
     * one defaults to 0.
     */
    private int mMeetingStatus;
    private String mMeetingSubject;
    private String mMeetingBeginTime;
    private String mMeetingEndTime;
    private String mMeetingPlace;
    private String mMeetingTip;
    private String mMeetingCompany;
    /**
     * Read and written only through getStatu and setStatu, not through the getmMeetingStatus pair.
     */
    private String mMeetingStatu;
    private String mMeetingRemark;


    /**
     * Returns the String field mMeetingStatu, not the int status; it is null until setStatu is
     * called.
     */
    public String getStatu() {
        return mMeetingStatu;
    }

    public void setStatu(String mMeetingStatu) {
        this.mMeetingStatu = mMeetingStatu;
    }

    public boolean isPastDur() {
        return isPastDur;
    }

    public void setPastDur(boolean pastDur) {
        isPastDur = pastDur;
    }

    public String getmPassword() {
        return mPassword;
    }

    public void setmPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public String getmTimeZone() {
        return mTimeZone;
    }

    public void setmTimeZone(String mTimeZone) {
        this.mTimeZone = mTimeZone;
    }

    public String getmParticipants() {
        return mParticipants;
    }

    public void setmParticipants(String mParticipants) {
        this.mParticipants = mParticipants;
    }

    public String getmInviter() {
        return mInviter;
    }

    public void setmInviter(String mInviter) {
        this.mInviter = mInviter;
    }

    public String getmConverner() {
        return mConverner;
    }

    public void setmConverner(String mConverner) {
        this.mConverner = mConverner;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getmReminder() {
        return mReminder;
    }

    public void setmReminder(String mReminder) {
        this.mReminder = mReminder;
    }

    public String getmNewPlace() {
        return mNewPlace;
    }

    public void setmNewPlace(String mNewPlace) {
        this.mNewPlace = mNewPlace;
    }

    public String getmNewBeginTime() {
        return mNewBeginTime;
    }

    public void setmNewBeginTime(String mNewBeginTime) {
        this.mNewBeginTime = mNewBeginTime;
    }

    public String getmNewEndTime() {
        return mNewEndTime;
    }

    public void setmNewEndTime(String mNewEndTime) {
        this.mNewEndTime = mNewEndTime;
    }

    public String getmVisitNumber() {
        return mVisitNumber;
    }

    public void setmVisitNumber(String mVisitNumber) {
        this.mVisitNumber = mVisitNumber;
    }

    public String getmTicketNumber() {
        return mTicketNumber;
    }

    public void setmTicketNumber(String mTicketNumber) {
        this.mTicketNumber = mTicketNumber;
    }

    /**
     * The ticket URI is kept as a raw string; nothing here parses it.
     */
    public String getmTicketUri() {
        return mTicketUri;
    }

    public void setmTicketUri(String mTicketUri) {
        this.mTicketUri = mTicketUri;
    }

    public String getmMeetingSubject() {
        return mMeetingSubject;
    }

    public void setmMeetingSubject(String mMeetingSubject) {
        this.mMeetingSubject = mMeetingSubject;
    }

    /**
     * Begin and end times are stored exactly as given, and no order between them is checked.
     */
    public String getmMeetingBeginTime() {
        return mMeetingBeginTime;
    }

    public void setmMeetingBeginTime(String mMeetingBeginTime) {
        this.mMeetingBeginTime = mMeetingBeginTime;
    }

    public String getmMeetingEndTime() {
        return mMeetingEndTime;
    }

    public void setmMeetingEndTime(String mMeetingEndTime) {
        this.mMeetingEndTime = mMeetingEndTime;
    }

    public String getmMeetingPlace() {
        return mMeetingPlace;
    }

    public void setmMeetingPlace(String mMeetingPlace) {
        this.mMeetingPlace = mMeetingPlace;
    }

    public String getmMeetingTip() {
        return mMeetingTip;
    }

    public void setmMeetingTip(String mMeetingTip) {
        this.mMeetingTip = mMeetingTip;
    }

    public String getmMeetingCompany() {
        return mMeetingCompany;
    }

    public void setmMeetingCompany(String mMeetingCompany) {
        this.mMeetingCompany = mMeetingCompany;
    }

    /**
     * Returns the int status, which is 0 until it is set.
     */
    public int getmMeetingStatus() {
        return mMeetingStatus;
    }

    public void setmMeetingStatus(int mMeetingStatus) {
        this.mMeetingStatus = mMeetingStatus;
    }

    public String getmMeetingRemark() {
        return mMeetingRemark;
    }

    public void setmMeetingRemark(String mMeetingRemark) {
        this.mMeetingRemark = mMeetingRemark;
    }
}
