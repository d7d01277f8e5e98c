/*
 * Wraps an object in a JDK dynamic proxy that implements the given interfaces. Each interface call
 * is passed on to the wrapped object. If the call throws, the proxy logs the method, its arguments
 * and the stack trace, then hands the exception to ProxyExceptionHandler. Whatever that handler
 * returns becomes the result of the call, so the exception does not reach the caller.
 */
package com.vivo.lib.step.exception;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.proxy.ProxyExceptionHandler;

import app.util3.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * 代理对象，将原对象中接口方法上的异常捕获并处理
 *
 */
@Keep
public class CaughtExceptionDynamicProxy implements InvocationHandler {

    private static final String TAG = "CaughtExceptionDynamicProxy";

    private static final boolean ENABLE_CAUGHT = true;

    @NonNull
    private Object target;

    public CaughtExceptionDynamicProxy(@NonNull Object target) {
        this.target = target;
    }

    /**
     * 绑定原对象，返回代理对象
     */
    public static <T> T newProxy(@NonNull Class<?>[] interfaces, @NonNull T srcObj) {
        // Uses the class loader of srcObj; each entry in interfaces must be an interface that this
        // loader can see, or Proxy.newProxyInstance throws IllegalArgumentException.
        return (T) Proxy.newProxyInstance(srcObj.getClass().getClassLoader(), interfaces,
                new CaughtExceptionDynamicProxy(srcObj));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        try {
            // Exceptions thrown by the target arrive here wrapped in InvocationTargetException.
            return method.invoke(target, args);
        } catch (Throwable ex) {
            Logger.warn(TAG, "invoke2 method=" + method.getName()
                    + ",args=" + Arrays.toString(args)
                    + ",target=" + target);
            Logger.error(TAG, "fatal invoke3 " + ex.getMessage() + "\n" + Log.getStackTraceString(ex));
            // Unwraps the exception so the handler sees what the target actually threw; a wrapper
            // with no cause is passed on as it is.
            if (ex instanceof InvocationTargetException) {
                if (ex.getCause() != null) {
                    ex = ex.getCause();
                }
            }
            // The handler's return value goes straight back to the caller, so it has to fit the
            // method's return type; a null for a primitive return type makes the proxy throw
            // NullPointerException.
            return ProxyExceptionHandler.getInstance()
                    .onException(ex, target, method, args);
        }
    }
}
