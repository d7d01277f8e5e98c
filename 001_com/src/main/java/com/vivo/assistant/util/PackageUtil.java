package com.vivo.assistant.util;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.component.utils.PackageRecord;

/**
 * Installed package versions and package broadcast listeners, on top of PackageRecord.
 */
public final class PackageUtil {

    private PackageUtil() {
    }

    /**
     * The version code of the package, or 0 when it is not installed.
     */
    public static int getVersion(String packageName) {
        int version = PackageRecord.getVersionCode(VivoAssistantApplication.sContext, packageName);
        return version < 0 ? 0 : version;
    }

    /**
     * Registers the listener under the tag; a later listener with the same tag replaces it.
     */
    public static void registerPackageReceiver(String tag, PackageBroadcastListener listener) {
        PackageRecord.addPackageListener(tag, listener);
    }

    public static void unregisterPackageReceiver(String tag) {
        PackageRecord.removePackageListener(tag);
    }
}
