/*
 * Builds a meeting record from one JSON text. The constructor does all the parsing once and copies
 * each recognised key into a field; after that, the getters and setters only read and overwrite
 * those fields, with no checks between them. A key that is absent leaves its string field null, or
 * 0 for the two timestamps, so callers should read null as "not given". If the text is not valid
 * JSON, the error is logged and every field keeps that default.
 */
package com.vivo.assistant.services.info.daltetra.bean;

import androidx.annotation.Keep;

import app.util3.Logger;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AiNlpMeetBean extends AiNlpBaseBean {
    private static final String TAG = "AiNlpMeetBean";
    private String mInviter;
    private String mMeetId;
    private String mMeetingBeginTime;
    private long mMeetingBeginTimeStamp;
    private String mMeetingCompany;
    private String mMeetingEndTime;
    private long mMeetingEndTimeStamp;
    private String mMeetingPlace;
    private String mMeetingRemark;
    /**
     * Holds text even when the JSON status is a number, so callers compare strings such as "3" and
     * never ints.
     */
    private String mMeetingStatu;
    private String mMeetingSubject;
    private String mMeetingTip;
    private String mPassword;
    private String mReminder;
    private String mUrl;

    /**
     * Of the calls in this block, only new JSONObject can throw JSONException, because has() and
     * the opt methods do not throw. So either the text parses and every present key is copied, or
     * no field is set at all.
     */
    public AiNlpMeetBean(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // -100 marks a status that is missing or not numeric; it is then read as text
            int optInt = jsonObject.optInt("meetingStatus", -100);
            Logger.debug(TAG, "AiNlpMeetBean meetingStatusType : "+optInt);
            // Worked cases: {"meetingStatus":3} gives 3 here and stores "3";
            // {"meetingStatus":"ongoing"} falls back to -100 and stores "ongoing"; a missing key
            // also falls back and stores "", so after a good parse this field is "" rather than
            // null.
            if (optInt != -100) {
                this.mMeetingStatu = String.valueOf(jsonObject.optInt("meetingStatus"));
                Logger.debug(TAG, "AiNlpMeetBean mMeetingStatu : "+mMeetingStatu);
            } else {
                this.mMeetingStatu = jsonObject.optString("meetingStatus");
                Logger.debug(TAG, "-100 AiNlpMeetBean mMeetingStatu : "+mMeetingStatu);
            }
            // The has() guard keeps the field null when the key is absent; optString on its own
            // would store "" instead, and callers could no longer tell "absent" apart from
            // "empty".
            if (jsonObject.has("meetingTheme")) {
                this.mMeetingSubject = jsonObject.optString("meetingTheme");
            }
            if (jsonObject.has("meetingStartTime")) {
                this.mMeetingBeginTime = jsonObject.optString("meetingStartTime");
            }
            if (jsonObject.has("meetingEndTime")) {
                this.mMeetingEndTime = jsonObject.optString("meetingEndTime");
            }
            // optLong gives 0 when the value is not a number, so a bad timestamp reads the same as
            // a missing one.
            if (jsonObject.has("meetingStartTimeStamp")) {
                this.mMeetingBeginTimeStamp = jsonObject.optLong("meetingStartTimeStamp");
            }
            if (jsonObject.has("meetingEndTimeStamp")) {
                this.mMeetingEndTimeStamp = jsonObject.optLong("meetingEndTimeStamp");
            }
            if (jsonObject.has("meetingLocation")) {
                this.mMeetingPlace = jsonObject.optString("meetingLocation");
            }
            if (jsonObject.has("meetingReminder")) {
                this.mMeetingTip = jsonObject.optString("meetingReminder");
            }
            // The exact key is checked first and the same key with a trailing space second; if
            // both are present, only the first is used.
            if (jsonObject.has("meetingCompany")) {
                this.mMeetingCompany = jsonObject.optString("meetingCompany");
            } else if (jsonObject.has("meetingCompany ")) {
                this.mMeetingCompany = jsonObject.optString("meetingCompany ");
            }
            if (jsonObject.has("remark")) {
                this.mMeetingRemark = jsonObject.optString("remark");
            }
            if (jsonObject.has("reminder")) {
                this.mReminder = jsonObject.optString("reminder");
            }
            if (jsonObject.has("initiator")) {
                this.mInviter = jsonObject.optString("initiator");
            }
            // JSON key lookup is exact and case-sensitive, so only the key spelled "psword" fills
            // this field.
            if (jsonObject.has("psword")) {
                this.mPassword = jsonObject.optString("psword");
            }
            if (jsonObject.has("meetId")) {
                this.mMeetId = jsonObject.optString("meetId");
            }
            if (jsonObject.has("url")) {
                this.mUrl = jsonObject.optString("url");
            }
        } catch (JSONException e) {
            Logger.error(TAG, "AiNlpMeetBean fromJSON Exception:" + e.getMessage());
        }
    }

    /**
     * Getters return the stored values as they are, null included, with no defaults filled in.
     */
    public String getmInviter() {
        return this.mInviter;
    }

    public String getmMeetId() {
        return this.mMeetId;
    }

    public String getmMeetingBeginTime() {
        return this.mMeetingBeginTime;
    }

    public long getmMeetingBeginTimeStamp() {
        return this.mMeetingBeginTimeStamp;
    }

    public String getmMeetingCompany() {
        return this.mMeetingCompany;
    }

    public String getmMeetingEndTime() {
        return this.mMeetingEndTime;
    }

    public long getmMeetingEndTimeStamp() {
        return this.mMeetingEndTimeStamp;
    }

    public String getmMeetingPlace() {
        return this.mMeetingPlace;
    }

    public String getmMeetingRemark() {
        return this.mMeetingRemark;
    }

    public String getmMeetingStatu() {
        return this.mMeetingStatu;
    }

    public String getmMeetingSubject() {
        return this.mMeetingSubject;
    }

    public String getmMeetingTip() {
        return this.mMeetingTip;
    }

    public String getmPassword() {
        return this.mPassword;
    }

    public String getmReminder() {
        return this.mReminder;
    }

    public String getmUrl() {
        return this.mUrl;
    }

    /**
     * Setters overwrite a field without any checks; a status set through setmMeetingStatu skips
     * the number-to-text step that the constructor applies.
     */
    public void setmInviter(String mInviter) {
        this.mInviter = mInviter;
    }

    public void setmMeetId(String mMeetId) {
        this.mMeetId = mMeetId;
    }

    public void setmMeetingBeginTime(String mMeetingBeginTime) {
        this.mMeetingBeginTime = mMeetingBeginTime;
    }

    public void setmMeetingBeginTimeStamp(long mMeetingBeginTimeStamp) {
        this.mMeetingBeginTimeStamp = mMeetingBeginTimeStamp;
    }

    public void setmMeetingCompany(String mMeetingCompany) {
        this.mMeetingCompany = mMeetingCompany;
    }

    public void setmMeetingEndTime(String mMeetingEndTime) {
        this.mMeetingEndTime = mMeetingEndTime;
    }

    public void setmMeetingEndTimeStamp(long mMeetingEndTimeStamp) {
        this.mMeetingEndTimeStamp = mMeetingEndTimeStamp;
    }

    public void setmMeetingPlace(String mMeetingPlace) {
        this.mMeetingPlace = mMeetingPlace;
    }

    public void setmMeetingRemark(String mMeetingRemark) {
        this.mMeetingRemark = mMeetingRemark;
    }

    public void setmMeetingStatu(String mMeetingStatu) {
        this.mMeetingStatu = mMeetingStatu;
    }

    public void setmMeetingSubject(String mMeetingSubject) {
        this.mMeetingSubject = mMeetingSubject;
    }

    public void setmMeetingTip(String mMeetingTip) {
        this.mMeetingTip = mMeetingTip;
    }

    public void setmPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public void setmReminder(String mReminder) {
        this.mReminder = mReminder;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }
}
