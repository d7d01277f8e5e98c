/*
 * Describes who writes records of one data type. It is built in one step through Builder, whose
 * build() checks that a data type was set before it passes the builder's values to the private
 * constructor. The constructor reads those values once, so a built collector never changes, while
 * later setter calls on the same builder affect only collectors built after them.
 */
package com.vivo.healthservice.kit.bean;

import com.vivo.healthservice.kit.bean.data.DataType;
import com.vivo.healthservice.kit.bean.data.DeviceInfo;

/**
 * Who writes records of a data type: the type, the measuring device and the collector's name
 * (the data type name when none is given).
 */
public class DataCollector {
    private final DataType dataType;
    private final DeviceInfo deviceInfo;
    private final String name;

    private DataCollector(Builder builder) {
        this.dataType = builder.dataType;
        this.deviceInfo = builder.deviceInfo;
        // An explicit name wins; otherwise the collector takes its data type's name, so a
        // collector for STEPS_DELTA with no name set is named "com.vivo.steps_delta".
        this.name = builder.name != null ? builder.name
                : (builder.dataType == null ? null : builder.dataType.getName());
    }

    public DataType getDataType() {
        return dataType;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getName() {
        return name;
    }

    public static class Builder {
        private DataType dataType;
        private DeviceInfo deviceInfo;
        private String name;

        public Builder setDataType(DataType dataType) {
            this.dataType = dataType;
            return this;
        }

        public Builder setDeviceInfo(DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public DataCollector build() {
            // A missing data type fails here instead of yielding a collector with no type; device
            // and name may stay null.
            if (dataType == null) {
                throw new IllegalStateException("the dataType of a DataCollector is null");
            }
            return new DataCollector(this);
        }
    }
}
