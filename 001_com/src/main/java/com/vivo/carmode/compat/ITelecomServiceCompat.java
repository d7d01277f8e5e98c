/*
 * Turns a raw IBinder into the platform's internal telecom service interface by reflection. The
 * nested Stub class is resolved once into a static field, and asInterface invokes its static
 * asInterface on each call, returning null when the class or the method cannot be reached or the
 * call fails.
 */
package com.vivo.carmode.compat;

import android.os.IBinder;
import android.os.IInterface;

public class ITelecomServiceCompat {

    public static class Stub {

        /**
         * Null when the class is absent; asInterface then gets a NullPointerException, which its
         * catch turns into a null result.
         */
        private static Class<?> stubClass = getStubClass();

        public static IInterface asInterface(IBinder iBinder) {
            IInterface iInterface = null;
            try {
                return (IInterface) stubClass.getMethod("asInterface", new Class[]{IBinder.class}).invoke(null, new Object[]{iBinder});
            } catch (Exception e) {
                return iInterface;
            }
        }

        private static Class<?> getStubClass() {
            try {
                return Class.forName("com.android.internal.telecom.ITelecomService$Stub");
            } catch (ClassNotFoundException e) {
                return null;
            }
        }

        private Stub() {
            throw new AssertionError();
        }
    }

    private ITelecomServiceCompat() {
        throw new AssertionError();
    }

    private static Class<?> telecomServiceClass = getITelecomServiceClass();

    private static Class<?> getITelecomServiceClass() {
        try {
            return Class.forName("com.android.internal.telecom.ITelecomService");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
