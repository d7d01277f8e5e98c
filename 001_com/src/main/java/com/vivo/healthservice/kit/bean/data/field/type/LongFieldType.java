/*
 * Shows a numeric value as a whole long followed by a unit word from the inherited fieldUnitName,
 * ignoring the Value's format code. The long keeps large values exact, but the count used for
 * plural choice comes from intValue, which wraps for values outside the int range. Non-numbers get
 * toString plus the raw nameUnit.
 */
package com.vivo.healthservice.kit.bean.data.field.type;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.vivo.healthservice.kit.bean.data.Field;
import com.vivo.healthservice.kit.bean.data.Value;

@SuppressWarnings("unused")
public final class LongFieldType extends CommonFieldType implements Parcelable {

    @SuppressWarnings("unused")
    private static final String TG = "LongFieldType";

    public LongFieldType(@NonNull String nameUnit, int format) {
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
        if (valueObj instanceof Number){
            //显示数字和单位
            Number number = (Number) valueObj;
            // longValue truncates fractions, so 7.8 prints "7" and picks the unit form for 7.
            return number.longValue()+fieldUnitName(context, number.intValue());
        }
        return valueObj.toString() + this.nameUnit;
    }


    public LongFieldType(Parcel in) {
        super(in);
    }
}
