/*
 * Lazy registry keyed by class. A lookup returns the cached instance or builds one by reflection,
 * stores it, and hands that same object to every later caller.
 */
package com.vivo.assistant.operation.framework.base.logicmanager;

import java.util.HashMap;
import java.util.Map;

import log.AppLog;

/**
 * Entry to the logic managers: one instance per implementation class, created on first lookup
 * through its no-argument constructor and kept for the life of the process.
 */
public final class BaseLogicManagerPortal {

    private static final String TAG = "BaseLogicManagerPortal";

    private static volatile BaseLogicManagerPortal sInstance;

    /**
     * Only touched inside the synchronized lookup, so a plain HashMap is enough.
     */
    private final Map<Class<?>, Object> mManagers = new HashMap<>();

    private BaseLogicManagerPortal() {
    }

    public static BaseLogicManagerPortal getInstance() {
        if (sInstance == null) {
            synchronized (BaseLogicManagerPortal.class) {
                if (sInstance == null) {
                    sInstance = new BaseLogicManagerPortal();
                }
            }
        }
        return sInstance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T findByLogicManagerClass(Class<T> clazz) {
        Object manager = mManagers.get(clazz);
        if (manager == null) {
            try {
                // Needs an accessible no-argument constructor; a private one, or one that throws,
                // fails here.
                manager = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                AppLog.error(TAG, "cannot create logic manager " + clazz.getName() + ": " + e);
                // The failure is rethrown unchecked and nothing is cached, so a later call tries
                // again.
                throw new IllegalStateException("cannot create logic manager " + clazz.getName(), e);
            }
            mManagers.put(clazz, manager);
            AppLog.debug(TAG, "created logic manager " + clazz.getName());
        }
        // The unchecked cast holds because each entry is stored under its own class.
        return (T) manager;
    }
}
