/*
 * Uploads one local file to a server as sequential 5 MB slices sent in multipart POSTs, and
 * separately asks the server for a file's status with a JSON POST. asyncUploadFile checks the
 * file, creates a ChunkFileEntity that tracks slice progress and stores the request. upLoadData
 * reads the slice at the entity's offset and posts it; each accepted slice advances the entity and
 * triggers the next call from the OkHttp callback thread. isUploading blocks parallel uploads,
 * mHttpCall lets cancelUploadFile abort the request in flight, and the stored request and entity
 * outlive failure or cancel so resumeUploadFile can continue from the last accepted slice.
 */
package com.vivo.ai.gpt.kit.upload.http.chunk

import com.vivo.ai.gpt.kit.core.KitContext
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import com.vivo.ai.gpt.kit.upload.http.CheckFileRequest
import com.vivo.ai.gpt.kit.upload.http.CheckFileStatusCallback
import com.vivo.ai.gpt.kit.upload.http.FileResponse
import com.vivo.ai.gpt.kit.upload.http.UploadApi
import com.vivo.ai.gpt.kit.upload.http.UploadFileCallback
import com.vivo.ai.gpt.kit.upload.http.UploadInterceptor
import com.vivo.ai.gpt.kit.upload.http.UploadRequest
import com.vivo.ai.gpt.kit.utils.NetWorkUtils
import com.vivo.ai.gpt.kit.vcode.VCodeDataReportUtil
import com.vivo.ai.gpt.kit.core.utils.GsonUtils
import org.brivirel.card.sdk.utils.LogUtils
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionPool
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

object ChunkFileManager {
    const val TAG = "ChunkFileManager"
    /**
     * Slice size in bytes (5 × 1024 × 1024). It is both the entity's block size and the read
     * buffer size in getBlock, so every slice except the last is exactly this long.
     */
    const val FILE_CHUNK_SIZE_5M = 5242880L
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later uploads can still
     * start.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private const val NAME = "file"
    /**
     * Set by compareAndSet in asyncUploadFile and resumeUploadFile, and cleared on each terminal
     * path: bad file, missing entity, success, failure or cancelUploadFile.
     */
    internal val isUploading = AtomicBoolean(false)
    @Volatile
    private var mHttpCall: Call? = null
    /**
     * Built on first use. The UploadInterceptor applies to slice uploads and to checkFileStatus,
     * since both use this client.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(3, 5L, TimeUnit.MINUTES))
            .addInterceptor(UploadInterceptor())
            .build()
    }
    @Volatile
    private var mChunkFileEntity: ChunkFileEntity? = null
    @Volatile
    private var mChunkFileRequest: ChunkUploadRequest? = null

    /**
     * 异步开启上传
     */
    @Synchronized
    fun asyncUploadFile(
        fileRequest: ChunkUploadRequest,
        callback: UploadFileCallback
    ) {
        // The flag is set before the coroutine is launched. While an upload is running, a repeat
        // call starts nothing and only reports current progress.
        if (isUploading.compareAndSet(false, true)) {
            scope.launch {
                KitLogUtils.i(TAG, "asyncUploadFile begin")
                // Already set by the compareAndSet above. Setting it again here has no effect on
                // the flow.
                isUploading.set(true)
                this@ChunkFileManager.mChunkFileRequest = fileRequest
                val file = File(fileRequest.filePath)
                // A missing or unreadable file ends the upload with code -100 before any state
                // besides the stored request is created.
                if (!file.exists() || !file.canRead()) {
                    KitLogUtils.e(TAG, "File cannot be empty")
                    callback.onFail(fileRequest, buildRepose(fileRequest, -100, "File cannot be empty"))
                    isUploading.set(false)
                    return@launch
                }

                // A zero-length file gives blockSize 0 and chunkTotalNum 0.
                val blockSize = calculateBlockSize(file.length())
                val chunkTotalNum: Int = calculateChunkTotalNum(file.length(), blockSize)
                mChunkFileEntity = ChunkFileEntity(fileRequest.filePath, fileRequest.file_id, file.length(), fileRequest.request_id, blockSize, chunkTotalNum)
                // slice_num is 1-based. total_num is set here so buildParamsMap can tell when the
                // last slice is being sent.
                this@ChunkFileManager.mChunkFileRequest!!.slice_num = 1
                this@ChunkFileManager.mChunkFileRequest!!.total_num = chunkTotalNum
                upLoadData(this@ChunkFileManager.mChunkFileRequest!!, callback)
            }
        } else {
            this.mChunkFileEntity?.let { callback.onProgress(it.getUploadProgress()) }
        }
    }

