package com.vivo.common.utils;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Calls methods and reads fields that are not reachable at compile time.
 */
public final class ReflectionInvoker {
    private static final String TAG = "ReflectionInvoker";

    private ReflectionInvoker() {
    }

    /**
     * Calls the named method of target (public or not) with the given parameter types. Returns its
     * result, or null when the call fails; the failure is logged.
     */
    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object... args) {
        if (target == null || name == null) {
            return null;
        }
        try {
            Method method = findMethod(target.getClass(), name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "invokeMethod " + name + " failed", e);
            return null;
        }
    }

    private static Method findMethod(Class<?> cls, String name, Class<?>[] types) throws NoSuchMethodException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException ignored) {
                // Look in the superclass next.
            }
        }
        return cls.getMethod(name, types);
    }

    /**
     * Reads a static int field named as "package.Class.field" (nested classes with '$').
     *
     * @throws IllegalArgumentException when the class or field does not exist
     */
    public static int getIntField(String fullName) {
        int dot = fullName == null ? -1 : fullName.lastIndexOf('.');
        if (dot <= 0) {
            throw new IllegalArgumentException("no field in " + fullName);
        }
        try {
            Field field = Class.forName(fullName.substring(0, dot)).getDeclaredField(fullName.substring(dot + 1));
            field.setAccessible(true);
            return field.getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot read " + fullName, e);
        }
    }
}
