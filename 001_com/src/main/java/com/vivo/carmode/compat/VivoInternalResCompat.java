/*
 * Looks up framework and vendor resource IDs and system properties by reflection, so callers can
 * use them without compile-time access to the hidden classes. Every lookup catches any exception
 * and falls back to a fixed result: 0 for int IDs, null for objects and arrays, and the caller's
 * default for properties. The per-type helpers only supply the nested R class name and pass it to
 * getField, while the property readers resolve android.os.SystemProperties through
 * getObjectMethod. No state is kept between calls, so each call repeats the class and member
 * lookup.
 */
package com.vivo.carmode.compat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.log3.JoviLog;

import carmode.util.CarModeTags;

public class VivoInternalResCompat {
    private static final String TAG = CarModeTags.prefixTag("VivoInternalResCompat");

    /**
     * Reads a public static field by name, because field.get(null) only works for static fields;
     * an instance field lands in the catch and yields null. Null is also returned when the class
     * or field is missing.
     */
    public static Object getStaticProperty(String className, String resName) {
        Object value = null;
        try {
            Class<?> cls = Class.forName(className);
            Field field = cls.getField(resName);
            value = field.get(null);
        } catch (Exception e) {
            JoviLog.warnWithThrowable(TAG, "getField Error : className = " + className + "; resName = " + resName, e);
        }
        return value;
    }

    /**
     * Resolves the class, creates an instance through its public no-arg constructor, then reads
     * the named public field from it as an int. Any failure along the way is logged and turns into
     * 0, which Android treats as no resource. Failures include a missing class, no accessible
     * constructor, no such field, or a field that cannot widen to int. Callers therefore cannot
     * tell a missing name from a lookup error.
     */
    public static int getField(String className, String resName) {
        int value = 0;
        try {
            Class<?> c = Class.forName(className);
            Object r = c.newInstance();
            Field field = c.getField(resName);
            value = field.getInt(r);
        } catch (Exception e) {
            JoviLog.warnWithThrowable(TAG, "getField Error : className = " + className + "; resName = " + resName, e);
        }
        return value;
    }

    public static int getInternalArrayResId(String resName) {
        return getField("com.android.internal.R$array", resName);
    }

    public static int getInternalAttrResId(String resName) {
        return getField("com.android.internal.R$attr", resName);
    }

    public static int getInternalDimensResId(String resName) {
        return getField("com.android.internal.R$dimen", resName);
    }

    public static int getInternalDrawableResId(String resName) {
        return getField("com.android.internal.R$drawable", resName);
    }

    public static int getInternalIdResId(String resName) {
        return getField("com.android.internal.R$id", resName);
    }

    public static int getInternalLayoutResId(String resName) {
        return getField("com.android.internal.R$layout", resName);
    }

    public static int getInternalStyleResId(String resName) {
        return getField("com.android.internal.R$style", resName);
    }

    public static int getInternalStyleableResId(String resName) {
        return getField("com.android.internal.R$styleable", resName);
    }

    /**
     * Delegates with an empty default, so a missing property and a failed reflective call both
     * yield an empty string.
     */
    public static String getSystemProperties(String key) {
        return getSystemProperties(key, "");
    }

    /**
     * Calls SystemProperties.get(key, defaultValue) reflectively. On any exception the caller's
     * defaultValue is returned, and only a verbose log is written rather than a warning.
     */
    public static String getSystemProperties(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = getObjectMethod(classType, "get", String.class, String.class);
            value = getMethod == null ? value : (String)getMethod.invoke(null, key, defaultValue);
        } catch (Exception e) {
            JoviLog.verbose(TAG, "getSystemProperties exception, e = " + e);
        }
        return value;
    }

    public static boolean getBooleanSystemProperties(String key, boolean defValue) {
        boolean value = defValue;
        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = getObjectMethod(classType, "getBoolean", String.class, boolean.class);
            // The cast unboxes the invoke result; the Boolean and Integer readers follow the same
            // pattern as the string reader.
            value = getMethod == null ? value : (Boolean)getMethod.invoke(null, key, defValue);
        } catch (Exception e) {
            JoviLog.verbose(TAG, "getBooleanSystemProperties exception, e = " + e);
        }
        return value;
    }

    public static int getIntSystemProperties(String key, int defValue) {
        int value = defValue;
        try {
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = getObjectMethod(classType, "getInt", String.class, int.class);
            value = getMethod == null ? value : (Integer)getMethod.invoke(null, key, defValue);
        } catch (Exception e) {
            JoviLog.verbose(TAG, "getIntSystemProperties exception, e = " + e);
        }
        return value;
    }

    /**
     * Styleable entries that name a whole attribute set are int arrays rather than single IDs, so
     * this reads the field as int[]. A missing name or a non-array field gives null.
     */
    public static int[] getInternalStyleableResIdArray(String resName) {
        int[] value = null;
        try {
            Class<?> c = Class.forName("com.android.internal.R$styleable");
            Object r = c.newInstance();
            Field field = c.getField(resName);
            value = (int[]) field.get(r);
        } catch (Exception e) {
            JoviLog.warnWithThrowable("ll", "getInternalStyleableResId", e);
        }
        return value;
    }

    /**
     * The helpers from here on mirror the framework ones but look in the vendor's internal R
     * classes, with the same 0 fallback.
     */
    public static int getVivoInternalArrayResId(String resName) {
        return getField("com.vivo.internal.R$array", resName);
    }

    public static int getVivoInternalAttrResId(String resName) {
        return getField("com.vivo.internal.R$attr", resName);
    }

    public static int getVivoInternalDimensResId(String resName) {
        return getField("com.vivo.internal.R$dimen", resName);
    }

    public static int getVivoInternalDrawableResId(String resName) {
        return getField("com.vivo.internal.R$drawable", resName);
    }

    public static int getVivoInternalIdResId(String resName) {
        return getField("com.vivo.internal.R$id", resName);
    }

    public static int getVivoInternalStyleResId(String resName) {
        return getField("com.vivo.internal.R$style", resName);
    }

    public static int getVivoInternalStyleableResId(String resName) {
        return getField("com.vivo.internal.R$styleable", resName);
    }

    /**
     * Same as getInternalStyleableResIdArray, but against the vendor styleable class, with null on
     * failure.
     */
    public static int[] getVivoInternalStyleableResIdArray(String resName) {
        int[] value = null;
        try {
            Class<?> c = Class.forName("com.vivo.internal.R$styleable");
            Object r = c.newInstance();
            Field field = c.getField(resName);
            value = (int[]) field.get(r);
        } catch (Exception e) {
            JoviLog.warnWithThrowable("ll", "getInternalStyleableResId", e);
        }
        return value;
    }

    public static int getVivoInternalXmlResId(String resName) {
        return getField("com.vivo.internal.R$xml", resName);
    }

    public static int getVivoInternalColorResId(String resName) {
       return getField("com.vivo.internal.R$color", resName);
    }

    public static int getVivoInternalLayoutResId(String resName) {
        return getField("com.vivo.internal.R$layout", resName);
    }

    public static int getVivoInternalMenuResId(String resName) {
        return getField("com.vivo.internal.R$menu", resName);
    }

    public static int getVivoInternalStringResId(String resName) {
        return getField("com.vivo.internal.R$string", resName);
    }

    /**
     * getDeclaredMethod only finds a method declared directly on the given class, not an inherited
     * one. It throws NoSuchMethodException unless the parameter types match exactly, for example
     * int.class versus Integer.class. setAccessible lets non-public methods be invoked.
     */
    public static Method getObjectMethod(Class<?> obj, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        Method method = obj.getDeclaredMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method;
    }
}
