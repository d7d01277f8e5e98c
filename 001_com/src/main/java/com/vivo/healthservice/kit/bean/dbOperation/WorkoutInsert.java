/*
 * Carries a batch of Workout records for an insert operation and moves them across Android
 * Parcels. Builder collects records singly or as lists, and build() derives the data types through
 * BaseOperation.checkRecords and tags the operation with record type 1. Parcel writing and both
 * reading paths handle the base-class fields first and the Workout list second, so all three must
 * keep that order.
 */
package com.vivo.healthservice.kit.bean.dbOperation;

import android.os.Parcel;
import android.os.Parcelable;

import com.vivo.healthservice.kit.bean.data.DataType;
import com.vivo.healthservice.kit.bean.data.Workout;

import java.util.ArrayList;
import java.util.List;

import app.healthdata.Preconditions;

public final class WorkoutInsert extends BaseOperation {
    /**
     * Null after the no-arg constructor until build(), clear() or a Parcel read fills it; clear()
     * leaves it empty rather than null.
     */
    private List<Workout> workouts;

    public int describeContents() {
        return 0;
    }

    public List<Workout> getWorkoutRecords() {
        return this.workouts;
    }

    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        // Must follow super.readFromParcel to match writeToParcel, which writes the base fields
        // before the list.
        this.workouts = parcel.createTypedArrayList(Workout.CREATOR);
    }

    public String toString() {
        return "WorkoutInsert{, workoutRecords=" + this.workouts + ", " + super.toString() + '}';
    }

    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(this.workouts);
    }

    public void clear() {
        super.clear();
        this.workouts = new ArrayList();
    }

    public WorkoutInsert() {
    }

    public WorkoutInsert(Parcel parcel) {
        super(parcel);
        this.workouts = parcel.createTypedArrayList(Workout.CREATOR);
    }

    public static class Builder {
        private List<Workout> workouts;

        public Builder addWorkoutRecord(Workout workout) {
            Preconditions.checkNotNull(workout, "the workoutRecord is null");
            // Created on first add, so a builder that never received a record keeps a null list.
            if (this.workouts == null) {
                this.workouts = new ArrayList();
            }
            this.workouts.add(workout);
            return this;
        }

        public Builder addWorkoutRecords(List<Workout> list) {
            Preconditions.checkArgument(Preconditions.isEmptyList(list), "the workoutRecordList is null or empty");
            if (this.workouts == null) {
                this.workouts = new ArrayList();
            }
            this.workouts.addAll(list);
            return this;
        }

        public WorkoutInsert build() {
            WorkoutInsert workoutInsert = new WorkoutInsert();
            Preconditions.checkArgument(Preconditions.isEmptyList(this.workouts), "the workoutRecordList is null or empty");
            Preconditions.checkArgument(this.workouts.size() > 3, "the workoutRecordList size cannot be greater than 3");
            // arrayList starts empty; after checkRecords receives it along with the records, it
            // becomes the operation's data types.
            List list = this.workouts;
            ArrayList arrayList = new ArrayList();
            BaseOperation.checkRecords(list, arrayList);
            // The builder's own list is handed over, not copied, so adding records to this builder
            // after build() also changes the built operation.
            workoutInsert.workouts = this.workouts;
            workoutInsert.setDataTypes(arrayList);
            workoutInsert.setDataRecordType(1);
            return workoutInsert;
        }
    }

    public static final Parcelable.Creator<WorkoutInsert> CREATOR = new Parcelable.Creator<WorkoutInsert>() {
        public WorkoutInsert createFromParcel(Parcel parcel) {
            return new WorkoutInsert(parcel);
        }

        public WorkoutInsert[] newArray(int i) {
            return new WorkoutInsert[i];
        }
    };
}
