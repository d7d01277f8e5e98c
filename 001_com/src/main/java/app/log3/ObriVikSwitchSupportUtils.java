/*
 * Decides whether several system switches can be offered, using system properties, platform
 * feature flags, a secure setting and the version of an installed package. The nested holder class
 * creates one shared instance the first time getInstance is called. The constructor runs
 * isJoviOffScreenNotSupported once and stores the answer in a field that isOffscreenSupported
 * later reads. Every other check is recomputed on each call. isSmartAodSupported reads the same
 * property as the constructor's check, but does so by reflection into android.os.SystemProperties
 * through invokeStaticMethod.
 */
package app.log3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.FtFeature;

import app.sysprop.SystemPropertyUtils;
import com.vivo.assistant.component.utils.VersionSupportUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 超级流转功能开关支持情况判断工具类
 */
public class ObriVikSwitchSupportUtils {

    private static final String TAG = "ObriVikSwitchSupportUtils";
    private static final String PROPERTY_OFFSCREEN = "persist.vivo.phone.smart_aod";

    private static final String SYS_PROPERTIES_PATH = "android.os.SystemProperties";

    /**
     * Set once at construction, so isOffscreenSupported does not see later property changes.
     */
    public boolean joviOffScreenNotSupported;

    public ObriVikSwitchSupportUtils() {
        joviOffScreenNotSupported = isJoviOffScreenNotSupported();
    }

    public static ObriVikSwitchSupportUtils getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 判断是否支持系统：简单超级屏
     *
     * @return true：不支持          false：支持
     */
    public final boolean isJoviOffScreenNotSupported() {
        String persist_smart_aod = SystemPropertyUtils.getSystemPropertyOrDefault("persist.vivo.phone.smart_aod", "0");
        String ro_overseas = SystemPropertyUtils.getSystemPropertyOrDefault("ro.vivo.product.overseas", "no");
        boolean nightPearlSupported = Build.VERSION.SDK_INT >= 28 && FtFeature.isFeatureSupport("vivo.software.nightpearl");
        JoviLog.debug(TAG, "isNotSupportJoviOffScreen:" + nightPearlSupported + ",specialScreen:" + persist_smart_aod
                + ",isOversea:" + ro_overseas);
        // True only when the SDK level is 28 or higher, the feature flag is on, the first property
        // is not "1" and the second property equals "no". Because the defaults are "0" and "no", a
        // missing property does not block a true result.
        return nightPearlSupported && (!"1".equals(persist_smart_aod)) && "no".equals(ro_overseas);
    }

    @SuppressLint("SecDev_Quality_DR_34")
    public Object invokeStaticMethod(String classPath, String methodName, Object... args) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // Argument types come from each argument's runtime class, so getMethod matches only
        // parameters of exactly those classes. Two String arguments therefore find get(String,
        // String).
        Class<?> forName = Class.forName(classPath);
        Class<?>[] argTypes = new Class[args.length];
        for (int i = 0, len = args.length; i < len; i++) {
            argTypes[i] = args[i].getClass();
        }
        Method getMethod = forName.getMethod(methodName, argTypes);
        getMethod.setAccessible(true);
        // The receiver is null because the target method is static.
        return getMethod.invoke(null, args);
    }

    /**
     * 用于判断系统超级屏开关配置项是否支持开启
     */
    public boolean isSmartAodSupported() {
        String persist_smart_aod = "0";
        boolean smartAodSupported = true;
        try {
            // If a call throws, any value not yet assigned keeps its starting value. A failed
            // feature lookup leaves true and "0", which yields true.
            smartAodSupported = (Build.VERSION.SDK_INT >= 28 && FtFeature.isFeatureSupport("vivo.software.nightpearl"));
            persist_smart_aod = (String) invokeStaticMethod(SYS_PROPERTIES_PATH, "get", PROPERTY_OFFSCREEN, "0");
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "getSystemProperties, e = ", e);
        }
        return smartAodSupported && (!"1".equals(persist_smart_aod));
    }

    /**
     * 用于判断游戏魔盒版本是否满足要求
     */
    public boolean isGameBoxVersionSupported(Context context) {
        int versionCode = -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.vivo.gamecube", 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "exception: " + e);
        }
        JoviLog.debug(TAG, "getGameBoxVersionCode:" + versionCode);
        // A missing package or a lookup error leaves -1, so the check fails. Otherwise the version
        // code must be at least 10000.
        return versionCode >= 10000;
    }

    /**
     * 用于判断是否支持息屏显示
     */
    public boolean isOffscreenSupported() {
        JoviLog.debug(TAG, "isSupportOffscreen:" + joviOffScreenNotSupported);
        return !joviOffScreenNotSupported;
    }

    /**
     * 用于判断系统岛开关配置项是否支持开启
     */
    public boolean isIslandSupported() {
        boolean notSupportIsland = FtFeature.isFeatureSupport("vivo.software.disable_island");
        JoviLog.debug(TAG, "notSupportIsland:" + notSupportIsland);
        // Requires the disable flag to be off and the VersionSupportUtils check to pass.
        return !notSupportIsland && VersionSupportUtils.isAieIslandSupported();
    }

    /**
     * 判断是否支持”状态栏持续通知显示到锁屏“
     */
    public boolean isLockScreenNotificationSupported(Context context) {
        int isSupportLockScreen = Settings.Secure.getInt(context.getContentResolver(),
                "support_ongoing_notification_on_keyguard", 0);
        JoviLog.debug(TAG, "isSupportLockScreen:" + isSupportLockScreen);
        // A missing setting defaults to 0, so only an explicit 1 counts as supported.
        return isSupportLockScreen == 1;
    }

    /**
     * 单例持有者
     */
    public static class InstanceHolder {
        /**
         * The instance is built when the holder class is initialised, which happens on first
         * access; JVM class-initialisation rules make that happen once.
         */
        public static final ObriVikSwitchSupportUtils INSTANCE =
                new ObriVikSwitchSupportUtils();

        public static ObriVikSwitchSupportUtils getInstance() {
            return INSTANCE;
        }
    }
}
