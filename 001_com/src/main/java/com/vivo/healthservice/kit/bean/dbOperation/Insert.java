/*
 * Describes an insert request that carries a list of records to be written. The nested Builder
 * collects the records and checks that the list is non-empty and holds no more than 1000. It then
 * derives the data types through checkRecords and tags the operation with record type 0. The
 * records travel in a Parcel after the BaseOperation fields, and both readFromParcel and the
 * Parcel constructor read them back in that order.
 */
package com.vivo.healthservice.kit.bean.dbOperation;

import android.os.Parcel;
import android.os.Parcelable;

import com.vivo.healthservice.kit.bean.data.DataType;
import com.vivo.healthservice.kit.bean.data.Record;

import java.util.ArrayList;
import java.util.List;

import app.healthdata.Preconditions;

/**
 * 描述: 增加操作实体类
 */
public final class Insert extends BaseOperation {

    private List<Record> records;

    public List<Record> getRecords() {
        return records;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Reads the same layout that writeToParcel produces: the base fields, then the typed
        // record list.
        this.records = in.createTypedArrayList(Record.CREATOR);
    }

    @Override
    public void clear() {
        super.clear();
        // Leaves an empty list rather than null, so getRecords reports no records after a reset
        // instead of returning null.
        this.records = new ArrayList<Record>();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.records);
    }

    @Override
    public String toString() {
        return "Insert{" +
                "records=" + records +
                ", " + super.toString() +
                "}";
    }

    public Insert() {
    }

    public Insert(Parcel in) {
        super(in);
        this.records = in.createTypedArrayList(Record.CREATOR);
    }

    public static final Parcelable.Creator<Insert> CREATOR = new Parcelable.Creator<Insert>() {
        @Override public Insert createFromParcel(Parcel source) {
            return new Insert(source);
        }

        @Override public Insert[] newArray(int size) {
            return new Insert[size];
        }
    };

    public static class Builder {
        /**
         * Stays null until the first record is added; both add methods create the list lazily.
         */
        private List<Record> records;

        public Builder addRecord(Record record) {
            Preconditions.checkNotNull(record, "the record is null");

            if (this.records == null) {
                this.records = new ArrayList<Record>();
            }

            this.records.add(record);
            return this;
        }

        public Builder addRecords(List<Record> recordList) {
            // The condition passed is the case that the message reports, a null or empty list.
            Preconditions.checkArgument(Preconditions.isEmptyList(recordList), "the recordList is null or empty");

            if (this.records == null) {
                this.records = new ArrayList<Record>();
            }

            this.records.addAll(recordList);
            return this;
        }

        public Insert build() {
            Insert insert = new Insert();
            // This emptiness check sits before records.size(), which would throw
            // NullPointerException if no record was ever added and the list were still null.
            Preconditions.checkArgument(Preconditions.isEmptyList(records), "the recordList is null or empty");
            Preconditions.checkArgument(records.size() > 1000, "the recordList size cannot be greater than 1000");

            ArrayList<DataType> dataTypes = new ArrayList<DataType>();
            // dataTypes is handed over empty and then set on the insert, so every type it holds
            // comes from checkRecords.
            checkRecords(records, dataTypes);

            // The builder's list is stored by reference, so records added through this same
            // builder after build also appear in the built insert.
            insert.records = records;
            insert.setDataTypes(dataTypes);
            insert.setDataRecordType(0);
            return insert;
        }
    }
}
