/*
 * Probes the mirafen package and the secure settings to decide which mirafen features and widgets
 * are available. Package checks call PackageManager with the fixed package name to read manifest
 * meta-data flags, an int version level, or the version name or code, or to resolve an explicit
 * intent. Widget state comes from two Settings.Secure integers. Most methods catch their own
 * failures and fall back to a negative answer (false, 0, -1 or "") instead of throwing, though
 * which exceptions they catch differs from method to method.
 */
package veldevia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.provider.Settings;

import com.vivo.assistant.component.utils.PackageRecord;

import app.log3.JoviLog;

public class MirafenUtils {
    /**
     * A meta-data key name that can be passed to isFeatureSupported.
     */
    public static String SUPPORT_JD_WAYBILL_NUMBER = "mirafen.express.support.jd.waybill.number";
    private static final String TAG = "MirafenUtils";
    /**
     * The Settings.Secure key read by isServiceSugWidgetExist; any nonzero value there counts as
     * the widget having been added.
     */
    public static String widgetAddedKey = "vivo_suggestion_widget_added_key_mirafen";

    /**
     * Reads a boolean flag from the mirafen package's manifest meta-data. 128 is
     * PackageManager.GET_META_DATA, without which metaData is null. Any failure, including a
     * missing package or key, gives false.
     */
    public static boolean getMetaData(Context context, String mateDataName) {
        boolean result= false;
        try {
            Bundle bd = context.getPackageManager().getApplicationInfo("com.vivo.mirafen", 128).metaData;
            // A null metaData throws here and is caught, so a package without meta-data also reads
            // as false.
            result= bd.getBoolean(mateDataName);
        } catch (Exception e) {
            JoviLog.error(TAG, "getBooleanMetaData" + e.getMessage());
        }

        JoviLog.debug(TAG, "getMetaData: key:" + mateDataName + ";value:" + result );
        return result;
    }

    /**
     * Whether mirafen declares the feature: its manifest flags it with a true boolean meta-data entry.
     */
    public static boolean isFeatureSupported(Context context, String featureKey) {
        return getMetaData(context, featureKey);
    }

    /**
     * Returns "" when mirafen is not installed.
     */
    public static String getMirafenVersionName(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.vivo.mirafen", 128);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            JoviLog.errorWithThrowable(TAG, "getMiraFenAppVer NameNotFoundException:", e);
        }
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    /**
     * Returns -1 when mirafen is not installed.
     */
    public static int getMirafenVersionCode(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.vivo.mirafen", 128);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            JoviLog.errorWithThrowable(TAG, "getMiraFenAppVerCode NameNotFoundException:", e);
        }
        return packageInfo == null ? -1 : packageInfo.versionCode;
    }

    /**
     * Bundle.getInt returns 0 for an absent key or a value of another type, and a missing package
     * or a null metaData is caught, so every failure reads as 0.
     */
    public static int getIntMetaData(Context context, String mateDataName) {
        int result = 0;
        try {
            // Goes through the application context, unlike the other lookups, which use the given
            // context directly.
            ApplicationInfo appInfo = context.getApplicationContext().getPackageManager().getApplicationInfo("com.vivo.mirafen", 128);
            Bundle bundle = appInfo.metaData;

            result = bundle.getInt(mateDataName);
            JoviLog.debug(TAG,"getMetaData = " + result);
        } catch (Exception e) {
            JoviLog.error(TAG,"getMetaData Exception :" + e);
        }

        return result;
    }

    public static boolean isMirafenInstalled(Context context) {
        return PackageRecord.isPackageInstalled(context, "com.vivo.mirafen");
    }

    /**
     * Unlike getMetaData, this checks metaData for null, but it catches only
     * NameNotFoundException.
     */
    public static boolean isNewMirafenSportCard(Context context) {
        boolean z = false;
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo("com.vivo.mirafen", 128).metaData;
            if (metaData != null) {
                z = metaData.getBoolean("vivo.mirafen.new.version");
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            JoviLog.errorWithThrowable(TAG, "isNewMirafenSportCard NameNotFoundException:", e);
        }
        return z;
    }

    public static boolean isServiceSugWidgetExist(Context context) {
        if (context == null) {
            JoviLog.warn(TAG, "isServiceSugWidgetExist,context is null");
            return false;
        } else if (Settings.Secure.getInt(context.getContentResolver(), widgetAddedKey, 0) != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requires meta-data version 4 or higher; since failures read as 0, a missing mirafen counts
     * as unsupported.
     */
    public static boolean isApprecommendWidgetSupported(Context context) {
        return getIntMetaData(context, "mirafen.apprecommend.widget.version") >= 4;
    }

    /**
     * Supported only if mirafen has an activity for the external add-widget action; a resolution
     * error counts as unsupported.
     */
    public static boolean isSupportAutoInstallWidget(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.vivo.mirafen.EXTERNAL_ADD_WIDGET");
        // Limiting the intent to the mirafen package means a matching activity in any other app
        // does not count.
        intent.setPackage("com.vivo.mirafen");
        ResolveInfo resolveInfo = null;
        try {
            resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        } catch (Exception e) {
            JoviLog.error(TAG, "isSupportAutoInstallWidget error:" + e);
        }
        if (resolveInfo != null) {
            return true;
        }
        return false;
    }

    public static boolean isSupportWidget(Context context) {
        try {
            // This getInt overload has no default and throws SettingNotFoundException when the key
            // is unset; that lands in the catch and reads as false, as does any value below 1.
            int i = Settings.Secure.getInt(context.getContentResolver(), "mirafen_support_widget");
            if (i >= 1) {
                return true;
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "get mirafen_support_widget error:" + e);
        }
        return false;
    }
}
