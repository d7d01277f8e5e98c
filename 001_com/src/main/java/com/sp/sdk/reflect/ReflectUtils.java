package com.sp.sdk.reflect;

import com.sp.sdk.log.SdkLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {
    public static Class<?> getClass(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    public static <T> T callStaticObjectMethod(Class<?> clazz, Class<T> returnType, String methodName,
                                   Class<?>[] parameterTypes, Object...methodArgs)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // getDeclaredMethod finds only methods declared on clazz itself, not inherited ones.
        // setAccessible also allows private ones. The null receiver means the method must be
        // static.
        Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        // Unchecked cast: a returnType that does not match shows up as a ClassCastException at the
        // caller.
        return (T) method.invoke(null, methodArgs);
    }

    /**
     * Returns 0 for null arguments and for access failure alike, so it cannot be told apart from a
     * stored 0.
     */
    public static long getLongField(Field field, Object obj) {
        if(field == null || obj == null) return 0;
        try {
            return field.getLong(obj);
        } catch (IllegalAccessException e) {
            SdkLog.e("get long field failed!", e);
        }
        return 0;
    }

    public static int getIntField(Field field, Object obj) {
        if(field == null || obj == null) return 0;
        try {
            return field.getInt(obj);
        } catch (IllegalAccessException e) {
            SdkLog.e("get integer filed failed!", e);
        }
        return 0;
    }

    /** The named method declared on clazz or one of its superclasses, made accessible; null if none. */
    private static Method findMethod(Class<?> clazz, String name, Class<?>[] parameterTypes) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
                // Try the superclass.
            }
        }
        return null;
    }

    /**
     * Calls clazz's method on obj (obj null for a static method). Returns its result, or null when
     * the method is missing or throws; the failure is logged.
     */
    public static Object invokeMethod(Object obj, Class<?> clazz, String name, Class<?>[] parameterTypes, Object... args) {
        if (clazz == null || name == null) {
            return null;
        }
        Method method = findMethod(clazz, name, parameterTypes == null ? new Class<?>[0] : parameterTypes);
        if (method == null) {
            SdkLog.e("no method " + name + " in " + clazz.getName(), null);
            return null;
        }
        try {
            return method.invoke(obj, args);
        } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
            SdkLog.e("invoke " + name + " failed!", e);
            return null;
        }
    }

    /** A method without parameters. */
    public static Object invokeMethod(Object obj, Class<?> clazz, String name) {
        return invokeMethod(obj, clazz, name, new Class<?>[0]);
    }

    /** A method of obj's own class. */
    public static Object invokeMethod(Object obj, String name, Class<?>[] parameterTypes, Object... args) {
        return obj == null ? null : invokeMethod(obj, obj.getClass(), name, parameterTypes, args);
    }

    public static Object invokeStaticMethod(Class<?> clazz, String name, Class<?>[] parameterTypes, Object... args) {
        return invokeMethod(null, clazz, name, parameterTypes, args);
    }

    public static Object callObjectMethod(Object obj, String name, Class<?>[] parameterTypes, Object... args) {
        return invokeMethod(obj, name, parameterTypes, args);
    }

    /**
     * Calls the first public method of obj named name that takes as many parameters as args are
     * given, whatever their types; null when there is none or it throws.
     */
    public static Object invokeMethodAll(Object obj, String name, Object... args) {
        if (obj == null || name == null) {
            return null;
        }
        int count = args == null ? 0 : args.length;
        for (Method method : obj.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == count) {
                try {
                    return method.invoke(obj, args);
                } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
                    SdkLog.e("invoke " + name + " failed!", e);
                    return null;
                }
            }
        }
        return null;
    }

    /** A static field's value, or null when it cannot be read. */
    public static Object getStaticField(Class<?> clazz, String name) {
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            SdkLog.e("get static field " + name + " failed!", e);
            return null;
        }
    }

    /** A new instance made with the constructor taking these parameter types; null on failure. */
    public static Object newInstance(Class<?> clazz, Class<?>[] parameterTypes, Object... args) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            SdkLog.e("new instance of " + clazz + " failed!", e);
            return null;
        }
    }

    public static Object newInstance(Class<?> clazz) {
        return newInstance(clazz, new Class<?>[0]);
    }

    public static Object newInstance(String className) {
        try {
            return newInstance(Class.forName(className));
        } catch (ClassNotFoundException e) {
            SdkLog.e("no class " + className, e);
            return null;
        }
    }
}
