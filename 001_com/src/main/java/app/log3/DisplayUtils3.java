/*
 * Reads display and window state through reflection on hidden framework APIs and returns a neutral
 * value when they cannot be reached.
 */
package app.log3;

import android.content.Context;

import java.lang.reflect.Method;

public class DisplayUtils3 {
    /**
     * Same lookup as DensityUtils2.getDisplayDensity for display 0, but this one logs the full
     * throwable; returns -1 on any failure.
     */
    public static int getDefaultDisplayDensity() {
        try {
            Class<?> cls = Class.forName("android.view.WindowManagerGlobal");
            Method method = cls.getMethod("getWindowManagerService", new Class[0]);
            method.setAccessible(true);
            Object windowManager = method.invoke(cls, new Object[0]);
            Method densityMethod = windowManager.getClass().getMethod("getInitialDisplayDensity", Integer.TYPE);
            densityMethod.setAccessible(true);
            return ((Integer) densityMethod.invoke(windowManager, 0)).intValue();
        } catch (Exception e) {
            JoviLog.errorWithThrowable("DisplayUtils", "getDefaultDisplayDensity,e:", e);
            return -1;
        }
    }
    /**
     * Reads the hidden windowConfiguration field of the context's current Configuration and calls
     * its isEmbedding method; any reflection failure, such as the field or method not being
     * present, yields false.
     */
    public static boolean isWindowEmbedding(Context context) {
        try {
            Class<?> cls = Class.forName("android.content.res.Configuration");
            Object windowConfiguration = cls.getField("windowConfiguration").get(context.getResources().getConfiguration());
            Class<?> cls2 = windowConfiguration.getClass();
            Method declaredMethod = cls2.getDeclaredMethod("isEmbedding", new Class[0]);
            return ((Boolean) declaredMethod.invoke(windowConfiguration, new Object[0])).booleanValue();
        } catch (Exception unused) {
            return false;
        }
    }
}
