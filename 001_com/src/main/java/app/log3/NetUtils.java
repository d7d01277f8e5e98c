/*
 * Answers questions about the device's active network through the ConnectivityManager system
 * service: whether a network exists and is connected, and whether it is mobile or Wi-Fi. Each
 * method fetches the service again and reads getActiveNetworkInfo, so no state is kept.
 * isMobileConnected and isNetConnected simply forward to isMonetConnected and isNetworkConnected.
 */
package app.log3;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

public class NetUtils {
    /**
     * 获取当前活动的网络信息
     *
     * @param context ：上下文
     * @return 当前活动的网络信息，系统服务不可用时返回 null
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        // A null manager is logged and yields null, which isNetworkConnected treats as not
        // connected.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            return cm.getActiveNetworkInfo();
        }
        JoviLog.error("NetUtils", "System service:CONNECTIVITY SERVICE is null");
        return null;
    }


    /**
     * 获取当前网络类型
     *
     * @param context ：上下文
     * @return 当前网络的类型，无网络时返回 -1
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            // Returns a ConnectivityManager TYPE_* constant, such as TYPE_WIFI or TYPE_MOBILE.
            return networkInfo.getType();
        }
        return -1;
    }


    /**
     * 判断是否有网络连接
     *
     * @param context ：上下文
     * @return true:连接                  false:未连接
     */

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        // Reports connected only when an active network exists and its isConnected returns true; a
        // missing service or missing network gives false.
        return (networkInfo != null) ? networkInfo.isConnected() : false;

    }

    public static boolean isNetworkAvailable(Context context) {
        // Looks up the service through the application context and returns false when the service
        // is unavailable.
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 判断是否是流量连接
     */
    public static boolean isMonetConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If ACCESS_NETWORK_STATE is not granted, the network is never queried and the method
        // returns false.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null) {
                // Only TYPE_MOBILE counts; Wi-Fi and all other types return false.
                if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    JoviLog.debug("NetUtils", "whetherMONETConnected monet network enable");
                    return true;
                }
                JoviLog.debug("NetUtils", "whetherMONETConnected monet disable");
                return false;
            }
        }
        return false;
    }

    /**
     * 判断是否是wifi连接
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null) {
            // Only TYPE_WIFI counts, and having no active network also returns false.
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                JoviLog.debug("NetUtils", "whetherWIFIConnected wifi enable");
                return true;
            }
            JoviLog.debug("NetUtils", "whetherWIFIConnected wifi disable");
            return false;
        }
        return false;

    }

    public static boolean isMobileConnected(Context context) {
        return isMonetConnected(context);
    }

    public static boolean isNetConnected(Context context) {
        return isNetworkConnected(context);
    }
}
