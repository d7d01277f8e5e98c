/*
 * Static helpers built on PackageManager that read an app's label, icon and target-version
 * meta-data. Also holds a non-recursive file-name check and an intent that opens an app-store
 * detail page. Failures are caught and logged, and each method returns its own fallback value.
 */
package app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

import app.log3.JoviLog;

public final class AppUtils {
    private static final String TAG = "AppUtils";

    /**
     * Package the intent in jumpToDownloadDetail is sent to.
     */
    public static String appStorePackage = "com.evmerel.appstore";

    /**
     * 判断目录下面有包含指定字符串的文件
     */
    public static boolean hasFileContaining(String filePath, String fileNameKeyword) {
        File folder = new File(filePath);
        final File[] files = folder.listFiles();
        if (files == null) return false;

        for (File file : files) {
            if (file.getAbsolutePath().contains(fileNameKeyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null on any failure, whereas getAppLabel returns "".
     */
    public static String getAppName(Context context, String packageName) {
        String appName = null;
        try{
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            appName = pm.getApplicationLabel(ai).toString();
        }catch (Exception e){
            JoviLog.error(TAG, "getAppName exception:" + e.getMessage());
        }
        return appName;
    }

    /**
     * 获取应用icon
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (null == context || TextUtils.isEmpty(packageName)) {
            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo appInfo;
        Drawable appIconDrawable = null;

        try {
            appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            appIconDrawable = packageManager.getApplicationIcon(appInfo);
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.warnWithThrowable(TAG, "getApplicationIcon NameNotFoundException:", e);
        }
        return appIconDrawable;
    }

    /**
     * 获取应用name
     */
    public static String getAppLabel(Context context, String packageName) {
        if (null == context || TextUtils.isEmpty(packageName)) {
            return "";
        }

        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo appInfo;
        String appLabel = "";
        try {
            appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            appLabel = packageManager.getApplicationLabel(appInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            JoviLog.errorWithThrowable(TAG, "getApplicationLabel NameNotFoundException:", e);
        }
        return appLabel;
    }


    /**
     * serviceId is looked up as a package name. When the package is missing or declares no
     * meta-data, the exception is caught and the result is 0.
     */
    public static int getTargetAssistantVersion(Context context, String serviceId) {
        int targetAssistantVersion = 0;
        try {
            ApplicationInfo applicationInfo = context.getApplicationContext().getPackageManager().getApplicationInfo(serviceId, PackageManager.GET_META_DATA);
            targetAssistantVersion = applicationInfo.metaData.getInt("vivo.assistant.target.version", 0);
            JoviLog.debug(TAG, "getTargetAssistantVersion = " + targetAssistantVersion);
            return targetAssistantVersion;
        } catch (Exception e) {
            JoviLog.error(TAG, "getTargetAssistantVersion Exception :" + e);
            return 0;
        }
    }

    public static void jumpToDownloadDetail(Context context, String appid) {
        try {
            Intent intent = new Intent();
            Uri uri = new Uri.Builder()
                    .scheme("market")
                    .authority("details")
                    .appendQueryParameter("id", appid)
                    .build();
            HashMap<String, String> params = new HashMap<>();
            params.put("is_auto_down", Boolean.FALSE.toString());
            params.put("th_name", "com.vivo.assistant");
            params.put("th_version", Integer.toString(121350));
            intent.setPackage(appStorePackage);
            intent.setData(uri);
            intent.setFlags(268468224);
            intent.putExtra("param", params);
            context.startActivity(intent);
        } catch (Exception e) {
            JoviLog.debugWithThrowable(TAG, " jumpToDownLoadDetail error", e);
        }
    }

}
