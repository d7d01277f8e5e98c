/*
 * Loads a class by name once, then reads public int fields and calls public methods and
 * constructors on it through reflection. If the class cannot be loaded, clazz stays null and every
 * later read or call returns its default or null without touching reflection. Lookup and invoke
 * errors that are caught are logged and turn into the same fallback, so callers cannot tell a
 * failed call from one that returned null. Static members are reached by passing a null target.
 */
package calnevex;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.log3.JoviLog;

public class ReflectTarget {
    /**
     * Null when Class.forName failed; getIntField, invokeMethod and newInstance check this first.
     */
    public Class clazz;

    public ReflectTarget(String clazzName) {
        Class classTmp = null;
        try {
            classTmp = Class.forName(clazzName);
        } catch (ClassNotFoundException e) {
            JoviLog.errorWithThrowable("CompatTarget", "CompatTarget: ", e);
        }
        clazz = classTmp;
    }

    public static ReflectTarget wrap(String clazzName) {
        return new ReflectTarget(clazzName);
    }

    public int getStaticInt(String fieldName) {
        return getStaticIntOrDefault(fieldName, 0);
    }

    /**
     * getField finds public fields, inherited ones included. A null target reads a static field. A
     * missing or inaccessible field logs and keeps returnDefault; for example, getStaticInt on an
     * absent field gives 0.
     */
    public int getIntField(Object target, String fieldName, int returnDefault) {
        if (clazz == null) {
            return returnDefault;
        }
        int fieldValue = returnDefault;
        try {
            fieldValue = clazz.getField(fieldName).getInt(target);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            JoviLog.errorWithThrowable("CompatTarget", "getStaticIntField: ", e);
        }
        return fieldValue;
    }

    public int getStaticIntOrDefault(String fieldName, int returnDefault) {
        return getIntField(null, fieldName, returnDefault);
    }

    public Object invokeNoArg(Object target, String methodName) {
        return invokeMethod(target, methodName, new Class[0], new Object[0]);
    }

    /**
     * getMethod finds only public methods, inherited ones included, whose parameter types match
     * types exactly. Primitive parameters need int.class and the like, while realArgs carries
     * boxed values that reflection unboxes. An exception thrown inside the invoked method arrives
     * as InvocationTargetException, is logged and yields null. A void method also yields null.
     */
    public Object invokeMethod(Object target, String methodName, Class[] types, Object[] realArgs) {
        if (clazz == null) {
            return null;
        }
        Method method = null;
        try {
            method = clazz.getMethod(methodName, types);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("CompatTarget","getObjFunc Exception:", e);
        }
        if (method == null) {
            return null;
        }
        Object res = null;
        try {
            // Needed when the public method is declared in a non-public class; without it, invoke
            // would throw IllegalAccessException.
            method.setAccessible(true);
            res = method.invoke(target, realArgs);
        } catch (IllegalAccessException | InvocationTargetException e) {
            JoviLog.errorWithThrowable("CompatTarget","getObjFunc: ", e);
        }
        return res;
    }

    public Object invokeStatic(String methodName) {
        return invokeMethod(null, methodName, new Class[0], new Object[0]);
    }

    public Object invokeStaticWithArgs(String methodName, Class[] types, Object[] realArgs) {
        return invokeMethod(null, methodName, types, realArgs);
    }

    /**
     * Only public constructors whose parameter types match are found. A missing constructor, or
     * one that throws, is logged and yields null.
     */
    public Object newInstance(Class[] types, Object[] realArgs) {
        if (clazz == null) {
            return null;
        }
        Object ret = null;
        try {
            Constructor constructor = clazz.getConstructor(types);
            if (constructor != null) ret = constructor.newInstance(realArgs);
        } catch (InstantiationException | IllegalAccessException | NoSuchMethodException
                | InvocationTargetException e) {
            JoviLog.errorWithThrowable("CompatTarget","newInstance: ",e);
        }
        return ret;
    }
}
