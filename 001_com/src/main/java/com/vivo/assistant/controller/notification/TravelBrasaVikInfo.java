/*
 * Holds the details of one train trip card, including its stop timetable, and merges newer data
 * into itself through update. update copies a field from the incoming object only when that value
 * is present, so a partial update leaves earlier values in place. toString gives a short form for
 * logging, and TrainTimetableInfo rows are nested in the same Serializable object.
 */
package com.vivo.assistant.controller.notification;

import android.text.TextUtils;

import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class TravelBrasaVikInfo implements ExpandedCardInfo, Serializable {
    /**
     * 卡记录信息
     *
     * @param mTripNumber         车次号
     * @param mDepartureStation   出发站
     * @param mDestination        到达站
     * @param mFinalStaion        终点站
     * @param mGate               出站口
     * @param mPassenger          乘客
     * @param mSeat               座位
     * @param mBuyer              购买人
     * @param mTicketType         票种
     * @param mTrainTimetableInfos 列车时刻表列表
     * @param mDataSources        数据来源
     * @param mTimeDescription    时间描述
     * @param mOffsetTime         时区偏移量
     */
    public String mTripNumber;
    public String mDepartureStation;
    public String mDestination;
    public String mFinalStaion;
    public String mGate;
    public String mPassenger;
    public String mSeat;
    public String mBuyer;
    public int mTicketType;
    public ArrayList<TrainTimetableInfo> mTrainTimetableInfos = new ArrayList<>();
    public String mDataSources;
    public String mTimeDescription;

    /**
     * Neither this flag nor history is changed by update; both keep their own values across
     * merges.
     */
    public boolean mIsTimeTableListShowing = false;
    public boolean mShowSelectStationsList = false;
    public boolean history = false;
    public int mOffsetTime;
    public String timeTableUpdateToday;
    public long timeTableUpdate5min;
    private static final long serialVersionUID =  -8648823425998058029L;

    @NotNull
    @Override
    public String toString() {
        // Logs only the timetable's size, not its rows, and leaves out history and the
        // timeTableUpdate fields.
        return "TravelBrasaVikInfo{" +
                "mTripNumber='" + mTripNumber + '\'' +
                ", mDepartureStation='" + mDepartureStation + '\'' +
                ", mDestination='" + mDestination + '\'' +
                ", mFinalStation='" + mFinalStaion + '\'' +
                ", mGate='" + mGate + '\'' +
                ", mPassenger='" + mPassenger + '\'' +
                ", mSeat='" + mSeat + '\'' +
                ", mBuyer='" + mBuyer + '\'' +
                ", mTicketType=" + mTicketType +
                ", mTrainTimetableInfos=" + mTrainTimetableInfos.size() +
                ", mDataSources='" + mDataSources + '\'' +
                ", mTimeDescription='" + mTimeDescription + '\'' +
                ", mIsTimeTableListShowing=" + mIsTimeTableListShowing +
                ", mShowSelectStationsList=" + mShowSelectStationsList +
                ", mOffsetTime=" + mOffsetTime +
                '}';
    }

    /**
     * One timetable row; update replaces the whole row list and never merges single rows.
     */
    public static class TrainTimetableInfo implements Serializable{
        /**
         * 时刻表
         *
         * @param station  站名
         * @param arrive   抵达时间
         * @param setOut   出发时间
         * @param stay     停留
         * @param arriveTimeMillis  抵达时间毫秒
         * @param threeLetterCode   车站三字码
         */
        public String station;
        public String arrive;
        public String setOut;
        public String stay;
        public long arriveTimeMillis;
        private static final long serialVerisionUID = 1L;
        public String threeLetterCode;

    }

    @Override
    public void update(ExpandedCardInfo cardInfo) {
        // A null or differently typed argument fails instanceof and leaves this object unchanged.
        if (!(cardInfo instanceof TravelBrasaVikInfo)) {
            return;
        }
        TravelBrasaVikInfo updateInfo = (TravelBrasaVikInfo)cardInfo;
        // Strings are taken only when non-empty, so an update that lacks, say, the gate keeps the
        // earlier gate.
        if (!TextUtils.isEmpty(updateInfo.mDepartureStation)) {
            mDepartureStation = updateInfo.mDepartureStation;
        }
        if (!TextUtils.isEmpty(updateInfo.mDestination)) {
            mDestination = updateInfo.mDestination;
        }
        if (!TextUtils.isEmpty(updateInfo.mGate)) {
            mGate = updateInfo.mGate;
        }
        if (!TextUtils.isEmpty(updateInfo.mPassenger)) {
            mPassenger = updateInfo.mPassenger;
        }
        if (!TextUtils.isEmpty(updateInfo.mBuyer)) {
            mBuyer = updateInfo.mBuyer;
        }
        if (!TextUtils.isEmpty(updateInfo.mSeat)) {
            mSeat = updateInfo.mSeat;
        }
        // 0 is treated as no ticket type and keeps the current one.
        if (updateInfo.mTicketType != 0) {
            mTicketType = updateInfo.mTicketType;
        }
        // An empty incoming list keeps the current rows; otherwise the old list object is emptied,
        // which anyone still holding it will see, and a shallow clone is installed, so the row
        // objects are shared with updateInfo.
        if (updateInfo.mTrainTimetableInfos.size() != 0) {
            mTrainTimetableInfos.clear();
            mTrainTimetableInfos = (ArrayList<TravelBrasaVikInfo.TrainTimetableInfo>) updateInfo.mTrainTimetableInfos.clone();
        }
        if (!TextUtils.isEmpty(updateInfo.mDataSources)) {
            mDataSources = updateInfo.mDataSources;
        }
        if (!TextUtils.isEmpty(updateInfo.mTripNumber)) {
            mTripNumber = updateInfo.mTripNumber;
        }
        if (!TextUtils.isEmpty(updateInfo.mFinalStaion)) {
            mFinalStaion = updateInfo.mFinalStaion;
        }
        if (!TextUtils.isEmpty(updateInfo.mTimeDescription)) {
            mTimeDescription = updateInfo.mTimeDescription;
        }
        // Unlike the other fields this flag is always copied, so an update carrying false clears
        // it.
        mShowSelectStationsList = updateInfo.mShowSelectStationsList;
        // Only a positive offset is copied; zero or a negative value, for example -60, leaves the
        // current offset.
        if (updateInfo.mOffsetTime > 0) {
            mOffsetTime = updateInfo.mOffsetTime;
        }
        if (!TextUtils.isEmpty(updateInfo.timeTableUpdateToday)) {
            timeTableUpdateToday = updateInfo.timeTableUpdateToday;
        }
        // 0 means unset and keeps the current value.
        if (updateInfo.timeTableUpdate5min != 0) {
            timeTableUpdate5min = updateInfo.timeTableUpdate5min;
        }
    }
}
