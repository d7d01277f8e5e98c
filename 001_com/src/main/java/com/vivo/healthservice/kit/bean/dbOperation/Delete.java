/*
 * Describes a delete command by time window, device record IDs, device list and collector names,
 * on top of the base data types. The Builder accumulates these values into lists, compares the two
 * times, and passes the lists to the Delete constructor, marking the command as ordinary data type
 * 0. The parcel layout appends the start and end times, the legacy record ID list, the device
 * record IDs and the device list after the base fields. The Parcel constructor reads them back in
 * that same order.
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
 * 删除命令
 *
 */
public class Delete extends BaseOperation {
    // 开始时间
    private long startTime;
    // 结束时间
    private long endTime;
    /**
     *
     * 要删除的数据的ID集合
     * @deprecated 请用 devRecordIds
     */
    @Deprecated
    private List<Long> recordIds;
    /**
     * String IDs of the records to delete; the replacement named by the deprecation note on
     * recordIds.
     */
    private List<String> devRecordIds;
    /**
     * Written with writeList and read with readList, so each DeviceInfo travels as a generic list
     * element.
     */
    private List<DeviceInfo> deviceInfoList;

    public static final Parcelable.Creator<Delete> CREATOR = new Parcelable.Creator<Delete>() {
    @Override
    public Delete createFromParcel(Parcel source) {
    return new Delete(source);
    }

    @Override
    public Delete[] newArray(int size) {
    return new Delete[size];
    }
};

    public Delete() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<String> getDevRecordIds() {
        return devRecordIds;
    }

    public List<DeviceInfo> getDeviceInfoList() {
        return deviceInfoList;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setDevRecordIds(List<String> devRecordIds) {
        this.devRecordIds = devRecordIds;
    }

    public void setDeviceInfoList(List<DeviceInfo> deviceInfoList) {
        this.deviceInfoList = deviceInfoList;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "Delete{"
                + "startTime=" + startTime
                + ", endTime=" + endTime
                + ", devRecordIds=" + devRecordIds
                + ", devices=" + deviceInfoList
                + ", " + super.toString()
                + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first so that super(in) in the Parcel constructor consumes them before
        // these. recordIds keeps its slot in the layout even when it is null.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeList(this.recordIds);
        dest.writeStringList(this.devRecordIds);
        dest.writeList(this.deviceInfoList);
    }

    /**
     * Leaves collectorNames and dataRecordType at their defaults; the Builder sets them after
     * construction.
     */
    public Delete(List<DataType> dataTypes, long startTime, long endTime, List<String> devRecordIds,
                  List<DeviceInfo> deviceInfoList) {
        this.setDataTypes(dataTypes);
        this.startTime = startTime;
        this.endTime = endTime;
        this.devRecordIds = devRecordIds;
        this.deviceInfoList = deviceInfoList;
    }

    public Delete(Parcel in) {
        super(in);
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        // readList appends into an existing list, so empty lists are created first. The class
        // loaders let the parcel resolve Long and DeviceInfo elements.
        this.recordIds = new ArrayList<>();
        in.readList(this.recordIds, Long.class.getClassLoader());
        this.devRecordIds = in.createStringArrayList();
        this.deviceInfoList = new ArrayList<>();
        in.readList(this.deviceInfoList, DeviceInfo.class.getClassLoader());
    }

    /**
     * Each setter appends to its list instead of replacing it. build passes the same list objects
     * into the Delete without copying them, so later calls on this Builder also change a Delete it
     * has already built.
     */
    public static class Builder {
        // 要删除的运动数据类型
        private List<DataType> dataTypes = new ArrayList<>();
        private List<String> devRecordIds = new ArrayList<>();
        private long startTime;
        private long endTime;
        private List<DeviceInfo> devices = new ArrayList<>();
        private List<String> collectorNames = new ArrayList<>();

        /**
         *
         *
         * @param dataType 数据类型
         */
        public Builder(DataType dataType) {
        // The constructor's type becomes the first entry; setDataType and setDataTypes add further
        // ones.
        dataTypes.add(dataType);
        }

        /**
         *
         * 构造Delete
         *
         * @return 入参对象
         */
        public Delete build() {
            // Both times default to 0, so a builder given no times yields a window of 0 to 0. The
            // message names the rule that startTime must not come after endTime.
            Preconditions.checkArgument(startTime > endTime,
                    "the startTime must be shorter than the endTime");
            Delete delete = new Delete(dataTypes, startTime, endTime, devRecordIds, devices);
            // Sets the same list the constructor already stored. dataRecordType 0 marks ordinary
            // data, following the type codes noted on the base class field.
            delete.setDataTypes(dataTypes);
            delete.setCollectorNames(collectorNames);
            delete.setDataRecordType(0);
            return delete;
        }

        /**
         *
         *
         * @param collectorName 数据提供者包名
         * @return 入参对象
         */
        public Builder setCollectorName(String collectorName) {
        collectorNames.add(collectorName);
        return this;
        }

        /**
         *
         *
         * @param dataType 数据类型
         * @return 入参对象
         */
        public Builder setDataType(DataType dataType) {
        dataTypes.add(dataType);
        return this;
        }

        /**
         *
         *
         * @param dataTypes 数据类型
         * @return 入参对象
         */
        public Builder setDataTypes(List<DataType> dataTypes) {
        this.dataTypes.addAll(dataTypes);
        return this;
        }

        public Builder setDevRecordId(String devRecordId) {
        this.devRecordIds.add(devRecordId);
        return this;
        }

        public Builder setDevRecordIds(List<String> devRecordIds) {
        this.devRecordIds.addAll(devRecordIds);
        return this;
        }

        public Builder setDeviceInfo(DeviceInfo deviceInfo) {
        this.devices.add(deviceInfo);
        return this;
        }

        public Builder setDeviceInfos(List<DeviceInfo> devices) {
        this.devices.addAll(devices);
        return this;
        }

        /**
         *
         * 设置删除数据的结束时间。
         *
         * @param endTime 结束时间
         * @return 入参对象
         */
        public Builder setEndTime(Long endTime) {
        // Auto-unboxing makes a null Long throw NullPointerException here, and the same holds for
        // setStartTime.
        this.endTime = endTime;
        return this;
        }

        public Builder setStartTime(Long startTime) {
        this.startTime = startTime;
        return this;
        }
        }
}
