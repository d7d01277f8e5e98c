/*
 * Reflection helpers in two groups. The thin wrappers make a member accessible and let the checked
 * reflection exceptions reach the caller; most of them look only at members declared on the exact
 * class given or on target's runtime class. findMethod, invokeMethod and invoke instead search
 * inherited members and return null on any lookup or call failure. With these, a null result
 * cannot be told apart from a method that returned null or void.
 */
package app.calendar2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils2 {
    public static Object invokePublicMethod(Object target, String methodName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // getMethod finds public no-argument methods, including inherited ones.
        Method method = target.getClass().getMethod(methodName, new Class[0]);
        method.setAccessible(true);
        return method.invoke(target, new Object[0]);
    }

    public static Object invokeDeclaredMethod(Object target, String methodName, Class<?>[] paramTypes, Object... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // getDeclaredMethod searches the runtime class only, so a method declared in a superclass
        // throws NoSuchMethodException.
        Method method = target.getClass().getDeclaredMethod(methodName, paramTypes);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    public static Object invokeStaticMethod(Class<?> clazz, String methodName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Finds only a method declared on clazz itself; null is passed as the receiver because the
        // method is static.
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
        // Only fields declared on the runtime class are found; inherited fields throw
        // NoSuchFieldException.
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
        // Needs an accessible no-argument constructor.
        return classForName(className).newInstance();
    }

    /**
     * The named method of target's class or a superclass with these parameter types, made
     * accessible; null when there is none.
     */
    public static Method findMethod(Object target, String methodName, Class<?>[] paramTypes) {
        if (target == null) {
            return null;
        }
        // Walks from the runtime class up to Object; the first match wins, so an override hides
        // the superclass version.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(methodName, paramTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
                // Look in the superclass.
            }
        }
        return null;
    }

    /** Like invokeDeclaredMethod, but inherited methods count too; null when the call fails. */
    public static Object invokeMethod(Object target, String methodName, Class<?>[] paramTypes, Object... args) {
        Method method = findMethod(target, methodName, paramTypes);
        if (method == null) {
            return null;
        }
        try {
            // Invocation failures, including an exception thrown by the method itself, become
            // null.
            return method.invoke(target, args);
        } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Calls target's public method of that name taking as many parameters as args are given
     * (boxed values match primitive parameters); null when there is none or the call fails, e.g. a
     * view method the system does not have.
     */
    public static Object invoke(Object target, String methodName, Object... args) {
        if (target == null) {
            return null;
        }
        // A null args array counts as zero parameters.
        int count = args == null ? 0 : args.length;
        for (Method method : target.getClass().getMethods()) {
            // getMethods includes inherited public methods in no specified order. Only name and
            // parameter count are compared, so among same-count overloads whichever comes first is
            // called. A type mismatch returns null without trying the others. Example:
            // invoke(view, "setAlpha", 0.5f) matches the one-parameter setAlpha.
            if (method.getName().equals(methodName) && method.getParameterTypes().length == count) {
                try {
                    return method.invoke(target, args);
                } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
