/*
 * Turns an exception thrown through a dynamic proxy into a return value for the proxied call.
 * onException seeds a one-slot holder with a sentinel, and handleException lets the SDK-configured
 * handler and then the default one write into it. If the slot still holds the sentinel afterwards,
 * the method's return type supplies a default value.
 */
package app.proxy;

import app.util3.Logger;
import app.util3.TypeUtil;

import com.vivo.lib.step.StepSdk;

import java.lang.reflect.Method;

/**
 * 动态代理异常处理
 */
public class ProxyExceptionHandler {
    public static final ProxyExceptionHandler INSTANCE = new ProxyExceptionHandler();

    public static ProxyExceptionHandler getInstance() {
        return INSTANCE;
    }

    public interface SqlExceptionHandler {
        // 返回是否处理成功
        boolean handleSqlException(Throwable throwable, Object proxy, Method method, Object[] args, Object[] returnValueHolder);
    }

    // 用于判断是否设置了值
    public static final Object LOCK = new Object();

    // 尝试处理异常，并赋予新值
    // 返回是否处理成功
    public boolean handleException(Throwable throwable, Object proxy, Method method, Object[] args, Object[] returnValueHolder) {
        boolean handleSuccess = false;
        SqlExceptionHandler sqlExceptionHandler = StepSdk.getConfig().getSQLExceptionHandler();
        if (sqlExceptionHandler != null) {
            handleSuccess = sqlExceptionHandler.handleSqlException(throwable, proxy, method, args, returnValueHolder);
            Logger.log("DynamicProxyExceptionHandler", "handleException1 handlerBySdkConfig.handleSuccess=" + handleSuccess);
        }

        if (!handleSuccess) {
            handleSuccess = new DefaultSqlExceptionHandler().handleSqlException(throwable, proxy, method, args, returnValueHolder);
            Logger.log("DynamicProxyExceptionHandler", "handleException2 SQLExceptionHandler.handleSuccess=" + handleSuccess);
        }

        return handleSuccess;
    }

    /**
     * The boolean from handleException is not consulted here. A handler that writes to the holder
     * takes effect whatever it returns, and writing null makes the proxied call return null.
     */
    public Object onException(Throwable throwable, Object proxy, Method method, Object[] args) {
        Object[] returnValueHolder = new Object[1];
        // 标志 returnValueHolder 是否设置了值
        returnValueHolder[0] = LOCK;

        // 尝试处理异常，并赋予新值到 returnValueHolder
        handleException(throwable, proxy, method, args, returnValueHolder);

        // 如果没赋值，置空值
        if (returnValueHolder[0] == LOCK) {
            Class<?> returnType = method.getReturnType();
            returnValueHolder[0] = TypeUtil.getDefaultValue(returnType);
        }

        Logger.log("DynamicProxyExceptionHandler", "onException2 method=" + method + ",returnValue=" + returnValueHolder[0]);
        return returnValueHolder[0];
    }

}
