/*
 * Binder interface for a remote speech service. asInterface gives the caller either the in-process
 * implementation or a Proxy2 that packs speak calls into a Parcel and sends them over the IBinder.
 * The proxy writes the interface token, three strings, the optional Bundle behind a presence flag,
 * and the callback binder. It then runs transaction code 2 and reads back an exception status and
 * an int result. Parcels supplies the null-flag encoding for the Bundle.
 */
package timbre;

import android.os.Parcel;
import android.os.Parcelable;

public interface ISpeak extends android.os.IInterface {
    /**
     * Binder side of ISpeak.
     */
    abstract class Stub extends android.os.Binder implements ISpeak {

        /**
         * Returns the local implementation if there is one, otherwise a proxy to the remote binder.
         */
        public static ISpeak asInterface(android.os.IBinder obj) {
            // A null binder yields null, not a proxy.
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface("com.vivo.global.timbre.ISpeak");
            // A local object of this interface is returned as is, so calls within the same process
            // skip parceling.
            if (iin != null && iin instanceof ISpeak) {
                return (ISpeak) iin;
            }
            return new ISpeak.Stub.Proxy2(obj);
        }

        public static class Proxy2 implements ISpeak {
            public android.os.IBinder remote;

            public Proxy2(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean speak(String text, String language_code, String model_path, android.os.Bundle params, ISpeakCallback callback) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    // The token must match the descriptor the service side enforces, and the
                    // fields must be written in the order the service reads them.
                    data.writeInterfaceToken("com.vivo.global.timbre.ISpeak");
                    data.writeString(text);
                    data.writeString(language_code);
                    data.writeString(model_path);
                    Parcels.writeParcelable(data, params, 0);
                    data.writeStrongInterface(callback);
                    // Flags of 0 make this a blocking two-way call; code 2 must match the
                    // service's case for speak.
                    remote.transact(2, data, reply, 0);
                    // Rethrows any exception the service wrote, before the result is read.
                    reply.readException();
                    // Any non-zero int means true.
                    return reply.readInt() != 0;
                } finally {
                    // Both parcels go back to the pool even when the transaction throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    boolean speak(String text, String languageCode, String model, android.os.Bundle params, ISpeakCallback callback) throws android.os.RemoteException;


    /**
     * Helpers for writing a nullable parcelable with a presence flag.
     */
    class Parcels {
        public static void writeParcelable(Parcel parcel, Parcelable value, int flags) {
            writeNullableParcelable(parcel, value, flags);
        }

        public static <T extends Parcelable> void writeNullableParcelable(Parcel parcel,
                                                                          T value, int flags) {
            // A leading 1 means a parcelable follows and 0 means null, so the reader must check
            // this int before reading the body.
            if (value != null) {
                parcel.writeInt(1);
                value.writeToParcel(parcel, flags);
            } else {
                parcel.writeInt(0);
            }
        }
    }
}
