/*
 * Describes a request for summary statistics over a time range for one or more data types. The
 * nested Builder takes the first data type, records the start and end times and tags the result
 * with record type 3. Unlike Query.Builder, it applies no limit and no time-range check. In a
 * Parcel it adds two longs after the BaseOperation fields, which are read back in the same order.
 */
package com.vivo.healthservice.kit.bean.dbOperation;

import android.os.Parcel;
import android.os.Parcelable;

import com.vivo.healthservice.kit.bean.data.DataType;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 查询统计值实体类
 */
public final class SummaryQuery extends BaseOperation {

    private long startTime; // 开始时间
    private long endTime; // 结束时间

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "SummaryQuery{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                "}";
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }

    /**
     * No no-arg constructor exists, so instances come from this constructor, the Builder or a
     * Parcel.
     */
    public SummaryQuery(List<DataType> dataTypes, long startTime, long endTime) {
        setDataTypes(dataTypes);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Reads the two longs after the base fields, in the same order that writeToParcel writes them.
     */
    public SummaryQuery(Parcel in) {
        super(in);
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    public static final Parcelable.Creator<SummaryQuery> CREATOR =
            new Parcelable.Creator<SummaryQuery>() {
                @Override public SummaryQuery createFromParcel(Parcel source) {
                    return new SummaryQuery(source);
                }

                @Override public SummaryQuery[] newArray(int size) {
                    return new SummaryQuery[size];
                }
            };

    /**
     * Only the start and end time can be set after construction; this builder has no way to add
     * further data types.
     */
    public static class Builder {
        private List<DataType> dataTypes = new ArrayList<>();
        private long startTime;
        private long endTime;

        public Builder(DataType dataType) {
            dataTypes.add(dataType);
        }

        /**
         * The times pass through unchecked, so both default to 0 when unset, and a start later
         * than the end is accepted as given.
         */
        public SummaryQuery build() {
            SummaryQuery summaryQuery = new SummaryQuery(dataTypes, startTime, endTime);
            summaryQuery.setDataRecordType(3);

            return summaryQuery;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }
    }
}
