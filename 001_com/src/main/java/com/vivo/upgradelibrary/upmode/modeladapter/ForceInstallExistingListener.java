package com.vivo.upgradelibrary.upmode.modeladapter;

import android.content.DialogInterface;


/**
 * The forced mode's update button for a package downloaded before: installs it and ends the forced flow.
 */
class ForceInstallExistingListener implements DialogInterface.OnClickListener {
    private final UpgradeModeForce mode;
    private final String apkPath;

    ForceInstallExistingListener(UpgradeModeForce mode, String apkPath) {
        this.mode = mode;
        this.apkPath = apkPath;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mode.installApk(apkPath);
    }
}
