package com.vivo.installer;

/**
 * Told how a silent install of a package goes: while it is being installed, and its end with the
 * install's return code (1 success, otherwise the failure code).
 */
public interface IPackageInstallProcess {
    void installingPro(String packageName);

    void installEndPro(String packageName, int returnCode);
}
