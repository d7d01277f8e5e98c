/*
 * Describes a query for workout records, adding activity-type filters and a detail-data flag to
 * the base Query fields, and carries it across Parcels. Builder starts with DataType.WORKOUT
 * already in its data types and accumulates filters. build() then normalizes the limit, passes
 * everything to the private constructor and sets record type 1, the same value WorkoutInsert uses.
 * writeToParcel and the Parcel constructor each handle the base fields, then the activity list,
 * then one byte for the flag, and must stay in step.
 */
package com.vivo.healthservice.kit.bean.dbOperation;

import android.os.Parcel;
import android.os.Parcelable;

import com.vivo.healthservice.kit.bean.data.AppInfo;
import com.vivo.healthservice.kit.bean.data.DataType;
import com.vivo.healthservice.kit.bean.data.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import app.healthdata.Preconditions;

public final class WorkoutQuery extends Query {
    /**
     * May be null on an object made by the no-arg constructor; the Parcel constructor and Builder
     * always supply a list.
     */
    private List<Integer> activityTypes;
    private boolean isContainDetailData;

    public int describeContents() {
        return 0;
    }

    public List<Integer> getActivityTypes() {
        return this.activityTypes;
    }

    public boolean isContainDetailData() {
        return this.isContainDetailData;
    }

    public void setActivityTypes(List<Integer> list) {
        this.activityTypes = list;
    }

    public void setContainDetailData(boolean z) {
        this.isContainDetailData = z;
    }

    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeList(this.activityTypes);
        // The boolean travels as one byte, 1 for true and 0 for false; the Parcel constructor
        // reads any nonzero byte as true.
        parcel.writeByte(this.isContainDetailData ? (byte) 1 : 0);
    }

    public WorkoutQuery() {
        this.isContainDetailData = false;
    }

    private WorkoutQuery(List<DataType> list, long j, long j2, List<DeviceInfo> list2, List<AppInfo> list3, QuerySortOrder querySortOrder, int i, int i2, boolean z, List<Integer> list4, List<String> list5) {
        super(list, j, j2, list2, list3, querySortOrder, i, i2, list5);
        this.isContainDetailData = false;
        this.isContainDetailData = z;
        this.activityTypes = list4;
    }

    public WorkoutQuery(Parcel parcel) {
        super(parcel);
        this.isContainDetailData = false;
        // Parcel.readList appends into the list it is given, so a fresh list is needed before the
        // read; Integer's class loader is supplied for the elements.
        this.activityTypes = new ArrayList();
        parcel.readList(this.activityTypes, Integer.class.getClassLoader());
        this.isContainDetailData = parcel.readByte() != 0;
    }

    public static class Builder {
        private List<AppInfo> appInfos;
        private List<Integer> mActivityTypes;
        private List<String> mCollectorNames;
        private List<DataType> mDataTypes;
        private List<DeviceInfo> mDeviceInfos;
        private long mEndTime;
        private boolean mIsContainDetailData;
        private int mLimit;
        private int mOffset;
        private QuerySortOrder mOrder;
        private long mStartTime;

        /**
         * Every list starts empty instead of null, so the add and addAll setters can append at
         * once; times, offset and limit start at 0, and the sort order stays null unless set.
         */
        public Builder() {
            this.mDataTypes = new ArrayList();
            this.mStartTime = 0;
            this.mEndTime = 0;
            this.mDeviceInfos = new ArrayList();
            this.appInfos = new ArrayList();
            this.mOffset = 0;
            this.mLimit = 0;
            this.mIsContainDetailData = false;
            this.mActivityTypes = new ArrayList();
            this.mCollectorNames = new ArrayList();
            // WORKOUT is always the first data type, and no shown setter removes or replaces it.
            this.mDataTypes.add(DataType.WORKOUT);
        }

        public WorkoutQuery build() {
            // A limit of zero or below counts as unset and becomes 3; for example, setLimit(-5)
            // and never calling setLimit both build with limit 3.
            if (this.mLimit <= 0) {
                this.mLimit = 3;
            }
            Preconditions.checkArgument(this.mLimit > 3, "the limit cannot be greater than 3");
            Preconditions.checkArgument(this.mStartTime > this.mEndTime, "the startTime must be shorter than the endTime");
            // Collector names go to the Query super constructor along with the base fields, while
            // the detail flag and activity types are kept in this class.
            WorkoutQuery workoutQuery = new WorkoutQuery(this.mDataTypes, this.mStartTime, this.mEndTime, this.mDeviceInfos, this.appInfos, this.mOrder, this.mLimit, this.mOffset, this.mIsContainDetailData, this.mActivityTypes, this.mCollectorNames);
            workoutQuery.setDataRecordType(1);
            return workoutQuery;
        }

        /**
         * Despite the set prefix, this and the other list setters append, so two calls keep both
         * values.
         */
        public Builder setActivityType(Integer num) {
            this.mActivityTypes.add(num);
            return this;
        }

        public Builder setActivityTypes(List<Integer> list) {
            // ArrayList.addAll throws NullPointerException when given a null list.
            this.mActivityTypes.addAll(list);
            return this;
        }

        public Builder setAppInfo(AppInfo appInfo) {
            this.appInfos.add(appInfo);
            return this;
        }

        public Builder setAppInfos(List<AppInfo> list) {
            this.appInfos.addAll(list);
            return this;
        }

        public Builder setCollectorName(String str) {
            this.mCollectorNames.add(str);
            return this;
        }

        public Builder setDeviceInfo(DeviceInfo deviceInfo) {
            this.mDeviceInfos.add(deviceInfo);
            return this;
        }

        public Builder setDevices(List<DeviceInfo> list) {
            this.mDeviceInfos.addAll(list);
            return this;
        }

        public Builder setEndTime(Long l) {
            // Unboxing makes a null Long throw NullPointerException here, as it does in
            // setStartTime and setIsContainDetailData.
            this.mEndTime = l.longValue();
            return this;
        }

        public Builder setIsContainDetailData(Boolean bool) {
            this.mIsContainDetailData = bool.booleanValue();
            return this;
        }

        public Builder setLimit(int i) {
            this.mLimit = i;
            return this;
        }

        public Builder setOffset(int i) {
            this.mOffset = i;
            return this;
        }

        public Builder setQuerySortOrder(QuerySortOrder querySortOrder) {
            this.mOrder = querySortOrder;
            return this;
        }

        public Builder setStartTime(Long l) {
            this.mStartTime = l.longValue();
            return this;
        }
    }

    public static final Parcelable.Creator<WorkoutQuery> CREATOR = new Parcelable.Creator<WorkoutQuery>() {
        public WorkoutQuery createFromParcel(Parcel parcel) {
            return new WorkoutQuery(parcel);
        }

        public WorkoutQuery[] newArray(int i) {
            return new WorkoutQuery[i];
        }
    };
}
