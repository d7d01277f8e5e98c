// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): the tracker's settings as set up by the host.
package com.vivo.vcodeimpl;

import android.content.Context;

import com.vivo.vcode.bean.ModuleInfo;
import com.vivo.vcode.interf.ITrackerConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TrackerConfigImpl implements ITrackerConfig {

    private static volatile TrackerConfigImpl instance;
    private static volatile boolean enabled = true;
    private static final Map<String, Integer> IDENTIFIER_FLAGS = new ConcurrentHashMap<>();

    private final Context context;
    private volatile ModuleInfo moduleInfo;

    public TrackerConfigImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance = this;
    }

    /** The settings of the initialized tracker, or null before initialization. */
    public static TrackerConfigImpl getInstance() {
        return instance;
    }

    public static synchronized void init(Context context, ModuleInfo moduleInfo) {
        TrackerConfigImpl config = instance;
        if (config == null || config.context != context.getApplicationContext()) {
            config = new TrackerConfigImpl(context);
        }
        config.moduleInfo = moduleInfo;
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setIdentifierFlags(String moduleId, int flags) {
        if (moduleId != null) {
            IDENTIFIER_FLAGS.put(moduleId, flags);
        }
    }

    public static int getIdentifierFlags(String moduleId) {
        Integer flags = moduleId == null ? null : IDENTIFIER_FLAGS.get(moduleId);
        return flags == null ? 0 : flags;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public ModuleInfo getModuleInfo() {
        return moduleInfo;
    }

    @Override
    public String getModuleId() {
        return moduleInfo == null ? null : moduleInfo.getModuleId();
    }

    @Override
    public boolean isTrackerEnabled() {
        return enabled;
    }
}
