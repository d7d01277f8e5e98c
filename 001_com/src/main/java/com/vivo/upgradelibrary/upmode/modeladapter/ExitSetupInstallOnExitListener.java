/*
 * Defers the install until the app exits. On click it records in two static fields of the
 * exit-setup mode that an install is waiting and which package it is, then ends the upgrade.
 */
package com.vivo.upgradelibrary.upmode.modeladapter;

import android.content.DialogInterface;

/**
 * The install-on-exit button: the package is installed when the app exits (see isInstallOnExit).
 */
class ExitSetupInstallOnExitListener implements DialogInterface.OnClickListener {
    private final UpgradeModeSlientDownloadExitSetup mode;
    private final String apkPath;

    ExitSetupInstallOnExitListener(UpgradeModeSlientDownloadExitSetup mode, String apkPath) {
        this.mode = mode;
        this.apkPath = apkPath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // These fields are static, so they are shared by every instance, and a later click
        // replaces the stored path.
        UpgradeModeSlientDownloadExitSetup.sInstallOnExit = true;
        UpgradeModeSlientDownloadExitSetup.sInstallFilePath = apkPath;
        // The flags are set before the upgrade ends, so they are in place once the flow has
        // stopped.
        mode.endUpgrade();
    }
}
