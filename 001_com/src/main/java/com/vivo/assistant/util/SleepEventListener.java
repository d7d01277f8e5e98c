package com.vivo.assistant.util;

/**
 * Told of a package broadcast (added, removed, replaced ...) for the package named.
 */
public interface SleepEventListener {

    void onPackageBroadcastReceived(String action, String packageName);
}
