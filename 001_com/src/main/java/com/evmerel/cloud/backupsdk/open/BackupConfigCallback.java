package com.evmerel.cloud.backupsdk.open;

import com.evmerel.cloud.backupsdk.commondatabean.config.SubModuleBackupConfig;

import java.util.ArrayList;

/**
 * Takes the modules an app offers for backup.
 */
public interface BackupConfigCallback {

    void onConfigFinish(ArrayList<SubModuleBackupConfig> configs);
}
