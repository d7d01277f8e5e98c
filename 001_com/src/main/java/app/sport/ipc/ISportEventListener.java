/*
 * Defines a Binder callback interface for receiving four kinds of sport events: state, GPS state,
 * movement and time. SportEventListenerStub is the receiving side. Its onTransact reads a
 * transaction code, checks the interface token, unparcels an optional event and calls the matching
 * abstract method, which a subclass implements. Each event arrives as an int presence flag
 * followed by the parcelled event, so a 0 flag delivers null.
 */
package app.sport.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.vivo.health.sport.compat.event.SportGPSStateEvent;
import com.vivo.health.sport.compat.event.SportMoveEvent;
import com.vivo.health.sport.compat.event.SportStateEvent;
import com.vivo.health.sport.compat.event.SportTimeEvent;

/**
 * Interfaces[interface of SportEventListener]
 */
public interface ISportEventListener extends IInterface {

    /**
     * onStateChange
     *
     * @param event see SportStateEvent
     */
    void onStateEvent(SportStateEvent event);

    /**
     * onGpsStateChanged
     *
     * @param gpsStateEvent gpsStateEvent
     */
    void onGpsStateChanged(SportGPSStateEvent gpsStateEvent);

    /**
     * onMoveEvent
     *
     * @param moveEvent see SportMoveEvent
     */
    void onMoveEvent(SportMoveEvent moveEvent);

    /**
     * onTimeEvent
     *
     * @param timeEvent see SportTimeEvent
     */
    void onTimeEvent(SportTimeEvent timeEvent);

    /**
     * SportEventListenerStub
     */
    public static abstract class SportEventListenerStub extends Binder implements ISportEventListener {
        /**
         * Construct the stub at attach it to the interface.
         * ISportEventListener
         */
        public SportEventListenerStub() {
            // Registers this object under the listener descriptor, so queryLocalInterface with
            // that descriptor returns it in the same process instead of a proxy.
            this.attachInterface(this, "com.vivo.health.sport.compat.ISportEventListener");
        }

        /**
         * @return Returns an IBinder
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Calls arriving from another process run on a Binder thread, so the callback methods run
         * off the main thread.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            SportStateEvent sportStateEvent;
            Object gpsStateEvent;
            Object moveEvent;
            Object timeEvent;
            switch (code) {
                // Answers the standard descriptor query with the same string the constructor
                // attached.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.vivo.health.sport.compat.ISportEventListener");
                    return true;
                // Code 1 is a state event. The sender must use the same numbering: 1 state, 2 GPS,
                // 3 move, 4 time.
                case 1:
                    // Throws SecurityException if the caller wrote a different interface token,
                    // before any payload is read.
                    data.enforceInterface("com.vivo.health.sport.compat.ISportEventListener");
                    // A nonzero flag means a parcelled event follows. Zero means the callback gets
                    // null.
                    if (0 != data.readInt()) {
                        sportStateEvent = SportStateEvent.CREATOR.createFromParcel(data);
                    } else {
                        sportStateEvent = null;
                    }
                    this.onStateEvent(sportStateEvent);
                    // Written after the callback returns, so a caller that reads the reply only
                    // sees success once the handler has finished.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.vivo.health.sport.compat.ISportEventListener");
                    if (0 != data.readInt()) {
                        gpsStateEvent = SportGPSStateEvent.CREATOR.createFromParcel(data);
                    } else {
                        gpsStateEvent = null;
                    }
                    this.onGpsStateChanged((SportGPSStateEvent) gpsStateEvent);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.vivo.health.sport.compat.ISportEventListener");
                    if (0 != data.readInt()) {
                        moveEvent = SportMoveEvent.CREATOR.createFromParcel(data);
                    } else {
                        moveEvent = null;
                    }
                    this.onMoveEvent((SportMoveEvent) moveEvent);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.vivo.health.sport.compat.ISportEventListener");
                    if (0 != data.readInt()) {
                        timeEvent = SportTimeEvent.CREATOR.createFromParcel(data);
                    } else {
                        timeEvent = null;
                    }
                    this.onTimeEvent((SportTimeEvent) timeEvent);
                    reply.writeNoException();
                    return true;
                // Unknown codes go to Binder's default handling.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
