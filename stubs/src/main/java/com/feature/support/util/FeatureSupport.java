// Stand-in for com.feature.support.util.FeatureSupport: the phone maker's feature-flag lookup (com.feature.support, not served).
// The feature is on when the device declares the system feature or the system property says so.
package com.feature.support.util;

import android.content.Context;
import android.os.SystemProperties;

public final class FeatureSupport {

    static final String FEATURE = "com.feature.support";

    private FeatureSupport() {
    }

    public static boolean isSupported(Context context) {
        if (context != null && context.getPackageManager().hasSystemFeature(FEATURE)) {
            return true;
        }
        return SystemProperties.getBoolean("persist." + FEATURE, false);
    }
}
