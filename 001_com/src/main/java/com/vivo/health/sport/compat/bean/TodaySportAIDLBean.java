/*
 * An immutable snapshot of today's step count, calories, distance and a millisecond timestamp,
 * passed between processes as a Parcelable. isTodayData treats a zero timestamp as not today, and
 * otherwise asks DateUtils.isToday, which compares against the current day in the device's default
 * time zone. Both writeToParcel and the Parcel constructor handle the fields in the order int,
 * double, double, long.
 */
package com.vivo.health.sport.compat.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import androidx.annotation.Keep;

/**
 *  isTodayData  判断是否是同一天
 */
@Keep
public class TodaySportAIDLBean implements Parcelable {
    private int todayStepCount;
    private double todayCalorie;
    private double todayDistance;
    private long currentTime;

    public TodaySportAIDLBean(int todayStepCount, double todayCalorie, double todayDistance, long currentTime) {
        this.todayStepCount = todayStepCount;
        this.todayCalorie = todayCalorie;
        this.todayDistance = todayDistance;
        this.currentTime = currentTime;
    }

    public int getTodayStepCount() {
        return todayStepCount;
    }

    public double getTodayDistance() {
        return todayDistance;
    }

    public double getTodayCalorie() {
        return todayCalorie;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    /**
     * 获取接口返回的数据是否是今天的
     * @return 是否是今天
     */
    public boolean isTodayData() {
        // Zero marks an unset timestamp. A bean built with currentTime 0 reports false whatever
        // its counts.
        if (currentTime != 0) {
            // isToday expects epoch milliseconds. A value in seconds would fall in January 1970
            // and return false.
            return DateUtils.isToday(currentTime);
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "TodaySportAIDLBean{" +
                "todayStepCount=" + todayStepCount +
                ", todayCalorie=" + todayCalorie +
                ", todayDistance=" + todayDistance +
                ", currentTime=" + currentTime +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor. Reordering one side alone would load each
        // value into the wrong field.
        dest.writeInt(this.todayStepCount);
        dest.writeDouble(this.todayCalorie);
        dest.writeDouble(this.todayDistance);
        dest.writeLong(this.currentTime);
    }

    public TodaySportAIDLBean(Parcel parcel) {
        this.todayStepCount = parcel.readInt();
        this.todayCalorie = parcel.readDouble();
        this.todayDistance = parcel.readDouble();
        this.currentTime = parcel.readLong();
    }

    /**
     * The Parcelable framework looks up this static CREATOR field by name to rebuild instances
     * from a Parcel.
     */
    public static final Creator<TodaySportAIDLBean> CREATOR = new Creator<TodaySportAIDLBean>() {
        @Override
        public TodaySportAIDLBean createFromParcel(Parcel in) {
            return new TodaySportAIDLBean(in);
        }

        @Override
        public TodaySportAIDLBean[] newArray(int size) {
            return new TodaySportAIDLBean[size];
        }
    };
}
