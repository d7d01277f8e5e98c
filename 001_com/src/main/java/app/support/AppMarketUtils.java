/*
 * Opens an app's store detail page and checks whether a package is installed; the two static
 * helpers share no state.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.HashMap;

import app.log3.JoviLog;

public class AppMarketUtils {

    public static void openMarketDetail(Context context, String appKey) {
        try {
            Intent intent = new Intent();
            Uri data = new Uri.Builder().scheme("market").authority("details").appendQueryParameter("id", appKey).build();
            HashMap hashMap = new HashMap();
            hashMap.put("is_auto_down", "false");
            hashMap.put("th_name", "com.vivo.assistant");
            hashMap.put("th_version", Integer.toString(121350));
            intent.setPackage("com.evmerel.appstore");
            intent.setData(data);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("param", hashMap);
            context.startActivity(intent);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("SettingUtils", " jumpToDownLoadDetail error", e);
        }
    }

    /**
     * Matches by substring, so "app" is true for any installed package whose name contains it, and
     * an empty name is true whenever any package is listed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        for (PackageInfo packageInfo : context.getPackageManager().getInstalledPackages(0)) {
            if (packageInfo.packageName.contains(packageName)) {
                return true;
            }
        }
        return false;
    }
}
