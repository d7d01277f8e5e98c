/*
 * RecordSet groups records that share a data type name and parcels them as the name followed by a
 * typed list. A Builder supplies the name and a list up front; the DataType constructor leaves the
 * list null until addRecord first adds to it. On reading, each record is rebuilt through
 * Record.CREATOR, and compareTo orders sets by type name.
 */
package com.vivo.healthservice.kit.bean.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.healthdata.DataTypeRegistry;
import app.healthdata.Preconditions;

public final class RecordSet implements Parcelable, Comparable<RecordSet> {

    private String dataTypeName;
    private List<Record> records;

    /**
     * Used only by Builder.build; it keeps the builder's list reference.
     */
    private RecordSet(String dataTypeName, List<Record> records) {
        this.dataTypeName = dataTypeName;
        this.records = records;
    }

    /**
     * Directly use dataType to generate RecordSet
     *
     * @param datatype DataType
     */
    public RecordSet(DataType datatype) {
        // records stays null here; Parcel.writeTypedList writes a null list as a marker, and
        // createTypedArrayList reads it back as null.
        this.dataTypeName = datatype.getName();
    }

    /**
     * Reads the name, then the typed list, in the same order writeToParcel writes them.
     */
    public RecordSet(Parcel in) {
        dataTypeName = in.readString();
        records = in.createTypedArrayList(Record.CREATOR);
    }

    public static final Creator<RecordSet> CREATOR = new Creator<RecordSet>() {
        @Override
        public RecordSet createFromParcel(Parcel in) {
            return new RecordSet(in);
        }

        @Override
        public RecordSet[] newArray(int size) {
            return new RecordSet[size];
        }
    };

    /**
     * A null record is ignored, and a record is silently dropped when either type name is empty.
     * Otherwise the name comparison goes through Preconditions.checkArgument, the list is created
     * on first use and the record is appended. record.getDataType() is resolved through the
     * registry on each call.
     */
    public void addRecord(Record record) {
        if (record == null) {
            return;
        }
        if (TextUtils.isEmpty(dataTypeName) || TextUtils.isEmpty(
                record.getDataType().getName())) {
        } else {
            Preconditions.checkArgument(!this.dataTypeName.equals(record.getDataType().getName()),
                    "The datatype must be the same");
            if (this.records == null) {
                this.records = new ArrayList<Record>();
            }
            this.records.add(record);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DataType getDataType() {
        return DataTypeRegistry.getInstance().getType(this.dataTypeName);
    }

    public String getDataTypeName() {
        return dataTypeName;
    }

    public List<Record> getRecords() {
        return records;
    }

    public RecordSet setDataTypeName(String dataTypeName) {
        this.dataTypeName = dataTypeName;
        return this;
    }

    public void setRecords(List<Record> records) {
        this.records = records;
    }

    @Override
    public String toString() {
        return "RecordSet{" +
                "dataTypeName='" + dataTypeName + '\'' +
                ", records=" + records +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dataTypeName);
        dest.writeTypedList(records);
    }


    public static class Builder {
        private String dataTypeName;
        private List<Record> records;

        public Builder(DataType dataType) {
            this.dataTypeName = dataType.getName();
            this.records = new ArrayList<>();
        }

        public Builder(String dataTypeName) {
            this.dataTypeName = dataTypeName;
            this.records = new ArrayList<>();
        }

        public Builder addRecord(Record record) {
            this.records.add(record);
            return this;
        }

        /**
         * Unlike RecordSet.addRecord, the builder does no null or type check, so nulls and records
         * of other types are added as given.
         */
        public Builder addRecords(Iterable<Record> records) {
            for (Record b : records) {
                addRecord(b);
            }

            return this;
        }

        public RecordSet build() {
            return new RecordSet(this.dataTypeName, this.records);
        }
    }

    @Override
    public int compareTo(RecordSet o) {
        if (o == null) {
            return 1;
        }
        if (this.dataTypeName == null || o.getDataTypeName() == null) {
            return 0;
        }
        return this.getDataTypeName().compareTo(o.getDataTypeName());
    }
}
