// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): per-module switches.
package com.vivo.vcode.interf.config;

public interface IModuleConfig {

    boolean isModuleEnabled(String moduleId);

    void setModuleEnabled(String moduleId, boolean enabled);
}
