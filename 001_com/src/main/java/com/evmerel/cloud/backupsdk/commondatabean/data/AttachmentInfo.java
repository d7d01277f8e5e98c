package com.evmerel.cloud.backupsdk.commondatabean.data;

/**
 * A file that goes with a module's backup: its name, where it is on the phone, and its size.
 */
public class AttachmentInfo {
    private String attachmentName;
    private String attachmentAbsPath;
    private long attachmentSize;

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public String getAttachmentAbsPath() {
        return attachmentAbsPath;
    }

    public void setAttachmentAbsPath(String attachmentAbsPath) {
        this.attachmentAbsPath = attachmentAbsPath;
    }

    public long getAttachmentSize() {
        return attachmentSize;
    }

    public void setAttachmentSize(long attachmentSize) {
        this.attachmentSize = attachmentSize;
    }
}
