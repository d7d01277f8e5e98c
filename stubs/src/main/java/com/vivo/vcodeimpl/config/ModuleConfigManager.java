// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): per-module switches (modules are on unless switched off).
package com.vivo.vcodeimpl.config;

import com.vivo.vcode.interf.config.IModuleConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleConfigManager implements IModuleConfig {

    private final Map<String, Boolean> enabled = new ConcurrentHashMap<>();

    @Override
    public boolean isModuleEnabled(String moduleId) {
        Boolean value = moduleId == null ? null : enabled.get(moduleId);
        return value == null || value;
    }

    @Override
    public void setModuleEnabled(String moduleId, boolean value) {
        if (moduleId != null) {
            enabled.put(moduleId, value);
        }
    }
}
