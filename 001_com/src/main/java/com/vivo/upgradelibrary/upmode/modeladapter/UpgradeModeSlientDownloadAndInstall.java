/*
 * Runs a download-and-install mode with no dialogs. Before download it checks storage permission
 * and battery, then downloads the update; once a package is ready, it only records it as pending.
 * State lives in static fields, so it is shared across instances and read through isDownloading,
 * getInstallFilePath and checkBatteryBeforeInstall without an instance. sDownloading is set after
 * downloadApk is called and cleared on completion, network failure, low disk, cancellation and a
 * finished download. Each failure path reports a CANCELED_WITH state and then calls endUpgrade.
 */
package com.vivo.upgradelibrary.upmode.modeladapter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.vivo.upgradelibrary.UpgradeModleBuilder;
import com.vivo.upgradelibrary.log.LogPrinter;
import com.vivo.upgradelibrary.upmode.UpGradeState;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;
import com.vivo.upgradelibrary.utils.PermissionUtils;

public class UpgradeModeSlientDownloadAndInstall extends UpgradeModeAdapterBase {
    private static final String TAG = "UpgradeModeSlientDownloadAndInstall";
    private static boolean sPendingInstall = false; // 等待安装标志位
    private static boolean sDownloading = false; // 表示当前处于下载状态
    private static String sInstallFilePath; // 安装路径

    public UpgradeModeSlientDownloadAndInstall(Context context, AppUpdateInfo appUpdateInfo,
                                               int upgradeModel) {
        super(context, appUpdateInfo, upgradeModel);
        // Turns toasts off through the builder's static flag, which is a global setting rather
        // than a per-instance one.
        UpgradeModleBuilder.sToastEnabled = false;
    }

    public static boolean checkBatteryBeforeInstall(Context context) {
        // Returns true only when an install is pending and the battery is enough. A pending
        // install with low battery reports CANCELED_WITH_LOW_POWER and returns false; with nothing
        // pending the method returns false without reporting. sPendingInstall is not cleared here.
        if (sPendingInstall) {
            boolean batteryEnough = isBatteryEnough(context);
            if (!batteryEnough) {
                LogPrinter.print(TAG, "low power now, cancel install");
                notifyUpgradeState(UpGradeState.CANCELED_WITH_LOW_POWER);
            } else {
                return true;
            }
        }
        return false;
    }

    private static boolean isBatteryEnough(Context context) {
        boolean result = true;
        // Calling registerReceiver with a null receiver returns the current sticky battery
        // broadcast without subscribing to later ones.
        Intent batteryStatus =
                context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A missing level reads as 0. Below 30, the battery counts as enough only while charging
        // or full: level 25 and discharging gives false, level 25 and charging gives true, and
        // level 30 or more gives true whatever the status.
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        if (level < 30) {
            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL;
            result = isCharging;
        }
        return result;
    }

    public static boolean isDownloading() {
        return sDownloading;
    }
    
    public static String getInstallFilePath() {
        return sInstallFilePath;
    }

    @Override
    public final void onDownloadTaskPrepare() {
        LogPrinter.print(TAG, "onDownloadTaskPrepare");
    }

    /**
     * Overridden with an empty body, so progress updates have no effect in this mode.
     */
    @Override
    public final void onDownloadTaskProgressUpdate(float progress) {
    }

    @Override
    public final void onDownloadTaskNetWorkFailed(int tryTimes) {
        LogPrinter.print(TAG, "onDownloadTaskNetWorkFailed");
        notifyUpgradeState(UpGradeState.CANCELED_WITH_DOWNLOAD_FAILED);
        sDownloading = false;
        endUpgrade();
    }

    @Override
    public final void onDownloadTaskLowDisk(final long gap) {
        LogPrinter.print(TAG, "onDownloadTaskLowDisk");
        notifyUpgradeState(UpGradeState.CANCELED_WITH_LOW_DISK);
        sDownloading = false;
        endUpgrade();
    }

    @Override
    public final void onDownloadComplete(final String apkPath) {
        // sDownloading is cleared only after the base completion handling has run.
        super.onDownloadComplete(apkPath);
        sDownloading = false;
    }

    @Override
    protected final void showDialogBeforeDownload(boolean isDownloadError) {
        // 升级前的提示，该模式为直接下载
        LogPrinter.print(TAG, "showDialogBeforeDownload");
        // Storage permission is checked before the battery. Both early returns call endUpgrade.
        if (!PermissionUtils.hasStoragePermission(context)) {
            LogPrinter.print(TAG, "no storage permission, abort download");
            notifyUpgradeState(UpGradeState.CANCELED_WITH_WRITE_STORAGE_PERMISSION_DENIED);
            endUpgrade();
            return;
        }
        if (!isBatteryEnough(context)) {
            LogPrinter.print(TAG, "low power now, cancel download");
            notifyUpgradeState(UpGradeState.CANCELED_WITH_LOW_POWER);
            endUpgrade();
            return;
        }

        LogPrinter.print(TAG, "sufficient electricity, start download");
        downloadApk(updateInfo);
        // The downloading flag is set after downloadApk has been called, not before.
        sDownloading = true;

    }

    @Override
    public final void onDownloadTaskCanceled() {
        LogPrinter.print(TAG, "onDownloadTaskCanceled");
        notifyUpgradeState(UpGradeState.CANCELED_WITH_DOWNLOAD_FAILED);
        sDownloading = false;
        endUpgrade();
    }

    @Override
    protected final void showDialogFileAlreadyExistsAfterCheck(final String packageFilePath) {
        LogPrinter.print(TAG, "showDialogFileAlreadyExistsAfterCheck");
        // An already present package is not installed here. It is marked pending together with its
        // path, which checkBatteryBeforeInstall and getInstallFilePath then expose.
        notifyInstallPending();
        sPendingInstall = true;
        sInstallFilePath = packageFilePath;
    }

    @Override
    public final void handleNoneNetWork() {
        LogPrinter.print(TAG, "handleNoneNetWork");
        notifyUpgradeState(UpGradeState.CANCELED_WITH_NONE_NETWORK);
        endUpgrade();
    }

    @Override
    protected final void showDialogAfterDownload(String apkPath) {
        LogPrinter.print(TAG, "showDialogAfterDownload");
        // Same steps as the file-exists case, plus clearing sDownloading.
        notifyInstallPending();
        sPendingInstall = true;
        sDownloading = false;
        sInstallFilePath = apkPath;
    }

    @Override
    protected final int getUpgradeMode() {
        return 8;
    }

}
