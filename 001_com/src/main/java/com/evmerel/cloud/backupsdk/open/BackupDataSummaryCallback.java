package com.evmerel.cloud.backupsdk.open;

import com.evmerel.cloud.backupsdk.commondatabean.data.DataSummaryInfo;

/**
 * Takes the summary of the data a module is about to back up (null when it has none).
 */
public interface BackupDataSummaryCallback {

    void onDataSummaryFinish(DataSummaryInfo info);
}
