/*
 * Extends Record with a list of RecordSet sub-records. The list is parcelled after everything
 * Record writes, and reading follows the same order through super(in).
 */
package com.vivo.healthservice.kit.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A record with sub-records measured inside its time span (sets of records by data type).
 */
public class HealthRecord extends Record {
    /**
     * Stays null until the first addSubRecords call, so getSubRecords returns null for a record
     * with none; a Parcel read can also leave it null when a null list was written.
     */
    private List<RecordSet> subRecords;

    public HealthRecord() {
        super();
    }

    protected HealthRecord(Parcel in) {
        super(in);
        subRecords = in.createTypedArrayList(RecordSet.CREATOR);
    }

    public List<RecordSet> getSubRecords() {
        return subRecords;
    }

    public void addSubRecords(RecordSet recordSet) {
        if (subRecords == null) {
            subRecords = new ArrayList<>();
        }
        subRecords.add(recordSet);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(subRecords);
    }

    public static final Parcelable.Creator<HealthRecord> CREATOR = new Parcelable.Creator<HealthRecord>() {
        @Override
        public HealthRecord createFromParcel(Parcel in) {
            return new HealthRecord(in);
        }

        @Override
        public HealthRecord[] newArray(int size) {
            return new HealthRecord[size];
        }
    };
}
