package com.norsabex.flightsdk.business.impl;

import com.vivo.assistant.baseapp.sdk.ISDKService;

import java.util.concurrent.ConcurrentHashMap;

import app.service2.SdkServiceRegistry;

/**
 * Where the SDK's parts find their services: services the SDK registers itself, then the app's
 * own SDK services.
 */
public final class ServiceManager {
    private static final ConcurrentHashMap<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    public static <T> void registerService(Class<T> type, T service) {
        if (type != null && service != null) {
            SERVICES.put(type, service);
        }
    }

    public static void unregisterService(Class<?> type) {
        if (type != null) {
            SERVICES.remove(type);
        }
    }

    /** The registered service of the type; null when none is known. */
    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        if (type == null) {
            return null;
        }
        Object service = SERVICES.get(type);
        if (service != null) {
            return (T) service;
        }
        if (ISDKService.class.isAssignableFrom(type)) {
            return (T) SdkServiceRegistry.getService((Class<? extends ISDKService>) type);
        }
        return null;
    }
}
