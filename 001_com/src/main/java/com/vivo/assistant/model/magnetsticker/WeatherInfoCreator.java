/*
 * Parcelable creator that rebuilds a WeatherInfo through its Parcel constructor and allocates
 * empty WeatherInfo arrays of the requested size.
 */
package com.vivo.assistant.model.magnetsticker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a WeatherInfo from its parcel.
 */
class WeatherInfoCreator implements Parcelable.Creator<WeatherInfo> {
    @Override
    public WeatherInfo createFromParcel(Parcel in) {
        return new WeatherInfo(in);
    }

    @Override
    public WeatherInfo[] newArray(int size) {
        return new WeatherInfo[size];
    }
}
