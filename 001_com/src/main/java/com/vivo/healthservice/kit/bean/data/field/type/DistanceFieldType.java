/*
 * Displays a distance held as a float in metres. Negative or missing values give "error", and a
 * null Value gives "null", the reverse of the parent's null handling. From 1000 upward it shows
 * kilometres through the unit_km string resource; below that it shows metres through the
 * plural_unit_m plurals resource. The no-argument constructor fixes the unit literal and type flag
 * 2. fieldUnitName returns the kilometre word.
 */
package com.vivo.healthservice.kit.bean.data.field.type;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.vivo.healthservice.kit.bean.data.Field;
import com.vivo.healthservice.kit.bean.data.Value;

import java.text.DecimalFormat;

import app.altatia.HdLog;

public final class DistanceFieldType extends CommonFieldType implements Parcelable {

    private static final String TG = "DistanceFieldType";
    /**
     * Lets the parcel machinery recreate this exact subclass through the Parcel constructor.
     */
    public static final Creator<DistanceFieldType> CREATOR = new Creator<DistanceFieldType>() {
        @Override
        public DistanceFieldType createFromParcel(Parcel source) {
            return new DistanceFieldType(source);
        }

        @Override
        public DistanceFieldType[] newArray(int size) {
            return new DistanceFieldType[size];
        }
    };

    public DistanceFieldType() {
        super("\u7c73", 2);
    }

    @Override
    public String fieldUnitName(Context context) {
        // Fills unit_km with "1" and cuts the first character, leaving the unit word; a missing
        // resource gives VALUE_ERROR rather than a fallback text.
        int resId = context.getResources().getIdentifier("unit_km", "string",context.getPackageName());
        if (resId == 0){
            HdLog.logErrorWithTag("UnitConvert", "no string resource of unit_km");
            return VALUE_ERROR;
        }else {
            String unitStr = context.getResources().getString(resId, "1");
            if (unitStr.length() > 0){
                unitStr = unitStr.substring(1);
            }
            return unitStr;
        }
    }

    @NonNull
    @Override
    public String valueToDisplayText(Context context, Value value, Field field) {
        if (value == null){
            HdLog.logErrorWithTag("UnitConvert","distance value is null");
            return VALUE_NULL;
        }
        Float valueN = value.getFloatValue();
        if (valueN == null){
            HdLog.logErrorWithTag("UnitConvert","distance value invalid");
            return VALUE_ERROR;
        }else if (valueN < 0){
            HdLog.logErrorWithTag("UnitConvert","distance value invalid");
            return VALUE_ERROR;
        }else if (valueN >= 1000){
            int resId = context.getResources().getIdentifier("unit_km", "string",context.getPackageName());
            if (resId == 0){
                HdLog.logErrorWithTag("UnitConvert", "no string resource of unit_km");
                return VALUE_ERROR;
            }else {
                DecimalFormat df = new DecimalFormat("0.##");
                return context.getResources().getString(resId, df.format(valueN/1000));
            }
        }else {
            int resId = context.getResources().getIdentifier("plural_unit_m", "plurals",context.getPackageName());
            if (resId == 0){
                HdLog.logErrorWithTag("UnitConvert", "no plurals resource of plural_unit_m");
                return VALUE_ERROR;
            }else {
                // Values under 0.05 are shown as "0.1" rather than rounding to "0".
                if (valueN < 0.05){
                    return context.getResources().getQuantityString(resId, 2, "0.1");
                }else if(valueN == 1){
                    return context.getResources().getQuantityString(resId, 1, "1");
                }else {
                    // One decimal at most, so 12.34 shows as "12.3". A value such as 999.96 still
                    // goes down this branch and rounds to "1000" metres.
                    DecimalFormat df = new DecimalFormat("0.#");
                    return context.getResources().getQuantityString(resId, 2, df.format(valueN));
                }

            }

        }
    }

    public DistanceFieldType(Parcel in) {
        super(in);
    }
}
