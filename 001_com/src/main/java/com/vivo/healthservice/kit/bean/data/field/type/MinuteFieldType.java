/*
 * Shows any non-null value as its toString followed directly by the raw nameUnit, with no number
 * formatting or resource lookup. A value of 30 with unit "min" gives "30min". A null Value gives
 * "error" and an empty Value gives "null".
 */
package com.vivo.healthservice.kit.bean.data.field.type;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.vivo.healthservice.kit.bean.data.Field;
import com.vivo.healthservice.kit.bean.data.Value;

public final class MinuteFieldType extends CommonFieldType implements Parcelable {

    @SuppressWarnings("unused")
    private static final String TG = "MinuteFieldType";

    public MinuteFieldType(@NonNull String nameUnit, int format) {
        super(nameUnit, format);
    }


    @NonNull
    @Override
    public String valueToDisplayText(Context context, Value value, Field field){
        if (value == null){
            return VALUE_ERROR;
        }
        Object valueObj = value.getValue();
        if (valueObj == null){
            return VALUE_NULL;
        }
        // nameUnit is appended as written, so a resource-style unit name would appear literally
        // here.
        return valueObj.toString() + this.nameUnit;
    }

    public MinuteFieldType(Parcel in) {
        super(in);
    }
}
