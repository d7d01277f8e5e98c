/*
 * Defines a Binder interface with four calls: register a callback, unregister a callback, query a
 * string by an integer type, and send a string request. The receiving-side Stub accompanies it.
 * asInterface hands back the in-process object when the binder's local interface matches the
 * descriptor, and otherwise wraps the binder in Proxy2. For incoming calls, onTransact checks the
 * interface token, reads the arguments in the order the caller wrote them, and calls the matching
 * abstract method. It then writes the reply.
 */
package com.vivo.assistant;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ModuleMapService extends IInterface {
    public abstract void registerCallback(ModuleMapServiceCallback callback);

    public abstract void unregisterCallback(ModuleMapServiceCallback callback);

    public abstract String queryInfoByType(int type);

    public abstract String sendRequestData(String data);

    public abstract static class Stub extends Binder implements ModuleMapService {
        /**
         * Codes 1 to 4 must match the numbers the calling side passes to transact. Changing one
         * here without the other routes calls to the wrong method.
         */
        static final int TRANSACTION_queryInfoByType = 3;
        static final int TRANSACTION_registerCallback = 1;
        static final int TRANSACTION_sendRequestData = 4;
        static final int TRANSACTION_unregisterCallback = 2;

        /**
         * Registering this object under the descriptor lets queryLocalInterface in asInterface
         * find it when caller and service share a process.
         */
        public Stub() { this.attachInterface(this, "com.vivo.assistant.IModuleMapService"); }

        public static ModuleMapService asInterface(IBinder paramIBinder) {
            if(paramIBinder == null) return null;
            IInterface iInterface = paramIBinder.queryLocalInterface("com.vivo.assistant.IModuleMapService");
            if(iInterface != null && iInterface instanceof ModuleMapService) return (ModuleMapService)iInterface;
            return new Proxy2(paramIBinder);
        }

        @Override
        public IBinder asBinder() { return this; }

        @Override
        public boolean onTransact(int paramInt1, Parcel parcel1, Parcel parcel2, int paramInt2) throws RemoteException {
            String str;
            boolean bool = true;
            // Only codes in Binder's user call range, 1 to 16777215, carry an interface token.
            // enforceInterface throws SecurityException on a mismatch, and the system code handled
            // below skips this check.
            if(paramInt1 >= 1 && paramInt1 <= 16777215) parcel1.enforceInterface("com.vivo.assistant.IModuleMapService");
            switch(paramInt1) {
                default:
                    return super.onTransact(paramInt1, parcel1, parcel2, paramInt2);

                case 1:
                    // A null binder yields a null callback from asInterface, and that null is
                    // passed on to registerCallback as is.
                    registerCallback(com.vivo.assistant.ModuleMapServiceCallback.Stub.asInterface(parcel1.readStrongBinder()));
                    parcel2.writeNoException();
                    break;

                case 2:
                    unregisterCallback(com.vivo.assistant.ModuleMapServiceCallback.Stub.asInterface(parcel1.readStrongBinder()));
                    parcel2.writeNoException();
                    break;

                case 3:
                    str = queryInfoByType(parcel1.readInt());
                    // writeNoException must come before the result, because the caller reads the
                    // exception header first and only then the string. For example, code 3 with
                    // int 2 replies with a no-exception header followed by queryInfoByType(2).
                    parcel2.writeNoException();
                    parcel2.writeString(str);
                    break;

                case 4:
                    str = sendRequestData(parcel1.readString());
                    parcel2.writeNoException();
                    parcel2.writeString(str);
                    break;

                // INTERFACE_TRANSACTION: reply with the descriptor
                case 1598968902:
                    parcel2.writeString("com.vivo.assistant.IModuleMapService");
                    break;
            }
            // bool stays true, so every code handled in the switch reports the transaction as
            // consumed. Unknown codes return whatever Binder.onTransact decides.
            return bool;
        }

        public static class Proxy2 implements ModuleMapService {
            public IBinder remote;

            public Proxy2(IBinder paramIBinder) { this.remote = paramIBinder; }

            @Override
            public IBinder asBinder() { return this.remote; }

            public void registerCallback(ModuleMapServiceCallback paramIModuleMapServiceCallback1) { return; }

            public void unregisterCallback(ModuleMapServiceCallback paramIModuleMapServiceCallback1) { return; }

            public String queryInfoByType(int paramInt1) {
                String str = null;
                return str;
            }

            public String sendRequestData(String reqJson) { return null; }
        }
    }
}
