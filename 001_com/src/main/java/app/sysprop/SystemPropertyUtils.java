/*
 * Reads and writes Android system properties by reflection on android.os.SystemProperties, and
 * derives device identifiers from telephony services, storage ids and an identity helper. Most
 * boolean checks compare one property with a literal such as "yes", "1" or "2". They read through
 * the non-caching getter on every call, so a changed property shows up at the next call. Four
 * build properties are read once when the class loads, and the device id and IMEI are kept in
 * static fields after a successful read. getCachedSystemProperty instead remembers each value in a
 * shared map for the life of the process, and getDeviceId reads through it.
 */
package app.sysprop;

import android.content.Context;
import android.telephony.FtTelephonyAdapter;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.R;

import app.calendar2.FileUtils2;
import app.calendar2.ComponentUtils;

import java.io.File;
import java.util.HashMap;

import app.log3.DeviceIdUtils;
import app.log3.JoviLog;

import app.agreement.ErrorBuryingPoint;

import app.resource.ResourceUtils;

public class SystemPropertyUtils {
    /**
     * Read once during class initialisation, so each field keeps the same string until the process
     * restarts, and holds an empty string if reflection fails.
     */
    public static final String romVersion = getSystemProperty("ro.vivo.rom.version");
    public static final String productModel = getSystemProperty("ro.vivo.product.model");
    public static final String productVersion = getSystemProperty("ro.vivo.product.version");
    public static final String ramSize = getSystemProperty("sys.vivo.project.ramsize");

    /**
     * Filled lazily by getImei and reused afterwards; the values "unknow" and "null" count as
     * unset, so a later call retries the telephony read.
     */
    public static String imei = "";
    public static String extraValue = "";
    /**
     * Filled lazily by getDeviceId; while it is empty, each call retries the lookup.
     */
    public static String deviceId = "";

    /**
     * Backing store for getCachedSystemProperty, keyed by property name; nothing in this class
     * removes entries, so a property changed after its first cached read is not seen through that
     * method.
     */
    public static HashMap<String, String> propertyCache = new HashMap<>();

    public static boolean isTestServerEnabled() {
        // The "no" default applies only when reflection fails; an unset property comes back from
        // SystemProperties.get as an empty string, which also fails the "yes" test.
        return "yes".equals(getSystemPropertyOrDefault("persist.vivo.test.server", "no"));
    }

    public static boolean isPrivLogCtrlEnabled() {
        // Uses the plain getter, so a reflection failure yields the empty string and the check is
        // false.
        return "yes".equals(getSystemProperty("vivo.assistant.privlog.ctrl"));
    }

    public static boolean isSkillServerType1() {
        // The three skill-server checks read the same property, so at most one is true at a time;
        // a value like "3", or an unset property, makes all three false.
        return "1".equals(getSystemPropertyOrDefault("persist.vivo.skill.server.type", "-1"));
    }

    public static boolean isPreonlineServerEnabled() {
        return "yes".equals(getSystemPropertyOrDefault("persist.assistant.preonline.server", "no"));
    }

    public static boolean isSkillServerType2() {
        return "2".equals(getSystemPropertyOrDefault("persist.vivo.skill.server.type", "-1"));
    }

    public static boolean isSkillServerType0() {
        return "0".equals(getSystemPropertyOrDefault("persist.vivo.skill.server.type", "-1"));
    }

    // The skill platform's environments as the suggestion templates name them, read from the
    // skill server type: 0 dev, 1 test, 2 pre; anything else is production.
    public static boolean isDevEnvironment() {
        return isSkillServerType0();
    }

    public static boolean isTestEnvironment() {
        return isSkillServerType1();
    }

    public static boolean isPreEnvironment() {
        return isSkillServerType2();
    }

    /**
     * These server checks only forward to the environment checks above and add no logic.
     */
    public static boolean isDevServer() {
        return isDevEnvironment();
    }

