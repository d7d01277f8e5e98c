/*
 * Callback carrying one boolean; UpgradePreference shows a badge when it is true.
 */
package com.vivo.assistant.upgrade;

/** @noinspection all*/
public interface SettingsCallback {
    void onUpdate(boolean isHaveCheckUpgradeVersion);
}
