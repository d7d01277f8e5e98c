/*
 * Describes a record query with a time range, device and app filters, a sort order, and a limit
 * and offset for paging, plus the data types and collector names kept by BaseOperation.
 * Query.Builder gathers these values and replaces a missing or non-positive limit with 1000. It
 * then checks the limit and time range and tags the result with record type 0. HealthQuery extends
 * both this class and its builder's pattern. The fields cross process boundaries as a Parcelable,
 * so writeToParcel, readFromParcel and the Parcel constructor must all keep the same field order.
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

/**
 * 描述: 查询操作实体类
 */
public class Query extends BaseOperation {

    private long startTime; // 开始时间
    private long endTime; // 结束时间
    private List<DeviceInfo> devices;
    private List<AppInfo> appInfoList;
    private QuerySortOrder sortOrder;
    private int limit;
    /**
     * Public, unlike the other fields, so it can be read or changed without going through the
     * getter or setter.
     */
    public int offset;

    public List<AppInfo> getAppInfoList() {
        return appInfoList;
    }

    public List<DeviceInfo> getDevices() {
        return devices;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public QuerySortOrder getSortOrder() {
        return sortOrder;
    }

    public long getStartTime() {
        return startTime;
    }


    /**
     * Refills an existing object in the order that writeToParcel writes: base fields, start, end,
     * devices, app infos, sort order, limit, offset. It must stay in step with the Parcel
     * constructor because subclasses such as HealthQuery append their own fields after these.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.devices = in.createTypedArrayList(DeviceInfo.CREATOR);
        this.appInfoList = in.createTypedArrayList(AppInfo.CREATOR);
        this.sortOrder = in.readParcelable(QuerySortOrder.class.getClassLoader());
        this.limit = in.readInt();
        this.offset = in.readInt();
    }

    public void setAppInfoList(List<AppInfo> appInfoList) {
        this.appInfoList = appInfoList;
    }

    public void setDevices(List<DeviceInfo> devices) {
        this.devices = devices;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Returns this so calls can be chained, unlike the other setters, which return nothing.
     */
    public Query setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public void setSortOrder(QuerySortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "Query{" +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", devices=" + devices +
                ", appInfoList=" + appInfoList +
                ", sortOrder=" + sortOrder +
                ", limit=" + limit +
                ", " + super.toString() +
                "}";
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The sort order goes through writeParcelable, which records its class name, so reading it
     * needs a class loader that can find QuerySortOrder. A null sort order is written and read
     * back as null.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeTypedList(this.devices);
        dest.writeTypedList(this.appInfoList);
        dest.writeParcelable(this.sortOrder, flags);
        dest.writeInt(this.limit);
        dest.writeInt(this.offset);
    }

    public Query() {
    }

    /**
     * The device and app lists are kept by reference, not copied, so later changes to the caller's
     * lists are visible in the query.
     */
    public Query(List<DataType> dataTypes, long startTime, long endTime, List<DeviceInfo> devices, List<AppInfo> appInfoList, QuerySortOrder sortOrder, int limit, int offset, List<String> collectorNames) {
        setDataTypes(dataTypes);
        setCollectorNames(collectorNames);
        this.startTime = startTime;
        this.endTime = endTime;
        this.devices = devices;
        this.appInfoList = appInfoList;
        this.sortOrder = sortOrder;
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * Must read exactly what writeToParcel writes, in the same order. HealthQuery relies on this
     * to find its trailing byte at the right position.
     */
    public Query(Parcel in) {
        super(in);
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.devices = in.createTypedArrayList(DeviceInfo.CREATOR);
        this.appInfoList = in.createTypedArrayList(AppInfo.CREATOR);
        this.sortOrder = in.readParcelable(QuerySortOrder.class.getClassLoader());
        this.limit = in.readInt();
        this.offset = in.readInt();
    }

    public static final Parcelable.Creator<Query> CREATOR = new Parcelable.Creator<Query>() {
        @Override public Query createFromParcel(Parcel source) {
            return new Query(source);
        }

        @Override public Query[] newArray(int size) {
            return new Query[size];
        }
    };

    /**
     * Collects the filter values for one Query. The setters append to the lists, so setDataTypes
     * with a list adds to the type given to the constructor instead of replacing it.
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
        private List<String> collectorNames = new ArrayList<>();

        public Builder(DataType dataType) {
            dataTypes.add(dataType);
        }

        public Query build() {
            // Zero or negative, including the unset default, becomes 1000. For example,
            // setLimit(0) yields limit 1000.
            if (limit <= 0) {
                limit = 1000;
            }

            // 限定查询数据量
            Preconditions.checkArgument(limit > 1000, "the limit cannot be greater than 1000");
            // Each checkArgument call gets the case its message reports as an error: a limit over
            // 1000, or a start time after the end time. Start 100 with end 100 is not that case,
            // while start 200 with end 100 is.
            Preconditions.checkArgument(startTime > endTime,
                    "the startTime must be shorter than the endTime");

            Query query = new Query(dataTypes, startTime, endTime, devices, appInfos, sortOrder,
                    limit, offset,collectorNames
            );
            // Stamps record type 0, where HealthQuery.Builder stamps 2 instead.
            query.setDataRecordType(0);

            return query;
        }

        public Builder setAppInfo(AppInfo appInfo) {
            this.appInfos.add(appInfo);
            return this;
        }

        public Builder setAppInfos(List<AppInfo> appInfoList) {
            this.appInfos.addAll(appInfoList);
            return this;
        }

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
