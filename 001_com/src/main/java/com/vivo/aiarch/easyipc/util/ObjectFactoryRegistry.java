package com.vivo.aiarch.easyipc.util;

import androidx.annotation.Nullable;

import com.vivo.aiarch.easyipc.IObjectFactory;
import com.vivo.aiarch.easyipc.log.IpcLogger;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The interfaces this process serves, by class name, with the factory of each and the objects
 * already made by them (the cache clearCache empties).
 */
public class ObjectFactoryRegistry {
    private static final ObjectFactoryRegistry INSTANCE = new ObjectFactoryRegistry();

    private final ConcurrentHashMap<String, IObjectFactory<?>> factories = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Object> objects = new ConcurrentHashMap<>();

    public static ObjectFactoryRegistry getInstance() {
        return INSTANCE;
    }

    private ObjectFactoryRegistry() {
    }

    /**
     * @param replace false keeps a factory registered earlier for the same interface
     */
    public <T> void register(Class<T> interfaceClz, IObjectFactory<T> factory, boolean replace) {
        String name = interfaceClz.getName();
        if (replace) {
            factories.put(name, factory);
            // The old factory's object must not answer calls any more.
            objects.remove(name);
        } else {
            factories.putIfAbsent(name, factory);
        }
        IpcLogger.debug("register " + name + ", replace = " + replace);
    }

    public boolean isRegistered(String interfaceName) {
        return interfaceName != null && factories.containsKey(interfaceName);
    }

    /**
     * @return the object calls of the interface run on, or null when none is registered
     */
    @Nullable
    public Object getObject(String interfaceName) {
        if (interfaceName == null) {
            return null;
        }
        Object object = objects.get(interfaceName);
        if (object != null) {
            return object;
        }
        IObjectFactory<?> factory = factories.get(interfaceName);
        if (factory == null) {
            return null;
        }
        object = factory.getInstance();
        if (object != null) {
            Object previous = objects.putIfAbsent(interfaceName, object);
            if (previous != null) {
                object = previous;
            }
        }
        return object;
    }

    public void clearCache() {
        objects.clear();
    }
}
