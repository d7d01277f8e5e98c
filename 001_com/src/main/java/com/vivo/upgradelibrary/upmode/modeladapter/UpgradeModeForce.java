/*
 * Drives the forced-upgrade flow, where every dialog is built with createDialogInfoBuilder(false)
 * and each choice either moves the update forward or leaves it. Before download the user sees 更新
 * and 退出. A prepared download shows only 取消下载, a network failure offers 重新下载 and 取消, and an
 * already present package offers 更新 and 退出. Each button action wraps a Force listener holding this
 * instance. Every DialogButtonAction here carries 3, the value getUpgradeMode returns. Cancelling
 * the download calls exitUpgrade(false), and a started install calls exitUpgrade(true).
 */
package com.vivo.upgradelibrary.upmode.modeladapter;

import android.content.Context;

import com.vivo.upgradelibrary.log.LogPrinter;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;
import com.vivo.upgradelibrary.upmode.appdialog.DialogInfoBuilder;
import com.vivo.upgradelibrary.utils.InstallUtils;

public class UpgradeModeForce extends UpgradeModeAdapterBase {
    private static final String TAG = "UpgradeModeForce";

    public UpgradeModeForce(Context context, AppUpdateInfo appUpdateInfo, int upgradeModel) {
        super(context, appUpdateInfo, upgradeModel);
        LogPrinter.print(TAG, "UpgradeModeForce constructor");
    }

    @Override
    public final void onDownloadTaskPrepare() {
        LogPrinter.print(TAG, "onDownloadTaskPrepare");

        // The cancel button is the only action this dialog registers, so the user's one choice
        // while downloading is to stop.
        DialogInfoBuilder cancelDialogInfoBuilder = createDialogInfoBuilder(false);
        cancelDialogInfoBuilder.putValue(2,
                getLocalString("取消下载"));
        // Key 10 is set to null here, whereas the normal mode stores the download progress as text
        // under the same key.
        cancelDialogInfoBuilder.putValue(10,
                null);
        cancelDialogInfoBuilder.putAction(2,
                new DialogButtonAction(new ForceCancelDownloadListener(this), 3,
                        4));
        showDialog(cancelDialogInfoBuilder);
    }

    @Override
    public final void onDownloadTaskLowDisk(long gap) {
        // After the base handling, the pre-download dialog is shown again with isDownloadError
        // false, so a disk shortage adds no network-failure message.
        super.onDownloadTaskLowDisk(gap);
        showDialogBeforeDownload(false);
    }

    @Override
    protected final void showDialogBeforeDownload(boolean isDownloadError) {
        LogPrinter.print(TAG, "showDialogBeforeDownload");

        DialogInfoBuilder dialogInfoBuilder = createDialogInfoBuilder(false);
        // Only a failed download adds the 网络连接失败 retry text under key 4; the update and exit texts
        // are set either way.
        if (isDownloadError) { // 下载失败
            dialogInfoBuilder.putValue(4,
                    getLocalString("网络连接失败，请重试"));
        }

        dialogInfoBuilder.putValue(1,
                formatPositiveButtonText(getLocalString("更新")));

        // 退出
        dialogInfoBuilder.putValue(3,
                getLocalString("退出"));
        decorateDialog(dialogInfoBuilder);
        // The exit button is the only one given an explicit action by this method, and it is
        // attached after decorateDialog has run.
        dialogInfoBuilder.putAction(3,
                new DialogButtonAction(new ForceExitBeforeDownloadListener(this), 3,
                        5));
        showDialog(dialogInfoBuilder);
    }

    @Override
    public final void onDownloadTaskCanceled() {
        // A cancelled download leaves the upgrade at once through exitUpgrade(false) instead of
        // returning to a dialog.
        exitUpgrade(false);
    }

    @Override
    protected final void showDialogFileAlreadyExistsAfterCheck(final String packageFilePath) {
        LogPrinter.print(TAG, "showDialogFileAlreadyExistsAfterCheck", packageFilePath);
        DialogInfoBuilder dialogInfoBuilder = createDialogInfoBuilder(false);
        dialogInfoBuilder.putValue(8,
                getLocalString("本地新版本"));
        dialogInfoBuilder.putValue(6,
                getLocalString("本地检测到新版本"));
        dialogInfoBuilder.putValue(1,
                getLocalString("更新"));
        dialogInfoBuilder.putValue(3,
                getLocalString("退出"));
        // The install listener captures packageFilePath, so the 更新 button acts on the file found
        // by the check.
        dialogInfoBuilder.putAction(1,
                new DialogButtonAction(new ForceInstallExistingListener(this, packageFilePath), 3,
                        1));
        dialogInfoBuilder.putAction(3,
                new DialogButtonAction(new ForceExitOnFileExistsListener(this), 3,
                        5));
        showDialog(dialogInfoBuilder);
    }

    @Override
    protected final void showDialogNetworkFailed(boolean uiChange) {
        DialogInfoBuilder dialogInfoBuilder = createDialogInfoBuilder(false);
        dialogInfoBuilder.putValue(4,
                getLocalString("网络连接失败，请重试"));
        dialogInfoBuilder.putValue(1,
                formatPositiveButtonText(getLocalString("重新下载")));
        dialogInfoBuilder.putValue(3,
                getLocalString("取消"));
        decorateDialog(dialogInfoBuilder);
        // Only the cancel button gets an action. uiChange is passed on to showDialog unchanged,
        // while the other dialogs in this class use the one-argument showDialog.
        dialogInfoBuilder.putAction(3,
                new DialogButtonAction(new ForceCancelOnNetworkFailedListener(this), 3, 5));
        showDialog(dialogInfoBuilder, uiChange);
    }

    @Override
    protected final int getUpgradeMode() {
        // 3 is also the mode value that every DialogButtonAction in this class is built with.
        return 3;
    }

    @Override
    protected final boolean installApk(final String apkPath) {
        // prepareInstall runs before the system installer starts, and the upgrade is then exited
        // with true. The method returns true whatever InstallUtils.install reports, unlike the
        // normal mode, which returns that result.
        super.prepareInstall(apkPath);
        InstallUtils.install(context, apkPath);
        exitUpgrade(true);
        return true;
    }
}
