/*
 * Binder interface to the voice service. The app wraps the service binder with Stub.asInterface
 * and calls the Proxy, which writes the interface token and the arguments into a Parcel, transacts
 * with a fixed code and waits for the reply. The service's Stub subclass checks the token, reads
 * the arguments back in the same order and calls its implementation. Callbacks travel as binders:
 * init takes an IRecognizeCallback, getIntentExePkg an IRecognizeDataCallback and playTTS an
 * ITtsStatusCallback. Every method returns nothing except getTtsSpeaker, whose String comes back
 * in the reply.
 */
package com.vivo.aivoice.recognizesdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Binder face of the phone's voice service, as RecognizeManager calls it; every call names the calling app id.
 */
public interface IRecognizeService extends IInterface {
    /**
     * Token written first in every call; Stub.asInterface also uses it to find a local
     * implementation.
     */
    String DESCRIPTOR = "com.vivo.aivoice.recognizesdk.IRecognizeService";

    /**
     * param may be null; it is sent behind a 1 or 0 flag.
     */
    void setInitParam(Bundle param) throws RemoteException;

    /**
     * The callback is passed as a binder, so the service can call into the app through it; a null
     * callback arrives as null.
     */
    void init(String appId, String packageName, IRecognizeCallback callback) throws RemoteException;

    void dismissJoviFloatWindow(String appId) throws RemoteException;

    void doIntentResult(String appId, String result) throws RemoteException;

    /**
     * Three Strings in the order appId, cmdAttr, commandId; swapping two on one side alone would
     * pass the wrong values without any error, since all of them are Strings.
     */
    void doLearnCommand(String appId, String cmdAttr, String commandId) throws RemoteException;

    /**
     * A null audio array is sent as null and read back as null by createByteArray.
     */
    void feedAudioData(String appId, byte[] audio) throws RemoteException;

    /**
     * Takes no app id and returns nothing, so any answer has to come back through callback.
     */
    void getIntentExePkg(String intentName, IRecognizeDataCallback callback) throws RemoteException;

    /**
     * The only method here whose result comes back in the reply parcel.
     */
    String getTtsSpeaker(String appId) throws RemoteException;

    /**
     * text and speaker are both Strings, so their order must stay the same in Proxy and Stub; the
     * status callback crosses as a binder.
     */
    void playTTS(String appId, String text, String speaker, ITtsStatusCallback callback) throws RemoteException;

    /**
     * A raw Map, written with writeMap, so each value has to be a type that Parcel can write.
     */
    void prepareFeed(String appId, Map feedData) throws RemoteException;

    void removeJoviFloatView(String appId) throws RemoteException;

    /**
     * isPresent travels as an int, 1 or 0, and param as a nullable Bundle after it.
     */
    void requestJovi(String appId, String text, boolean isPresent, Bundle param) throws RemoteException;

    /**
     * show is an int, not a boolean; the Stub passes on whatever value was sent.
     */
    void showAsrText(String appId, String text, int show) throws RemoteException;

    void showJoviFloatView(String appId, String text) throws RemoteException;

    void startRecognize(String appId) throws RemoteException;

    void stopRecognize(String appId) throws RemoteException;

    void updateJoviFloatTips(String appId, String title, String emotion) throws RemoteException;

    void updateJoviStatus(String appId, int state) throws RemoteException;

    void showJoviFloatWindow(String appId, int status) throws RemoteException;

    abstract class Stub extends Binder implements IRecognizeService {
        /**
         * Codes count up from FIRST_CALL_TRANSACTION, which is 1, so setInitParam is 1 and
         * showJoviFloatWindow is 1 + 18 = 19. Both sides must use the same numbering, so inserting
         * a method anywhere but at the end shifts every later code.
         */
        static final int TRANSACTION_setInitParam = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_init = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_dismissJoviFloatWindow = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_doIntentResult = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_doLearnCommand = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_feedAudioData = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getIntentExePkg = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getTtsSpeaker = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_playTTS = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_prepareFeed = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_removeJoviFloatView = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_requestJovi = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_showAsrText = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_showJoviFloatView = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_startRecognize = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_stopRecognize = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_updateJoviFloatTips = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_updateJoviStatus = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_showJoviFloatWindow = IBinder.FIRST_CALL_TRANSACTION + 18;

