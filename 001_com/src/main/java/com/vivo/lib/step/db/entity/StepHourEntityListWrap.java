/*
 * Wraps a list of StepHourEntity so the whole list can pass through a Parcel as one Parcelable. It
 * writes the list with writeTypedList and reads it back with createTypedArrayList, using
 * StepHourEntity.CREATOR for each element.
 */
package com.vivo.lib.step.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StepHourEntityListWrap implements Parcelable {

    /**
     * Held by reference; neither the constructor nor the setter makes a copy.
     */
    private List<StepHourEntity> stepHourEntityList;

    public StepHourEntityListWrap() {

    }

    public StepHourEntityListWrap(Parcel in) {
        // Builds a new list from the Parcel; a list that was written as null reads back as null.
        stepHourEntityList = in.createTypedArrayList(StepHourEntity.CREATOR);
    }

    public static final Creator<StepHourEntityListWrap> CREATOR =
            new Creator<StepHourEntityListWrap>() {
                @Override
                public StepHourEntityListWrap createFromParcel(Parcel in) {
                    return new StepHourEntityListWrap(in);
                }

                @Override
                public StepHourEntityListWrap[] newArray(int size) {
                    return new StepHourEntityListWrap[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each element through StepHourEntity.writeToParcel, after the list length.
        dest.writeTypedList(stepHourEntityList);
    }

    public StepHourEntityListWrap(List<StepHourEntity> stepHourEntityList) {
        this.stepHourEntityList = stepHourEntityList;
    }

    public List<StepHourEntity> getStepHourEntityList() {
        return stepHourEntityList;
    }

    public void setStepHourEntityList(List<StepHourEntity> stepHourEntityList) {
        this.stepHourEntityList = stepHourEntityList;
    }

    @Override
    public String toString() {
        return "StepHourEntityListWrap{"
                + "stepHourEntityList=" + stepHourEntityList
                + '}';
    }
}
