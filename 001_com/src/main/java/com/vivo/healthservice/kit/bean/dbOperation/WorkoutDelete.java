/*
 * Describes a delete request for workout records, with a flag saying whether the workout's detail
 * data is deleted too. The constructor is private, so new instances come from the Builder or from
 * a Parcel. The Builder seeds the WORKOUT data type and gathers the time range, record ids,
 * devices and collector names. It then checks the time range and tags the result with record type
 * 1. The flag is written as one byte after Delete's fields and is read back in that order.
 */
package com.vivo.healthservice.kit.bean.dbOperation;

import android.os.Parcel;
import android.os.Parcelable;

import com.vivo.healthservice.kit.bean.data.DataType;
import com.vivo.healthservice.kit.bean.data.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import app.healthdata.Preconditions;

/**
 * 描述: 健康运动删除操作实体类
 */
public final class WorkoutDelete extends Delete {

    /**
     * 是否删除运动的详细数据
     */
    private boolean isDeleteDetailData = true;

    public boolean isDeleteDetailData() {
        return isDeleteDetailData;
    }

    public void setDeleteDetailData(boolean deleteDetailData) {
        isDeleteDetailData = deleteDetailData;
    }

    @Override
    public String toString() {
        return "WorkoutDelete{" +
                "isDeleteDetailData=" + isDeleteDetailData +
                "}";
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Delete's fields go first because the Parcel constructor reads them through super(in) before
     * it reads this byte.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(isDeleteDetailData ? (byte) 1 : (byte) 0);
    }

    private WorkoutDelete(List<DataType> dataTypes, long startTime, long endTime,
                         List<String> devRecordIds, List<DeviceInfo> devices, boolean isDeleteDetailData) {
        super(dataTypes, startTime, endTime, devRecordIds, devices);
        this.isDeleteDetailData = isDeleteDetailData;
    }

    public WorkoutDelete(Parcel in) {
        super(in);
        isDeleteDetailData = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WorkoutDelete> CREATOR =
            new Parcelable.Creator<WorkoutDelete>() {
                @Override public WorkoutDelete createFromParcel(Parcel source) {
                    return new WorkoutDelete(source);
                }

                @Override public WorkoutDelete[] newArray(int size) {
                    return new WorkoutDelete[size];
                }
            };

    /**
     * A fresh builder keeps isDeleteDetailData false, so a built request carries false unless
     * setIsDeleteDetailData(true) is called, even though the field on WorkoutDelete itself starts
     * true.
     */
    public static class Builder {
        private List<DataType> dataTypes = new ArrayList<>();
        private long startTime;
        private long endTime;
        private List<String> devRecordIds = new ArrayList<>();
        private List<DeviceInfo> devices;
        private boolean isDeleteDetailData;
        private List<String> collectorNames;

        /**
         * Seeds WORKOUT as the only data type, and the builder offers no setter to add others.
         */
        public Builder() {
            dataTypes.add(DataType.WORKOUT);
            devices = new ArrayList<DeviceInfo>();
            collectorNames = new ArrayList<>();
        }

        public WorkoutDelete build() {
            // The condition passed is the case the message reports, a start time after the end
            // time. Unset times are both 0 and are not that case.
            Preconditions.checkArgument(startTime > endTime,
                    "the startTime must be shorter than the endTime");
            WorkoutDelete workoutDelete = new WorkoutDelete(dataTypes, startTime,
                    endTime, devRecordIds, devices, isDeleteDetailData);
            // Collector names are set after construction because the constructor does not take
            // them. The builder passes its own list object along.
            workoutDelete.setCollectorNames(collectorNames);
            workoutDelete.setDataRecordType(1);

            return workoutDelete;
        }

        public Builder setCollectorName(String collectorName) {
            this.collectorNames.add(collectorName);
            return this;
        }

        /**
         * Both setDevRecordId overloads append, so repeated calls accumulate ids, duplicates
         * included.
         */
        public Builder setDevRecordId(String devRecordId) {
            this.devRecordIds.add(devRecordId);
            return this;
        }

        public Builder setDeviceInfo(DeviceInfo deviceInfo) {
            this.devices.add(deviceInfo);
            return this;
        }

        public Builder setDeviceInfos(List<DeviceInfo> deviceInfoList) {
            this.devices.addAll(deviceInfoList);
            return this;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setIsDeleteDetailData(boolean isDeleteDetailData) {
            this.isDeleteDetailData = isDeleteDetailData;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setDevRecordId(List<String> devRecordIdList) {
            this.devRecordIds.addAll(devRecordIdList);
            return this;
        }
    }
}
