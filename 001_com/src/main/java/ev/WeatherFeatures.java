package ev;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.UserHandle;

/**
 * What the installed weather app offers (its provider's version and columns), and the requests
 * that turn its location on and make it locate again.
 */
public final class WeatherFeatures {
    private static final String TAG = "WeatherFeatures";
    private static final String ACTION_START_LOCATION = "com.vivo.weather.startlocation";
    private static final String WEATHER_PACKAGE = "com.vivo.weather.provider";

    /** Whether the detail columns of provider version 6409 (before 75202) are read; off unless the app turns it on. */
    public static volatile boolean flagEnabled;

    private static volatile String locateReason = "";
    private static volatile Boolean extendedCityColumns;
    private static volatile Boolean hourProbColumn;

    private WeatherFeatures() {
    }

    /** Whether the weather provider app is installed at that version code or later. */
    public static boolean isSupported(Context context, int versionCode) {
        return getVersionCode(context) >= versionCode;
    }

    /** Version code of the weather provider app, or -1 when it is not installed. */
    public static long getVersionCode(Context context) {
        if (context == null) {
            return -1;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(WEATHER_PACKAGE, 0);
            return info.getLongVersionCode();
        } catch (Exception e) {
            WeatherLog.e(TAG, "getVersionCode exception:" + e.getMessage());
            return -1;
        }
    }

    /**
     * Whether the city list has the extended columns (notice mark, widget choice, country code,
     * parent city). Checked once against the provider.
     */
    public static boolean isBasicVersion(Context context) {
        if (extendedCityColumns == null) {
            extendedCityColumns = hasColumns(context, WeatherUris.cityUri,
                    new String[]{"noticemark", "widgt_selected", "countrycode", "parent_id", "parent_city"});
        }
        return extendedCityColumns;
    }

    /** Whether the hour rows carry the rain probability (prob). Checked once against the provider. */
    public static boolean isOlder(Context context) {
        if (hourProbColumn == null) {
            hourProbColumn = hasColumns(context, WeatherUris.hourUri, new String[]{"prob"});
        }
        return hourProbColumn;
    }

    /** Asks the provider for no row with these columns: it fails when one of them is missing. */
    private static boolean hasColumns(Context context, Uri uri, String[] columns) {
        if (context == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, columns, "0", null, null);
            return cursor != null;
        } catch (Exception e) {
            WeatherLog.d(TAG, "hasColumns " + uri + " no:" + e.getMessage());
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Tells the observers of the location switch row (lbsUri) that it was set on (state 1) or off. */
    public static void setLbsState(Context context, boolean on, int state) {
        WeatherLog.d(TAG, "setLbsState on:" + on + ",state:" + state);
        if (context == null) {
            return;
        }
        context.getContentResolver().notifyChange(WeatherUris.lbsUri, null);
    }

    /** Keeps who asked for the next relocation; relocate sends it along. */
    public static void saveLocateReason(Context context, String caller) {
        locateReason = caller == null ? "" : caller;
    }

    /** Asks the weather app to locate again (broadcast to its package, as the current user). */
    public static void relocate(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_START_LOCATION);
        intent.putExtra("come_from", locateReason);
        intent.setPackage(WEATHER_PACKAGE);
        context.sendBroadcastAsUser(intent, UserHandle.CURRENT);
        WeatherLog.d(TAG, "relocate from:" + locateReason);
    }
}
