package org.brivirel.card.sdk.utils;

import android.content.Context;

import java.util.Iterator;
import java.util.ServiceLoader;

import org.brivirel.card.api.CardService;
import org.brivirel.card.client.CardClientServiceImpl;

/**
 * Finds the engine's CardService. Inside the engine's own package it is read from this class
 * loader; elsewhere it is read from the engine's class loader (CardUtils) and wrapped in a
 * CardClientServiceImpl, which forwards each call to it by reflection. The implementation is the
 * one the engine declares for org.brivirel.card.api.CardService under META-INF/services. The
 * service found is kept until clearsService.
 */
public class CardServiceLoader {
    private static final String TAG = "CardServiceLoader";
    private static final Object LOCK = new Object();
    private static CardService service;

    public static CardService load(Context context) {
        synchronized (LOCK) {
            if (service != null || context == null) {
                return service;
            }
            try {
                if (CardConfig.isLoadFromLocal(context)) {
                    Iterator<CardService> local = ServiceLoader.load(CardService.class,
                            CardServiceLoader.class.getClassLoader()).iterator();
                    if (local.hasNext()) {
                        service = local.next();
                    }
                } else {
                    ClassLoader classLoader = CardUtils.getClassLoader(context);
                    if (classLoader == null) {
                        LogUtils.e(TAG, "load failed: engine class loader is null");
                        return null;
                    }
                    Class<?> apiClass = classLoader.loadClass(CardService.class.getName());
                    Iterator<?> remote = ServiceLoader.load(apiClass, classLoader).iterator();
                    if (remote.hasNext()) {
                        service = new CardClientServiceImpl(remote.next());
                    }
                }
            } catch (Throwable e) {
                LogUtils.e(TAG, "load failed", e);
            }
            if (service == null) {
                LogUtils.w(TAG, "no CardService found in " + CardConfig.getPlatform());
            }
            return service;
        }
    }

    public static void clearsService() {
        synchronized (LOCK) {
            service = null;
        }
    }
}
