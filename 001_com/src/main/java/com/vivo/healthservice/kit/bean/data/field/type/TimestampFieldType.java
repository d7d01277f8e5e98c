/*
 * Shows a long value as a date and time, treating it as milliseconds since the epoch. The text
 * uses DateFormat's medium style for both parts in the default locale and time zone. It reads only
 * getLongValue and ignores nameUnit. The no-argument constructor fixes the unit literal and type
 * flag 4, and CREATOR rebuilds this subclass from a Parcel.
 */
package com.vivo.healthservice.kit.bean.data.field.type;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.vivo.healthservice.kit.bean.data.Field;
import com.vivo.healthservice.kit.bean.data.Value;

import java.text.DateFormat;
import java.util.Date;

public final class TimestampFieldType extends CommonFieldType implements Parcelable {

    public static final Creator<TimestampFieldType> CREATOR = new Creator<TimestampFieldType>() {
        @Override
        public TimestampFieldType createFromParcel(Parcel source) {
            return new TimestampFieldType(source);
        }

        @Override
        public TimestampFieldType[] newArray(int size) {
            return new TimestampFieldType[size];
        }
    };

    @SuppressWarnings("unused")
    private static final String TG = "TimestampFieldType";

    public TimestampFieldType() {
        super("\u6beb\u79d2", 4);
    }

    @NonNull
    @Override
    public String valueToDisplayText(Context context, Value value, Field field){
        if (value == null){
            return VALUE_ERROR;
        }
        // Uses the typed long getter, so a Value whose long getter returns null shows "null" even
        // if it holds another kind of object.
        Long valueObj = value.getLongValue();
        if (valueObj == null){
            return VALUE_NULL;
        }
        // A new formatter is made on each call, so the output follows the locale and time zone
        // current at that moment.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(new Date(valueObj));
    }

    public TimestampFieldType(Parcel in) {
        super(in);
    }
}
