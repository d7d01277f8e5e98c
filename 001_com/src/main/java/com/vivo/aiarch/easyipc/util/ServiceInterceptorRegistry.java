/*
 * Holds one process-wide copy-on-write list of interceptors and asks them, in the order they were
 * added, whether a sender's call should be refused. Adding or removing while a check runs leaves
 * the loop alone, because it walks a snapshot.
 */
package com.vivo.aiarch.easyipc.util;

import com.vivo.aiarch.easyipc.IServiceInterceptor;
import com.vivo.aiarch.easyipc.core.entity.IpcCommand;
import com.vivo.aiarch.easyipc.core.wrapper.IpcSender;
import com.vivo.aiarch.easyipc.log.IpcLogger;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The interceptors asked before a call runs in this process.
 */
public class ServiceInterceptorRegistry {
    private static final ServiceInterceptorRegistry INSTANCE = new ServiceInterceptorRegistry();

    private final CopyOnWriteArrayList<IServiceInterceptor> interceptors = new CopyOnWriteArrayList<>();

    public static ServiceInterceptorRegistry getInstance() {
        return INSTANCE;
    }

    private ServiceInterceptorRegistry() {
    }

    public void add(IServiceInterceptor interceptor) {
        // addIfAbsent keeps an interceptor added twice from being asked twice.
        interceptors.addIfAbsent(interceptor);
    }

    public void remove(IServiceInterceptor interceptor) {
        interceptors.remove(interceptor);
    }

    /**
     * @return true when one of the interceptors refuses the call
     */
    public boolean intercept(IpcSender sender, IpcCommand command) {
        for (IServiceInterceptor interceptor : interceptors) {
            // The first refusal ends the loop, so later interceptors are not asked; an empty list
            // refuses nothing.
            if (interceptor.intercept(sender, command)) {
                IpcLogger.info("call intercepted by " + interceptor + ": " + command);
                return true;
            }
        }
        return false;
    }
}
