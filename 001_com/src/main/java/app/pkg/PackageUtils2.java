package app.pkg;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.log3.JoviLog;

/**
 * Small helpers for looking up other installed apps (label, install check).
 */
public class PackageUtils2 {

    private static final String TAG = "PackagesUtils";

    /** Returns the user-visible app label for {@code packageName}, or "" on any failure. */
    public static String getAppLabel(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return "";
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            int flags = PackageManager.GET_META_DATA;
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, flags)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.errorWithThrowable(TAG, "getApplicationLabel NameNotFoundException:", e);
            return "";
        }
    }

    /** Returns true if the given package is currently installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            boolean installed = info != null;
            JoviLog.debug(TAG, "isAppInstalled=" + installed);
            return installed;
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.error(TAG, "isAppInstalled NameNotFoundException " + e.getMessage());
            return false;
        }
    }

    /** Returns true if some installed service handles the given intent action. */
    public static boolean isActionAvailable(Context context, String action) {
        if (context == null || TextUtils.isEmpty(action)) {
            return false;
        }
        try {
            boolean available = !context.getPackageManager().queryIntentServices(new Intent(action), 0).isEmpty();
            JoviLog.debug(TAG, "isActionAvailable " + action + "=" + available);
            return available;
        } catch (Exception e) {
            JoviLog.error(TAG, "isActionAvailable error " + e.getMessage());
            return false;
        }
    }
}
