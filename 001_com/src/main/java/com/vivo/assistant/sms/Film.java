/*
 * Holds twenty string fields that setData copies from a positional array and getData returns in
 * the same order; toString prints a short summary of six of them. The int mCardID is outside this
 * mapping.
 */
package com.vivo.assistant.sms;

import java.io.Serializable;
import java.util.ArrayList;

public class Film implements Serializable {

    private static final long serialVersionUID = 1L;
    public String mFilmCancel;
    public String mFilmPlatform;//平台
    public String mFilmName;//片名
    public String mFilmTime;//片时
    public String mAuditoriumNo;//影厅编号
    public String mFilmAddress;//影院地址
    public String mSeatNoFirst;//座位号
    public String mSeatNoSecond;//座位号
    public String mSeatNoThird;//座位号
    public String mSeatNoFouth;//座位号
    public String mSeatNoFifth;//座位号
    public String mVerificationNo;//验证号
    public String mTicketsAddress;//取票地址
    public String mClientCall;//客服电话
    public String mOrderNo;
    public String mStartYear;
    public String mStartMonth;
    public String mStartDay;
    public String mStartHour;
    public String mStartMinute;
    /**
     * Untouched by setData, getData and toString, so it stays 0 unless assigned directly.
     */
    public int mCardID;

    /**
     * Needs at least 20 elements, or it throws ArrayIndexOutOfBoundsException with the earlier
     * fields already set. Indexes follow their own order: for example, 2 is mOrderNo, 12 is
     * mFilmName, and 15 to 19 are the start time parts.
     */
    public void setData(String[] dataApp) {
        mFilmCancel = dataApp[0];
        mFilmPlatform = dataApp[1];
        mOrderNo = dataApp[2];
        mVerificationNo = dataApp[3];
        mTicketsAddress = dataApp[4];
        mAuditoriumNo = dataApp[5];
        mSeatNoFirst = dataApp[6];
        mSeatNoSecond = dataApp[7];
        mSeatNoThird = dataApp[8];
        mSeatNoFouth = dataApp[9];
        mSeatNoFifth = dataApp[10];
        mFilmTime = dataApp[11];
        mFilmName = dataApp[12];
        mFilmAddress = dataApp[13];
        mClientCall = dataApp[14];
        mStartYear = dataApp[15];
        mStartMonth = dataApp[16];
        mStartDay = dataApp[17];
        mStartHour = dataApp[18];
        mStartMinute = dataApp[19];
    }

    /**
     * Returns a new 20-entry list in setData's index order, nulls kept, so it can be fed back
     * through setData.
     */
    public ArrayList<String> getData() {
        ArrayList<String> data = new ArrayList<>();
        data.add(mFilmCancel);
        data.add(mFilmPlatform);
        data.add(mOrderNo);
        data.add(mVerificationNo);
        data.add(mTicketsAddress);
        data.add(mAuditoriumNo);
        data.add(mSeatNoFirst);
        data.add(mSeatNoSecond);
        data.add(mSeatNoThird);
        data.add(mSeatNoFouth);
        data.add(mSeatNoFifth);
        data.add(mFilmTime);
        data.add(mFilmName);
        data.add(mFilmAddress);
        data.add(mClientCall);
        data.add(mStartYear);
        data.add(mStartMonth);
        data.add(mStartDay);
        data.add(mStartHour);
        data.add(mStartMinute);
        return data;
    }

    @Override
    public String toString() {
        // Null fields appear as "null" through string concatenation.
        return "Film :  mFilmName = " + this.mFilmName + " mFilmTime = " + this.mFilmTime + " mFilmAddress = " + this.mFilmAddress + " mFilmPlatform = " + this.mFilmPlatform +
                " mSeatNoFirst = " + this.mSeatNoFirst + " mVerificationNo = " + this.mVerificationNo;
    }

}
