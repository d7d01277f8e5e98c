/*
 * Carries a batch of HealthRecords to insert, with the base fields derived from those records. Its
 * Builder collects records, checks that the batch is non-empty and holds at most 500 records, and
 * runs BaseOperation.checkRecords to validate them and gather their distinct data types. It then
 * stamps the command with record type 2. After BaseData.setMemoryData marshals the command, clear
 * swaps the record list for an empty one.
 */
package com.vivo.healthservice.kit.bean.dbOperation;

import android.os.Parcel;
import android.os.Parcelable;

import com.vivo.healthservice.kit.bean.data.DataType;
import com.vivo.healthservice.kit.bean.data.HealthRecord;

import java.util.ArrayList;
import java.util.List;

import app.healthdata.Preconditions;

/**
 * 插入健康数据命令
 *
 */
public final class HealthInsert extends BaseOperation {
    private List<HealthRecord> healthRecords;
    public static final Parcelable.Creator<HealthInsert> CREATOR = new Parcelable.Creator<HealthInsert>() {

    @Override
    public HealthInsert createFromParcel(Parcel source) {
        return new HealthInsert(source);
    }

    @Override
    public HealthInsert[] newArray(int size) {
        return new HealthInsert[size];
    }
};

    public HealthInsert() {
    }

    @Override
    public void clear() {
        super.clear();
        // Assigns a new empty list instead of clearing the old one, so a list handed over by the
        // Builder stays intact for any other holder of it.
        healthRecords = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<HealthRecord> getHealthRecords() {
        return healthRecords;
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.healthRecords = source.createTypedArrayList(HealthRecord.CREATOR);
    }

    @Override
    public String toString() {
        return "HealthInsert{"
                + "healthRecords=" + healthRecords
                + ","
                + super.toString()
                + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Records follow the base fields, matching the Parcel constructor and readFromParcel.
        dest.writeTypedList(this.healthRecords);
    }

    public HealthInsert(Parcel in) {
        super(in);
        this.healthRecords = in.createTypedArrayList(HealthRecord.CREATOR);
    }

    public static class Builder {
        /**
         * 健康对象
         */
        private List<HealthRecord> healthRecords;

        /**
         * 添加要插入的健康数据。HealthRecord不能为空
         *
         * @param healthRecord 要插入的健康数据
         * @return 入参对象
         */
        public Builder addHealthRecord(HealthRecord healthRecord) {
            // The list is created lazily on the first add, so build sees null if nothing was ever
            // added.
            Preconditions.checkNotNull(healthRecord, "the healthRecord is null");
            if (healthRecords == null) {
                healthRecords = new ArrayList<>();
            }
            healthRecords.add(healthRecord);
            return this;
        }

        /**
         *
         * 添加要插入的健康数据。 添加HealthRecord列表不能为空或空
         *
         * @param healthRecordList 要插入的健康数据
         * @return 入参对象
         */
        public Builder addHealthRecords(List<HealthRecord> healthRecordList) {
            // Per its message, the whole-list add requires a non-null, non-empty list. Individual
            // elements are not null-checked.
            Preconditions.checkArgument(Preconditions.isEmptyList(healthRecordList),
                    "the healthRecordList is null or empty");
            if (healthRecords == null) {
                healthRecords = new ArrayList<>();
            }
            healthRecords.addAll(healthRecordList);
            return this;
        }

        /**
         *
         * 构造HealthInsert
         *
         * @return 入参对象
         */
        public HealthInsert build() {
            HealthInsert healthInsert = new HealthInsert();
            // healthRecords stays null if neither add method was called, and this check is placed
            // before size() is called on it.
            Preconditions.checkArgument(Preconditions.isEmptyList(healthRecords),
                    "the healthRecordList is null or empty");
            Preconditions.checkArgument(healthRecords.size() > 500,
                    "the healthRecordList size cannot be greater than 500");
            ArrayList<DataType> dataTypes = new ArrayList<>();
            // Validation may modify the records, setting a missing endTime to startTime and an
            // absent values map to an empty one. It fills dataTypes with the distinct types in
            // first-seen order; for example, three records of two types yield two entries.
            BaseOperation.checkRecords(healthRecords, dataTypes);
            // The builder's list is assigned directly, not copied.
            healthInsert.healthRecords = healthRecords;
            healthInsert.setDataTypes(dataTypes);
            healthInsert.setDataRecordType(2);
            return healthInsert;
        }
    }
}
