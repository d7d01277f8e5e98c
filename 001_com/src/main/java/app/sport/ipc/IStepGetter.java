/*
 * Defines a Binder callback through which another process can ask for a step count. StepGetterStub
 * attaches itself under its descriptor. On transaction 1 it checks the interface token, calls the
 * getStepCount that a subclass implements, and writes the no-exception marker followed by the int
 * result.
 */
package app.sport.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Interfaces[interface of IStepGetter]
 */
public interface IStepGetter extends IInterface {

    /**
     * get step count
     *
     * @return step count
     */
    int getStepCount();

    /**
     * StepGetterStub
     */
    public static abstract class StepGetterStub extends Binder implements IStepGetter {
        /**
         * Construct the stub at attach it to the interface.
         */
        public StepGetterStub() {
            this.attachInterface(this, "com.vivo.health.sport.compat.IStepGetter");
        }

        /**
         * @return Returns an IBinder
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            switch (code) {
                // Answers the standard descriptor query with the string used in the constructor.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.vivo.health.sport.compat.IStepGetter");
                    return true;
                case 1:
                    data.enforceInterface("com.vivo.health.sport.compat.IStepGetter");
                    // The count is produced before the reply is written, so an exception thrown
                    // here leaves no result in the reply.
                    int _result = this.getStepCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
            }
            // Any other code goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
