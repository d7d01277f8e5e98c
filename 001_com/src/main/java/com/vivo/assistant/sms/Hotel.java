/*
 * Carries twenty string fields copied from a positional array and returns them as a list in the
 * same order, so setData followed by getData keeps each value at its index. The check-in time is
 * kept whole at index 2 and also split into year, month, day, hour and minute at indexes 15 to 19.
 */
package com.vivo.assistant.sms;

import java.io.Serializable;
import java.util.ArrayList;

public class Hotel implements Serializable {

    /**
     * Fixed so serialized instances stay readable across recompiles while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    public String mHotelCancel;
    public String mHotelPlatform;//平台
    public String mLiveTime;//入住时间
    public String mHotelName;//店名
    public String mHotelAddress;//酒店地址
    public String mRoomStandard;//房间标准
    public String mHotelPrice;//房间价格
    public String mLivePeopleFirst;//入住人
    public String mLivePeopleSecond;//入住人2
    public String mLivePeopleThird;//入住人3
    public String mLivePeopleFourth;//入住人4
    public String mLivePeopleFifth;//入住人5
    public String mReceptionCall;//前台电话
    public String mReceptionPeople;//接待人
    public String mRoomreservation;//房间预定数
    public String mLiveTimeYear;
    public String mLiveTimeMonth;
    public String mLiveTimeDay;
    public String mLiveTimeHour;
    public String mLiveTimeMinute;

    /**
     * Needs at least 20 elements. Shorter arrays throw ArrayIndexOutOfBoundsException after the
     * preceding fields are written, and extra elements are ignored.
     */
    public void setData(String[] dataApp) {
        mHotelCancel = dataApp[0];
        mHotelPlatform = dataApp[1];
        mLiveTime = dataApp[2];
        mHotelName = dataApp[3];
        mHotelAddress = dataApp[4];
        mRoomStandard = dataApp[5];
        mHotelPrice = dataApp[6];
        mLivePeopleFirst = dataApp[7];
        mLivePeopleSecond = dataApp[8];
        mLivePeopleThird = dataApp[9];
        mLivePeopleFourth = dataApp[10];
        mLivePeopleFifth = dataApp[11];
        mReceptionCall = dataApp[12];
        mReceptionPeople = dataApp[13];
        mRoomreservation = dataApp[14];
        mLiveTimeYear = dataApp[15];
        mLiveTimeMonth = dataApp[16];
        mLiveTimeDay = dataApp[17];
        mLiveTimeHour = dataApp[18];
        mLiveTimeMinute = dataApp[19];
    }

    /**
     * Creates a new list each call holding all 20 fields, nulls included, in setData's exact index
     * order.
     */
    public ArrayList<String> getData() {
        ArrayList<String> data = new ArrayList<>();
        data.add(mHotelCancel);
        data.add(mHotelPlatform);
        data.add(mLiveTime);
        data.add(mHotelName);
        data.add(mHotelAddress);
        data.add(mRoomStandard);
        data.add(mHotelPrice);
        data.add(mLivePeopleFirst);
        data.add(mLivePeopleSecond);
        data.add(mLivePeopleThird);
        data.add(mLivePeopleFourth);
        data.add(mLivePeopleFifth);
        data.add(mReceptionCall);
        data.add(mReceptionPeople);
        data.add(mRoomreservation);
        data.add(mLiveTimeYear);
        data.add(mLiveTimeMonth);
        data.add(mLiveTimeDay);
        data.add(mLiveTimeHour);
        data.add(mLiveTimeMinute);
        return data;
    }
}
