package com.evmerel.cloud.backupsdk.open;

import com.evmerel.cloud.backupsdk.commondatabean.config.SubModuleRestoreConfig;

/**
 * Takes whether and how a module can be restored.
 */
public interface RestoreConfigCallback {

    void onConfigFinish(SubModuleRestoreConfig config);
}
