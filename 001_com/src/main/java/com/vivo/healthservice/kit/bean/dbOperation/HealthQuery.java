/*
 * Describes a health-data query that adds one flag on top of the filters kept by Query: whether
 * detailed sub-data should come back with the results. Query holds the time range, device and app
 * filters, sort order, paging and collector names. Instances are made through the nested Builder,
 * which fills defaults and checks the limit and time range, and then cross processes as a
 * Parcelable. The flag is written after Query's own fields and read back in the same order, so the
 * Parcel layout is Query's layout followed by one byte.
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

public final class HealthQuery extends Query {

    /**
     * Starts true for objects made by the no-arg constructor. Builder-made queries overwrite it
     * with the builder's value, which is false unless setIsContainSubData(true) is called.
     */
    private boolean isContainSubData = true; // 是否附带返回健康数据详细数据

    public boolean isContainSubData() {
        return isContainSubData;
    }

    public void setContainSubData(boolean containSubData) {
        isContainSubData = containSubData;
    }

    @Override
    public String toString() {
        return "HealthQuery{" +
                "isContainSubData=" + isContainSubData +
                ", " + super.toString() +
                "}";
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Query's fields must be written first because the Parcel constructor calls super(in) before
     * reading this byte. Swapping the order would shift every value read after it.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.isContainSubData ? (byte) 1 : (byte) 0);
    }

    public HealthQuery() {
    }

    public HealthQuery(List<DataType> dataTypes, long startTime, long endTime,
            List<DeviceInfo> devices, List<AppInfo> appInfoList, QuerySortOrder sortOrder,
            int limit, int offset, Boolean isContainSubData, List<String> collectorNames) {
        super(dataTypes, startTime, endTime, devices, appInfoList, sortOrder, limit, offset,collectorNames
        );
        // The parameter is a boxed Boolean, so passing null throws NullPointerException when it is
        // unboxed into the primitive field.
        this.isContainSubData = isContainSubData;
    }

    public HealthQuery(Parcel in) {
        super(in);
        this.isContainSubData = in.readByte() != 0;
    }

    public static final Parcelable.Creator<HealthQuery> CREATOR =
            new Parcelable.Creator<HealthQuery>() {
                @Override public HealthQuery createFromParcel(Parcel source) {
                    return new HealthQuery(source);
                }

                @Override public HealthQuery[] newArray(int size) {
                    return new HealthQuery[size];
                }
            };

    /**
     * Collects the filter values for one HealthQuery. The single-item and list setters append to
     * the same lists rather than replacing them, so setDataTypes adds to the type given to the
     * constructor.
     */
    public static class Builder {

        private List<DataType> dataTypes = new ArrayList<>();
        private long startTime;
        private long endTime;
        private List<DeviceInfo> devices = new ArrayList<>();
        private List<AppInfo> appInfos = new ArrayList<>();
        private QuerySortOrder sortOrder;
        private int limit;
        private int offset;
        private boolean isContainSubData;
        private List<String> collectorNames = new ArrayList<>();

        public Builder(DataType dataType) {
            dataTypes.add(dataType);
        }

        /**
         * Stamps record type 2 on the result. The device and app-info lists reach Query's
         * constructor by reference, so items added to them through this builder after build also
         * show up in the built query.
         */
        public HealthQuery build() {
            // A limit of zero or below, including the unset default, becomes 500. For example,
            // setLimit(-3) builds a query with limit 500.
            if (limit <= 0) {
                limit = 500;
            }

            // 限定查询数据量
            Preconditions.checkArgument(limit > 500, "the limit cannot be greater than 500");
            // Each checkArgument call is given the case its message reports as an error: a limit
            // above 500, or a start time later than the end time. Equal times, such as both left
            // at 0, are not that case; start 200 with end 100 is.
            Preconditions.checkArgument(startTime > endTime,
                    "the startTime must be shorter than the endTime");

            HealthQuery healthQuery = new HealthQuery(dataTypes, startTime, endTime, devices,
                    appInfos, sortOrder, limit, offset, isContainSubData,collectorNames
            );

            healthQuery.setDataRecordType(2);

            return healthQuery;
        }

        public Builder setAppInfo(AppInfo appInfo) {
            this.appInfos.add(appInfo);
            return this;
        }

        public Builder setAppInfos(List<AppInfo> appInfoList) {
            this.appInfos.addAll(appInfoList);
            return this;
        }
        /**
         * Each call appends one collector name, and repeated names are kept as given.
         */
        public Builder setCollectorName(String collectorName) {
            this.collectorNames.add(collectorName);
            return this;
        }

        public Builder setDataTypes(DataType dataType) {
            this.dataTypes.add(dataType);
            return this;
        }

        public Builder setDataTypes(List<DataType> dataTypes) {
            this.dataTypes.addAll(dataTypes);
            return this;
        }

        public Builder setDeviceInfo(DeviceInfo deviceInfo) {
            this.devices.add(deviceInfo);
            return this;
        }

        public Builder setDevices(List<DeviceInfo> devices) {
            this.devices.addAll(devices);
            return this;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        /**
         * Stores into a primitive field, so a null argument throws NullPointerException here
         * rather than at build time.
         */
        public Builder setIsContainSubData(Boolean isContainSubData) {
            this.isContainSubData = isContainSubData;
            return this;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public Builder setQuerySortOrder(QuerySortOrder querySortOrder) {
            this.sortOrder = querySortOrder;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }
    }
}
