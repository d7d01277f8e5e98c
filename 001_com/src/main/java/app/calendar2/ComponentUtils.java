/*
 * Static helpers for the rest of the app: package-manager and activity-manager queries (installed
 * versions, metadata flags, labels, signature hashes, foreground state), small string and layout
 * helpers, AES-CBC decryption of Base64 text, and screen measurements. Most queries catch their
 * exceptions and return false, 0, null or an empty string, so callers get a default instead of an
 * error. Shared state is limited to the public static flags read once at class load and
 * USER_DATA_CLEARED, which clearUserData sets and isUserDataCleared reads. decryptAes goes through
 * aesCrypt and createAesKey, using the shared ivSpec.
 */
package app.calendar2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.log3.JoviLog;

import app.agreement.ErrorBuryingPoint;

import app.resource.ResourceUtils;

import app.sysprop.SystemPropertyUtils;

public class ComponentUtils {
    /**
     * Read once from a system property when the class loads. isDebug and debugEnabled copy its
     * boolean value at that moment, so a later assignment to DEBUG does not change them.
     */
    public static boolean DEBUG = SystemPropertyUtils.isSystemPropertyYes("persist.vivo.assistant.debug");
    public static boolean SXDebug = SystemPropertyUtils.isSystemPropertyYes("persist.vivo.assistant.taxi.debug");
    public static boolean isDebug = DEBUG;
    public static boolean debugEnabled = DEBUG;
    public static int DEFAULT_SDK_VERSION = Build.VERSION.SDK_INT;
    /**
     * Starts equal to the running platform's API level but is public and writable, so it can
     * differ from Build.VERSION.SDK_INT later.
     */
    public static int sdkVersion = DEFAULT_SDK_VERSION;
    public static String SharedText = "";
    /**
     * Atomic so that a set in clearUserData is visible to any thread calling isUserDataCleared.
     */
    public static AtomicBoolean USER_DATA_CLEARED = new AtomicBoolean(false);
    // Initialization vector for AES/CBC decryption.
    public static final byte[] KEY_AES = new byte[16];
    /**
     * Built once at class load from KEY_AES. decryptAes passes this spec on every call.
     */
    public static final IvParameterSpec ivSpec = new IvParameterSpec(KEY_AES);
    private static final String SHOWSTART_PACKAGE_NAME = "com.showstartfans.activity";
    private static final int SHOWSTART_VERSION = 20251113;
    private static final String ST_PACKAGE_NAME = "com.xtuone.android.syllabus";
    private static final int ST_VERSION = 270;
    private static final String TAG = "component_Utils";

