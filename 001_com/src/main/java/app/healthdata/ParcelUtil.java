/*
 * Flattens a Parcelable, or a typed list of them, into a raw byte array by writing into a pooled
 * Parcel, marshalling it, and recycling the Parcel before the bytes are returned.
 */
package app.healthdata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelUtil {
    public ParcelUtil() {
    }

    public static byte[] marshall(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    public static <T extends Parcelable> byte[] marshallList(List<T> dataList) {
        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(dataList);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }
}
