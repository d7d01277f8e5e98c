/*
 * Upload flags on cached records; only UPLOAD_FALSE records count as pending.
 */
package com.vivo.assistant.datasync.data;

public interface UploadState {
    /**
     * 未上传
     */
    int UPLOAD_FALSE = 0x00;
    /**
     * 已上传
     */
    int UPLOAD_TRUE = 0x01;
}
