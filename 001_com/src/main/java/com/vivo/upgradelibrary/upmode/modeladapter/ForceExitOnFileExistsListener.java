package com.vivo.upgradelibrary.upmode.modeladapter;

import android.content.DialogInterface;

/**
 * The forced mode's exit button for a package downloaded before: the app leaves.
 */
class ForceExitOnFileExistsListener implements DialogInterface.OnClickListener {
    private final UpgradeModeForce mode;

    ForceExitOnFileExistsListener(UpgradeModeForce mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mode.exitUpgrade(false);
    }
}
