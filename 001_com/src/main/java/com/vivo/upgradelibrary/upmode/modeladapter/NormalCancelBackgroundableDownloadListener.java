package com.vivo.upgradelibrary.upmode.modeladapter;

import android.content.DialogInterface;

/**
 * The normal mode's cancel button beside the background button while downloading: cancels the download.
 */
class NormalCancelBackgroundableDownloadListener implements DialogInterface.OnClickListener {
    private final UpgradeModeNormal mode;

    NormalCancelBackgroundableDownloadListener(UpgradeModeNormal mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mode.cancelDownloadTask();
    }
}
