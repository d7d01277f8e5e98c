package com.vivo.assistant.baseapp.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * Common parent of the objects sent across processes. It writes nothing of its own, so a
 * subclass's parcel holds only the subclass's fields; the Parcel constructor takes null when an
 * instance is built in memory rather than read back.
 */
@Keep
public abstract class BaseDTO implements Parcelable {

    public BaseDTO(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public abstract void writeToParcel(Parcel out, int flags);
}
