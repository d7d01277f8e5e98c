/*
 * Declares the upload contract on top of IKitInit: an init that takes the parameter map,
 * single-file and multi-file uploads that report through callbacks, and chunked uploads with
 * resume, cancel and status checks. unInit and resetConfig are overridden only to call IKitInit's
 * defaults.
 */
package com.vivo.ai.gpt.kit.upload

import com.vivo.ai.gpt.kit.core.IKitInit
import com.vivo.ai.gpt.kit.upload.http.CheckFileRequest
import com.vivo.ai.gpt.kit.upload.http.CheckFileStatusCallback
import com.vivo.ai.gpt.kit.upload.http.UploadFileCallback
import com.vivo.ai.gpt.kit.upload.http.UploadRequest
import com.vivo.ai.gpt.kit.upload.http.chunk.ChunkUploadRequest

interface IFileUpload: IKitInit {

    /**
     * Separate from the three-argument init inherited from IKitInit; in FileUploadImpl only this
     * overload applies kitParams.
     */
    fun init(kitParams: HashMap<String, String>)

    override fun unInit() {
        super.unInit()
    }

    override fun resetConfig(map: HashMap<String, String>) {
        super.resetConfig(map)
    }

    //上传文件一次性处理
    fun uploadFile(fileRequest: UploadRequest, callback: UploadFileCallback)

    //多个文件上传接口
    fun uploadFiles(fileRequestList: ArrayList<UploadRequest>, callback: UploadFileCallback)


    //上传文件分片处理
    fun uploadFileWithChunk(fileRequest: ChunkUploadRequest, callback: UploadFileCallback)

    //判断分片上传断点 是否可以续传
    fun isCanResumeChunkUploadFile(): Boolean

    //取消正常的上传请求
    fun cancelUploadFile()

    //分片上传取消
    fun cancelChunkUploadFile()

    //分片上传续传
    fun resumeChunkUploadFile(callback: UploadFileCallback)

    //分片检查断点是否可以续传
    fun checkFileStatus(checkRequest: CheckFileRequest, callback: CheckFileStatusCallback)

}
