package com.vivo.assistant.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a CalendarDatePicker's saved date and time back from a parcel.
 */
class SavedStateCreator implements Parcelable.Creator<CalendarDatePicker.SavedState> {
    @Override
    public CalendarDatePicker.SavedState createFromParcel(Parcel in) {
        return new CalendarDatePicker.SavedState(in);
    }

    @Override
    public CalendarDatePicker.SavedState[] newArray(int size) {
        return new CalendarDatePicker.SavedState[size];
    }
}
