/*
 * Extends the parcelled Record with two lists that are created on first add: detail record sets
 * and summary records. The subclass data is appended after Record's own, detail list then summary
 * list, and the Parcel constructor reads them back in that same order.
 */
package com.vivo.healthservice.kit.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A workout: a record with the detail records measured during it (sets by data type) and its
 * summary records.
 */
public class Workout extends Record {
    /**
     * Null until the first add, so getDetailRecords and getSummaryRecords can return null on a new
     * workout.
     */
    private List<RecordSet> detailRecords;
    private List<Record> summaryRecords;

    public Workout() {
        super();
    }

    protected Workout(Parcel in) {
        super(in);
        detailRecords = in.createTypedArrayList(RecordSet.CREATOR);
        // A list written as null comes back null, so the getters keep their null meaning across
        // the parcel.
        summaryRecords = in.createTypedArrayList(Record.CREATOR);
    }

    public List<RecordSet> getDetailRecords() {
        return detailRecords;
    }

    public void addDetailRecords(RecordSet recordSet) {
        if (detailRecords == null) {
            detailRecords = new ArrayList<>();
        }
        detailRecords.add(recordSet);
    }

    public List<Record> getSummaryRecords() {
        return summaryRecords;
    }

    public void addSummaryRecord(Record record) {
        if (summaryRecords == null) {
            summaryRecords = new ArrayList<>();
        }
        summaryRecords.add(record);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(detailRecords);
        dest.writeTypedList(summaryRecords);
    }

    /**
     * Hides Record.CREATOR, so unparcelling through Workout builds a Workout together with its
     * lists.
     */
    public static final Parcelable.Creator<Workout> CREATOR = new Parcelable.Creator<Workout>() {
        @Override
        public Workout createFromParcel(Parcel in) {
            return new Workout(in);
        }

        @Override
        public Workout[] newArray(int size) {
            return new Workout[size];
        }
    };
}
