/*
 * Wraps OkManager and ChunkFileManager behind the IFileUpload contract. init(kitParams) registers
 * the note and copilot businesses, stores the resulting protocol version, and copies the identity
 * entries found in the map into HttpUploadConfig. Single uploads go straight to OkManager. Batch
 * uploads send each file with isMutable true and collect every response in one shared list. Once
 * every file has answered, one extra request lists the successful file ids before the result is
 * reported to the caller. Chunked upload, resume, cancel and status checks are passed to
 * ChunkFileManager unchanged.
 */
package com.vivo.ai.gpt.kit.upload

import com.google.gson.Gson
import com.vivo.ai.gpt.kit.core.KitBusinessManage
import com.vivo.ai.gpt.kit.core.init.InitListener
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import com.vivo.ai.gpt.kit.core.version.BusinessCopilot
import com.vivo.ai.gpt.kit.core.version.BusinessNote
import com.vivo.ai.gpt.kit.ipc.IPCParamsCache
import com.vivo.ai.gpt.kit.ipc.KitTrackBus
import com.vivo.ai.gpt.kit.upload.http.CheckFileRequest
import com.vivo.ai.gpt.kit.upload.http.CheckFileStatusCallback
import com.vivo.ai.gpt.kit.upload.http.FileResponse
import com.vivo.ai.gpt.kit.upload.http.HttpUploadConfig
import com.vivo.ai.gpt.kit.upload.http.OkManager
import com.vivo.ai.gpt.kit.upload.http.UploadFileCallback
import com.vivo.ai.gpt.kit.upload.http.UploadRequest
import com.vivo.ai.gpt.kit.upload.http.chunk.ChunkFileManager
import com.vivo.ai.gpt.kit.upload.http.chunk.ChunkUploadRequest
import com.vivo.ai.gptagent.taskmanager.client.ITaskClient
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class FileUploadImpl : IFileUpload {

    internal val TAG = "FileUpload"
    /**
     * Set only by the three-argument init; the one-argument init leaves it false, so isInit
     * reports false after that call alone.
     */
    private var mIsInit: Boolean = false

    override fun init(kitParams: HashMap<String, String>) {
        val protocolVersion = KitBusinessManage.initBusiness(kitParams)
            .addBusiness(BusinessNote())
            .addBusiness(BusinessCopilot())
            .getProtocolVersion()

        HttpUploadConfig.setProtocolVersion(protocolVersion)

        //各项常量参数初始化
        kitParams["openId"]?.let { HttpUploadConfig.setOpenId(it) }
        // Each setter runs only when its key is present, so a missing key leaves the earlier
        // HttpUploadConfig value in place.
        kitParams["appId"]?.let { HttpUploadConfig.setAppId(it) }
        kitParams["appKey"]?.let { HttpUploadConfig.setAppKey(it) }
        kitParams["vivoToken"]?.let { HttpUploadConfig.setVivoToken(it) }
        kitParams["businessName"]?.let { HttpUploadConfig.setBusinessName(it) }
        kitParams["vaid"]?.let { HttpUploadConfig.setVaid(it) }
    }

    override fun init(
        kitParams: HashMap<String, String>,
        taskClient: ITaskClient,
        initListener: InitListener?
    ) {
        // None of kitParams, taskClient or initListener is read here; only the flag changes.
        mIsInit = true
        //绕开init(kitParams: HashMap<String, String>)
    }

    override fun unInit() {
        super.unInit()
    }

    override fun isInit(): Boolean {
        return mIsInit
    }

    override fun resetConfig(map: HashMap<String, String>) {
        super.resetConfig(map)
    }

    override fun uploadFile(fileRequest: UploadRequest,callback: UploadFileCallback){
        // Unlike the overload below, this keeps OkManager's pending call list and always passes
        // isMutable false.
        OkManager.asyncUploadFile(fileRequest,false,callback)
    }

    // Clears pending calls before starting the upload
    fun uploadFile(fileRequest: UploadRequest, isMutable: Boolean = false, callback: UploadFileCallback) {
        OkManager.clearCallList()
        OkManager.asyncUploadFile(fileRequest, isMutable, callback)
    }

    override fun uploadFiles(fileRequestList: ArrayList<UploadRequest>, callback: UploadFileCallback) {
        OkManager.clearCallList()
        // Shared by all per-file callbacks; responses are appended in completion order, not
        // request order. With an empty request list no callback fires, so the caller is never
        // notified.
        val fileResponseList = CopyOnWriteArrayList<FileResponse>()
        fileRequestList.forEach {
            uploadFile(it,true,object : UploadFileCallback() {
                override fun onProgress(progress: Int) {
                    callback.onProgress(progress)
                }

                override fun onSuccess(fileResponse: FileResponse) {
                    // Successful responses are forced to code 0 before being stored.
                    fileResponse.code = 0
                    fileResponseList.add(fileResponse)
                    // With 3 requests, the first two completions return early inside
                    // uploadFileIds, and the third sends the id list.
                    uploadFileIds(fileRequestList, fileResponseList, callback)
                }

                override fun onFail(uploadRequest: UploadRequest,fileResponse: FileResponse) {
                    fileResponseList.add(fileResponse)
                    uploadFileIds(fileRequestList, fileResponseList, callback)
                }
            })
        }
    }

    private fun uploadFileIds(fileRequestList: ArrayList<UploadRequest>, fileResponseList: CopyOnWriteArrayList<FileResponse>, callback: UploadFileCallback) {
        if (fileRequestList.isEmpty() || fileResponseList.size < fileRequestList.size) {
            return
        }
        KitLogUtils.d(TAG,"uploadFileIds  start")
        val fileIds = ArrayList<String>()
        fileResponseList.forEach {
            if (it.isSuccessful()) {
                fileIds.add(it.file_id)
            }
        }

        // The ids become a JSON array string, e.g. two successes "a" and "b" give ["a","b"].
        val json = Gson().toJson(fileIds)

        // The caller's first request object is reused and changed in place as the summary request,
        // so its original fields are overwritten.
        val fileRequest = fileRequestList[0]
        fileRequest.type = "upload_image_list_state"
        fileRequest.file_id = UUID.randomUUID().toString()
        fileRequest.request_id = UUID.randomUUID().toString()
        fileRequest.file = json
        // Counts only successful uploads, e.g. 3 requests with 1 failure give 2.
        fileRequest.batch_size = fileIds.size
        fileRequest.isFile = false
        // If every file failed, no summary is sent and the caller gets onMultiInFail directly.
        if (fileIds.isNotEmpty()) {
            OkManager.asyncUploadFile(fileRequest, true, object : UploadFileCallback() {
                override fun onSuccess(fileResponse: FileResponse) {
                    fileResponse.code = 0
                    // Even when the summary succeeds, any earlier per-file failure turns the whole
                    // batch into onMultiInFail. onSuccess receives the summary response, not a
                    // per-file one.
                    if (fileResponseList.any { !it.isSuccessful() }) {
                        callback.onMultiInFail(fileRequestList, fileResponseList)
                    }else {
                        callback.onSuccess(fileResponse)
                    }
                    var kitTracker = KitTrackBus
                    // The cached IPC params object is filled with the request list, code and
                    // summary response, then handed to KitTrackBus.sendUp.
                    val mParam = IPCParamsCache.ipcParams
                    mParam.request = fileRequestList
                    mParam.code = fileResponse.code
                    mParam.respons = fileResponse
                    kitTracker.sendUp(mParam)
                    KitLogUtils.d(TAG,"uploadFileIds onSuccess:$fileResponse")
                }

                override fun onFail(uploadRequest: UploadRequest,fileResponse: FileResponse) {
                    KitLogUtils.d(TAG,"uploadFileIds onFail:$fileResponse")
                    var kitTracker = KitTrackBus
                    val mParam = IPCParamsCache.ipcParams
                    mParam.request = fileRequestList
                    mParam.code = fileResponse.code
                    mParam.respons = fileResponse
                    kitTracker.sendUp(mParam)
                    // The summary failure replaces the first per-file response, so the caller sees
                    // it in slot 0 and that file's own response is dropped.
                    fileResponseList[0] = fileResponse
                    callback.onMultiInFail(fileRequestList, fileResponseList)
                }
            })
        } else {
            callback.onMultiInFail(fileRequestList, fileResponseList)
        }
    }

    override fun uploadFileWithChunk(fileRequest: ChunkUploadRequest, callback: UploadFileCallback) {
        ChunkFileManager.asyncUploadFile(fileRequest, callback)
    }

    override fun isCanResumeChunkUploadFile(): Boolean {
        return ChunkFileManager.isCanResumeChunkUploadFile()
    }

    /**
     * Affects only OkManager uploads; chunked uploads are stopped through cancelChunkUploadFile.
     */
    override fun cancelUploadFile() {
        OkManager.cancelUpload()
    }

    override fun cancelChunkUploadFile() {
        ChunkFileManager.cancelUploadFile()
    }

    override fun resumeChunkUploadFile(callback: UploadFileCallback) {
        ChunkFileManager.resumeUploadFile(callback)
    }

    override fun checkFileStatus(checkRequest: CheckFileRequest, callback: CheckFileStatusCallback) {
        ChunkFileManager.checkFileStatus(checkRequest, callback)
    }
}
