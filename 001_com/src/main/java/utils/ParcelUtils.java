package utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;

/**
 * Turns Parcelables into bytes and back, and writes strings to parcels.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static byte[] marshall(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Rebuilds an object of cls from marshall's bytes through the class's CREATOR. Returns null
     * when there are no bytes or cls has no usable CREATOR.
     */
    public static Parcelable unmarshall(Class<?> cls, byte[] data) {
        if (cls == null || data == null) {
            return null;
        }
        Parcelable.Creator<?> creator;
        try {
            Field field = cls.getField("CREATOR");
            creator = (Parcelable.Creator<?>) field.get(null);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
        if (creator == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            return (Parcelable) creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    public static void writeString(Parcel dest, String value) {
        dest.writeString(value);
    }

    public static String readString(Parcel source) {
        return source.readString();
    }
}
