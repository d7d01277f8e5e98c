/*
 * Launches quick apps through the hybrid platform SDK and maps quick-app package names to
 * statistic codes. Each start method first checks that the platform is installed. It then builds a
 * "startHybridApp" Request holding the package name, a type, mode 4 and, when available, a path,
 * and passes it to HybridWrapper. HybridWrapper answers asynchronously through a callback that
 * only logs, except in startQuickAppWithSource, where it also reports failures. startQuickApp can
 * take the package name from the URL through extractPackageName and cut the URL down to the path
 * after that name. No state is kept between calls.
 */
package app.log3;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import app.util4.HybridWrapper;
import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;
import zenleria.FfpmReporter;

/**
 * 打开快应用
 */
public class QuickAppsHelper {

    private static final String TAG = "QuickAppsHelper";

    private static final String COLUMN_TYPE = "10004_43";

    private static final String ITEM_TYPE = "10004_44";

    private static final String ITEM_TYPE_SF = "10004_44_1";

    private static final String HYBRID_ROUTE_PREFIX = "hap://app/";

    public QuickAppsHelper() {
    }

    /**
     * 获取打点需要的statCode
     */
    public static String getStatCode(String packageName) {
        return mapToStatCode(packageName);
    }

    /**
     * 快应用打点
     *
     * @return 两级打点
     */
    public static String mapToStatCode(String quickPackageName) {
        String quickStatCode = "";
        // Unknown names reach the default branch and give the empty string. A null name throws,
        // because a switch on a String calls hashCode.
        switch (quickPackageName) {
            case "projects/train/pages/trip":
                quickStatCode = "10004_43_1";
                break;
            case "com.ctrip.app":
                quickStatCode = "10004_43_2";
                break;
            case "com.tongcheng.quickapp":
                quickStatCode = "10004_43_3";
                break;
            default:
                break;
        }
        return quickStatCode;
    }


    public static String extractPackageName(@NonNull String targetUrl) {
        if (TextUtils.isEmpty(targetUrl)) return "";
        String packageName = "";
        try {
            String[] splits = targetUrl.split("/");
            if (splits == null) return "";
            for (String split : splits) {
                if (split.contains("com.")) {
                    packageName = split;
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "getQuickPackageName Exception:", e);
        }

        return packageName;
    }

    public static boolean isHybridPlatformInstalled(Context context) {
        if (context == null) return false;
        boolean isInstalled = false;
        try {
            // Any exception from the SDK is logged and treated as not installed.
            isInstalled = Hybrid.isHybridPlatformInstalled(context);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "isHybridPlatformInstalled Exception:", e);
        }
        return isInstalled;
    }

    @UiThread
    public static boolean startQuickAppByUrl(Context context, @NonNull String targetUrl) {
        // Passing an empty package name makes startQuickApp take it from the URL.
        return startQuickApp(context, "", targetUrl);
    }

    public static boolean startQuickApp(Context context, @NonNull String packageName, @NonNull String targetUrl) {
        boolean isPlatformInstalled = isHybridPlatformInstalled(context);
        if (!isPlatformInstalled) {
            return false;
        }
        //如果包名能传递过来直接使用，否则使用目标url中的包名
        if (TextUtils.isEmpty(packageName)) {
            packageName = extractPackageName(targetUrl);
        }
        try {
            if (!TextUtils.isEmpty(targetUrl) && targetUrl.contains(HYBRID_ROUTE_PREFIX) && !TextUtils.isEmpty(packageName) && targetUrl.contains(packageName)) {
                targetUrl = targetUrl.substring(targetUrl.indexOf(packageName) + packageName.length());
            }

            JoviLog.info(TAG, "startQuickApp,packageName = " + packageName + ",targetUrl = " + targetUrl);
            Request request = new Request("startHybridApp");
            request.addParam("packageName", packageName);
            request.addParam("type", "assistant");
            request.addParam("mode", 4);
            if (!TextUtils.isEmpty(targetUrl)) {
                request.addParam("path", targetUrl);
            }

            // The callback only logs, so a true result means the request was handed to the
            // wrapper, not that the app opened.
            HybridWrapper.getInstance(context.getApplicationContext()).execute(context.getApplicationContext(), request, new Hybrid.Callback() {
                @Override
                public void callback(int i, String s) {
                    JoviLog.debug(TAG, " Hybrid ----callback-----responseCode = " + i + " responseJson = " + s);

                }
            });
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "startQuickApp Exception:", e);
            // Any exception while building or sending the request makes the method return false.
            return false;
        }
        return true;
    }

    @UiThread
    public static boolean startQuickAppWithSource(Context context, @NonNull String packageName, @NonNull String targetUrl, String source) {
        boolean isPlatformInstalled = isHybridPlatformInstalled(context);
        if (!isPlatformInstalled) {
            JoviLog.debug(TAG, "startQuickApp: isHybridPlatformInstalled = false");
            return false;
        }
        JoviLog.info(TAG, "startQuickApp,packageName = " + packageName + ",targetUrl = " + targetUrl + ",sourceType = " + source);
        try {
            Request request = new Request("startHybridApp");
            request.addParam("packageName", packageName);
            request.addParam("type", source);
            request.addParam("mode", 4);
            if (!TextUtils.isEmpty(targetUrl)) {
                // Uses the same prefix stripping as startQuickApp, but checks only for the route
                // prefix. The caller's packageName marks where the path begins.
                if (targetUrl.contains(HYBRID_ROUTE_PREFIX)) {
                    targetUrl = targetUrl.substring(targetUrl.indexOf(packageName) + packageName.length());
                }
                request.addParam("path", targetUrl);
            } else {
                // When there is no target URL, the root path "/" is sent rather than leaving the
                // path out.
                request.addParam("path", "/");
            }
            // This effectively final copy lets the anonymous callback capture the rewritten URL.
            String finalTargetUrl = targetUrl;
            HybridWrapper.getInstance(context.getApplicationContext()).execute(context.getApplicationContext(), request, new Hybrid.Callback() {
                @Override
                public void callback(int responseCode, String responseJson) {
                    JoviLog.debug(TAG, " Hybrid ----callback-----responseCode = " + responseCode + " responseJson = " + responseJson);
                    // A non-zero response code is reported with the package's stat code from
                    // mapToStatCode, plus the URL and the code as extra data.
                    if (responseCode != 0) {
                        FfpmReporter.reportFfpmWithExData(COLUMN_TYPE, 2, 1, getStatCode(packageName), "targetUrl=" + finalTargetUrl + ",responseCode=" + responseCode);
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions for the "sf.express" package get their own report, filed under a
            // separate item code.
            if (TextUtils.equals(packageName, "sf.express")) {
                FfpmReporter.reportFfpmWithExData(ITEM_TYPE, 2, 1, ITEM_TYPE_SF, e.getMessage());
            }
            JoviLog.errorWithThrowable(TAG, "startQuickApp Exception:", e);
            return false;
        }
        return true;
    }
}
