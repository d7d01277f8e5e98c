package com.sp.sdk.reflect;

import com.sp.sdk.log.SdkLog;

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
}
