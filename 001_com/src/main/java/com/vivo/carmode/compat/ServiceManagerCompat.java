/*
 * Looks up a system service binder by name through android.os.ServiceManager, reached by
 * reflection. The class is resolved once into a static field, and getService finds the static
 * getService(String) on each call, returning null when the class, the method or the call fails.
 */
package com.vivo.carmode.compat;

import android.os.IBinder;

/**
 * 调用方法前请在getServiceManagerCompatClass()处做好update工作，保证reflection的API在对应的版本存在。
 */
public class ServiceManagerCompat {

    private static Class<?> serviceManagerClass = getServiceManagerCompatClass();

    public static IBinder getService(String name) {
        IBinder iBinder = null;
        try {
            // Any failure, including a null class, ends in the catch and yields null, so callers
            // must check the result before using it.
            return (IBinder) serviceManagerClass.getMethod("getService", new Class[]{String.class}).invoke(null, new Object[]{name});
        } catch (Exception e) {
            return iBinder;
        }
    }

    /**
     * public final class ServiceManager {
     * public static IBinder getService(String name)
     * }
     * 当ServiceManager.java增加新方法或者修改方法名之后，更新该类
     */
    private static Class<?> getServiceManagerCompatClass() {
        Class<?> className = null;
        try {
            className = Class.forName("android.os.ServiceManager");
            return className;
        } catch (ClassNotFoundException e) {
            //Null pointer is always fine.
        }

        return className;
    }

    private ServiceManagerCompat() {
        throw new AssertionError();
    }

}
