package com.vivo.upgradelibrary.upmode.modeladapter;

import android.content.DialogInterface;

/**
 * The forced mode's cancel button after a failed download: the app leaves.
 */
class ForceCancelOnNetworkFailedListener implements DialogInterface.OnClickListener {
    private final UpgradeModeForce mode;

    ForceCancelOnNetworkFailedListener(UpgradeModeForce mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mode.exitUpgrade(false);
    }
}
