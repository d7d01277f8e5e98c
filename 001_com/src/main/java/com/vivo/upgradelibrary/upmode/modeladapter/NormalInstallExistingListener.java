/*
 * On click, hands the package found from an earlier download to the normal mode's installApk.
 */
package com.vivo.upgradelibrary.upmode.modeladapter;

import android.content.DialogInterface;


/**
 * The normal mode's install button for a package downloaded before.
 */
class NormalInstallExistingListener implements DialogInterface.OnClickListener {
    private final UpgradeModeNormal mode;
    /**
     * This path is taken when the dialog is built and is not checked again here.
     */
    private final String apkPath;

    NormalInstallExistingListener(UpgradeModeNormal mode, String apkPath) {
        this.mode = mode;
        this.apkPath = apkPath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The boolean that installApk returns is not used here.
        mode.installApk(apkPath);
    }
}
