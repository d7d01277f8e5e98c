package com.vivo.frameworksupportLib.util;

import android.os.FtBuild;

/**
 * The version of the phone's OS skin (e.g. 3.0, 4.0), which decides how the compat widgets draw.
 */
public class CompatPlatform {

    private static float sVersion = -1.0F;

    public static float getVersion() {
        // Read once: the system property does not change while the process runs.
        if (sVersion < 0.0F) {
            sVersion = FtBuild.getRomVersion();
        }
        return sVersion;
    }
}
