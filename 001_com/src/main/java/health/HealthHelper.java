/*
 * Reads the health package's meta-data to learn which features it supports. It also reacts to that
 * package being installed, removed or having its data cleared by reconfiguring its whitelist entry
 * on the ObriVikControlCenter given to the constructor. registerPackageListener ties these
 * together: each relevant broadcast calls isHealthSupportWL and passes the result, as 1 or 2, to
 * configWhiteList.
 */
package health;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.component.utils.PackageRecord;

import app.log3.JoviLog;

import copilot.ObriVikControlCenter;

/**
 * Health相关util类 主要处理一些Health.apk的兼容性问题
 * 并且监听Health.apk安装、清除数据和卸载，动态配置白名单
 */
public class HealthHelper {

    public ObriVikControlCenter manager;

    public Context context;
    public HealthHelper(@NonNull ObriVikControlCenter manager, @NonNull Context context) {
        this.manager = manager;
        this.context = context;
    }

    /**
     * Static accessor the anonymous listener uses to reach the helper's manager.
     */
    public static ObriVikControlCenter getManager(HealthHelper helper) {
        return helper.manager;
    }

    /**
     * 读取健步Health的meta-data，判断是否支持上报运动数据
     * @return true      health.sport.report.version 大于 0
     *         false     不支持或读取失败
     */
    public static boolean isHealthReportSportData(Context context) {
        // A missing package, application info or meta-data, or any exception, yields false. A
        // missing key also gives false, because BaseBundle.getInt returns 0 when the key is
        // absent.
        boolean result = false;
        try {
            PackageInfo packageInfo = PackageRecord.getPackageInfo(context, "com.vivo.health");
            if (packageInfo == null) {
                JoviLog.error("HealthHelper", "isHealthReportSportData null");
                return result;
            }
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (applicationInfo == null) {
                JoviLog.error("HealthHelper", "isHealthReportSportData null");
                return result;
            }
            BaseBundle bundle = applicationInfo.metaData;
            if (bundle == null) {
                JoviLog.error("HealthHelper", "isHealthReportSportData null");
                return result;
            }

            int version = bundle.getInt("health.sport.report.version");
            result = version > 0;
        } catch (Exception e) {
            JoviLog.error("HealthHelper", "isHealthReportSportData exception: " + e);
        }

        JoviLog.debug("HealthHelper", "isHealthReportSportData result: " + result);
        return result;
    }

    /**
     * 是否支持健步白名单管理
     */
    public boolean isHealthSupportWL() {
        // Uses the PackageManager directly. If the package is not installed, getApplicationInfo
        // throws NameNotFoundException, which is caught and gives false.
        PackageManager packageManager = context.getPackageManager();
        boolean result = false;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo("com.vivo.health", PackageManager.GET_META_DATA);
            if (applicationInfo == null) {
                return result;
            }
            BaseBundle bundle = applicationInfo.metaData;
            if (bundle == null) {
                return result;
            }
            int version = bundle.getInt("health.device.manager.version");
            // Needs a value of at least 2: a value of 1 gives false, and 2 gives true.
            result = version > 1;
        } catch (Exception e) {
            JoviLog.error("HealthHelper", "isHealthSupportWL exception: " + e);
        }
        JoviLog.debug("HealthHelper", "isHealthSupportWL result: " + result);
        return result;
    }

    /**
     * 监听 健步的安装、清除数据和卸载
     */
    public void registerPackageListener() {
        PackageRecord.addPackageListener("com.vivo.health", new PackageRecord.PackageListener() {
            @Override
            public void onPackageBroadcastReceived(String action, final String pkg) {
                // The package name and a non-null action are both checked before the switch,
                // because switching on a null string would throw.
                if (TextUtils.equals(pkg, "com.vivo.health") && action != null) {
                    switch (action) {
                        case "android.intent.action.PACKAGE_DATA_CLEARED":
                        case "android.intent.action.PACKAGE_REMOVED":
                        case "android.intent.action.PACKAGE_ADDED":
                            // 处理 安装/清除数据/卸载 事件，重新配置白名单
                            final boolean isHealthSupportWL = isHealthSupportWL();
                            getManager(HealthHelper.this)
                                    .configWhiteList(isHealthSupportWL ? 1 : 2, "com.vivo.health");
                            break;
                        default:
                            // ignore
                    }
                }
            }
        });
    }
}
