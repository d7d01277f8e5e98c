/*
 * Finds the map SDK's static privacy methods by reflection, by class and method name, so the code
 * still runs against SDK builds that lack them. Each has-check reports whether both methods exist
 * on one class. Each update calls show with true, true and then agree with true. An update on a
 * class without both methods throws NoSuchMethodException, so a caller checks first or handles
 * that exception.
 */
package mapsdk;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Tells the map SDK that the user was shown and accepted its privacy terms, through the search
 * service settings or the map initializer, whichever the SDK in use offers (older SDKs have
 * neither, and need nothing).
 */
public final class PrivacyUtil {
    private static final String SERVICE_SETTINGS = "com.amap.api.services.core.ServiceSettings";
    private static final String MAPS_INITIALIZER = "com.amap.api.maps.MapsInitializer";

    private PrivacyUtil() {
    }

    public static boolean hasServicePrivacyMethods() {
        return findMethod(SERVICE_SETTINGS, "updatePrivacyShow", Context.class, boolean.class, boolean.class) != null
                && findMethod(SERVICE_SETTINGS, "updatePrivacyAgree", Context.class, boolean.class) != null;
    }

    public static boolean hasMapsPrivacyMethods() {
        return findMethod(MAPS_INITIALIZER, "updatePrivacyShow", Context.class, boolean.class, boolean.class) != null
                && findMethod(MAPS_INITIALIZER, "updatePrivacyAgree", Context.class, boolean.class) != null;
    }

    public static void updateServicePrivacy(Context context) throws Exception {
        update(SERVICE_SETTINGS, context);
    }

    public static void updateMapsPrivacy(Context context) throws Exception {
        update(MAPS_INITIALIZER, context);
    }

    private static void update(String className, Context context) throws Exception {
        Method show = findMethod(className, "updatePrivacyShow", Context.class, boolean.class, boolean.class);
        Method agree = findMethod(className, "updatePrivacyAgree", Context.class, boolean.class);
        if (show == null || agree == null) {
            throw new NoSuchMethodException(className + " has no privacy methods");
        }
        // Show is called before agree, and the receiver is null because both methods are static.
        show.invoke(null, context, true, true);
        agree.invoke(null, context, true);
    }

    /**
     * getMethod finds public methods only, inherited ones included.
     */
    private static Method findMethod(String className, String name, Class<?>... types) {
        try {
            return Class.forName(className).getMethod(name, types);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            return null;
        }
    }
}
