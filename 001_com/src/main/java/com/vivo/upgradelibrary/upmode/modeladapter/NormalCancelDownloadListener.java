package com.vivo.upgradelibrary.upmode.modeladapter;

import android.content.DialogInterface;

/**
 * The normal mode's cancel button while downloading: cancels the download.
 */
class NormalCancelDownloadListener implements DialogInterface.OnClickListener {
    private final UpgradeModeNormal mode;

    NormalCancelDownloadListener(UpgradeModeNormal mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mode.cancelDownloadTask();
    }
}
