/*
 * Wraps one class looked up by name, and reads its public int fields or calls its public methods
 * through reflection. When the class, member or access is unavailable, it logs and returns a
 * default or null instead of throwing. Static access passes a null target object through the same
 * instance-level paths.
 */
package app.suggestion.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.log3.JoviLog;

public class CompatTarget {

    /**
     * Stays null when Class.forName fails; each accessor then returns its default without any
     * further lookup.
     */
    private Class targetClass;

    private CompatTarget(String className) {
        try {
            targetClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            JoviLog.errorWithThrowable("CompatTarget","CompatTarget: ",e);
        }
    }

    public static CompatTarget create(String className) {
        return new CompatTarget(className);
    }

    /**
     * getField finds public fields only, including inherited ones, and obj may be null for a
     * static field. A missing field or an access failure is logged and defaultValue is returned.
     */
    public int getIntField(Object obj,String fieldName, int defaultValue) {
        if (targetClass == null) {
            return defaultValue;
        } else {
            try {
                Field field = targetClass.getField(fieldName);
                return field.getInt(obj);
            } catch (NoSuchFieldException e) {
                JoviLog.errorWithThrowable("CompatTarget","getStaticIntField: ",e);
            }catch (IllegalAccessException e) {
                JoviLog.errorWithThrowable("CompatTarget","getStaticIntField: ",e);
            }
            return defaultValue;
        }
    }

    public int getStaticIntField(String fieldName) {
        return getStaticIntField(fieldName, 0 );
    }

    public int getStaticIntField(String fieldName, int defaultValue) {
        Object obj = null;
        return getIntField(obj,fieldName,defaultValue);
    }




    public Object invokeStaticMethod(String methodName,Class[] params,Object[] args) {
        Object obj = null;
       return invokeMethod(obj,methodName,params,args);
    }

    public Object invokeMethod(Object obj,String methodName,Class[] params,Object[] args) {
        if (targetClass == null) {
            return null;
        }
        Method method = null;
        try {
            // Any lookup failure leaves method null, and the call falls through to return null.
            method = targetClass.getMethod(methodName, params);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("CompatTarget","getObjFunc Exception:",e);
        }
        if (method != null) {
            try {
                method.setAccessible(true);
                // Exceptions thrown by the target method arrive wrapped in
                // InvocationTargetException and are logged, so a null return can mean failure or a
                // genuine null result.
                return method.invoke(obj, args);
            }catch (IllegalAccessException e) {
                JoviLog.errorWithThrowable("CompatTarget","getObjFunc: ",e);
            }catch (InvocationTargetException e) {
                JoviLog.errorWithThrowable("CompatTarget","getObjFunc: ",e);
            }

        }
        return null;
    }
}
