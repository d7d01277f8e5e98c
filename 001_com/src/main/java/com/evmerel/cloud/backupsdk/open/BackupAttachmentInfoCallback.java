package com.evmerel.cloud.backupsdk.open;

import com.evmerel.cloud.backupsdk.commondatabean.data.AttachmentInfo;

import java.util.List;

/**
 * Takes the attachment files a module wants uploaded with its backup.
 */
public interface BackupAttachmentInfoCallback {

    void onAttachmentFinish(List<AttachmentInfo> attachments);
}
