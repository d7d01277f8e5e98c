package com.vivo.upgradelibrary.upmode;

/**
 * How an upgrade that runs without dialogs ended, told to the app through
 * UpgrageModleHelper's state listener.
 */
public enum UpGradeState {
    /** The package is downloaded and waits to be installed. */
    INSTALL_PENDING,
    CANCELED_WITH_LOW_POWER,
    CANCELED_WITH_DOWNLOAD_FAILED,
    CANCELED_WITH_LOW_DISK,
    CANCELED_WITH_WRITE_STORAGE_PERMISSION_DENIED,
    CANCELED_WITH_NONE_NETWORK
}
