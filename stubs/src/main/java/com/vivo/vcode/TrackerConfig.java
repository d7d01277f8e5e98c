// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): the tracker's set-up by the host (module, switch, identifiers).
package com.vivo.vcode;

import android.app.Application;
import android.content.Context;

import com.vivo.vcode.bean.ModuleInfo;
import com.vivo.vcodeimpl.TrackerConfigImpl;

public final class TrackerConfig {

    public static final byte MODE_SCREEN = 1;
    public static final byte MODE_BACKGROUND = 2;

    private TrackerConfig() {
    }

    public static void initByComponent(Application application, boolean isDebug, ModuleInfo moduleInfo) {
        initByComponent((Context) application, isDebug, moduleInfo);
    }

    public static void initByComponent(Context context, boolean isDebug, ModuleInfo moduleInfo) {
        TrackerConfigImpl.init(context, moduleInfo);
    }

    public static void setTrackerEnable(boolean enable) {
        TrackerConfigImpl.setEnabled(enable);
    }

    public static boolean isTrackerEnable() {
        return TrackerConfigImpl.isEnabled();
    }

    /** Which device identifiers the module may add to its events (bit flags). */
    public static void setIdentifier(String moduleId, int flags) {
        TrackerConfigImpl.setIdentifierFlags(moduleId, flags);
    }
}
