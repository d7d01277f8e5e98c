/*
 * Extends Delete with a single flag that asks the receiver to also delete sub-type data of the
 * targeted health data types, and marks the command with record type 2, the HealthRecord kind. Its
 * Builder gathers types, times, device record IDs, devices and collector names, compares the two
 * times, and builds through the Delete constructor chain. The flag is appended as one byte after
 * all Delete fields in the parcel and is read back last.
 */
package com.vivo.healthservice.kit.bean.dbOperation;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.vivo.healthservice.kit.bean.data.DataType;
import com.vivo.healthservice.kit.bean.data.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import app.healthdata.Preconditions;

/**
 * 健康数据删除命令
 *
 */
public final class HealthDelete extends Delete {
    // 是否删除所有该业务数据类型的子类
    private boolean isDeleteSubData;
    public static final Parcelable.Creator<HealthDelete> CREATOR = new Parcelable.Creator<HealthDelete>() {
    @Override
    public HealthDelete createFromParcel(Parcel source) {
    return new HealthDelete(source);
    }

    @Override
    public HealthDelete[] newArray(int size) {
    return new HealthDelete[size];
    }
};

    public HealthDelete() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isDeleteSubData() {
        return isDeleteSubData;
    }

    public void setDeleteSubData(boolean deleteSubData) {
        isDeleteSubData = deleteSubData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag travels as one byte, 1 for true and 0 for false. It must stay after super's
        // fields, because the Parcel constructor reads it last.
        dest.writeByte(this.isDeleteSubData ? (byte) 1 : (byte) 0);
    }

    public HealthDelete(List<DataType> dataTypes, long startTime, long endTime,
                        List<String> defRecordIds, List<DeviceInfo> devices, boolean isDeleteSubData) {
        // Delete's constructor stores these lists by reference, without copying them.
        super(dataTypes, startTime, endTime, defRecordIds, devices);
        this.isDeleteSubData = isDeleteSubData;
    }

    public HealthDelete(Parcel in) {
        super(in);
        // Any nonzero byte reads as true.
        this.isDeleteSubData = in.readByte() != 0;
    }

    /**
     * Setters append to the Builder's lists, and build hands these same list objects to
     * HealthDelete. Reusing the builder after build therefore also changes the command already
     * built.
     */
    public static class Builder {
        // 要删除的健康数据类型
        private List<DataType> dataTypes = new ArrayList<>();
        // 要删除数据的开始时间
        private long startTime;
        // 要删除数据的结束时间
        private long endTime;
        // 要删除的健康数据的ID
        private List<String> devRecordIds = new ArrayList<>();
        // 是否删除所有该业务数据类型的子类
        private boolean isDeleteSubData;
        // 数据提供者包名
        private List<String> collectorNames = new ArrayList<>();
        private Context context;
        // 要删除的设备信息
        private List<DeviceInfo> devices = new ArrayList<>();

        /**
         * @param dataType 数据类型
         */
        public Builder(DataType dataType) {
        // Starts the type list with this type. The Context constructor below leaves the list
        // empty, so types must then be added with setDataType or setDataTypes.
        dataTypes.add(dataType);
        }

        /**
         * @param context 上下文
         */
        public Builder(Context context) {
        this.context = context;
        }

        /**
         * 构造HealthDelete.
         *
         * @return 入参对象
         */
        public HealthDelete build() {
            // With both times left at their default of 0, the window is 0 to 0. The message names
            // the rule that startTime must not be after endTime.
            Preconditions.checkArgument(startTime > endTime,
                    "the startTime must be shorter than the endTime");
            HealthDelete healthDelete = new HealthDelete(dataTypes, startTime, endTime,
                    devRecordIds, devices, isDeleteSubData);
            // Type 2 marks HealthRecord data, unlike the 0 set by Delete.Builder.
            healthDelete.setDataRecordType(2);
            healthDelete.setCollectorNames(collectorNames);
            return healthDelete;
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

        /**
         * 通过数据ID删除健康数据。
         *
         * @param devRecordId 数据类型ID
         * @return 入参对象
         */
        public Builder setDevRecordId(String devRecordId) {
        this.devRecordIds.add(devRecordId);
        return this;
        }

        /**
         *
         *
         * @param devRecordIds 数据类型ID
         * @return 入参对象
         */
        public Builder setDevRecordIds(List<String> devRecordIds) {
        this.devRecordIds.addAll(devRecordIds);
        return this;
        }

        /**
         * 添加要删除的设备信息。
         *
         * @param deviceInfo 设备信息
         * @return 入参对象
         */
        public Builder setDeviceInfo(DeviceInfo deviceInfo) {
        this.devices.add(deviceInfo);
        return this;
        }

        /**
         *
         *
         * @param devices 设备信息
         * @return 入参对象
         */
        public Builder setDeviceInfos(List<DeviceInfo> devices) {
        this.devices.addAll(devices);
        return this;
        }

        /**
         *
         * 设置删除的结束时间、
         *
         * @param endTime 结束时间
         * @return 入参对象
         */
        public Builder setEndTime(Long endTime) {
        // A null Long throws NullPointerException on unboxing, and the same holds for
        // setStartTime.
        this.endTime = endTime;
        return this;
        }

        /**
         *
         * 配置是否删除所有子类数据（默认值false）
         *
         * @param isDeleteSubData 是否删除所有子类数据
         * @return 入参对象
         */
        public Builder setIsDeleteSubData(boolean isDeleteSubData) {
        // Defaults to false when this setter is never called.
        this.isDeleteSubData = isDeleteSubData;
        return this;
        }

        public Builder setPackagerName(Context context) {
        this.context = context;
        return this;
        }
        /**
         *
         * 设置删除数据的开始时间
         *
         * @param startTime 开始时间
         * @return 入参对象
         */
        public Builder setStartTime(Long startTime) {
        this.startTime = startTime;
        return this;
        }
        }
}