        public Stub() {
            // Lets queryLocalInterface return this object to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder from this process returns its own implementation, and
         * calls then skip parceling. Any other binder is wrapped in a Proxy that transacts across
         * processes.
         */
        public static IRecognizeService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IRecognizeService) {
                return (IRecognizeService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Framework query for the interface name; answered without reading a token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setInitParam: {
                    // Each case checks the token first and throws SecurityException on a mismatch,
                    // so arguments meant for another interface are never read.
                    data.enforceInterface(DESCRIPTOR);
                    // Mirrors the Proxy's null flag: 0 gives a null Bundle and nothing more is
                    // read for it.
                    Bundle param = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    setInitParam(param);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_init: {
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    String packageName = data.readString();
                    // readStrongBinder may give null, and asInterface then passes null on to init;
                    // otherwise the service gets an IRecognizeCallback it can use to call the app
                    // back.
                    IRecognizeCallback callback = IRecognizeCallback.Stub.asInterface(data.readStrongBinder());
                    init(appId, packageName, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_dismissJoviFloatWindow: {
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    dismissJoviFloatWindow(appId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doIntentResult: {
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    String result = data.readString();
                    doIntentResult(appId, result);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doLearnCommand: {
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    String cmdAttr = data.readString();
                    String commandId = data.readString();
                    doLearnCommand(appId, cmdAttr, commandId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_feedAudioData: {
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    // createByteArray reads the length the Proxy wrote and then the bytes, and
                    // gives null when the Proxy sent a null array.
                    byte[] audio = data.createByteArray();
                    feedAudioData(appId, audio);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getIntentExePkg: {
                    data.enforceInterface(DESCRIPTOR);
                    String intentName = data.readString();
                    // Same binder-to-interface step as in init, here for the data callback.
                    IRecognizeDataCallback callback = IRecognizeDataCallback.Stub.asInterface(data.readStrongBinder());
                    getIntentExePkg(intentName, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getTtsSpeaker: {
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    // The implementation runs first; only then are the no-exception marker and the
                    // String written, in the order the Proxy reads them.
                    String result = getTtsSpeaker(appId);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_playTTS: {
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    String text = data.readString();
                    String speaker = data.readString();
                    // ITtsStatusCallback is unpacked through its own Stub.asInterface, the same
                    // way as the other callbacks.
                    ITtsStatusCallback callback = ITtsStatusCallback.Stub.asInterface(data.readStrongBinder());
                    playTTS(appId, text, speaker, callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_prepareFeed: {
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    // readHashMap needs a class loader to rebuild Parcelable values; the Stub's
                    // own class loader is used.
                    Map feedData = data.readHashMap(getClass().getClassLoader());
                    prepareFeed(appId, feedData);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeJoviFloatView: {
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    removeJoviFloatView(appId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_requestJovi: {
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    String text = data.readString();
                    // Reads the 1 or 0 the Proxy wrote for isPresent first and the Bundle flag
                    // second, in that order.
                    boolean isPresent = data.readInt() != 0;
                    Bundle param = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    requestJovi(appId, text, isPresent, param);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showAsrText: {
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    String text = data.readString();
                    int show = data.readInt();
                    showAsrText(appId, text, show);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showJoviFloatView: {
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    String text = data.readString();
                    showJoviFloatView(appId, text);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startRecognize: {
                    data.enforceInterface(DESCRIPTOR);
                    // Single-argument cases like this read only the app id after the token.
                    String appId = data.readString();
                    startRecognize(appId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopRecognize: {
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    stopRecognize(appId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateJoviFloatTips: {
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    String title = data.readString();
                    // Three Strings again; this read order must match the write order in the
                    // Proxy's updateJoviFloatTips.
                    String emotion = data.readString();
                    updateJoviFloatTips(appId, title, emotion);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateJoviStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    int state = data.readInt();
                    updateJoviStatus(appId, state);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showJoviFloatWindow: {
                    data.enforceInterface(DESCRIPTOR);
                    String appId = data.readString();
                    int status = data.readInt();
                    showJoviFloatWindow(appId, status);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes outside this list go to Binder.onTransact, which returns false for
                    // codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IRecognizeService {
            /**
             * Binder of the service; every Proxy call goes through its transact.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setInitParam(Bundle param) throws RemoteException {
                // Every Proxy method takes two pooled parcels and returns both in its finally
                // block, so a RemoteException from transact does not keep them out of the pool.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 and the Bundle, or just 0 for null, matching the Stub's read.
                    if (param != null) {
                        data.writeInt(1);
                        param.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flag 0 makes this a two-way call: the thread waits until the service's
                    // onTransact returns.
                    mRemote.transact(TRANSACTION_setInitParam, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void init(String appId, String packageName, IRecognizeCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    data.writeString(packageName);
                    // The callback is sent as its binder so the service can call back; a null
                    // callback is written as a null binder.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_init, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void dismissJoviFloatWindow(String appId) throws RemoteException {
                // The smallest layout: the token and the app id only, as in removeJoviFloatView,
                // startRecognize and stopRecognize.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    mRemote.transact(TRANSACTION_dismissJoviFloatWindow, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void doIntentResult(String appId, String result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    // appId then result, the order the Stub reads them in.
                    data.writeString(result);
                    mRemote.transact(TRANSACTION_doIntentResult, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void doLearnCommand(String appId, String cmdAttr, String commandId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    data.writeString(cmdAttr);
                    data.writeString(commandId);
                    mRemote.transact(TRANSACTION_doLearnCommand, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void feedAudioData(String appId, byte[] audio) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    // writeByteArray writes the length before the bytes, or a null marker, which
                    // is the layout createByteArray expects on the other side.
                    data.writeByteArray(audio);
                    mRemote.transact(TRANSACTION_feedAudioData, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void getIntentExePkg(String intentName, IRecognizeDataCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(intentName);
                    // Only the callback's binder crosses; any result has to come back through its
                    // onData.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_getIntentExePkg, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getTtsSpeaker(String appId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    mRemote.transact(TRANSACTION_getTtsSpeaker, data, reply, 0);
                    // Checked before reading the String, because the Stub writes the no-exception
                    // marker first.
                    reply.readException();
                    // Read before the finally block recycles the reply, so the String is taken out
                    // of the parcel first.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void playTTS(String appId, String text, String speaker, ITtsStatusCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    data.writeString(text);
                    data.writeString(speaker);
                    // A null callback is written as a null binder, which the Stub hands on as
                    // null.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    mRemote.transact(TRANSACTION_playTTS, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void prepareFeed(String appId, Map feedData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    // writeMap throws a RuntimeException for a value Parcel cannot write, before
                    // any transact happens.
                    data.writeMap(feedData);
                    mRemote.transact(TRANSACTION_prepareFeed, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeJoviFloatView(String appId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    mRemote.transact(TRANSACTION_removeJoviFloatView, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void requestJovi(String appId, String text, boolean isPresent, Bundle param) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    data.writeString(text);
                    // Booleans cross as ints, true as 1 and false as 0, and the Stub tests for
                    // non-zero.
                    data.writeInt(isPresent ? 1 : 0);
                    // Same nullable Bundle layout as in setInitParam, written after the boolean
                    // because the Stub reads it in that order.
                    if (param != null) {
                        data.writeInt(1);
                        param.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_requestJovi, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void showAsrText(String appId, String text, int show) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    data.writeString(text);
                    // show is sent as a plain int in third place, after appId and text.
                    data.writeInt(show);
                    mRemote.transact(TRANSACTION_showAsrText, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void showJoviFloatView(String appId, String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    data.writeString(text);
                    mRemote.transact(TRANSACTION_showJoviFloatView, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startRecognize(String appId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    mRemote.transact(TRANSACTION_startRecognize, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopRecognize(String appId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    mRemote.transact(TRANSACTION_stopRecognize, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateJoviFloatTips(String appId, String title, String emotion) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    data.writeString(title);
                    // title then emotion, in the order the Stub reads them.
                    data.writeString(emotion);
                    mRemote.transact(TRANSACTION_updateJoviFloatTips, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateJoviStatus(String appId, int state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    data.writeInt(state);
                    mRemote.transact(TRANSACTION_updateJoviStatus, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void showJoviFloatWindow(String appId, int status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appId);
                    // Same layout as updateJoviStatus: the app id, then one int.
                    data.writeInt(status);
                    mRemote.transact(TRANSACTION_showJoviFloatWindow, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