    /**
     * Ceiling division. For a 12,582,912-byte file and a 5,242,880-byte block: 12,582,912 /
     * 5,242,880 = 2 with remainder 2,097,152, which gives 3 slices. A zero length or zero block
     * gives 0.
     */
    fun calculateChunkTotalNum(length: Long, blockSize: Long): Int {
        var chunkTotalNum = 0
        if (length == 0L || blockSize == 0L) {
            chunkTotalNum = 0
        } else {
            chunkTotalNum = (length / blockSize).toInt()
            val remainingBlockSize = length % blockSize
            if (remainingBlockSize > 0) {
                chunkTotalNum++
            }
        }
        return chunkTotalNum
    }

    /**
     * Any non-empty file uses the fixed 5 MB block; a length of zero or below gives 0.
     */
    fun calculateBlockSize(length: Long): Long {
        return if (length > 0) FILE_CHUNK_SIZE_5M else 0
    }

    /**
     * 取消上传
     */
    @Synchronized
    fun cancelUploadFile() {
        // Cancelling the call makes OkHttp deliver onFailure, normally with the message
        // "Canceled", which upLoadData maps to onCancel. The stored request and entity are kept,
        // so the upload can be resumed.
        KitLogUtils.i(TAG, "cancelUploadFile")
        mHttpCall?.cancel()
        isUploading.set(false)
    }

    private fun buildParamsMap(fileRequest: ChunkUploadRequest): HashMap<String, String> {
        val paramMap= hashMapOf(
            NAME to fileRequest.file,
            "type" to fileRequest.type,
            "file_id" to fileRequest.file_id,
            "file_name" to fileRequest.file_name,
            "source" to fileRequest.source,
            "sid" to fileRequest.sid,
            "openid" to fileRequest.openid,
            "request_id" to fileRequest.request_id,
            "model" to fileRequest.module,
            "experience" to fileRequest.experience.toString(),
            "batch_size" to fileRequest.batch_size.toString(),
            "extra" to fileRequest.extra,
            "trace_id" to fileRequest.trace_id,
            "file_path" to fileRequest.filePath,
            "slice_num" to fileRequest.slice_num.toString(),
            "total_num" to fileRequest.total_num.toString()
        )
        // verify_code is sent only with the last slice. With total_num 3, slices 1 and 2 omit it
        // and slice 3 includes it.
        if (fileRequest.slice_num == fileRequest.total_num) {
            paramMap["verify_code"] = fileRequest.verify_code
        }
        // extendParams are added last, so they override any built-in key with the same name.
        fileRequest.extendParams?.let { paramMap.putAll(it) }
        return paramMap
    }

    /**
     * A null message becomes an empty msg.
     */
    internal fun buildRepose(fileRequest: UploadRequest, code: Int, message: String?) = FileResponse(fileRequest.file_id, fileRequest.sid, code = code, msg = message ?: "", trace_id = fileRequest.trace_id)

