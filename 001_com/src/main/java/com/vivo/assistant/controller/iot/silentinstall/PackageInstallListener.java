package com.vivo.assistant.controller.iot.silentinstall;

/**
 * Told how the install of a package, started under a key, ended.
 */
public interface PackageInstallListener {
    void notifyInstallStatus(int statusCode, String message);
}
