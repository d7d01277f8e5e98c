/*
 * Base class for upload listeners: every hook does nothing by default, so a subclass overrides
 * only the events it needs.
 */
package com.vivo.ai.gpt.kit.upload.http

abstract class UploadFileCallback {

    open fun onProgress(pregress: Int) {}
    open fun onSuccess(fileResponse: FileResponse) {}
    open fun onFail(uploadRequest: UploadRequest, fileResponse: FileResponse) {}
    open fun onMultiInFail(uploadRequest: List<UploadRequest>, fileResponses: List<FileResponse>) {}
    open fun onCancel(fileResponse: FileResponse) {}
}