    /**
     * Opens the file fresh on each call, seeks to offset and does a single read of up to blockSize
     * bytes. It returns null at end of file or on IOException. A short read is copied into an
     * array of exact length: at offset 10,485,760 in a 12,582,912-byte file, the result is
     * 2,097,152 bytes.
     */
    fun getBlock(offset: Long, file: File, blockSize: Long): ByteArray? {
        val blockByte = ByteArray(blockSize.toInt())
        var len = -1
        var accessFile: RandomAccessFile? = null
        return try {
            accessFile = RandomAccessFile(file, "r")
            accessFile.seek(offset)
            len = accessFile.read(blockByte)
            when {
                len == -1 -> null
                len == blockSize.toInt() -> blockByte
                else -> {
                    val fixedContent = ByteArray(len)
                    System.arraycopy(blockByte, 0, fixedContent, 0, len)
                    fixedContent
                }
            }
        } catch (e: IOException) {
            LogUtils.e(TAG, "$TAG getBlock e=$e")
            null
        } finally {
            accessFile?.let { closeAccessFile(it) }
        }
    }

    /**
     * Close errors are only logged, so a successful read is still returned.
     */
    private fun closeAccessFile(accessFile: RandomAccessFile?) {
        try {
            accessFile?.close()
        } catch (e: IOException) {
            LogUtils.e(TAG, "$TAG accessFile fail e=$e")
        }
    }

    @Synchronized
    fun isCanResumeChunkUploadFile(): Boolean {
        // Nothing in this object resets the stored request to null, so this stays true after the
        // first upload starts, even once it finishes or fails.
        return mChunkFileRequest != null
    }

    /**
     * 恢复上传（断点续传）
     */
    @Synchronized
    fun resumeUploadFile(callback: UploadFileCallback) {
        KitLogUtils.i(TAG, "resumeUploadFile")
        // With nothing stored, it fails with -800 and an empty UploadRequest, since no real
        // request exists to report.
        if (null == mChunkFileRequest) {
            KitLogUtils.e(TAG, "resumeUploadFile mChunkFileRequest==null")
            val fileRequest = UploadRequest()
            callback.onFail(fileRequest, buildRepose(fileRequest, -800, "当前没有可恢复的文件上传任务"))
            return
        }
        // Reuses the stored request, whose slice_num already points at the next slice, and the
        // entity's offset. A call while busy only reports progress.
        if (isUploading.compareAndSet(false, true)) {
            scope.launch {
                KitLogUtils.i(TAG, "resumeUploadFile upLoadData")
                upLoadData(mChunkFileRequest!!, callback)
            }
        } else {
            mChunkFileEntity?.let { callback.onProgress(it.getUploadProgress()) }
        }
    }

