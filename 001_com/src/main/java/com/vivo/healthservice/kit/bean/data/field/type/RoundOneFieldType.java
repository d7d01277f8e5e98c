/*
 * Formats float and double values to at most one decimal and appends the unit word chosen by the
 * truncated integer part. Unlike the parent, format codes 1 and 4 get no resource conversion and
 * fall through to toString plus the raw nameUnit. Null checks match the parent: "error" for no
 * Value, "null" for an empty one.
 */
package com.vivo.healthservice.kit.bean.data.field.type;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.vivo.healthservice.kit.bean.data.Field;
import com.vivo.healthservice.kit.bean.data.Value;

import java.text.DecimalFormat;

public final class RoundOneFieldType extends CommonFieldType implements Parcelable {

    @SuppressWarnings("unused")
    private static final String TG = "RoundOneFieldType";

    public RoundOneFieldType(@NonNull String nameUnit, int format) {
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
            if (value.getFormat() == 2){
                if (value.getFloatValue() != null){
                    // "0.#" rounds to one place and drops a trailing zero, so 3.46 shows "3.5" and
                    // 4.0 shows "4".
                    DecimalFormat df = new DecimalFormat("0.#");
                    return df.format(value.getFloatValue())+fieldUnitName(context, value.getFloatValue().intValue());
                }
            }else if (value.getFormat() == 3){
                if (value.getDoubleValue() != null){
                    DecimalFormat df = new DecimalFormat("0.#");
                    return df.format(value.getDoubleValue())+fieldUnitName(context, value.getDoubleValue().intValue());
                }
            }
        }
        // Also reached when the typed getter for the format returns null.
        return valueObj.toString() + this.nameUnit;
    }



    public RoundOneFieldType(Parcel in) {
        super(in);
    }
}
