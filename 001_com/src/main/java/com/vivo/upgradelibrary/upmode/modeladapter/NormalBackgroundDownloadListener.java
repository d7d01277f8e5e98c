package com.vivo.upgradelibrary.upmode.modeladapter;

import android.content.DialogInterface;

/**
 * The normal mode's background button: the download goes on in a notification.
 */
class NormalBackgroundDownloadListener implements DialogInterface.OnClickListener {
    private final UpgradeModeNormal mode;

    NormalBackgroundDownloadListener(UpgradeModeNormal mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mode.startDownloadWorkingBack();
    }
}
