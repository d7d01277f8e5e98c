package com.evmerel.cloud.backupsdk.open;

import com.evmerel.cloud.backupsdk.commondatabean.data.AttachmentInfo;
import com.evmerel.cloud.backupsdk.commondatabean.data.DataSummaryInfo;

import java.io.IOException;
import java.util.List;

/**
 * What an app does for the cloud backup service: describe its modules, hand over its data (and
 * attachment files) when backing up, and take them back when restoring. dataType is the module id.
 */
public interface IBackupRestoreHandler {

    void onGetConfigForBackup(BackupConfigCallback callback);

    void onGetSummaryForBackup(int dataType, BackupDataSummaryCallback callback);

    void onInitBackup(int dataType, ResultCallBack callback);

    /**
     * Fills data with the next bytes to back up.
     *
     * @return the number of bytes written, -1 at the end
     */
    int onBackup(int dLen, byte[] data) throws IOException;

    void onGetUploadAttachmentInBackup(int dataType, BackupAttachmentInfoCallback callback);

    void onGetConfigForRestore(int dataType, DataSummaryInfo dataSummaryInfo, RestoreConfigCallback callback);

    void onInitRestore(int dataType, ResultCallBack callback);

    /** Takes the next dLen bytes of the backup, from startPos of bytes. */
    void onRestore(int dataType, byte[] bytes, int startPos, int dLen) throws IOException;

    void onGetDownloadAttachmentInRestore(int dataType, List<AttachmentInfo> attachments, RestoreAttachmentInfoCallback callback);

    void onDataWriteAfterRestore(int dataType, ResultCallBack callback);
}
