/*
 * Declares a two-method callback interface and the sending-side helpers that carry those calls
 * across a Binder. asInterface returns the local implementation when the binder lives in the same
 * process and otherwise wraps the binder in Proxy2. Each Proxy2 method writes the descriptor token
 * and one string, then runs a synchronous transact. Afterwards it rethrows any exception the
 * receiver reported.
 */
package com.vivo.assistant;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ModuleMapServiceCallback extends IInterface {
    public abstract void onInfoChanged(String infoJson) throws RemoteException;

    public abstract void onStateChanged(String infoJson) throws RemoteException;

    public abstract static class Stub extends Binder implements ModuleMapServiceCallback {
        public static ModuleMapServiceCallback asInterface(IBinder paramIBinder) {
            if(paramIBinder == null) return null;
            IInterface iInterface = paramIBinder.queryLocalInterface("com.vivo.assistant.IModuleMapServiceCallback");
            if(iInterface != null && iInterface instanceof ModuleMapServiceCallback) return (ModuleMapServiceCallback)iInterface;
            return new Proxy2(paramIBinder);
        }

        public static class Proxy2 implements ModuleMapServiceCallback {
            public IBinder remote;
            public Proxy2(IBinder paramIBinder) {this.remote = paramIBinder;}

            @Override
            public IBinder asBinder() { return this.remote; }

            @Override
            public void onInfoChanged(String infoJson) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try{
                    // The receiving side checks this token before reading the string, so it must
                    // be written first.
                    parcel1.writeInterfaceToken("com.vivo.assistant.IModuleMapServiceCallback");
                    parcel1.writeString(infoJson);
                    // Code 1 with flags 0 makes this a blocking two-way call, and the receiving
                    // onTransact must map code 1 to onInfoChanged.
                    this.remote.transact(1, parcel1, parcel2, 0);
                    // Rethrows an exception recorded by the remote side, so a failure there
                    // surfaces here as the matching exception.
                    parcel2.readException();
                    return;
                }finally{
                    // Both parcels come from a shared pool and are returned in finally, even when
                    // transact throws RemoteException.
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            @Override
            public void onStateChanged(String state) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try{
                    parcel1.writeInterfaceToken("com.vivo.assistant.IModuleMapServiceCallback");
                    parcel1.writeString(state);
                    // Code 2 selects onStateChanged on the receiving side, with the same blocking,
                    // exception-rethrowing pattern as code 1.
                    this.remote.transact(2, parcel1, parcel2, 0);
                    parcel2.readException();
                }finally{
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }
        }
    }
}
