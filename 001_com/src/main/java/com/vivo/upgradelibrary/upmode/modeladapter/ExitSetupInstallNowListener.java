/*
 * Installs, when its dialog button is clicked, the package whose path was fixed at construction,
 * by passing that path to the exit-setup mode's installApk.
 */
package com.vivo.upgradelibrary.upmode.modeladapter;

import android.content.DialogInterface;


/**
 * The install-now button for a package the silent download got.
 */
class ExitSetupInstallNowListener implements DialogInterface.OnClickListener {
    private final UpgradeModeSlientDownloadExitSetup mode;
    private final String apkPath;

    ExitSetupInstallNowListener(UpgradeModeSlientDownloadExitSetup mode, String apkPath) {
        this.mode = mode;
        this.apkPath = apkPath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mode.installApk(apkPath);
    }
}
