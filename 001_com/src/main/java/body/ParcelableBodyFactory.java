package body;

import android.os.Parcelable;

import api.DbKeyProvider;
import utils.ParcelUtils;

/**
 * Wraps a Parcelable as a data-bus body, marshalled to bytes; the receiver reads it back with
 * Response.getParcelData.
 */
public final class ParcelableBodyFactory {
    private ParcelableBodyFactory() {
    }

    public static DbKeyProvider create(Parcelable parcelable) {
        final byte[] bytes = parcelable == null ? null : ParcelUtils.marshall(parcelable);
        return () -> bytes;
    }
}
