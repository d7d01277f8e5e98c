/*
 * Static helpers shared by the transit code: debug switches read from system properties, screen
 * metrics and button widths kept in static fields, package and version lookups, the map SDK
 * choice, and small string, collection and copy utilities. initScreenMetrics has to run before the
 * button widths mean anything, because the calcBtn methods read screenWidthPx, which stays 0 until
 * then. getMapSdkChoice decides the map SDK once per process. It reports and persists the result
 * only when it differs from the stored preference. resolveMapSdkByInstall recomputes on every
 * call.
 */
package app.transit;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.agreement.DataReporter;
import app.log3.JoviLog;
import app.prefs.GenericPrefs;
import app.resource.ResourceUtils;
import app.sysprop.SystemPropertyUtils;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.location.model.AieLocation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AppUtils {
    public static final String TAG = "z";
    /**
     * Each debug switch is read once when the class loads, so a later change to the property is
     * not seen unless the field is reassigned.
     */
    public static boolean debugEnabled = app.sysprop.SystemPropertyUtils.isSystemPropertyYes("persist.vivo.assistant.debug");
    public static boolean busDebugEnabled = app.sysprop.SystemPropertyUtils.isSystemPropertyYes("persist.vivo.assistant.bus.debug");
    public static boolean cityChangeDebugEnabled = app.sysprop.SystemPropertyUtils.isSystemPropertyYes("persist.vivo.assistant.city.change.debug");
    public static int sdkVersion = Build.VERSION.SDK_INT;
    public static int apiLevelP = 28;
    /**
     * Overwritten by every resolveMapSdkByInstall call with 1, 2 or 3.
     */
    public static int mapSdkSelected;
    /**
     * -1 means not decided yet; getMapSdkChoice replaces it with 1 or 2 on its first call and
     * returns the cached value after that.
     */
    public static int mapSdkChoice = -1;
    public static String appVersionName = "";
    /**
     * Pixel and dp sizes stay 0 until initScreenMetrics runs.
     */
    public static int screenWidthPx = 0;
    public static int screenHeightPx = 0;
    public static int screenWidthDp = 0;
    public static int screenHeightDp = 0;
    /**
     * Button widths in pixels, computed by initScreenMetrics from the screen width at that moment.
     */
    public static int btnWidthSmall = 0;
    public static int btnWidthLarge = 0;

    /**
     * Copies obj by serializing it into a byte array and reading it back, so every object it
     * reaches must be serializable. Returns null for null input and whenever writing or reading
     * throws, since retval is set only after readObject succeeds. Both streams are closed in
     * finally whatever the outcome.
     */
    public static <T extends Serializable> T deepCopy(T obj) {
        if (obj == null) {
            return null;
        }

        T retval = null;
        ObjectOutputStream out = null;
        ObjectInputStream in = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            out = new ObjectOutputStream(bos);
            out.writeObject(obj);
            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            in = new ObjectInputStream(bis);
            retval = (T) in.readObject();

            return retval;
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "clone err", e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                JoviLog.errorWithThrowable(TAG, "clone: error", e);
            }
        }
        return retval;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values: 10dp
        // at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }


    public static String getAppVersionName() {
        try {
            // An empty appVersionName marks the value as not loaded, so the package lookup repeats
            // until a version name has been stored. A failed lookup leaves it empty and returns
            // the empty string.
            if ("".equals(appVersionName)) {
                PackageInfo info = VivoAssistantApplication.getAppFrameApplication().getPackageManager().getPackageInfo(getPackageName(VivoAssistantApplication.getAppFrameApplication()), 0);
                if (info != null) {
                    appVersionName = info.versionName;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.error(TAG, "getApkVerison exception: " + e.getMessage());
        }
        return appVersionName;
    }

    public static int calcBtnWidthSmall(Context context) {
        int width = dpToPx(context, 76.0f);
        // Each button gets half of the screen width left after a 76dp gap: at 1080px and density 3
        // the gap is 228px, so each button is (1080 - 228) / 2 = 426px. Before initScreenMetrics,
        // screenWidthPx is 0 and the result is negative.
        int btnWidthOfpx = (screenWidthPx - width) / 2;
        JoviLog.debug(TAG, "width = " + width + "btnWidthOfpx = " + btnWidthOfpx);
        return btnWidthOfpx;
    }

    public static Point getScreenSize(Context context) {
        Point screenSize = new Point(0, 0);
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getSize(screenSize);
        return screenSize;
    }

    public static String getPackageName(Context context) {
        String packageName = "";
        try {
            // Falls back to "" when the package manager cannot find the package; the result is
            // passed to logDebug either way.
            packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.errorWithThrowable(TAG, "getPackageName NameNotFoundException:", e);
        }
        logDebug("packageName:" + packageName);
        return packageName;
    }


    public static int calcBtnWidthLarge(Context context) {
        int width = dpToPx(context, 92.0f);
        // Same split with a 92dp gap: at 1080px and density 3, 92 * 3 + 0.5 truncates to 276,
        // giving (1080 - 276) / 2 = 402px.
        int btnWidthOfpx = (screenWidthPx - width) / 2;
        JoviLog.debug(TAG, "width = " + width + "btnWidthOfpx = " + btnWidthOfpx);
        return btnWidthOfpx;
    }


    public static void initScreenMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService("window");
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        int heightPixels = outMetrics.heightPixels;
        float density = outMetrics.density;
        int densityDpi = outMetrics.densityDpi;
        // The dp sizes are pixels divided by density, then truncated: 1080px at density 2.75 gives
        // 392.7, stored as 392.
        int screenWidthdp = (int) (((float) widthPixels) / density);
        int screenHeightdp = (int) (((float) heightPixels) / density);
        screenWidthPx = widthPixels;
        screenHeightPx = heightPixels;
        screenWidthDp = screenWidthdp;
        screenHeightDp = screenHeightdp;
        if (debugEnabled) {
            JoviLog.debug(TAG, "width = " + widthPixels + "height=" + heightPixels + "density=" + density + "densityDpi=" + densityDpi + "screenWidth=" + screenWidthdp + "screenHeight=" + screenHeightdp);
        }
        // Runs after screenWidthPx is assigned above because both calc methods read that field;
        // swapping the order would use the previous width.
        btnWidthSmall = calcBtnWidthSmall(context);
        btnWidthLarge = calcBtnWidthLarge(context);
    }

    public static int getVersionCode(String packageName) {
        int result = 0;
        try {
            PackageInfo info = VivoAssistantApplication.getAppFrameApplication().getPackageManager().getPackageInfo(packageName, 0);
            // The looked-up info goes to PackageRecord before the null check. A missing package
            // throws NameNotFoundException instead, and 0 is returned.
            PackageRecord.cachePackageInfo(info);
            if (info != null) {
                result = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            logDebug(e.toString());
        }
        return result;
    }

    /**
     * False when the package is missing (its version code reads 0) unless minVersion is 0 or less.
     */
    public static boolean isAppVersionAtLeast(String packageName, long minVersion) {
        // Widened to long so it compares with minVersion; a minVersion of 0 is met by any package,
        // present or not.
        return getVersionCode(packageName) >= minVersion;
    }

    // the map app the cards name: 2 Baidu, 1 AutoNavi, as getMapSdkChoice
    public static int getDefaultMapApp() {
        return getMapSdkChoice();
    }

    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() <= 0) {
            return true;
        }
        return false;
    }

    public static boolean isCollectionEmpty(Collection<?> col) {
        return col == null || col.isEmpty();
    }

    public static boolean isMapEmpty(Map m) {
        return m == null || m.isEmpty();
    }

    /**
     * Decides afresh on every call and stores the answer in mapSdkSelected; synchronized, so
     * concurrent callers do not interleave their writes.
     */
    public static synchronized int resolveMapSdkByInstall() {
        // With both map packages installed, the one checked first wins (2) only if
        // hasFileContaining finds its name under one of two directories; otherwise the other wins
        // (1). With one package installed, that package's number is used; with none, the answer is
        // 3.
        if (PackageRecord.isPackageInstalled(VivoAssistantApplication.appContext, "com.baidu.BaiduMap") && PackageRecord.isPackageInstalled(VivoAssistantApplication.appContext, "com.autonavi.minimap")) {
            boolean preinstall = app.utils.AppUtils.hasFileContaining(Environment.getDataDirectory() + "/vivo-apps", "com.baidu.BaiduMap");
            if (!preinstall) {
                preinstall = app.utils.AppUtils.hasFileContaining(Environment.getRootDirectory().getParent() + "apps", "com.baidu.BaiduMap");
            }
            if (preinstall) {
                mapSdkSelected = 2;
            } else {
                mapSdkSelected = 1;
            }
        } else if (PackageRecord.isPackageInstalled(VivoAssistantApplication.appContext, "com.baidu.BaiduMap")) {
            mapSdkSelected = 2;
        } else if (PackageRecord.isPackageInstalled(VivoAssistantApplication.appContext, "com.autonavi.minimap")) {
            mapSdkSelected = 1;
        } else {
            mapSdkSelected = 3;
        }
        return mapSdkSelected;
    }

    public static int getMapSdkChoice() {
        // The decision runs only while mapSdkChoice is -1, so installing or removing a map app
        // later in the process does not change the cached answer.
        if (mapSdkChoice == -1) {
            if (PackageRecord.isPackageInstalled(VivoAssistantApplication.appContext, "com.baidu.BaiduMap") && PackageRecord.isPackageInstalled(VivoAssistantApplication.appContext, "com.autonavi.minimap")) {
                boolean preinstall = app.utils.AppUtils.hasFileContaining(Environment.getDataDirectory() + "/vivo-apps", "com.baidu.BaiduMap");
                if (!preinstall) {
                    preinstall = app.utils.AppUtils.hasFileContaining(Environment.getRootDirectory().getParent() + "apps", "com.baidu.BaiduMap");
                }
                if (preinstall) {
                    mapSdkChoice = 2;
                } else {
                    mapSdkChoice = 1;
                }
            } else if (PackageRecord.isPackageInstalled(VivoAssistantApplication.appContext, "com.baidu.BaiduMap")) {
                mapSdkChoice = 2;
            } else if (PackageRecord.isPackageInstalled(VivoAssistantApplication.appContext, "com.autonavi.minimap")) {
                mapSdkChoice = 1;
            } else {
                // Where resolveMapSdkByInstall answers 3 when neither package is installed, this
                // falls back to 2.
                mapSdkChoice = 2;
            }
            // The stored preference defaults to -1, so the first decision on a device always
            // differs from it and is reported and saved. After that, only a changed choice is
            // reported.
            int lastMapSdkChoose = (Integer) GenericPrefs.getDefaultPref(VivoAssistantApplication.getAppFrameApplication(), "map_sdk", -1);
            if (lastMapSdkChoose != mapSdkChoice) {
                Map<String, String> map = new HashMap<>();
                if (2 == mapSdkChoice) {
                    map.put("map_sdk", ResourceUtils.getString(R.string.location_sdk_name_baidu));
                }
                if (1 == mapSdkChoice) {
                    map.put("map_sdk", ResourceUtils.getString(R.string.location_sdk_name_amap));
                }
                // The event carries, under the key map_sdk, the display name of the chosen SDK
                // read from string resources.
                DataReporter.singleDelayEvent("00089|053", Long.toString(System.currentTimeMillis()), null, map);
                GenericPrefs.putDefaultPref(VivoAssistantApplication.getAppFrameApplication(), "map_sdk", mapSdkChoice);
            }
            // Written on every fresh decision, even when the preference already matched.
            SystemPropertyUtils.setSystemProperty("persist.vivo.assistant.map_choose", Integer.toString(mapSdkChoice));
        }
        JoviLog.debug(TAG, "mapSDKChoose map is " + mapSdkChoice);
        return mapSdkChoice;
    }

    public static boolean needShowOpenGuide(String from) {
        // Null or empty input returns false, the same answer as the listed source tags; any other
        // tag, including unknown ones, returns true.
        if (from == null || TextUtils.isEmpty(from)) {
            JoviLog.warn(TAG, "needShowOpenGuideDialog input is null");
            return false;
        }
        boolean needShow;
        switch (from) {
            case "ic":
            case "st":
            case "scene_serve":
            case "v_widgets":
            case "mirafen":
                needShow = false;
                break;
            default:
                needShow = true;
                break;
        }
        JoviLog.debug(TAG, "needShowOpenGuideDialog :" + needShow);
        return needShow;
    }

    public static void logDebug(String debug) {
        JoviLog.debugIfEnabled(debug);
    }

    public static void logTaskId(Activity context) {
        JoviLog.debug("Assistant_BaseActivity", context + " taskId:" + context.getTaskId());
    }

    public static String removePunctuation(String text) {
        if (isEmpty(text)) {
            return "";
        }
        // Strips Unicode punctuation, symbols and separators (spaces among them) plus ASCII
        // punctuation, so "A, b!" becomes "Ab".
        return text.replaceAll("[\\p{P}\\p{S}\\p{Z}\\p{Punct}]", "");
    }

    public static boolean setCoorType(AieLocation data, int coorType) {
        // Returns false and changes nothing when data is null; otherwise sets the type and returns
        // true.
        if (data == null) {
            return false;
        }
        data.setCoorType(coorType);
        return true;
    }

}
