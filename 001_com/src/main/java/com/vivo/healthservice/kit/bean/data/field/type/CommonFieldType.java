/*
 * Turns a health data Value into display text using a unit that is either an Android resource name
 * or a literal suffix, and carries that unit plus an integer type flag through a Parcel.
 * valueToDisplayText is the entry point: it rejects null values, then for numbers picks a path by
 * the Value's format code. That path either resolves the unit through convertUnitWithIntValue, or
 * formats the float or double and appends fieldUnitName. Lookups use Resources.getIdentifier in
 * the context's own package, and a missing resource falls back to the raw unit text after an error
 * log. Subclasses override valueToDisplayText and reuse the parcel constructor.
 */
package com.vivo.healthservice.kit.bean.data.field.type;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.vivo.healthservice.kit.bean.data.Field;
import com.vivo.healthservice.kit.bean.data.Value;

import java.text.DecimalFormat;

import app.altatia.HdLog;

@SuppressWarnings("unused")
public class CommonFieldType implements Parcelable {

    /**
     * Rebuilds instances through the Parcel constructor, which reads the fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<CommonFieldType> CREATOR = new Creator<CommonFieldType>() {
        @Override
        public CommonFieldType createFromParcel(Parcel source) {
            return new CommonFieldType(source);
        }

        @Override
        public CommonFieldType[] newArray(int size) {
            return new CommonFieldType[size];
        }
    };

    @SuppressWarnings("unused")
    private static final String TG = "CommonFieldType";
    /**
     * Returned when the Value itself is null; VALUE_NULL is returned when the Value holds no
     * object.
     */
    public static final String VALUE_ERROR = "error";
    public static final String VALUE_NULL = "null";

    /**
     * Read as a resource name when it starts with "plural_unit" or "unit", or as the value
     * "array"; otherwise appended as literal text. The parcel constructor turns a null into "".
     */
    protected final String nameUnit;
    /**
     * Set from the constructor's format argument; this class reads it only in getTypeFlag,
     * toString and the parcel.
     */
    private final int typeFlag;


    public CommonFieldType(@NonNull String nameUnit, int format) {
        this.nameUnit = nameUnit;
        this.typeFlag = format;
    }


    /**
     * Maps an integer to text by unit kind. For "array" it reads an element of the string array
     * named "array_" plus the key. For a plurals resource, exactly 1 uses quantity 1 and any other
     * count uses quantity 2. For a string resource, the count fills the format. Any other unit, or
     * a missing resource, gives the count followed by the unit, e.g. 5 and "kg" give "5kg".
     */
    private String convertUnitWithIntValue(Context context, int count, String unit, String key){
        HdLog.logDebug("UnitConvert","convertUnitWithIntValue " + unit +" fieldType "+this);
        if ("array".equals(unit)){
            String arrayName = "array_" + key;
            // Counts are 1-based into the array, so count 3 reads element 2, while count 0 is
            // clamped to element 0 instead of reading index -1.
            if (count == 0){
                return getResStringFromStringArray(context, arrayName, count);
            }else {
                return getResStringFromStringArray(context, arrayName, count - 1);
            }
        }else if (unit.startsWith("plural_unit")){
            int resId = context.getResources().getIdentifier(unit, "plurals",context.getPackageName());
            if (resId == 0){
                HdLog.logErrorWithTag("UnitConvert", "unit undefined " + unit+" fieldType "+this);
                return count + unit;
            }else {
                if (count == 1) {
                    return context.getResources().getQuantityString(resId, 1, count);
                }else {
                    return context.getResources().getQuantityString(resId, 2, count);
                }
            }

        }else if (unit.startsWith("unit")){
            int resId = context.getResources().getIdentifier(unit, "string",context.getPackageName());
            if (resId == 0){
                HdLog.logErrorWithTag("UnitConvert", "unit undefined " + unit+" fieldType "+this);
                return count + unit;
            }else {

                return context.getString(resId, count);
            }
        }else {
            return count + unit;
        }
    }

    /**
     * Falls back to the index as text, not the count, when the array is missing or the index is
     * out of range. For example, count -1 asks for index -2 and returns "-2".
     */
    private String getResStringFromStringArray(Context context, String arrayName, int index){
        String defaultRes = String.valueOf(index);
        int resId = context.getResources().getIdentifier(arrayName, "array",context.getPackageName());
        if (resId != 0){
            try {
                defaultRes = context.getResources().getStringArray(resId)[index];
            }catch (Exception e){
                HdLog.logErrorWithTag("UnitConvert", "数组资源出错 "+arrayName+" index is " + index);
            }
        }else {
            HdLog.logErrorWithTag("UnitConvert", "数组资源出错 "+arrayName+" index is " + index);
        }
        return defaultRes;
    }

