package com.vivo.assistant.util;

import com.vivo.assistant.component.utils.PackageRecord;

/**
 * Told of package broadcasts (added, replaced, removed ...) with the action and the package name;
 * registered through PackageUtil.registerPackageReceiver.
 */
public interface PackageBroadcastListener extends PackageRecord.PackageListener {
}
