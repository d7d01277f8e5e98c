/*
 * Holds one hotel booking read from a JSON string: the constructor copies each recognised key into
 * its field only when present, leaving String fields null and the two stamp fields 0 otherwise. A
 * string that is not valid JSON is logged and leaves every field at those defaults. The remaining
 * methods are plain accessors with no validation or derived values.
 */
package com.vivo.assistant.services.info.daltetra.bean;

import androidx.annotation.Keep;

import log.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AiNlpHotelBean extends AiNlpBaseBean {
    private static final String TAG = "AiNlpHotelBean";
    /**
     * Check-in and check-out are kept both as text (keys "inTime" and "outTime") and as long
     * stamps; the two forms are read independently and never checked against each other.
     */
    private String mInHotelTime;
    private String mOutHotelTime;
    private long mInHotelTimeStamp;
    private long mOutHotelTimeStamp;
    private String mCheckVoucher;
    private String mPhone;
    private String mPerson;
    private String mRoomNum;
    private String mRoomStyle;
    private String mHotelName;
    private String mAddress;
    /**
     * The amount is kept as the received text, not parsed as a number.
     */
    private String mAmount;

    public AiNlpHotelBean(String json) {
        try {
            // Only this parse can throw JSONException; has, optString and optLong do not, so
            // malformed or empty input leaves every field unset.
            JSONObject jsonObject = new JSONObject(json);

            // Checking has first keeps a missing key as null instead of the empty string optString
            // would return.
            if (jsonObject.has("inTime")) {
                mInHotelTime = jsonObject.optString("inTime");
            }
            if (jsonObject.has("outTime")) {
                mOutHotelTime = jsonObject.optString("outTime");
            }
            if (jsonObject.has("inTimeStamp")) {
                // optLong gives 0 when the value cannot be read as a number, the same as when the
                // key is absent.
                mInHotelTimeStamp = jsonObject.optLong("inTimeStamp");
            }
            if (jsonObject.has("outTimeStamp")) {
                mOutHotelTimeStamp = jsonObject.optLong("outTimeStamp");
            }
            if (jsonObject.has("checkVoucher")) {
                mCheckVoucher = jsonObject.optString("checkVoucher");
            }
            if (jsonObject.has("phone")) {
                mPhone = jsonObject.optString("phone");
            }
            if (jsonObject.has("person")) {
                mPerson = jsonObject.optString("person");
            }
            if (jsonObject.has("roomNum")) {
                mRoomNum = jsonObject.optString("roomNum");
            }
            if (jsonObject.has("roomStyle")) {
                mRoomStyle = jsonObject.optString("roomStyle");
            }
            if (jsonObject.has("hotelName")) {
                mHotelName = jsonObject.optString("hotelName");
            }
            if (jsonObject.has("address")) {
                mAddress = jsonObject.optString("address");
            }
            if (jsonObject.has("amount")) {
                mAmount = jsonObject.optString("amount");
            }
        } catch (JSONException e) {
            // Logged and not rethrown, so the caller still receives an object whose fields are
            // null or 0.
            AppLog.error(TAG, "AiNlpHotelBean fromJSON Exception:" + e.getMessage());
        }
    }

    public String getmInHotelTime() {
        return mInHotelTime;
    }

    public void setmInHotelTime(String mInHotelTime) {
        this.mInHotelTime = mInHotelTime;
    }

    public String getmOutHotelTime() {
        return mOutHotelTime;
    }

    public void setmOutHotelTime(String mOutHotelTime) {
        this.mOutHotelTime = mOutHotelTime;
    }

    /**
     * Returns 0 when "inTimeStamp" was absent or not numeric.
     */
    public long getmInHotelTimeStamp() {
        return mInHotelTimeStamp;
    }

    public void setmInHotelTimeStamp(long mInHotelTimeStamp) {
        this.mInHotelTimeStamp = mInHotelTimeStamp;
    }

    /**
     * Returns 0 when "outTimeStamp" was absent or not numeric.
     */
    public long getmOutHotelTimeStamp() {
        return mOutHotelTimeStamp;
    }

    public void setmOutHotelTimeStamp(long mOutHotelTimeStamp) {
        this.mOutHotelTimeStamp = mOutHotelTimeStamp;
    }

    public String getmCheckVoucher() {
        return mCheckVoucher;
    }

    public void setmCheckVoucher(String mCheckVoucher) {
        this.mCheckVoucher = mCheckVoucher;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getmPerson() {
        return mPerson;
    }

    public void setmPerson(String mPerson) {
        this.mPerson = mPerson;
    }

    public String getmRoomNum() {
        return mRoomNum;
    }

    public void setmRoomNum(String mRoomNum) {
        this.mRoomNum = mRoomNum;
    }

    public String getmRoomStyle() {
        return mRoomStyle;
    }

    public void setmRoomStyle(String mRoomStyle) {
        this.mRoomStyle = mRoomStyle;
    }

    public String getmHotelName() {
        return mHotelName;
    }

    public void setmHotelName(String mHotelName) {
        this.mHotelName = mHotelName;
    }

    public String getmAddress() {
        return mAddress;
    }

    public void setmAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public String getmAmount() {
        return mAmount;
    }

    public void setmAmount(String mAmount) {
        this.mAmount = mAmount;
    }
}