    @Synchronized
    fun upLoadData(fileRequest: ChunkUploadRequest, callback: UploadFileCallback) {
        if (mChunkFileEntity == null) {
            KitLogUtils.e(TAG, "upLoadData mChunkFileEntity == null")
            isUploading.set(false)
            return
        }

        // Stops without sending anything when every slice is already accepted, for example on a
        // resume after completion.
        if (mChunkFileEntity!!.isUploadSuccess()) {
            KitLogUtils.i(TAG, "upLoadData chunkFile isUploadSuccess")
            isUploading.set(false)
            return
        }

        val file = File(fileRequest.filePath)
        val paramMap = buildParamsMap(fileRequest)

        if (okHttpClient == null) {
            KitLogUtils.e(TAG, "upLoadData okHttpClient == null")
            isUploading.set(false)
            return
        }

        // Reads from the offset of the next unaccepted slice, as derived by the entity.
        val blockData = getBlock(mChunkFileEntity?.getUploadOffset() ?: 0, file, FILE_CHUNK_SIZE_5M)
        if (blockData == null) {
            KitLogUtils.e(TAG, "File cannot be empty")
            callback.onFail(fileRequest, buildRepose(fileRequest, -100, "File cannot be empty"))
            isUploading.set(false)
            return
        }
        // The file name is URL-encoded before it goes into the part's filename.
        val fileName = URLEncoder.encode(file.name, "UTF-8")
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        // the file itself is sent as its own part below
        for ((key, value) in paramMap) {
            // The "file" entry is left out of the form fields because the slice bytes are sent
            // under that name as the file part below.
            if (NAME != key)
                builder.addFormDataPart(key, value)
        }
        builder.addFormDataPart(
            NAME,
            fileName,
            ChunkRequestBody(
                blockData,
                "multipart/form-data",
                mChunkFileEntity!!,
                callback
            )
        )

        val requestBody = builder.build()
        val url = UploadApi.chunkFileUrl
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()
        // Stored before enqueue so a cancel issued right after this point reaches the new call.
        mHttpCall = okHttpClient.newCall(request)
        KitLogUtils.d(TAG, "upLoadData begin url=$url,reponseBody=$requestBody")
        mHttpCall?.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Connection-style messages map to -300. "Canceled" reports onCancel with -700 and
                // returns without handleFailure, leaving isUploading to cancelUploadFile. Anything
                // else maps to -999.
                var errorCode = when {
                    e.message?.contains("No address associated with hostname") == true -> -300
                    e.message?.contains("Software caused connection abort") == true -> -300
                    e.message?.contains("Failed to connect") == true -> -300
                    e.message == "Canceled" -> {
                        KitLogUtils.i(TAG, "onFailure Cancel file upload")
                        callback.onCancel(buildRepose(fileRequest, -700, "File Upload Cancel"))
                        return
                    }
                    else -> -999
                }
                // With no internet-capable network, the code becomes -300 whatever the message
                // said.
                if (!NetWorkUtils.isNetworkSupportInternet(KitContext.getContext()))
                    errorCode = -300
                KitLogUtils.e(TAG, "upLoadData onFailure $errorCode")
                handleFailure(fileRequest, errorCode, e.message, callback)
            }

