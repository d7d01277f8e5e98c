package com.vivo.nuwaengine.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.vivo.assistant.util.DeviceInfoUtils;

import java.util.Locale;
import java.util.Map;

import tips.util.TipsUtil;

/**
 * The request parameters of an applet card's update url: the value of each parameter the card's
 * manifest names (requestParams), and the url with the parameters appended.
 */
public class ParamsUtil {
    private static final String TAG = "ParamsUtil";

    /**
     * The value of one request parameter, for the card of the native app packageName. Names are
     * matched without case ("appVersion" and "appversion" are one parameter); a name the engine
     * does not know, or a value that cannot be read, gives "".
     */
    public static String getParamsValue(String key, Context context, String packageName) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String value = null;
        try {
            switch (key.toLowerCase(Locale.ROOT)) {
                case "model":
                    value = Build.MODEL;
                    break;
                case "promodel":
                    value = Build.PRODUCT;
                    break;
                case "imei":
                    value = context == null ? null : DeviceInfoUtils.getImei(context);
                    break;
                case "apppkgname":
                    value = packageName;
                    break;
                case "appversion":
                    PackageInfo info = getPackageInfo(context, packageName);
                    value = info == null ? null : info.versionName;
                    break;
                case "appvercode":
                    PackageInfo codeInfo = getPackageInfo(context, packageName);
                    value = codeInfo == null ? null : String.valueOf(codeInfo.versionCode);
                    break;
                case "av":
                    value = String.valueOf(Build.VERSION.SDK_INT);
                    break;
                case "adrvername":
                    value = Build.VERSION.RELEASE;
                    break;
                case "timestamp":
                    value = String.valueOf(System.currentTimeMillis());
                    break;
                case "elapsedtime":
                    value = String.valueOf(SystemClock.elapsedRealtime());
                    break;
                case "width":
                case "height":
                    if (context != null) {
                        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                        value = String.valueOf("width".equalsIgnoreCase(key) ? metrics.widthPixels : metrics.heightPixels);
                    }
                    break;
                case "locale":
                    value = Locale.getDefault().toString();
                    break;
                case "romver":
                    value = TipsUtil.getRomVersion();
                    break;
                case "sysver":
                    value = TipsUtil.getSysVersion();
                    break;
                case "nettype":
                    value = getNetType(context);
                    break;
                default:
                    Logit.w(TAG, "unknown request param: " + key);
                    break;
            }
        } catch (Exception e) {
            Logit.e(TAG, "getParamsValue error, key: " + key, e);
        }
        return value == null ? "" : value;
    }

    /**
     * Appends the parameters to the url as a query (encoded, after any query the url has). An
     * empty url is returned as it is.
     */
    public static String appendRequestParams(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey())) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return builder.build().toString();
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logit.w(TAG, "package not installed: " + packageName);
            return null;
        }
    }

    /**
     * "wifi" or "mobile" (the type name of the active network, lower case), null when offline.
     */
    private static String getNetType(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return null;
        }
        return info.getTypeName().toLowerCase(Locale.ROOT);
    }
}
