/*
 * Names one value slot of a data type together with an int format code, both fixed after
 * construction, and carries them across processes as a Parcel, name first and format second. Two
 * fields are equal only when both the name and the format match, so a field with the same name but
 * another format is a different field.
 */
package com.vivo.healthservice.kit.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A field of a data type: its name and the format (Value.FORMAT_*) its values must have.
 */
public class Field implements Parcelable {
    private final String name;
    private final int format;

    public Field(String name, int format) {
        this.name = name;
        this.format = format;
    }

    protected Field(Parcel in) {
        name = in.readString();
        format = in.readInt();
    }

    public String getName() {
        return name;
    }

    public int getFormat() {
        return format;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(format);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Field> CREATOR = new Creator<Field>() {
        @Override
        public Field createFromParcel(Parcel in) {
            return new Field(in);
        }

        @Override
        public Field[] newArray(int size) {
            return new Field[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Field)) {
            return false;
        }
        Field other = (Field) o;
        // Names are compared null-safely, so two null names match. Fields.STEPS_DELTA equals new
        // Field("steps", Value.FORMAT_INT) but not new Field("steps", Value.FORMAT_FLOAT).
        return format == other.format && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        return (name == null ? 0 : name.hashCode()) * 31 + format;
    }

    @Override
    public String toString() {
        return "Field{name=" + name + ", format=" + format + "}";
    }
}
