/*
 * Defines a Binder interface for the parking widget connection, with a Stub that unmarshals
 * incoming transactions and calls the four abstract methods. Codes 1 to 4 map to queryWidgetData,
 * operateFb, onWdEnable and reportData in that order. Each case reads its arguments in declared
 * order and writes the no-exception header before any result, so the calling side must write and
 * read in exactly that layout.
 */
package com.vivo.assistant.park;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IParkWidgetConnect extends IInterface {
    String DESCRIPTOR = "com.vivo.assistant.park.IParkWidgetConnect";

    public static abstract class Stub extends Binder implements IParkWidgetConnect {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only codes 1 through 16777215 must carry the DESCRIPTOR token. A parcel with any
            // other token fails enforceInterface before it is dispatched.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(DESCRIPTOR);
            }
            // INTERFACE_TRANSACTION: reply with the interface descriptor
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case 1:
                    String _result = queryWidgetData(data.readString());
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                case 2:
                    operateFb(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case 3:
                    // The boolean travels as an int, so any nonzero value means true; for example,
                    // 2 gives true.
                    onWdEnable(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 4:
                    reportData(data.readString(), data.readString(), data.readString());
                    reply.writeNoException();
                    return true;
                // Unknown codes fall through to Binder's default handling.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    void onWdEnable(boolean z);

    void operateFb(int i, String str);

    String queryWidgetData(String str);

    void reportData(String str, String str2, String str3);
}
