/*
 * Runs each call made on a proxy. equals, hashCode and toString are answered from the proxy
 * itself. Any other method first makes sure that processName's serviceClz is connected through
 * IpcConnectionManager, then goes out through the RemoteCaller built in the constructor. A missing
 * connection, a null or failed response, a null result and an EasyIpcException all end in
 * defaultValue of the method's return type.
 */
package com.vivo.aiarch.easyipc.core.channel;

import androidx.annotation.NonNull;

import com.vivo.aiarch.easyipc.core.entity.IpcResponse;
import com.vivo.aiarch.easyipc.core.sender.RemoteCaller;
import com.vivo.aiarch.easyipc.core.sender.RemoteCallerFactory;
import com.vivo.aiarch.easyipc.core.wrapper.SenderFactory;
import com.vivo.aiarch.easyipc.exception.EasyIpcException;
import com.vivo.aiarch.easyipc.log.IpcLogger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Behind each proxy of EasyIpc.getService: Object's own methods answer locally, every interface
 * method runs in the serving process. A call that cannot be made, or fails there, is logged and
 * returns null (the zero value for a primitive result).
 */
public class IpcInvocationHandler implements InvocationHandler {
    private final String processName;
    private final Class<? extends IpcService> serviceClz;
    private final SenderFactory senderFactory;
    private final RemoteCaller caller;

    public IpcInvocationHandler(@NonNull String processName, @NonNull Class<? extends IpcService> serviceClz,
                                @NonNull SenderFactory senderFactory) {
        this.processName = processName;
        this.serviceClz = serviceClz;
        this.senderFactory = senderFactory;
        // Built once for the SenderFactory.TYPE kind and reused for every call through this
        // handler.
        this.caller = RemoteCallerFactory.create(processName, serviceClz, SenderFactory.TYPE, senderFactory);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    // Identity comparison: two proxies to the same service are equal only when
                    // they are the same object.
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return "EasyIpcProxy{" + senderFactory.getInterfaceClass().getName() + "@" + processName + "}";
                default:
                    return method.invoke(this, args);
            }
        }
        // The connection may have dropped since getService: connect again before the call.
        if (!IpcConnectionManager.getInstance().ensureConnected(processName, serviceClz, null)) {
            IpcLogger.error("invoke " + method.getName() + ": " + processName + " not connected");
            return defaultValue(method.getReturnType());
        }
        try {
            // Sent only after ensureConnected succeeds; a null response is treated the same as a
            // failed one.
            IpcResponse response = caller.send(method, args);
            if (response == null) {
                return defaultValue(method.getReturnType());
            }
            if (!response.isSuccess()) {
                IpcLogger.error("invoke " + method.getName() + " failed: " + response.getErrorMessage()
                        + ", code = " + response.getErrorCode());
                return defaultValue(method.getReturnType());
            }
            Object result = response.getResult();
            // A null result from a method with a primitive return type would make the proxy throw
            // NullPointerException when unboxing it, so it is replaced by zero or false.
            return result != null ? result : defaultValue(method.getReturnType());
        } catch (EasyIpcException e) {
            IpcLogger.logError("invoke " + method.getName() + " failed", e);
            return defaultValue(method.getReturnType());
        }
    }

    private static Object defaultValue(Class<?> type) {
        // Reference types and void get null; the proxy ignores the value for a void method.
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return (char) 0;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        // Only double is left once the checks above have failed.
        return 0d;
    }
}
