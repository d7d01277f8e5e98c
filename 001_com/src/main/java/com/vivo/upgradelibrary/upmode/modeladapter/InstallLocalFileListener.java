package com.vivo.upgradelibrary.upmode.modeladapter;

import android.content.DialogInterface;

import com.vivo.upgradelibrary.utils.InstallUtils;

/**
 * The install button for a package the silent download got: installs it and frees the silent flow.
 */
class InstallLocalFileListener implements DialogInterface.OnClickListener {
    private final UpgradeModeSlientDownloadNotifySetup mode;
    private final String apkPath;

    InstallLocalFileListener(UpgradeModeSlientDownloadNotifySetup mode, String apkPath) {
        this.mode = mode;
        this.apkPath = apkPath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode.installApk(apkPath)) {
            InstallUtils.install(mode.context, apkPath);
        }
        mode.cancelSilentDownload();
    }
}
