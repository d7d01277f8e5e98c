package com.evmerel.cloud.backupsdk.open;

import com.evmerel.cloud.backupsdk.commondatabean.data.AttachmentInfo;

import java.util.List;

/**
 * Takes the attachment files a module still needs downloaded to restore.
 */
public interface RestoreAttachmentInfoCallback {

    void onAttachmentInfoFinish(List<AttachmentInfo> attachments);
}