    @CallSuper
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Gets the bare unit word by formatting the resource with the number 1 and cutting the first
     * character, which is taken to be that digit. A rendered "1x" yields "x". Unknown resources
     * and plain units return nameUnit unchanged.
     */
    public String fieldUnitName(Context context){
        String unitStr;
        if (this.nameUnit.startsWith("plural_unit")){
            int resId = context.getResources().getIdentifier(this.nameUnit, "plurals",context.getPackageName());
            if (resId == 0){
                unitStr = this.nameUnit;
                HdLog.logErrorWithTag("UnitConvert", "unit undefined " + this.nameUnit+" fieldType "+this);
            }else {
                unitStr = context.getResources().getQuantityString(resId, 1, 1);
                if (unitStr.length() > 0){
                    unitStr = unitStr.substring(1);
                }
            }

        }else if (this.nameUnit.startsWith("unit")){
            int resId = context.getResources().getIdentifier(this.nameUnit, "string",context.getPackageName());
            if (resId == 0){
                HdLog.logErrorWithTag("UnitConvert", "unit undefined " + this.nameUnit+" fieldType "+this);
                unitStr = this.nameUnit;
            }else {
                unitStr = context.getString(resId, 1);
                if (unitStr.length() > 0){
                    unitStr = unitStr.substring(1);
                }
            }
        }else {
            unitStr = this.nameUnit;
        }
        return unitStr;
    }

    /**
     * Same as the one-argument form, except that a plurals unit picks quantity 1 for exactly 1 and
     * quantity 2 for any other count.
     */
    public String fieldUnitName(Context context, int count){
        String unitStr;
        if (this.nameUnit.startsWith("plural_unit")){
            int resId = context.getResources().getIdentifier(this.nameUnit, "plurals",context.getPackageName());
            if (resId == 0){
                unitStr = this.nameUnit;
                HdLog.logErrorWithTag("UnitConvert", "unit undefined " + this.nameUnit+" fieldType "+this);
            }else {
                if (count == 1) {
                    unitStr = context.getResources().getQuantityString(resId, 1, 1);
                } else {
                    unitStr = context.getResources().getQuantityString(resId, 2, 2);
                }
                if (unitStr.length() > 0){
                    unitStr = unitStr.substring(1);
                }
            }

        }else if (this.nameUnit.startsWith("unit")){
            int resId = context.getResources().getIdentifier(this.nameUnit, "string",context.getPackageName());
            if (resId == 0){
                HdLog.logErrorWithTag("UnitConvert", "unit undefined " + this.nameUnit+" fieldType "+this);
                unitStr = this.nameUnit;
            }else {
                // String units ignore count and are always rendered with 1 before the leading
                // character is cut.
                unitStr = context.getString(resId, 1);
                if (unitStr.length() > 0){
                    unitStr = unitStr.substring(1);
                }
            }
        }else {
            unitStr = this.nameUnit;
        }
        return unitStr;
    }

    @NonNull
    public String getNameUnit() {
        return nameUnit;
    }

    public int getTypeFlag() {
        return typeFlag;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + hashCode() + "{" +
                "nameUnit='" + nameUnit + '\'' +
                ", typeFlag=" + typeFlag +
                '}';
    }


    /**
     * Numeric values are truncated with intValue before the unit is chosen, so 2.9 picks the form
     * for 2. Field is only dereferenced on the format 1 or 4 path.
     */
    @NonNull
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
            // An empty nameUnit skips the resource conversion even for format 1 or 4, so the value
            // drops to the plain toString fallback at the end.
            if (!TextUtils.isEmpty(nameUnit) && (value.getFormat() == 1 || value.getFormat() == 4)) {
                return convertUnitWithIntValue(context, number.intValue(), this.nameUnit, field.getName());
            }else if (value.getFormat() == 2){
                if (value.getFloatValue() != null){
                    // The pattern keeps at most two decimals and drops trailing zeros, so 3.456
                    // shows as "3.46" and 2.0 as "2".
                    DecimalFormat df = new DecimalFormat("0.##");
                    return df.format(value.getFloatValue())+fieldUnitName(context, value.getFloatValue().intValue());
                }
            }else if (value.getFormat() == 3){
                if (value.getDoubleValue() != null){
                    DecimalFormat df = new DecimalFormat("0.##");
                    return df.format(value.getDoubleValue())+fieldUnitName(context, value.getDoubleValue().intValue());
                }
            }
        }
        // Reached for non-numbers, for other format codes, and when the typed float or double
        // getter returns null.
        return valueObj.toString() + this.nameUnit;
    }


    @CallSuper
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: the string first, then the int.
        dest.writeString(this.nameUnit);
        dest.writeInt(this.typeFlag);
    }

    @Keep
    public CommonFieldType(Parcel in) {
        String nameUnitTemp = in.readString();
        // A null unit is stored as "", so nameUnit stays non-null after a round trip.
        if (nameUnitTemp == null){
            this.nameUnit = "";
        }else {
            this.nameUnit = nameUnitTemp;
        }
        this.typeFlag = in.readInt();
    }
}
