/*
 * Adapts a debug-service object reached only as a plain Object to the CardDebugService interface,
 * forwarding each lifecycle call to the same-named method on that object through
 * ReflectUtil.invoke. Every call is wrapped in try/catch, so reflection failures are logged and
 * turned into a default result (null, false or 0) instead of propagating. The host argument is
 * itself wrapped before forwarding, in a class resolved through CardUtils.getClassLoader().
 */
package org.brivirel.card.client;

import android.content.Intent;
import android.os.IBinder;

import java.lang.reflect.Constructor;

import org.brivirel.card.api.debug.CardDebugHost;
import org.brivirel.card.api.debug.CardDebugService;
import org.brivirel.card.sdk.utils.CardUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import org.brivirel.card.sdk.utils.reflect.ReflectUtil;

public class CardClientDebugService implements CardDebugService {

    private static final String TAG = "CardClientDebugService";

    /**
     * Target of every forwarded call; it is not null-checked here, so a null value surfaces as a
     * NullPointerException inside each try block and is only logged.
     */
    private Object proxy;

    public CardClientDebugService(Object object) {
        proxy = object;
    }

    @Override
    public void setCardDebugHost(CardDebugHost host) {
        try {
            ClassLoader classLoader = CardUtils.getClassLoader();
            // Without a loader nothing is forwarded and the host is dropped, apart from a debug
            // log.
            if (classLoader == null) {
                LogUtils.d(TAG, "setCardDebug.classLoader null");
                return;
            }
            // The wrapper and the parameter type are both looked up through the same loader, so
            // the reflective lookup on the proxy uses the CardDebugHost class that loader sees
            // rather than this class's own.
            Class aClass =
                    classLoader.loadClass("org.brivirel.card.client.CardClientDebugHost");
            Class bClass =
                    classLoader.loadClass("org.brivirel.card.api.debug.CardDebugHost");
            // The wrapper needs a public one-argument constructor taking Object; the local host is
            // passed to it in that form.
            Constructor constructor = aClass.getConstructor(new Class[]{Object.class});
            ReflectUtil.invoke(
                    proxy.getClass(),
                    proxy,
                    "setCardDebugHost",
                    new Class[]{bClass},
                    constructor.newInstance(host));
        } catch (Exception e) {
            LogUtils.e(TAG, "setCardDebug", e);
        }
    }

    @Override
    public void onCreate() {
        try {
            ReflectUtil.invoke(proxy.getClass(), proxy, "onCreate");
        } catch (Exception e) {
            LogUtils.e(TAG, "onCreate", e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            ReflectUtil.invoke(
                    proxy.getClass(),
                    proxy,
                    "onStartCommand",
                    new Class[]{Intent.class, int.class, int.class},
                    intent,
                    flags,
                    startId);
        } catch (Exception e) {
            LogUtils.e(TAG, "onStartCommand", e);
        }
        // The proxy's return value is not read, so this always reports 0, including after a
        // failure.
        return 0;
    }

    @Override
    public void onDestroy() {
        try {
            ReflectUtil.invoke(proxy.getClass(), proxy, "onDestroy");
        } catch (Exception e) {
            LogUtils.e(TAG, "onDestroy", e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        try {
            // A null result from the proxy passes through the cast unchanged.
            return (IBinder) ReflectUtil.invoke(
                    proxy.getClass(),
                    proxy,
                    "onBind",
                    new Class[]{Intent.class},
                    intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "onBind", e);
            return null;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        try {
            // Unboxing a null or non-Boolean result throws, and the catch turns that into false.
            return (boolean) ReflectUtil.invoke(
                    proxy.getClass(),
                    proxy,
                    "onUnbind",
                    new Class[]{Intent.class},
                    intent);
        } catch (Exception e) {
            LogUtils.e(TAG, "onUnbind", e);
            return false;
        }
    }
}
