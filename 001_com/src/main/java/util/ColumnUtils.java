package util;

import android.os.Parcelable;

import utils.ParcelUtils;

/**
 * Stores Parcelables as byte columns and reads them back.
 */
public final class ColumnUtils {

    private ColumnUtils() {
    }

    /** The parcel bytes of the object. */
    public static byte[] toBytes(Parcelable parcelable) {
        return ParcelUtils.marshall(parcelable);
    }

    /** The object of type cls that toBytes wrote into data; null when it can't be read. */
    public static <T extends Parcelable> T parseParcel(Class<T> cls, byte[] data) {
        Parcelable parcelable = ParcelUtils.unmarshall(cls, data);
        return cls.isInstance(parcelable) ? cls.cast(parcelable) : null;
    }
}
