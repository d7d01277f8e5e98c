package com.torviria.core.utils;

import android.graphics.Canvas;
import android.os.FtBuild;

import java.lang.reflect.Method;

/**
 * Calls to framework members that only the phone maker's system offers, made by reflection so
 * that the library runs (without those effects) everywhere else.
 */
public class VReflectionUtils {

    private static final String TAG = "VReflectionUtils";
    private static Boolean sIsOverSeas;

    private VReflectionUtils() {
    }

    public static boolean isOverSeas() {
        if (sIsOverSeas == null) {
            sIsOverSeas = FtBuild.isOverSeas();
        }
        return sIsOverSeas;
    }

    /** Sets the system night-mode handling of a view or window (0 keeps its own colors). */
    public static void setNightMode(Object view, int mode) {
        if (view == null) {
            return;
        }
        invokeMethodAll(view, "setNightMode", mode);
    }

    /** Sets the system night-mode handling of a canvas (0 keeps the drawn colors). */
    public static void setCanvasNightMode(Canvas canvas, int mode) {
        if (canvas == null) {
            return;
        }
        invokeMethodAll(canvas, "setNightMode", mode);
    }

    /**
     * Invokes the method of that name and argument count, public or not, declared by the object's
     * class or any of its superclasses. Returns the method's result, or null when there is no such
     * method or the call fails.
     */
    public static Object invokeMethodAll(Object target, String methodName, Object... args) {
        if (target == null || methodName == null) {
            return null;
        }
        int count = args == null ? 0 : args.length;
        Class<?> cls = target.getClass();
        while (cls != null) {
            for (Method method : cls.getDeclaredMethods()) {
                if (!method.getName().equals(methodName) || method.getParameterTypes().length != count
                        || !argumentsFit(method.getParameterTypes(), args)) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    return method.invoke(target, args);
                } catch (Throwable e) {
                    VLogUtils.e(TAG, "invokeMethodAll " + methodName + " failed: " + e);
                    return null;
                }
            }
            cls = cls.getSuperclass();
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d(TAG, "invokeMethodAll: no method " + methodName + " in " + target.getClass().getName());
        }
        return null;
    }

    /** True when the class or one of its superclasses declares a method of that name. */
    public static boolean hasMethod(Class<?> cls, String methodName) {
        while (cls != null) {
            for (Method method : cls.getDeclaredMethods()) {
                if (method.getName().equals(methodName)) {
                    return true;
                }
            }
            cls = cls.getSuperclass();
        }
        return false;
    }

    private static boolean argumentsFit(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length; i++) {
            Object arg = args[i];
            Class<?> type = box(types[i]);
            if (arg == null) {
                if (types[i].isPrimitive()) {
                    return false;
                }
            } else if (!type.isInstance(arg) && !(arg instanceof Number && Number.class.isAssignableFrom(type))) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }
}
