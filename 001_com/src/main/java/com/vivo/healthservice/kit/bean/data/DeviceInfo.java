/*
 * Describes the device that health data comes from as five values built once through Builder. The
 * device id passed to Builder's constructor is the only value it needs up front; the other strings
 * default to null and the type to 0 when their setters are not called. The values cross processes
 * as a Parcel, written and read in one fixed order. The fields are public and not final, so code
 * holding an instance can still change them after build.
 */
package com.vivo.healthservice.kit.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The device health data comes from: its id, maker, model, name and type. Made through Builder.
 */
public class DeviceInfo implements Parcelable {
    public String deviceId;
    public String deviceManufacturer;
    public String deviceModel;
    public String deviceName;
    public int deviceType;

    /**
     * Only Builder.build() reaches this private constructor, which reads the builder's current
     * values; the builder stays usable, and later builds reflect later setter calls.
     */
    private DeviceInfo(Builder builder) {
        deviceId = builder.deviceId;
        deviceManufacturer = builder.deviceManufacturer;
        deviceModel = builder.deviceModel;
        deviceName = builder.deviceName;
        deviceType = builder.deviceType;
    }

    protected DeviceInfo(Parcel in) {
        deviceId = in.readString();
        deviceManufacturer = in.readString();
        deviceModel = in.readString();
        deviceName = in.readString();
        // Must mirror writeToParcel: four strings (id, maker, model, name) and then the int type.
        // A new value has to be added at the same position on both sides.
        deviceType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(deviceManufacturer);
        dest.writeString(deviceModel);
        dest.writeString(deviceName);
        dest.writeInt(deviceType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    @Override
    public String toString() {
        return "DeviceInfo{deviceId=" + deviceId + ", deviceManufacturer=" + deviceManufacturer
                + ", deviceModel=" + deviceModel + ", deviceName=" + deviceName + ", deviceType=" + deviceType + "}";
    }

    public static class Builder {
        private final String deviceId;
        private String deviceManufacturer;
        private String deviceModel;
        private String deviceName;
        private int deviceType;

        /**
         * The id is the one value the builder needs up front and cannot change afterwards; null is
         * accepted.
         */
        public Builder(String deviceId) {
            this.deviceId = deviceId;
        }

        public Builder setDeviceManufacturer(String deviceManufacturer) {
            this.deviceManufacturer = deviceManufacturer;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder setDeviceType(int deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public DeviceInfo build() {
            return new DeviceInfo(this);
        }
    }
}
