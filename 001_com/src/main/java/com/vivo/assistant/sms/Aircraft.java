/*
 * Holds thirty-one string fields copied from a positional string array and gives them back as a
 * list in the same order. setData copies element i into a fixed field, and getData adds the fields
 * in that exact sequence, so index i of the list matches index i of the array. The class is
 * Serializable with a fixed serialVersionUID, so instances can be serialized.
 */
package com.vivo.assistant.sms;

import java.io.Serializable;
import java.util.ArrayList;

public class Aircraft implements Serializable {

    /**
     * Fixed so serialized forms stay readable after recompiling, as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    public String mAircraftCancel;
    public String mAircraftPlatform;//平台
    public String mTakeOffTime;//起飞时间
    public String mLandingTime;//降落时间
    public String mTakeOffAddress;//起飞地
    public String mLandingAddress;//降落地
    public String mAircraftPeopleFirst;//乘机人
    public String mAircraftPeopleSecond;//乘机人2
    public String mAircraftPeopleThird;//乘机人3
    public String mAircraftPeopleFouth;//乘机人
    public String mAircraftPeopleFifth;//乘机人
    public String mFlightNumber;//航班号
    public String mBoardingGate;//登机口
    public String mAircraftcompany;//航空公司
    public String mOrderNumber;//订单号
    public String mticketNumber;
    public String mticketPrice;
    public String mTakeOffAircraftAddress;
    public String mLandingAircraftAddress;
    public String mAircraftCall;
    public String mPlatformCall;
    public String mTakeOffTimeYear;
    public String mTakeOffTimeMonth;
    public String mTakeOffTimeDay;
    public String mTakeOffTimeHour;
    public String mTakeOffTimeMinute;
    public String mLandingTimeYear;
    public String mLandingTimeMonth;
    public String mLandingTimeDay;
    public String mLandingTimeHour;
    public String mLandingTimeMinute;

    /**
     * Needs a non-null array of at least 31 elements. A shorter one throws
     * ArrayIndexOutOfBoundsException partway, after the earlier fields are already set, and
     * elements past index 30 are ignored. Elements are stored as given, nulls included.
     */
    public void setData(String[] dataApp) {
        mAircraftCancel = dataApp[0];
        mAircraftPlatform = dataApp[1];
        mTakeOffTime = dataApp[2];
        mLandingTime = dataApp[3];
        mTakeOffAddress = dataApp[4];
        mLandingAddress = dataApp[5];
        mAircraftPeopleFirst = dataApp[6];
        mAircraftPeopleSecond = dataApp[7];
        mAircraftPeopleThird = dataApp[8];
        mAircraftPeopleFouth = dataApp[9];
        mAircraftPeopleFifth = dataApp[10];
        mFlightNumber = dataApp[11];
        mBoardingGate = dataApp[12];
        mAircraftcompany = dataApp[13];
        mOrderNumber = dataApp[14];
        mticketNumber = dataApp[15];
        mticketPrice = dataApp[16];
        mTakeOffAircraftAddress = dataApp[17];
        mLandingAircraftAddress = dataApp[18];
        mAircraftCall = dataApp[19];
        mPlatformCall = dataApp[20];
        // Indexes 21 to 25 hold the take-off time parts and 26 to 30 the landing time parts, kept
        // as strings alongside the full times at indexes 2 and 3.
        mTakeOffTimeYear = dataApp[21];
        mTakeOffTimeMonth = dataApp[22];
        mTakeOffTimeDay = dataApp[23];
        mTakeOffTimeHour = dataApp[24];
        mTakeOffTimeMinute = dataApp[25];
        mLandingTimeYear = dataApp[26];
        mLandingTimeMonth = dataApp[27];
        mLandingTimeDay = dataApp[28];
        mLandingTimeHour = dataApp[29];
        mLandingTimeMinute = dataApp[30];
    }

    /**
     * Builds a new 31-entry list on every call, nulls kept. Its order equals setData's indexes, so
     * list.toArray(new String[0]) passed back to setData restores the same values.
     */
    public ArrayList<String> getData() {
        ArrayList<String> data = new ArrayList<>();
        data.add(mAircraftCancel);
        data.add(mAircraftPlatform);
        data.add(mTakeOffTime);
        data.add(mLandingTime);
        data.add(mTakeOffAddress);
        data.add(mLandingAddress);
        data.add(mAircraftPeopleFirst);
        data.add(mAircraftPeopleSecond);
        data.add(mAircraftPeopleThird);
        data.add(mAircraftPeopleFouth);
        data.add(mAircraftPeopleFifth);
        data.add(mFlightNumber);
        data.add(mBoardingGate);
        data.add(mAircraftcompany);
        data.add(mOrderNumber);
        data.add(mticketNumber);
        data.add(mticketPrice);
        data.add(mTakeOffAircraftAddress);
        data.add(mLandingAircraftAddress);
        data.add(mAircraftCall);
        data.add(mPlatformCall);
        data.add(mTakeOffTimeYear);
        data.add(mTakeOffTimeMonth);
        data.add(mTakeOffTimeDay);
        data.add(mTakeOffTimeHour);
        data.add(mTakeOffTimeMinute);
        data.add(mLandingTimeYear);
        data.add(mLandingTimeMonth);
        data.add(mLandingTimeDay);
        data.add(mLandingTimeHour);
        data.add(mLandingTimeMinute);
        return data;
    }
}
