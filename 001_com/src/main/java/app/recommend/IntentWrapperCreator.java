/*
 * Parcelable creator that rebuilds an IntentWrapper from a parcel through its two-argument
 * constructor, passing null second, and allocates typed IntentWrapper arrays.
 */
package app.recommend;

import android.os.Parcel;
import android.os.Parcelable;

import com.vivo.intentionkit.action.rec.entity.IntentWrapper;

public final class IntentWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new IntentWrapper(in, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntentWrapper[size];
    }
}