            override fun onResponse(call: Call, response: Response) {
                if (mChunkFileEntity == null) {
                    return
                }
                if (response.isSuccessful) {
                    try {
                        val responseData = JSONObject(response.body?.string())
                        val messageCode = responseData.optInt("code")
                        // Server code 0 means the slice was accepted; any other code ends the
                        // upload through handleFailure with that code.
                        if (messageCode == 0) {
                            mChunkFileEntity!!.chunkIndex =
                                mChunkFileEntity!!.chunkIndex + 1
                            if (!mChunkFileEntity!!.isUploadSuccess()) {
                                if (null != mChunkFileRequest) {
                                    // Keeps slice_num one ahead of chunkIndex. After the first
                                    // acceptance chunkIndex is 1, so the next request carries
                                    // slice_num 2.
                                    mChunkFileRequest!!.slice_num =
                                        mChunkFileEntity!!.chunkIndex + 1
                                    upLoadData(mChunkFileRequest!!, callback)
                                }
                                return
                            } else {
                                KitLogUtils.i(TAG, "upLoadData Success")
                                // Progress is forced to 100 before handleSuccess parses the same
                                // JSON again to build the result.
                                callback.onProgress(100)
                                handleSuccess(fileRequest, responseData.toString(), callback)
                            }
                        } else {
                            handleFailure(fileRequest, messageCode, responseData.toString(), callback)
                        }
                    } catch (e: JSONException) {
                        KitLogUtils.e(TAG, "upLoadData onResponse JSONException")
                        handleFailure(fileRequest, -400, response.message, callback)
                    }
                } else {
                    // A non-2xx HTTP status is passed on as the error code.
                    handleFailure(fileRequest, response.code, response.message, callback)
                }
            }
        })
    }

    /**
     * 校验文件状态
     */
    fun checkFileStatus(checkRequest: CheckFileRequest, callback: CheckFileStatusCallback) {
        val fileStatus = GsonUtils.toJson(checkRequest)
        val bodyType = "application/json".toMediaTypeOrNull()
        val body = RequestBody.create(bodyType, fileStatus)
        val url = UploadApi.fileStatusUrl
        val request = Request.Builder()
            .url(url)
            .post(body)
            .build()

        KitLogUtils.i(TAG, "checkFileStatus")
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Unlike slice uploads, unrecognised IO errors map to -400 here rather than -999.
                var errorCode = when {
                    e.message?.contains("No address associated with hostname") == true -> -300
                    e.message?.contains("Software caused connection abort") == true -> -300
                    e.message?.contains("Failed to connect") == true -> -300
                    else -> -400
                }
                if (!NetWorkUtils.isNetworkSupportInternet(KitContext.getContext()))
                    errorCode = -300
                KitLogUtils.e(TAG, "checkFileStatus onFailure $errorCode")
                callback.onResult(errorCode, e.message ?: "未知异常")
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseData = JSONObject(response.body?.string())
                    val messageCode = responseData.optInt("code")
                    LogUtils.i(TAG, "checkFileStatus messageCode=$messageCode")
                    callback.onResult(messageCode, responseData.toString())
                } catch (e: JSONException) {
                    KitLogUtils.e(TAG, "checkFileStatus onResponse json error")
                    // A body that is not valid JSON is reported as -300.
                    callback.onResult(-300, "Response Json Error")
                }
            }
        })
    }

    /**
     * Code 0 with a data object builds a FileResponse, with each missing field read as "". It then
     * reports success, sends the data report and clears isUploading. Code 0 without data, or any
     * exception, fails with -400. A non-zero code fails with the server's desc.
     */
    internal fun handleSuccess(fileRequest: UploadRequest, responseData: String, callback: UploadFileCallback) {
        try {
            val rootNode = JSONObject(responseData)
            val messageCode = rootNode.optInt("code")
            if (messageCode == 0) {
                val json = rootNode.optJSONObject("data")
                val response = json?.let {
                    val fileId = it.optString("file_id", "")
                    val sid = it.optString("sid", "")
                    val cid = it.optString("cid", "")
                    val taskType = it.optString("task_type", "")
                    val url = it.optString("url", "")
                    val traceId = it.optString("trace_id", "")
                    val taskId = it.optString("task_id", "")
                    FileResponse(fileId, sid, cid, taskType, url, traceId, messageCode, task_id = taskId)
                }
                response?.let {
                    KitLogUtils.d(TAG, "chunk file uploaded onSuccess:$it")
                    callback.onSuccess(it)
                    VCodeDataReportUtil.fileUploadRequestVcodeData(fileRequest.sid, it.trace_id, fileRequest.request_id, fileRequest.file_id, false, "", "", true, true)
                    isUploading.set(false)
                } ?: handleFailure(fileRequest, -400, "解析异常", callback)
            } else {
                val message = rootNode.optString("desc")
                handleFailure(fileRequest, messageCode, message ?: "上传失败", callback)
            }
        } catch (e: Exception) {
            handleFailure(fileRequest, -400, e.message ?: "解析异常", callback)
        }
    }

    /**
     * Common failure path: it sends the data report, logs the code at error level and the message
     * only at debug level, calls onFail with a null message replaced by a default, and clears
     * isUploading so a new upload or a resume can start.
     */
    internal fun handleFailure(
        fileRequest: UploadRequest,
        messageCode: Int = -999,
        message: String? = null,
        callback: UploadFileCallback
    ) {
        VCodeDataReportUtil.fileUploadRequestVcodeData(fileRequest.sid, fileRequest.trace_id, fileRequest.request_id, fileRequest.file_id, false, message.toString(), message?:"上传失败", true, false)
        KitLogUtils.e(
            TAG,
            "chunk file uploaded onFail, code = $messageCode"
        )
        KitLogUtils.d(
            TAG,
            "chunk file uploaded onFail, code = $messageCode, msg = $message"
        )
        callback.onFail(fileRequest, buildRepose(fileRequest, messageCode, message ?: "上传失败"))
        isUploading.set(false)
    }
}