    /**
     * The caller owns a one-element array holding the last accepted click time. If more than 1000
     * ms separate now from that time, the click is accepted: the time is stored and false is
     * returned. Otherwise it returns true without updating, so a burst keeps being measured from
     * the last accepted click. Example: stored 5000, now 5800 gives 800, so true; now 6200 gives
     * 1200, so false and 6200 is stored. Math.abs lets a clock that moved backwards count by
     * distance.
     */
    public static boolean isFastClick(long[] mLastClickTime) {
        long time = System.currentTimeMillis();
        if (Math.abs(time - mLastClickTime[0]) > 1000) {
            mLastClickTime[0] = time;
            return false;
        }
        JoviLog.debug(TAG, "isFastClick");
        return true;
    }

    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        try {
            // "activity" is Context.ACTIVITY_SERVICE. getRunningTasks(1) returns at most the top
            // task. A null topActivity throws, which the catch turns into false.
            List<ActivityManager.RunningTaskInfo> info = ((ActivityManager) context.getSystemService("activity")).getRunningTasks(1);
            if (info == null || info.size() <= 0 || !className.equals(info.get(0).topActivity.getClassName())) {
                return false;
            }
            return true;
        } catch (Exception e) {
            JoviLog.error(TAG, "isForeground error, " + e.getMessage());
            return false;
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(context, permission) == 0) {
            return true;
        }
        return false;
    }

    public static boolean isRtl() {
        // 1 is View.LAYOUT_DIRECTION_RTL.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
    }

    public static boolean isIslandShowAgainSupported(Context context) {
        try {
            // 128 is PackageManager.GET_META_DATA. A missing package or null metaData throws and
            // yields false. An absent key reads as 0, which also yields false.
            int islandShowVersion = context.getApplicationContext().getPackageManager()
                    .getApplicationInfo("com.vivo.systemuiplugin", 128).metaData.getInt("vivo.island.broadcast.version");
            JoviLog.debug(TAG, "isSupportIslandShowAgain islandShowVersion = " + islandShowVersion);
            return islandShowVersion > 0;
        } catch (Exception e) {
            JoviLog.verbose(TAG, "isSupportIslandShowAgain Exception");
            return false;
        }
    }

    public static boolean isShowStartVersionSupported(Context mContext) {
        PackageManager manager = mContext.getPackageManager();
        try {
            // A package that is not installed throws NameNotFoundException, caught below as false.
            int versionCode = manager.getPackageInfo(SHOWSTART_PACKAGE_NAME, 0).versionCode;
            JoviLog.debug(TAG, "ShowStart versionCode:" + versionCode);
            return versionCode >= SHOWSTART_VERSION;
        } catch (Exception e) {
            JoviLog.debug(TAG, "getversionCode error:" + e);
            return false;
        }
    }

    public static boolean isSyllabusVersionSupported(Context mContext) {
        PackageManager manager = mContext.getPackageManager();
        try {
            int versionCode = manager.getPackageInfo(ST_PACKAGE_NAME, 0).versionCode;
            JoviLog.debug(TAG, "superclass versionCode:" + versionCode);
            return versionCode >= ST_VERSION;
        } catch (Exception e) {
            JoviLog.debug(TAG, "getversionCode error:" + e);
            return false;
        }
    }

    /**
     * A missing key reads as false. A missing package or absent metadata bundle throws, is logged,
     * and leaves false.
     */
    public static boolean isObriVikSupportedByMetaData(Context context, String pkgName, String metaDataName) {
        boolean isSupportObriVik = false;
        try {
            isSupportObriVik = context.getApplicationContext().getPackageManager()
                    .getApplicationInfo(pkgName, 128).metaData.getBoolean(metaDataName);
            JoviLog.debug(TAG, "isSupportObriVikByMetaData isSupportObriVik = " + isSupportObriVik + " pkgName:" + pkgName + " metaDataName:" + metaDataName);
        } catch (Exception e) {
            JoviLog.error(TAG, "isSupportObriVikByMetaData Exception :" + e);
        }
        return isSupportObriVik;
    }

    public static boolean isObriVikVersionAtLeast(Context context, String pkgName, String metaDataName, int requiredVersion) {
        // Starts at Integer.MIN_VALUE so any failure compares below every requiredVersion except
        // MIN_VALUE itself. An absent key reads as 0, so a requiredVersion of 0 or less passes
        // whenever the package has metadata. Example: metadata 3 with requiredVersion 2 returns
        // true.
        int appVersion = Integer.MIN_VALUE;
        try {
            appVersion = context.getApplicationContext().getPackageManager()
                    .getApplicationInfo(pkgName, 128).metaData.getInt(metaDataName);
            JoviLog.debug(TAG, "isSupportObriVikByMetaData isSupportObriVik = " + appVersion + " pkgName:" + pkgName + " metaDataName:" + metaDataName + " defVal:" + requiredVersion);
        } catch (Exception e) {
            JoviLog.error(TAG, "isSupportObriVikByMetaData Exception :" + e);
        }
        return appVersion >= requiredVersion;
    }

    public static boolean isGalraDexSupported(Context context) {
        try {
            int obriVikVersion = context.getApplicationContext().getPackageManager()
                    .getApplicationInfo("com.android.systemui", 128).metaData.getInt("super_x_version");
            JoviLog.debug(TAG, "isSupportGalraDex ObriVikVersion = " + obriVikVersion);
            return obriVikVersion > 0;
        } catch (Exception e) {
            JoviLog.verbose(TAG, "isSupportGalraDex Exception");
            return false;
        }
    }

    public static boolean isSameStation(String stationOne, String stationTwo) {
        JoviLog.debug(TAG, "stationOne:" + stationOne + " stationTwo:" + stationTwo);
        // Both names must be non-empty. Each loses one trailing suffix via trimStationSuffix
        // before the comparison, so a name with the station suffix matches the same name without
        // it.
        if (TextUtils.isEmpty(stationOne) || TextUtils.isEmpty(stationTwo) || !TextUtils.equals(trimStationSuffix(stationOne), trimStationSuffix(stationTwo))) {
            return false;
        }
        return true;
    }

    public static Key createAesKey(byte[] keyByte) {
        // The key length picks the AES variant (16, 24 or 32 bytes). Other lengths are rejected by
        // cipher.init in aesCrypt.
        return new SecretKeySpec(keyByte, "AES");
    }

    // Empties any input that contains quotes, semicolons or "--".
    public static String sanitizeInput(String input) {
        if (input != null) {
            // The match spans whole lines and "." does not cross line breaks. In multi-line input,
            // only the lines holding a quote, semicolon or "--" are emptied; the line breaks stay.
            // Example: "a;b" becomes "".
            return input.replaceAll(".*([';]+|(--)+).*", "");
        }
        return null;
    }

    public static String urlEncode(String s) {
        try {
            // Form encoding: spaces become "+". A null s throws inside encode and null is
            // returned.
            return URLEncoder.encode(s, "utf-8");
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "encode Exception ", e);
            return null;
        }
    }

    // Keeps the first headlen and last endlen characters and pads the middle with the given mask string.
    public static String maskString(String str, int headlen, int endlen, String beforeStrLen) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (headlen + endlen >= str.length()) {
            // When head and tail would cover the whole string, nothing of the original is kept:
            // the result is str.length() - 1 repetitions of the mask. Example: "abc" with 2 and 2
            // gives "**" when the mask is "*".
            return org.apache.commons.lang3.StringUtils.leftPad("", str.length() - 1, beforeStrLen);
        }
        // leftPad repeats the mask string to exactly the middle length. Example: "ABCDEFGHIJK"
        // with head 3, end 4 and "*" gives "ABC" + "****" + "HIJK".
        String maskWord = str.substring(0, headlen) + org.apache.commons.lang3.StringUtils.leftPad("", (str.length() - headlen) - endlen, beforeStrLen);
        String lastChar = str.substring(str.length() - endlen, str.length());
        return maskWord + lastChar;
    }

    public static void setLinearLayoutMarginEnd(View view, int marginEnd) {
        try {
            // Writes rightMargin, the physical right side, whatever the layout direction. If the
            // parent is not a LinearLayout, the cast throws and is logged, leaving the view
            // unchanged. setLayoutParams requests a new layout.
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParam.rightMargin = marginEnd;
            view.setLayoutParams(layoutParam);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "adjustLinearLayoutMarginEnd e:", e);
        }
    }

    public static void setLinearLayoutMarginTop(View view, int marginTop) {
        try {
            // The same cast and failure handling as setLinearLayoutMarginEnd apply.
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParam.topMargin = marginTop;
            view.setLayoutParams(layoutParam);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "adjustLinearLayoutMarginTop e:", e);
        }
    }

    public static void setRelativeLayoutMarginTop(View view, int marginTop) {
        try {
            // Requires RelativeLayout params; any other parent type is caught and logged.
            RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParam.topMargin = marginTop;
            view.setLayoutParams(layoutParam);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "adjustRelativeLayoutMarginTop e:", e);
        }
    }

    public static boolean hasFileContaining(String path, String word) {
        File dir = new File(path);
        // listFiles returns null when the path is not a readable directory. Only direct children
        // are checked.
        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }
        for (File file : files) {
            // Matches against the absolute path. A word that occurs in the directory path itself
            // therefore matches as soon as the directory has any entry.
            if (file.getAbsolutePath().contains(word)) {
                return true;
            }
        }
        return false;
    }

    public static void clearUserData(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService("activity");
        if (am != null) {
            // The flag is set before the wipe. clearApplicationUserData acts on the calling app,
            // not on packageName, which only feeds the log and the error report.
            USER_DATA_CLEARED.set(true);
            boolean clearResult = am.clearApplicationUserData();
            JoviLog.debug(TAG, "clearUserData trigger killProcess!! " + packageName + "--" + clearResult);
            ErrorBuryingPoint.reportError("special", ResourceUtils.getString(R.string.notranslate_clear_user_data), "client", packageName);
        }
    }

    public static String decryptAes(String key, String data) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Flag 0 is Base64.DEFAULT. The decrypted bytes are read as UTF-8. A wrong key or damaged
        // data surfaces to the caller as BadPaddingException.
        return new String(aesCrypt(Base64.decode(data, 0), Base64.decode(key, 0), "AES/CBC/PKCS5Padding", ivSpec), "utf-8");
    }

    public static byte[] aesCrypt(byte[] data, byte[] key, String algorithm, AlgorithmParameterSpec paramSpec) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Key tmp_key = createAesKey(key);
        // A new Cipher is created on every call, so no cipher state is shared between callers. The
        // transformation and parameter spec come from the caller.
        Cipher cipher = Cipher.getInstance(algorithm);
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, tmp_key, paramSpec);
        return cipher.doFinal(data);
    }

    public static String trimStationSuffix(String fullStationName) {
        // Drops exactly one trailing character when the name ends with the station resource
        // string. A null name throws; isSameStation checks for empty names first.
        if (fullStationName.endsWith(ResourceUtils.getString(R.string.notranslate_station))) {
            return fullStationName.substring(0, fullStationName.length() - 1);
        }
        return fullStationName;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5f before the int cast rounds positive values to nearest. Example: density 2.75
        // and 10 dp give 27.5 + 0.5 = 28 px.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    public static String sha256Hex(byte[] content) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            // If no provider offers an algorithm under this name, the error is logged and the
            // buffer stays empty, so callers get "" rather than a hash.
            MessageDigest md = MessageDigest.getInstance("SHA256");
            md.reset();
            md.update(content);
            byte[] bys = md.digest();
            for (int i = 0; i < bys.length; i++) {
                // & 255 turns the signed byte into 0 to 255; single-digit hex gets a leading zero.
                // Example: 0x0A gives "0a" and -1 gives "ff". A full digest yields 64 lowercase
                // hex characters.
                String hex = Integer.toHexString(bys[i] & 255);
                if (hex.length() == 1) {
                    stringBuffer.append("0");
                    stringBuffer.append(hex);
                } else {
                    stringBuffer.append(hex);
                }
            }
        } catch (NoSuchAlgorithmException e) {
            JoviLog.error(TAG, "encryptHash NoSuchAlgorithmException:" + e);
        } catch (Exception e2) {
            JoviLog.error(TAG, "encryptHash Exception:" + e2);
        }
        return stringBuffer.toString();
    }

    // Screens with a notch feature or an aspect ratio above 2:1 use the taller status bar.
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the full display, including system bar areas.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // The FtFeature check wins before any ratio test.
        if (isFtFeatureSupported()) {
            return context.getResources().getDimensionPixelSize(R.dimen.status_bar_with_groove);
        }
        // A zero width skips the division and picks the shorter bar. Example: 1080x2400 has ratio
        // 2.22, giving the taller bar; 1080x2160 is exactly 2.0, giving the shorter one; landscape
        // ratios below 1 also give the shorter one.
        if (screenWidth == 0 || (float) screenHeight / screenWidth <= 2.0f) {
            return context.getResources().getDimensionPixelSize(R.dimen.status_bar_without_groove);
        }
        return context.getResources().getDimensionPixelSize(R.dimen.status_bar_with_groove);
    }

    public static String getAppLabel(Context context, String pkgName) {
        PackageInfo pkgInfo;
        PackageManager pm = context.getPackageManager();
        String appName = null;
        try {
            pkgInfo = pm.getPackageInfo(pkgName, 0);
            // The label is loaded only when the returned package name equals the request after
            // trimming. Otherwise, or when the lookup throws, null is returned; the exception path
            // skips the log.
            if (pkgInfo != null && TextUtils.equals(pkgInfo.packageName.trim(), pkgName.trim())) {
                appName = pkgInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
            }
        } catch (Exception e) {
            return appName;
        }
        JoviLog.debug(TAG, "appName: " + appName);
        return appName;
    }

    public static String getAppSignHash(Context context, String pkgName) {
        String signHash = null;
        try {
            // 64 is PackageManager.GET_SIGNATURES, and only the first signature is hashed. This is
            // null when the package lookup fails, and "" when sha256Hex cannot get its digest.
            signHash = sha256Hex(context.getPackageManager().getPackageInfo(pkgName, 64).signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.error(TAG, "getAppSignHash NameNotFoundException:" + e);
        } catch (Exception e2) {
            JoviLog.error(TAG, "getAppSignHash Exception:" + e2);
        }
        JoviLog.debug(TAG, "getAppSignHash signHash:" + signHash);
        return signHash;
    }

    public static PackageInfo getPackageInfoOrNull(String pkgName, Context context) {
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "getPackageInfo Exception: ", e);
        }
        return pkgInfo;
    }

    public static int getMaxScreenDimension(Context context) {
        if (context == null) {
            JoviLog.debug(TAG, "getScreenHeight: context is null!!!");
            return 0;
        }
        // Uses getDisplayMetrics, the app's display area, unlike the real metrics in
        // getStatusBarHeight. Taking the larger side gives the same answer in either orientation.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        if (height > width) {
            return height;
        }
        return width;
    }

    public static String getString(Context context, @StringRes int resId) {
        return getStringOrDefault(context, resId, "");
    }

    public static String getStringOrDefault(Context context, @StringRes int resId, String defString) {
        if (context != null) {
            try {
                // A bad resource id throws and defString is returned instead.
                return context.getString(resId);
            } catch (Exception e) {
                JoviLog.errorWithThrowable(TAG, "Catch Exception", e);
                return defString;
            }
        }
        return defString;
    }

    public static int getVersionCode(Context context, String pkgName) {
        int versionCode = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, 0);
            if (info == null) {
                return 0;
            }
            // The package info goes to PackageRecord.cachePackageInfo before its versionCode is
            // read. A missing package leaves 0.
            PackageRecord.cachePackageInfo(info);
            versionCode = info.versionCode;
        } catch (Exception e) {
            JoviLog.error(TAG, "getVersionCode exception:" + e);
        }
        return versionCode;
    }

    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            // Only NameNotFoundException is caught. A null versionName in the package info is
            // returned as null, not "".
            PackageInfo pkgInfo = packageManager.getPackageInfo("com.vivo.assistant", 0);
            if (pkgInfo == null) {
                return "";
            }
            PackageRecord.cachePackageInfo(pkgInfo);
            versionName = pkgInfo.versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.error(TAG, "getVersionName exception:" + e);
            return versionName;
        }
    }

    public static boolean isFtFeatureSupported() {
        boolean isFtFeatureSupported = false;
        try {
            Class<?> clazz = Class.forName("android.util.FtFeature");
            // Looks up the class and method by reflection on each call, creating a fresh instance.
            // When the class is absent from the platform, or any step fails, the result stays
            // false.
            isFtFeatureSupported = ((Boolean) clazz.getMethod("isFeatureSupport", new Class[]{Integer.TYPE}).invoke(clazz.newInstance(), new Object[]{32})).booleanValue();
        } catch (Exception e) {
            JoviLog.error(TAG, "get featureSupport Exception : ");
        }
        return isFtFeatureSupported;
    }

    public static boolean isAboveAndroid13() {
        // Greater than 33 means API 34 or later.
        return Build.VERSION.SDK_INT > 33;
    }

    /**
     * Receivers registered at run time must say whether they are exported from API 34 on.
     */
    public static boolean isReceiverFlagRequired() {
        return isAboveAndroid13();
    }

    public static boolean isAppInBackground(@NonNull Context paramContext) {
        boolean isBgStatus = true;
        List appProcesses = ((ActivityManager) paramContext.getSystemService("activity")).getRunningTasks(1);
        // A null or empty task list counts as foreground. It returns true only when the top task's
        // activity belongs to another package.
        if (appProcesses == null || appProcesses.isEmpty() || ((ActivityManager.RunningTaskInfo) appProcesses.get(0)).topActivity.getPackageName().equals(paramContext.getPackageName())) {
            isBgStatus = false;
        }
        JoviLog.debug(TAG, "isApplicationBroughtToBackground isBgStatus=" + isBgStatus);
        return isBgStatus;
    }

    public static boolean isDebuggable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ApplicationInfo ai = context.getApplicationInfo();
            // 2 is ApplicationInfo.FLAG_DEBUGGABLE.
            if (ai == null || (ai.flags & 2) == 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isUserDataCleared() {
        return USER_DATA_CLEARED.get();
    }

    public static boolean isEmptyText(CharSequence paramCharSequence) {
        if (paramCharSequence == null || paramCharSequence.length() <= 0) {
            return true;
        }
        return false;
    }

    public static boolean isEmptyCollection(Collection<?> list) {
        // Null counts as empty.
        return list == null || list.isEmpty();
    }
}
