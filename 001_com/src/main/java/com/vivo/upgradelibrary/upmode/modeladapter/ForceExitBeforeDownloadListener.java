package com.vivo.upgradelibrary.upmode.modeladapter;

import android.content.DialogInterface;

/**
 * The forced mode's exit button before the download: the app leaves.
 */
class ForceExitBeforeDownloadListener implements DialogInterface.OnClickListener {
    private final UpgradeModeForce mode;

    ForceExitBeforeDownloadListener(UpgradeModeForce mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mode.exitUpgrade(false);
    }
}
