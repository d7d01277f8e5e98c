package com.vivo.iot.sdk.utils;

import java.io.File;

/**
 * Where the IoT scan SDK keeps downloaded files.
 */
public final class StorageManagerUtils {
    private static final String CONFIG_DIR = "iot_config";

    private StorageManagerUtils() {
    }

    /** The directory for downloaded scan configuration files, with a trailing separator; created if missing. */
    public static String getConfigDownloadDir() {
        if (Constants.CONTEXT == null) {
            return "";
        }
        File dir = new File(Constants.CONTEXT.getFilesDir(), CONFIG_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
