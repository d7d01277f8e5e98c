/*
 * Holds one field value as a tagged union: format picks which of six boxed fields getValue and the
 * parcel code use, and each typed setter moves format along with the value it stores. The Parcel
 * constructor and writeToParcel are a pair that must keep the same order: the format int first,
 * then only the payload for that format. Setters never clear the other fields, so a typed getter
 * can return a value that no longer matches format.
 */
package com.vivo.healthservice.kit.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * The value of one field of a record. Its format says which of the typed values it holds; each
 * setter sets the format to match.
 */
public class Value implements Parcelable {
    public static final int FORMAT_INT = 1;
    public static final int FORMAT_FLOAT = 2;
    public static final int FORMAT_DOUBLE = 3;
    public static final int FORMAT_LONG = 4;
    public static final int FORMAT_STRING = 5;
    public static final int FORMAT_MAP = 7;

    /**
     * Zero until a setter or the parcel sets it; zero or any other unknown format makes getValue
     * return null and writes nothing to a parcel beyond the format int.
     */
    private int format;
    private Integer intValue;
    private Float floatValue;
    private Double doubleValue;
    private Long longValue;
    private String strValue;
    private Map<String, MapValue> valueMap;

    public Value() {
    }

    /**
     * Reads back what writeToParcel wrote, so a number that was null comes back as 0; for example,
     * format 1 with intValue null returns getIntValue() == 0 after the round trip.
     */
    protected Value(Parcel in) {
        format = in.readInt();
        switch (format) {
            case FORMAT_INT:
                intValue = in.readInt();
                break;
            case FORMAT_FLOAT:
                floatValue = in.readFloat();
                break;
            case FORMAT_DOUBLE:
                doubleValue = in.readDouble();
                break;
            case FORMAT_LONG:
                longValue = in.readLong();
                break;
            case FORMAT_STRING:
                strValue = in.readString();
                break;
            case FORMAT_MAP:
                int size = in.readInt();
                // writeToParcel writes -1 for a null map, so a negative size leaves valueMap null
                // instead of making an empty map.
                if (size >= 0) {
                    valueMap = new HashMap<>(size);
                    for (int i = 0; i < size; i++) {
                        String key = in.readString();
                        // Each entry is its key string followed by its MapValue parcelable, in the
                        // order writeToParcel went through the entries.
                        valueMap.put(key, in.readParcelable(MapValue.class.getClassLoader()));
                    }
                }
                break;
            default:
                break;
        }
    }

    public int getFormat() {
        return format;
    }

    /**
     * Changes only the tag and keeps the stored values, so setIntValue(5) then
     * setFormat(FORMAT_STRING) makes getValue return strValue, which may be null.
     */
    public void setFormat(int format) {
        this.format = format;
    }

    /** The value of the current format, boxed; null when none is set. */
    public Object getValue() {
        switch (format) {
            case FORMAT_INT:
                return intValue;
            case FORMAT_FLOAT:
                return floatValue;
            case FORMAT_DOUBLE:
                return doubleValue;
            case FORMAT_LONG:
                return longValue;
            case FORMAT_STRING:
                return strValue;
            case FORMAT_MAP:
                return valueMap;
            default:
                return null;
        }
    }

    public Integer getIntValue() {
        return intValue;
    }

    public void setIntValue(int value) {
        format = FORMAT_INT;
        intValue = value;
    }

    public Float getFloatValue() {
        return floatValue;
    }

    public void setFloatValue(float value) {
        format = FORMAT_FLOAT;
        floatValue = value;
    }

    public Double getDoubleValue() {
        return doubleValue;
    }

    public void setDoubleValue(double value) {
        format = FORMAT_DOUBLE;
        doubleValue = value;
    }

    public Long getLongValue() {
        return longValue;
    }

    public void setLongValue(long value) {
        format = FORMAT_LONG;
        longValue = value;
    }

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String value) {
        format = FORMAT_STRING;
        strValue = value;
    }

    public Map<String, MapValue> getValueMap() {
        return valueMap;
    }

    public void setValueMap(Map<String, MapValue> value) {
        format = FORMAT_MAP;
        valueMap = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(format);
        switch (format) {
            case FORMAT_INT:
                // Primitive writes cannot take null, so a missing number is written as zero.
                dest.writeInt(intValue == null ? 0 : intValue);
                break;
            case FORMAT_FLOAT:
                dest.writeFloat(floatValue == null ? 0f : floatValue);
                break;
            case FORMAT_DOUBLE:
                dest.writeDouble(doubleValue == null ? 0d : doubleValue);
                break;
            case FORMAT_LONG:
                dest.writeLong(longValue == null ? 0L : longValue);
                break;
            case FORMAT_STRING:
                dest.writeString(strValue);
                break;
            case FORMAT_MAP:
                if (valueMap == null) {
                    // -1 marks a null map, distinct from an empty map's size 0.
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(valueMap.size());
                    for (Map.Entry<String, MapValue> entry : valueMap.entrySet()) {
                        dest.writeString(entry.getKey());
                        dest.writeParcelable(entry.getValue(), flags);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel rebuild a Value through the Parcel constructor above.
     */
    public static final Creator<Value> CREATOR = new Creator<Value>() {
        @Override
        public Value createFromParcel(Parcel in) {
            return new Value(in);
        }

        @Override
        public Value[] newArray(int size) {
            return new Value[size];
        }
    };

    @Override
    public String toString() {
        return "Value{format=" + format + ", value=" + getValue() + "}";
    }
}
