package com.vivo.upgradelibrary.common.interfaces;

/**
 * Told when an upgrade check ends by leaving the app (a forced upgrade the user declined, or the
 * check could not run), so the caller stops waiting for an answer.
 */
public interface OnExitApplicationCallback {
    void onExitApplication();
}
