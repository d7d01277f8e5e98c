package com.vivo.upgradelibrary;

/**
 * The upgrade library's options: whether it shows toasts, and for how many days a normal
 * upgrade the user ignored is not offered again.
 */
public final class UpgradeModleBuilder {
    public static boolean sToastEnabled = true;
    public static int sIgnoreDays = 1;

    private UpgradeModleBuilder() {
    }

    public static void setToastEnabled(boolean enabled) {
        sToastEnabled = enabled;
    }

    public static void setIgnoreDays(int days) {
        if (days >= 0) {
            sIgnoreDays = days;
        }
    }
}
