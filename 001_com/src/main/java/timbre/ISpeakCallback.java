/*
 * Binder-side receiver for speech callbacks: a subclass implements onStatusChanged and onMessage,
 * and onTransact unpacks incoming parcels into those calls.
 */
package timbre;

/**
 * Callback for speech status changes and messages.
 */
public interface ISpeakCallback extends android.os.IInterface {
    abstract class Stub extends android.os.Binder implements ISpeakCallback {

        /**
         * Attaches this binder as the local implementation of the interface.
         */
        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface finds it and
            // in-process callers get it directly.
            this.attachInterface(this, "com.vivo.global.timbre.ISpeakCallback");
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data,
                                  android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Calls in the user transaction range must carry the matching interface token, and
            // enforceInterface throws on a mismatch.
            if (code >= android.os.IBinder.FIRST_CALL_TRANSACTION && code <= android.os.IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface("com.vivo.global.timbre.ISpeakCallback");
            }
            // The interface query falls outside that range, so it skips the token check and is
            // answered with the descriptor.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString("com.vivo.global.timbre.ISpeakCallback");
                return true;
            }
            switch (code) {
                case 1:
                    // Code 1 reads one int; code 2 reads an int and then a string, so the sender
                    // must write them in that order.
                    onStatusChanged(data.readInt());
                    reply.writeNoException();
                    break;

                case 2:
                    onMessage(data.readInt(), data.readString());
                    reply.writeNoException();
                    break;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
            return true;
        }
    }

    void onStatusChanged(int status);

    void onMessage(int status, String message);
}
