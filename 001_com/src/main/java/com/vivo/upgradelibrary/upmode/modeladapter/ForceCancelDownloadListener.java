package com.vivo.upgradelibrary.upmode.modeladapter;

import android.content.DialogInterface;

/**
 * The forced mode's cancel button while downloading: cancels the download, which leaves the app.
 */
class ForceCancelDownloadListener implements DialogInterface.OnClickListener {
    private final UpgradeModeForce mode;

    ForceCancelDownloadListener(UpgradeModeForce mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mode.cancelDownloadTask();
    }
}
