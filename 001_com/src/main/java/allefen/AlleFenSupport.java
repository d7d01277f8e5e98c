/*
 * Asks the platform whether the hole-screen feature flag is supported, using reflection on a
 * static feature-query method. It answers false whenever the class, the method or the call fails.
 */
package allefen;

import java.lang.reflect.Method;

import app.log3.JoviLog;

/**
 * @Desc 判断设备是否支持开孔屏
 */
public class AlleFenSupport {
    private static final String FEATURE_HOLE_SCREEN = "vivo.hardware.allefen";

    /**
     * 当前设备是否支持开孔屏
     */
    public static boolean isAlleFenSupported() {
        Method method = null;
        try {
            Class cls = Class.forName("android.util.FtFeature");
            method = cls.getMethod("isFeatureSupport", String.class);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("AlleFenUtils", "isSupportAlleFen Exception:", e);
        }

        boolean isSupport = false;
        if (method != null) {
            try {
                // Passing null as the receiver works only because the method found above is
                // static. A null or non-boolean result throws, and the catch below turns that into
                // false.
                boolean supportFeature = (boolean) method.invoke(null, FEATURE_HOLE_SCREEN);
                isSupport = supportFeature;
            } catch (Exception e) {
                JoviLog.errorWithThrowable("AlleFenUtils", "isSupportAlleFen Exception:", e);
            }
        }
        return isSupport;
    }
}
