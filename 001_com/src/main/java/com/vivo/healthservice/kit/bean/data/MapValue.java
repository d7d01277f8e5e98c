/*
 * Pairs a raw value with an int format code, both fixed once the object is made, and sends them
 * through a Parcel with the int first and the value second.
 */
package com.vivo.healthservice.kit.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a map value: a number or text with its format (Value.FORMAT_*).
 */
public class MapValue implements Parcelable {
    private final int format;
    private final Object value;

    public MapValue(int format, Object value) {
        this.format = format;
        this.value = value;
    }

    protected MapValue(Parcel in) {
        format = in.readInt();
        // readValue rebuilds the object from the type tag that writeValue stored. The value
        // therefore has to be of a kind Parcel.writeValue accepts, such as Integer, Float, Double,
        // Long or String, and its class is not checked against the format code.
        value = in.readValue(MapValue.class.getClassLoader());
    }

    public int getFormat() {
        return format;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(format);
        dest.writeValue(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MapValue> CREATOR = new Creator<MapValue>() {
        @Override
        public MapValue createFromParcel(Parcel in) {
            return new MapValue(in);
        }

        @Override
        public MapValue[] newArray(int size) {
            return new MapValue[size];
        }
    };

    @Override
    public String toString() {
        return "MapValue{format=" + format + ", value=" + value + "}";
    }
}
