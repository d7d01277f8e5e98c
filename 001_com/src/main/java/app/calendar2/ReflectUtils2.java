package app.calendar2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils2 {
    public static Object invokePublicMethod(Object target, String methodName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = target.getClass().getMethod(methodName, new Class[0]);
        method.setAccessible(true);
        return method.invoke(target, new Object[0]);
    }

    public static Object invokeDeclaredMethod(Object target, String methodName, Class<?>[] paramTypes, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = target.getClass().getDeclaredMethod(methodName, paramTypes);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    public static Object invokeStaticMethod(Class<?> clazz, String methodName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = clazz.getDeclaredMethod(methodName, new Class[0]);
        method.setAccessible(true);
        return method.invoke((Object) null, new Object[0]);
    }

    public static Object invokeStaticMethodWithArgs(Class<?> clazz, String methodName, Class<?>[] paramTypes, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = clazz.getDeclaredMethod(methodName, paramTypes);
        method.setAccessible(true);
        return method.invoke((Object) null, args);
    }

    public static Class<?> classForName(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    public static Field getAccessibleField(Class clazz, String name) throws NoSuchFieldException {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static Method getAccessibleMethod(Class clazz, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        Method method = clazz.getDeclaredMethod(name, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    public static Object getFieldValue(Object target, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        Field field = target.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(target);
    }

    public static Object getStaticFieldValue(Class<?> clazz, String fieldName) throws IllegalAccessException, NoSuchFieldException {
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get((Object) null);
    }

    public static Object newInstanceByName(String className) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return classForName(className).newInstance();
    }
}
