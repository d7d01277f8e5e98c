/*
 * Read-only view of launcher state: visible packages as a list and a set, disabled packages, and
 * hidden (package, user) pairs.
 */
package com.vivo.assistant.datachannel.suggestion;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Set;

@Keep
public interface IAppsInLauncher {
    List<String> getAllAppsInLauncher();

    @Deprecated
    Set<String> getAppsInLauncher();

    Set<String> getDisableApps();

    Set<AppPkgNameInfo> getHideApps();

    boolean isAppInHide(String str, int i);

    boolean isInLauncher(String str);
}
