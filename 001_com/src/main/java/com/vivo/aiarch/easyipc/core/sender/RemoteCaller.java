/*
 * Performs one remote call over Binder. send looks up the binder registered for the process and
 * service class, then packs an IpcCommand behind the service's interface token and transacts it;
 * the command holds sender details from SenderFactory, the method metadata and the arguments. A
 * sync caller reads the IpcResponse from the reply, while a one-way caller passes no reply parcel
 * and returns null. Each attempt that passes the connection check is recorded through
 * VCodeInitializer with its duration and outcome. Transport and reply failures become
 * EasyIpcException with CODE_REMOTE.
 */
package com.vivo.aiarch.easyipc.core.sender;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.aiarch.easyipc.core.channel.IpcConnectionManager;
import com.vivo.aiarch.easyipc.core.channel.IpcService;
import com.vivo.aiarch.easyipc.core.entity.IpcCommand;
import com.vivo.aiarch.easyipc.core.entity.IpcMeta;
import com.vivo.aiarch.easyipc.core.entity.IpcResponse;
import com.vivo.aiarch.easyipc.core.wrapper.IpcCallRecord;
import com.vivo.aiarch.easyipc.core.wrapper.SenderFactory;
import com.vivo.aiarch.easyipc.exception.EasyIpcException;
import com.vivo.aiarch.easyipc.log.IpcLogger;
import com.vivo.aiarch.easyipc.vcode.VCodeInitializer;

import java.lang.reflect.Method;

/**
 * Sends the calls of one proxy to the IpcService of a process over its binder.
 */
public class RemoteCaller {
    /** Waits for the response. */
    public static final int TYPE_SYNC = 0;
    /** Returns at once; no response comes back. */
    public static final int TYPE_ONEWAY = 1;

    private final String processName;
    private final Class<? extends IpcService> serviceClz;
    /**
     * Holds TYPE_SYNC or TYPE_ONEWAY. RemoteCallerFactory rejects other values, but this
     * constructor does not.
     */
    private final int type;
    private final SenderFactory senderFactory;

    public RemoteCaller(@NonNull String processName, @NonNull Class<? extends IpcService> serviceClz, int type,
                        @NonNull SenderFactory senderFactory) {
        this.processName = processName;
        this.serviceClz = serviceClz;
        this.type = type;
        this.senderFactory = senderFactory;
    }

    /**
     * @param method null for the handshake, which asks whether the interface is served there
     * @return the response; null for a one-way call
     */
    @Nullable
    public IpcResponse send(@Nullable Method method, @Nullable Object[] args) throws EasyIpcException {
        IBinder binder = IpcConnectionManager.getInstance().getBinder(processName, serviceClz);
        // A dead binder is treated like a missing one. The call fails before any parcel is
        // obtained, so nothing needs recycling and no call record is made.
        if (binder == null || !binder.isBinderAlive()) {
            throw new EasyIpcException(EasyIpcException.CODE_NOT_CONNECTED,
                    "not connected to " + processName + "/" + serviceClz.getName());
        }
        // A null method sends null metadata, which is how the handshake is told apart from a real
        // call.
        IpcCommand command = new IpcCommand(senderFactory.createSender(),
                method != null ? IpcMeta.of(method) : null, args);
        String name = method != null ? command.getMeta().toString() : "handshake";
        // Wall-clock time stamps when the call began for the record. Duration comes from
        // elapsedRealtime, which clock changes do not affect.
        long start = System.currentTimeMillis();
        long begin = SystemClock.elapsedRealtime();
        Parcel data = Parcel.obtain();
        // A one-way transaction has no reply, so no reply parcel is obtained. This null later
        // decides both whether a response is read and what send returns.
        Parcel reply = type == TYPE_ONEWAY ? null : Parcel.obtain();
        try {
            // The interface token is written before the command, which is the order the receiving
            // side reads them in.
            data.writeInterfaceToken(IpcService.DESCRIPTOR);
            command.writeToParcel(data, 0);
            binder.transact(IpcService.TRANSACTION_CALL, data, reply,
                    type == TYPE_ONEWAY ? IBinder.FLAG_ONEWAY : 0);
            IpcResponse response = null;
            if (reply != null) {
                // Rethrows an exception the remote side wrote into the reply before the response
                // is parsed. It arrives as a RuntimeException and is handled by the catch below.
                reply.readException();
                response = IpcResponse.CREATOR.createFromParcel(reply);
            }
            // A one-way call is recorded as successful with code 0, since no response exists to
            // say otherwise.
            VCodeInitializer.record(new IpcCallRecord(processName, name, start,
                    SystemClock.elapsedRealtime() - begin, response == null || response.isSuccess(),
                    response == null ? 0 : response.getErrorCode()));
            return response;
        } catch (RemoteException | RuntimeException e) {
            VCodeInitializer.record(new IpcCallRecord(processName, name, start,
                    SystemClock.elapsedRealtime() - begin, false, EasyIpcException.CODE_REMOTE));
            IpcLogger.logError("send " + name + " to " + processName + " failed", e);
            throw new EasyIpcException(EasyIpcException.CODE_REMOTE, "remote call failed: " + e, e);
        } finally {
            // Parcels go back to the pool on every path, including after the exception has been
            // thrown.
            data.recycle();
            if (reply != null) {
                reply.recycle();
            }
        }
    }

    public String getProcessName() {
        return processName;
    }

    public Class<? extends IpcService> getServiceClass() {
        return serviceClz;
    }

    @NonNull
    @Override
    public String toString() {
        return "RemoteCaller{" + processName + ", " + serviceClz.getSimpleName() + ", type=" + type + "}";
    }
}