    public static boolean isTestServer() {
        return isTestEnvironment();
    }

    public static boolean isPreServer() {
        return isPreEnvironment();
    }

    public static boolean isExpressDebugEnabled() {
        return "yes".equals(getSystemPropertyOrDefault("persist.vivo.assistant.express_debug_switch", "no"));
    }

    public static boolean isRailway12306Type2() {
        // Both railway checks read the same property, so at most one is true; "0", unset or any
        // other value makes both false.
        return "2".equals(getSystemPropertyOrDefault("persist.assistant.test.railway_12306", "0"));
    }

    public static boolean isRailway12306Type1() {
        return "1".equals(getSystemPropertyOrDefault("persist.assistant.test.railway_12306", "0"));
    }

    public static boolean isTrainMockEnabled() {
        return "1".equals(getSystemPropertyOrDefault("persist.vivo.train.mock", "0"));
    }

    public static boolean isTravelMockEnabled() {
        return "1".equals(getSystemPropertyOrDefault("persist.vivo.travel.mock", "0"));
    }

    public static boolean isTravelEnvType2() {
        return "2".equals(getSystemPropertyOrDefault("persist.assistant.env.travel", "0"));
    }

    public static boolean isTravelEnvType1() {
        return "1".equals(getSystemPropertyOrDefault("persist.assistant.env.travel", "0"));
    }

    public static boolean isAppStoreType2() {
        return "2".equals(getSystemPropertyOrDefault("persist.assistant.env.appStore", "0"));
    }

    public static boolean isAppStoreType1() {
        return "1".equals(getSystemPropertyOrDefault("persist.assistant.env.appStore", "0"));
    }

    public static boolean isTestCityType2() {
        return "2".equals(getSystemPropertyOrDefault("persist.assistant.test.city", "0"));
    }

    public static boolean isTestCityType1() {
        return "1".equals(getSystemPropertyOrDefault("persist.assistant.test.city", "0"));
    }

    public static boolean isParkBetaTestEnabled() {
        return "yes".equals(getSystemPropertyOrDefault("persist.sys.vivo.park_beta_test", "no"));
    }

    public static boolean isTestTipsConfigsEnabled() {
        return "yes".equals(getSystemPropertyOrDefault("persist.assistant.test.tips_configs", "no"));
    }

    public static boolean isSystemPropertyYes(String propertyStr) {
        // Only the exact string "yes" passes; "YES", "true" or "1" all give false.
        String value = getSystemPropertyOrDefault(propertyStr, "no");
        if (!"yes".equals(value)) {
            return false;
        }
        return true;
    }

    public static boolean isLogCtrlEnabled() {
        return "yes".equals(getSystemProperty("persist.sys.log.ctrl"));
    }

    public static boolean isRooted() {
        // Only the exact string "1" counts; an unset property gives false.
        return "1".equals(getSystemProperty("persist.sys.is_root"));
    }

    public static String getVaid(Context context) {
        String vaid = DeviceIdUtils.getVaid(context);
        // TextUtils.isEmpty treats null the same as "", so callers always get a non-null string.
        if (TextUtils.isEmpty(vaid)) {
            JoviLog.debug("ABE_SYSTEM_PROPERTY", "empty vaid");
            vaid = "";
        }
        return vaid;
    }

