/*
 * Serves calls from other processes. onBind hands every client the same IpcBinder. For each
 * TRANSACTION_CALL, its onTransact reads an IpcCommand, stamps the binder's caller ids on the
 * sender, runs the command through execute and writes the IpcResponse into the reply. execute
 * first asks the interceptors, then answers a handshake with whether the interface is registered;
 * otherwise it looks up the registered object, resolves the method from its names and invokes it.
 * Errors come back as failure responses carrying an EasyIpcException code.
 */
package com.vivo.aiarch.easyipc.core.channel;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.vivo.aiarch.easyipc.core.entity.IpcCommand;
import com.vivo.aiarch.easyipc.core.entity.IpcMeta;
import com.vivo.aiarch.easyipc.core.entity.IpcResponse;
import com.vivo.aiarch.easyipc.exception.EasyIpcException;
import com.vivo.aiarch.easyipc.log.IpcLogger;
import com.vivo.aiarch.easyipc.util.ObjectFactoryRegistry;
import com.vivo.aiarch.easyipc.util.ServiceInterceptorRegistry;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The serving end of a connection: other processes bind one of its subclasses (declared in the
 * manifest, in the process that serves) and send IpcCommands to its binder; each runs on the
 * object ObjectFactoryRegistry gives for the interface, and the IpcResponse goes back.
 */
public abstract class IpcService extends Service {
    /**
     * Interface token: enforceInterface throws SecurityException unless the sender wrote this same
     * string with writeInterfaceToken.
     */
    public static final String DESCRIPTOR = "com.vivo.aiarch.easyipc.IpcService";
    /**
     * The only code handled here; any other code goes to Binder's default onTransact.
     */
    public static final int TRANSACTION_CALL = IBinder.FIRST_CALL_TRANSACTION;

    /**
     * One binder per service instance, shared by every client that binds.
     */
    private final IpcBinder binder = new IpcBinder();

    @Override
    public IBinder onBind(Intent intent) {
        IpcLogger.debug(getClass().getSimpleName() + " onBind " + intent);
        return binder;
    }

    /**
     * Runs one command in this process.
     */
    @NonNull
    public static IpcResponse execute(@NonNull IpcCommand command) {
        // Runs before any lookup, so a refused call, a handshake included, never reaches the
        // registry.
        if (ServiceInterceptorRegistry.getInstance().intercept(command.getSender(), command)) {
            return IpcResponse.failure(EasyIpcException.CODE_INTERCEPTED, "call refused: " + command);
        }
        ObjectFactoryRegistry registry = ObjectFactoryRegistry.getInstance();
        IpcMeta meta = command.getMeta();
        if (meta == null) {
            String name = command.getSender().getInterfaceName();
            // A handshake: a success with a null result tells the caller only that the interface
            // is served here.
            return registry.isRegistered(name) ? IpcResponse.success(null)
                    : IpcResponse.failure(EasyIpcException.CODE_NO_OBJECT, name + " is not registered here");
        }
        Object target = registry.getObject(meta.getInterfaceName());
        if (target == null) {
            return IpcResponse.failure(EasyIpcException.CODE_NO_OBJECT,
                    meta.getInterfaceName() + " is not registered here");
        }
        Method method;
        try {
            // Loaded without initialization through the target's class loader, so the parameter
            // class names in meta are resolved in that same loader.
            Class<?> interfaceClz = Class.forName(meta.getInterfaceName(), false, target.getClass().getClassLoader());
            method = meta.resolve(interfaceClz);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return IpcResponse.failure(EasyIpcException.CODE_NO_METHOD, "no method " + meta + ": " + e);
        }
        try {
            // A void method yields a success with a null result.
            return IpcResponse.success(method.invoke(target, command.getArgs()));
        } catch (InvocationTargetException e) {
            IpcLogger.logError("execute " + meta + " failed", e.getCause());
            // Only the string of the exception thrown by the method goes back; its stack trace
            // stays in this process's log.
            return IpcResponse.failure(EasyIpcException.CODE_INVOKE, String.valueOf(e.getCause()));
        } catch (IllegalAccessException | IllegalArgumentException e) {
            // For example, arguments whose number or types do not fit the resolved method.
            return IpcResponse.failure(EasyIpcException.CODE_BAD_COMMAND, meta + ": " + e);
        }
    }

    private static final class IpcBinder extends Binder {
        @Override
        protected boolean onTransact(int code, @NonNull Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_CALL) {
                return super.onTransact(code, data, reply, flags);
            }
            // Checked before anything else is read; on a mismatch SecurityException leaves
            // onTransact before the command is parsed.
            data.enforceInterface(DESCRIPTOR);
            IpcResponse response;
            try {
                IpcCommand command = IpcCommand.CREATOR.createFromParcel(data);
                // The ids the binder reports, not the ones the sender wrote.
                command.getSender().setCaller(getCallingPid(), getCallingUid());
                response = execute(command);
            } catch (RuntimeException e) {
                IpcLogger.logError("bad command", e);
                response = IpcResponse.failure(EasyIpcException.CODE_BAD_COMMAND, String.valueOf(e));
            }
            // reply is null for one-way calls; the command has still run by this point.
            if (reply != null) {
                // Tested first because a write that fails halfway through would leave the reply
                // parcel broken.
                response = checkWritable(response);
                reply.writeNoException();
                response.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            }
            return true;
        }

        /**
         * A result a parcel cannot carry turns into a failure instead of breaking the reply.
         */
        private static IpcResponse checkWritable(IpcResponse response) {
            // Scratch parcel: the response is marshalled twice, once here and once into reply, and
            // is recycled in every case.
            Parcel probe = Parcel.obtain();
            try {
                response.writeToParcel(probe, 0);
                return response;
            } catch (RuntimeException e) {
                return IpcResponse.failure(EasyIpcException.CODE_BAD_COMMAND, "result cannot be sent: " + e);
            } finally {
                probe.recycle();
            }
        }
    }

    /**
     * The default service class of EasyIpc's short overloads.
     */
    public static class IpcService0 extends IpcService {
    }
}
