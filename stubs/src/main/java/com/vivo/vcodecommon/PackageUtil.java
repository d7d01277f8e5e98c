// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): package facts of the host.
package com.vivo.vcodecommon;

import android.content.Context;

import com.vivo.vcodeimpl.TrackerConfigImpl;

public final class PackageUtil {

    private PackageUtil() {
    }

    /** The module id the host registered, or its package name when none was given. */
    public static String getMyModuleId(Context context) {
        TrackerConfigImpl config = TrackerConfigImpl.getInstance();
        String moduleId = config == null ? null : config.getModuleId();
        if (moduleId != null) {
            return moduleId;
        }
        return context == null ? null : context.getPackageName();
    }
}
