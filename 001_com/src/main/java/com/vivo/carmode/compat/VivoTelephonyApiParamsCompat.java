/*
 * Builds an instance of an internal telephony parameters class by reflection and fills it with
 * key/value pairs, holding it as a plain Parcelable. The constructor creates the object from an
 * api name; each put overload calls the matching put on it, and getVivoTelephonyApiParams hands
 * the object back to the caller. Every step swallows failures, so the held object may be null.
 */
package com.vivo.carmode.compat;

import android.os.Parcelable;

public class VivoTelephonyApiParamsCompat {

    private Parcelable mVivoTelephonyApiParams;

    private static Class<?> vivoTelephonyApiParamsClass = getVivoTelephonyApiParamsClass();

    public static Class<?> getVivoTelephonyApiParamsClass() {
        try {
            return Class.forName("com.android.internal.telephony.VivoTelephonyApiParams");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Parcelable getVivoTelephonyApiParamsObj(String api) {
        try {
            Class<?> paramsClass = vivoTelephonyApiParamsClass;
            Class<?>[] clsParams = new Class[]{String.class};
            // Needs a public constructor that takes a single String; if it is missing or throws,
            // null is returned.
            return (Parcelable) paramsClass.getConstructor(clsParams).newInstance(new Object[]{api});
        } catch (Exception e) {
            return null;
        }
    }

    public VivoTelephonyApiParamsCompat(String api) {
        mVivoTelephonyApiParams = getVivoTelephonyApiParamsObj(api);
    }

    public void put(String key, String val) {
        try {
            // If construction failed, the target is null, invoke throws for this instance method,
            // and the catch turns the put into a no-op.
            vivoTelephonyApiParamsClass.getMethod("put", new Class[]{String.class, String.class}).invoke(mVivoTelephonyApiParams, new Object[]{key, val});
        } catch (Exception e) {
        }
    }

    public void put(String key, int val) {
        try {
            vivoTelephonyApiParamsClass.getMethod("put", new Class[]{String.class, Integer.TYPE}).invoke(mVivoTelephonyApiParams, new Object[]{key, Integer.valueOf(val)});
        } catch (Exception e) {
        }
    }

    public void put(String key, boolean val) {
        try {
            vivoTelephonyApiParamsClass.getMethod("put", new Class[]{String.class, Boolean.TYPE}).invoke(mVivoTelephonyApiParams, new Object[]{key, Boolean.valueOf(val)});
        } catch (Exception e) {
        }
    }

    public Parcelable getVivoTelephonyApiParams() {
        return mVivoTelephonyApiParams;
    }
}