    public static String getDeviceId(Context context) {
        // The lookup runs only while no id is stored and READ_PHONE_STATE is granted; without the
        // permission, the stored id or the fallback is returned.
        if (TextUtils.isEmpty(deviceId) && ComponentUtils.hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            try {
                // The updater's property takes precedence over telephony and goes through the
                // property cache, so its first read is reused for the rest of the process.
                String updateImei = getCachedSystemProperty("persist.sys.updater.imei", "");
                if (TextUtils.isEmpty(updateImei)) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
                    if (tm != null) {
                        // The IMEI of slot 0 is tried first, and the older getDeviceId call only
                        // when that comes back empty.
                        updateImei = tm.getImei(0);
                        if (TextUtils.isEmpty(updateImei)) {
                            updateImei = tm.getDeviceId();
                        }
                    }
                }
                // This can store null or an empty string; the emptiness check below then still
                // sends callers to the fallback, and the next call retries.
                deviceId = updateImei;
            } catch (SecurityException e) {
                JoviLog.errorWithThrowable("ABE_SYSTEM_PROPERTY", "getDeviceId error, ", e);
            }
        }
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // Placeholder id used when no device id is available
        return "12345678912345";
    }

    public static synchronized String getImei(Context context) {
        String strImei;
        // The method and this block both lock the class object, so concurrent callers read and
        // update imei one at a time.
        synchronized (SystemPropertyUtils.class) {
            // A null context returns "unknow" without touching the stored imei.
            if (context == null) {
                strImei = "unknow";
            } else if (TextUtils.isEmpty(imei) || TextUtils.equals("unknow", imei) || TextUtils.equals("null", imei)) {
                FtTelephonyAdapter tm = FtTelephonyAdapter.getFtTelephony(context.getApplicationContext());
                imei = tm.getImei(0);
                if (imei == null) {
                    // A null IMEI is reported and "unknow" returned while imei stays null, so
                    // every later call retries and reports again.
                    ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string.notranslate_imei_error), "client", "unknow");
                    strImei = "unknow";
                } else {
                    // IMEIs starting with 97 or 98 are reported and treated as invalid
                    if (imei.startsWith("97") || imei.startsWith("98")) {
                        ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string.notranslate_imei_error), "client", imei);
                        // Clearing and then replacing the value with "unknow" stores the marker
                        // that the check above treats as unset, so the next call reads the IMEI
                        // again.
                        imei = null;
                    }
                    if (imei == null) {
                        imei = "unknow";
                    }
                    strImei = imei;
                }
            } else {
                strImei = imei;
            }
        }
        return strImei;
    }

    public static String getStorageId() {
        String id;
        // On API level 28 and above the ids come from reflective helper calls, below that from
        // sysfs files read directly; either way the eMMC id is tried first and the UFS id only
        // when it is empty.
        if (ComponentUtils.DEFAULT_SDK_VERSION >= 28) {
            id = getEmmcId();
            if (TextUtils.isEmpty(id)) {
                id = getUfsId();
            }
            // The helpers return "" when they fail, but the reflected call itself may yield null,
            // which becomes "" here.
            if (id == null) {
                id = "";
            }
        } else {
            id = FileUtils2.readFileContent(new File("/sys/block/mmcblk0/device/cid")).trim();
            if (TextUtils.isEmpty(id)) {
                id = FileUtils2.readFileContent(new File("/sys/ufs/ufsid")).trim();
            }
        }
        return id;
    }

    public static String getEmmcId() {
        try {
            Class<?> emmcidClass = Class.forName("android.util.FtDeviceInfo");
            // The helper class is reached by reflection; any failure, including the class being
            // absent, is logged and turns into an empty string.
            return (String) emmcidClass.getMethod("getEmmcId", new Class[0]).invoke(emmcidClass.newInstance(), new Object[0]);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("ABE_SYSTEM_PROPERTY", "getEmmcIdForAndroidP Exception:", e);
            return "";
        }
    }

    public static String getUfsId() {
        try {
            Class<?> ufsidClass = Class.forName("android.util.FtDeviceInfo");
            return (String) ufsidClass.getMethod("getUFSId", new Class[0]).invoke(ufsidClass.newInstance(), new Object[0]);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("ABE_SYSTEM_PROPERTY", "getUFSIdForAndroidP Exception:", e);
            return "";
        }
    }

    public static boolean getSystemBooleanProperty(String propertyStr, boolean defaultValue) {
        try {
            // On any reflection or cast failure the caller's default comes back unchanged;
            // otherwise the platform's getBoolean decides, falling back to that default for an
            // unset property.
            Class propertiesClass = Class.forName("android.os.SystemProperties");
            defaultValue = ((Boolean) propertiesClass.getDeclaredMethod("getBoolean", new Class[]{String.class, Boolean.TYPE}).invoke(propertiesClass, new Object[]{propertyStr, Boolean.valueOf(defaultValue)})).booleanValue();
        } catch (Exception ec) {
            JoviLog.debug("ABE_SYSTEM_PROPERTY", "getSystemLongProperties e = " + ec);
        }
        return defaultValue;
    }

    public static int getSystemIntProperty(String propertyStr, int defaultValue) {
        try {
            // Same pattern as the boolean getter: a reflection failure returns the caller's
            // default unchanged.
            Class propertiesClass = Class.forName("android.os.SystemProperties");
            defaultValue = ((Integer) propertiesClass.getDeclaredMethod("getInt", new Class[]{String.class, Integer.TYPE}).invoke(propertiesClass, new Object[]{propertyStr, Integer.valueOf(defaultValue)})).intValue();
        } catch (Exception ec) {
            JoviLog.debug("ABE_SYSTEM_PROPERTY", "getSystemLongProperties e = " + ec);
        }
        return defaultValue;
    }

    public static String getSystemProperty(String propertyStr) {
        String result = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            result = (String) c.getDeclaredMethod("get", new Class[]{String.class}).invoke(c, new Object[]{propertyStr});
        } catch (Exception e) {
            JoviLog.debug("ABE_SYSTEM_PROPERTY", "getSystemProperties, e = " + e);
        }
        return result;
    }

    // The default value is returned only when the lookup itself fails
    public static String getSystemPropertyOrDefault(String propertyStr, String defaultValue) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            defaultValue = (String) c.getDeclaredMethod("get", new Class[]{String.class}).invoke(c, new Object[]{propertyStr});
        } catch (Exception ec) {
            JoviLog.debug("ABE_SYSTEM_PROPERTY", "getSystemProperties e = " + ec);
        }
        return defaultValue;
    }

    public static String getCachedSystemProperty(String propertyStr, String defaultValue) {
        // A hit returns the stored value even if the property has changed since; containsKey also
        // lets a stored null count as a hit.
        if (propertyCache != null && propertyCache.containsKey(propertyStr)) {
            return (String) propertyCache.get(propertyStr);
        }
        try {
            Class<?> propertiesClass = Class.forName("android.os.SystemProperties");
            // The two-argument get returns the caller's default for an unset property, so that
            // default is what gets cached; passing null as the receiver works because get is
            // static.
            defaultValue = (String) propertiesClass.getDeclaredMethod("get", new Class[]{String.class, String.class}).invoke(null, new Object[]{propertyStr, defaultValue});
            if (propertyCache != null) {
                propertyCache.put(propertyStr, defaultValue);
            }
        } catch (Exception ec) {
            // On failure nothing is cached, so the next call tries again.
            JoviLog.warn("ABE_SYSTEM_PROPERTY", "getSystemProperties exception, e = " + ec);
        }
        return defaultValue;
    }

    public static void setSystemProperty(String propertyStr, String property) {
        // The key and value are logged in full before the write.
        JoviLog.debug("ABE_SYSTEM_PROPERTY", "setSystemProperty:propertyStr=" + propertyStr + ",value=" + property);
        try {
            Class<?> propertiesClass = Class.forName("android.os.SystemProperties");
            // A failed write is only logged at debug level, so callers get no signal that the
            // property was not set.
            propertiesClass.getDeclaredMethod("set", new Class[]{String.class, String.class}).invoke(propertiesClass, new Object[]{propertyStr, property});
        } catch (Exception ec) {
            JoviLog.debug("ABE_SYSTEM_PROPERTY", "setSystemProperties e = " + ec);
        }
    }
}
