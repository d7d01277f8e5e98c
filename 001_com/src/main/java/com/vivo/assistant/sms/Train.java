/*
 * Stores strings parsed from a positional array and exposes them as a list. setData fills
 * thirty-one fields by index, while getData returns thirty-two values because it also includes
 * mTrainEndTimel, which setData never assigns. That extra entry at list index 8 shifts every later
 * value one place, so from index 8 on, each field's list index is one higher than its setData
 * index.
 */
package com.vivo.assistant.sms;

import java.io.Serializable;
import java.util.ArrayList;

public class Train implements Serializable {

    private static final long serialVersionUID = 1L;
    public String mTrainCancel;
    public String mTrainPlatform;//平台
    public String mTrainPeopleFirst;//乘车人
    public String mTrainPeopleSecond;//乘车人
    public String mTrainPeopleThird;//乘车人
    public String mTrainPeopleFouth;//乘车人
    public String mTrainPeopleFifth;//乘车人
    public String mTrainStartTime;//发车时间
    /**
     * Readable only through getData and changed only by direct assignment; setData leaves it as it
     * was.
     */
    public String mTrainEndTimel;//到站时间
    public String mTrainNo;//车次号
    public String mcarriageNoFirst;//车厢号
    public String mcarriageNoSecond;//车厢号
    public String mcarriageNoThird;//车厢号
    public String mcarriageNoFouth;//车厢号
    public String mcarriageNoFifth;//车厢号
    public String mOrderNo;//订单号
    public String mStartAddress;//始发地
    public String mEndAddress;//目的地
    public String mPlatformCall;
    public String mTrainCall;
    public String mStartYear;
    public String mStartMonth;
    public String mStartDay;
    public String mStartHour;
    public String mStartMinute;
    public String mEndYear;
    public String mEndMonth;
    public String mEndDay;
    public String mEndHour;
    public String mEndMinute;
    public String mTicketCheck;
    public String mSmsDivision;

    /**
     * Requires at least 31 elements, or it throws ArrayIndexOutOfBoundsException once the index
     * runs past the end, with the earlier fields already set. Index 30 fills mSmsDivision.
     */
    public void setData(String[] datatApp) {
        mTrainCancel = datatApp[0];
        mTrainPlatform = datatApp[1];
        mTrainPeopleFirst = datatApp[2];
        mTrainPeopleSecond = datatApp[3];
        mTrainPeopleThird = datatApp[4];
        mTrainPeopleFouth = datatApp[5];
        mTrainPeopleFifth = datatApp[6];
        mTrainStartTime = datatApp[7];
        mTrainNo = datatApp[8];
        // Only the first carriage number is read here, at index 9; the other four come late, at
        // indexes 26 to 29, after mTicketCheck at 25.
        mcarriageNoFirst = datatApp[9];
        mOrderNo = datatApp[10];
        mStartAddress = datatApp[11];
        mEndAddress = datatApp[12];
        mPlatformCall = datatApp[13];
        mTrainCall = datatApp[14];
        mStartYear = datatApp[15];
        mStartMonth = datatApp[16];
        mStartDay = datatApp[17];
        mStartHour = datatApp[18];
        mStartMinute = datatApp[19];
        mEndYear = datatApp[20];
        mEndMonth = datatApp[21];
        mEndDay = datatApp[22];
        mEndHour = datatApp[23];
        mEndMinute = datatApp[24];
        mTicketCheck = datatApp[25];
        mcarriageNoSecond = datatApp[26];
        mcarriageNoThird = datatApp[27];
        mcarriageNoFouth = datatApp[28];
        mcarriageNoFifth = datatApp[29];
        mSmsDivision = datatApp[30];
    }

    /**
     * Each call returns a new 32-entry list. For example, mTrainNo, read from array index 8,
     * appears at list index 9, and mSmsDivision moves from 30 to 31.
     */
    public ArrayList<String> getData() {
        ArrayList<String> data = new ArrayList<>();
        data.add(mTrainCancel);
        data.add(mTrainPlatform);
        data.add(mTrainPeopleFirst);
        data.add(mTrainPeopleSecond);
        data.add(mTrainPeopleThird);
        data.add(mTrainPeopleFouth);
        data.add(mTrainPeopleFifth);
        data.add(mTrainStartTime);
        data.add(mTrainEndTimel);
        data.add(mTrainNo);
        data.add(mcarriageNoFirst);
        data.add(mOrderNo);
        data.add(mStartAddress);
        data.add(mEndAddress);
        data.add(mPlatformCall);
        data.add(mTrainCall);
        data.add(mStartYear);
        data.add(mStartMonth);
        data.add(mStartDay);
        data.add(mStartHour);
        data.add(mStartMinute);
        data.add(mEndYear);
        data.add(mEndMonth);
        data.add(mEndDay);
        data.add(mEndHour);
        data.add(mEndMinute);
        data.add(mTicketCheck);
        data.add(mcarriageNoSecond);
        data.add(mcarriageNoThird);
        data.add(mcarriageNoFouth);
        data.add(mcarriageNoFifth);
        data.add(mSmsDivision);
        return data;
    }
}
