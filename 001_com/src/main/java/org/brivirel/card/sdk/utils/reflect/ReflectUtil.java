package org.brivirel.card.sdk.utils.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls methods by name on objects whose classes come from another class loader.
 */
public class ReflectUtil {

    public static Object invoke(Class<?> clazz, Object target, String methodName) throws Exception {
        return invoke(clazz, target, methodName, new Class[0]);
    }

    /**
     * Looks the method up in clazz and its superclasses (public or not) and calls it on target
     * (null for a static method). A failure inside the method is rethrown as its own exception.
     */
    public static Object invoke(Class<?> clazz, Object target, String methodName,
            Class<?>[] parameterTypes, Object... args) throws Exception {
        Method method = findMethod(clazz, methodName, parameterTypes);
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Exception) {
                throw (Exception) cause;
            }
            throw e;
        }
    }

    public static Method findMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes)
            throws NoSuchMethodException {
        try {
            return clazz.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
                try {
                    Method method = c.getDeclaredMethod(methodName, parameterTypes);
                    method.setAccessible(true);
                    return method;
                } catch (NoSuchMethodException ignored) {
                    // look in the superclass
                }
            }
            throw e;
        }
    }
}
