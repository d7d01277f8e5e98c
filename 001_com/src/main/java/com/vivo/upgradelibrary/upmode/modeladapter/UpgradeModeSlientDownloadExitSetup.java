/*
 * Handles a mode that downloads without prompting and offers an install only when the package is
 * already present, either right away or on exit. The pre-download step needs storage permission
 * and otherwise goes straight to downloadApk. Network failure, low disk, cancellation and having
 * no network each end the upgrade through endUpgrade without any state notification. A finished
 * download triggers nothing from this class. sInstallOnExit and sInstallFilePath are public
 * statics exposed through getters, so their values are shared by all instances.
 */
package com.vivo.upgradelibrary.upmode.modeladapter;

import android.content.Context;

import com.vivo.upgradelibrary.log.LogPrinter;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;
import com.vivo.upgradelibrary.upmode.appdialog.DialogInfoBuilder;
import com.vivo.upgradelibrary.utils.InstallUtils;
import com.vivo.upgradelibrary.utils.PermissionUtils;

public class UpgradeModeSlientDownloadExitSetup extends UpgradeModeAdapterBase {

    private static final String TAG = "UpgradeModeSlientDownloadExitSetup";
    /**
     * Being public and static, these fields can be written from outside this class and read
     * through isInstallOnExit and getInstallFilePath without an instance.
     */
    public static boolean sInstallOnExit = false;
    public static String sInstallFilePath = null;

    public UpgradeModeSlientDownloadExitSetup(Context context, AppUpdateInfo appUpdateInfo,
                                              int upgradeModel) {
        super(context, appUpdateInfo, upgradeModel);
        LogPrinter.print(TAG, "UpgradeModeSlientDownloadExitSetup constructor");
    }

    public static boolean isInstallOnExit() {
        return sInstallOnExit;
    }

    public static String getInstallFilePath() {
        return sInstallFilePath;
    }

    @Override
    public final void onDownloadTaskPrepare() {
        LogPrinter.print(TAG, "onDownloadTaskPrepare() do nothing");
    }

    @Override
    public final void onDownloadTaskProgressUpdate(float progress) {
        // Progress is only logged; nothing is shown for it in this mode.
        LogPrinter.print(TAG, "onDownloadTaskProgressUpdate() do nothing, progress: ", progress);
    }

    @Override
    public final void onDownloadTaskNetWorkFailed(int tryTimes) {
        // Any reported network failure ends the upgrade; tryTimes is logged but never compared.
        LogPrinter.print(TAG, "onDownloadTaskNetWorkFailed() trynums: ", tryTimes);
        endUpgrade();
    }

    @Override
    public final void onDownloadTaskLowDisk(final long gap) {
        LogPrinter.print(TAG, "onDownloadTaskLowDisk() size: ", gap);
        endUpgrade();
    }

    @Override
    protected final void showDialogBeforeDownload(boolean isDownloadError) {
        // 升级前的提示，该模式为直接下载
        LogPrinter.print(TAG, "showDialogBeforeDownload");
        if (!PermissionUtils.hasStoragePermission(context)) { // storage permission
            LogPrinter.print(TAG, "UpgradeModeSlientDownloadExitSetup silent download," +
                    " no storage permission, abort download.");
            // Ends the upgrade without any state notification.
            endUpgrade();
            return;
        }
        // With permission granted, the download starts directly, without the battery check the
        // download-and-install mode makes.
        downloadApk(updateInfo);
    }

    @Override
    public final void onDownloadTaskCanceled() {
        LogPrinter.print(TAG, "onDownloadTaskCanceled()");
        endUpgrade();
    }

    @Override
    protected final void showDialogFileAlreadyExistsAfterCheck(final String packageFilePath) {
        LogPrinter.print(TAG, "showDialogFileAlreadyExistsAfterCheck", packageFilePath);
        // 显示一个提示框，包含安装或者退出时安装
        DialogInfoBuilder dialogInfoBuilder = createDialogInfoBuilder(true);

        // Both button actions below carry 7, the value getUpgradeMode returns.
        dialogInfoBuilder.putValue(8,
                getLocalString("本地新版本"));
        dialogInfoBuilder.putValue(6,
                getLocalString("本地检测到新版本"));
        dialogInfoBuilder.putValue(1,
                getLocalString("立即安装"));
        dialogInfoBuilder.putValue(3,
                getLocalString("退出时安装"));
        //立即安装按钮
        dialogInfoBuilder.putAction(1,
                new DialogButtonAction(new ExitSetupInstallNowListener(this, packageFilePath),
                        7,
                        1));
        // 退出安装
        dialogInfoBuilder.putAction(3,
                new DialogButtonAction(new ExitSetupInstallOnExitListener(this, packageFilePath),
                        7,
                        5));
        // The install-now and install-on-exit listeners each keep packageFilePath, and
        // enableExitInstall is applied to the builder before the dialog is shown.
        dialogInfoBuilder.enableExitInstall();
        showDialog(dialogInfoBuilder);
    }

    @Override
    public final void handleNoneNetWork() {
        LogPrinter.print(TAG, "handleNoneNetWork()");
        endUpgrade();
    }

    @Override
    protected final void showDialogAfterDownload(String apkPath) {
        // A finished download is only logged: no dialog, pending flag or install follows from
        // here.
        LogPrinter.print(TAG, "showDialogAfterDownload do nothing");
    }

    @Override
    protected final int getUpgradeMode() {
        return 7;
    }

    @Override
    protected final boolean installApk(String path) {
        // Returns InstallUtils.install's result after the base install step and, unlike the forced
        // mode, does not exit the upgrade.
        super.installApk(path);
        return InstallUtils.install(context, path);
    }
}
