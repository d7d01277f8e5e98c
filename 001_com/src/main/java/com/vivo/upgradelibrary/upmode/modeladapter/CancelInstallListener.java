package com.vivo.upgradelibrary.upmode.modeladapter;

import android.content.DialogInterface;

/**
 * The later button for a package the silent download got: ends the upgrade and frees the silent flow.
 */
class CancelInstallListener implements DialogInterface.OnClickListener {
    private final UpgradeModeSlientDownloadNotifySetup mode;

    CancelInstallListener(UpgradeModeSlientDownloadNotifySetup mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mode.endUpgrade();
        mode.cancelSilentDownload();
    }
}
