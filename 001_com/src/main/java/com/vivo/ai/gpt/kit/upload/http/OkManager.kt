/*
 * Uploads an UploadRequest to the upload endpoint as a multipart form over OkHttp, either as plain
 * text fields or with a local file attached (image files optionally compressed first), and reports
 * the outcome to an UploadFileCallback. asyncUploadFile builds the params map, picks the body,
 * enqueues the call on the shared client and records it by request_id so cancelUpload can cancel
 * it later. Finished calls flow into handleSuccess, which parses the JSON envelope, or
 * handleFailure, which also feeds KitTrackBus and VCodeDataReportUtil before calling onFail.
 */
package com.vivo.ai.gpt.kit.upload.http

import com.vivo.ai.gpt.kit.LogBuilder
import com.vivo.ai.gpt.kit.core.KitContext
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import com.vivo.ai.gpt.kit.ipc.IPCParamsCache
import com.vivo.ai.gpt.kit.ipc.KitTrackBus
import com.vivo.ai.gpt.kit.utils.ImageUtils
import com.vivo.ai.gpt.kit.utils.NetWorkUtils
import com.vivo.ai.gpt.kit.vcode.VCodeDataReportUtil
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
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
import org.json.JSONObject

object OkManager {
    private const val NAME = "file"

    const val TAG = "FileUpload"
    private const val SOCKET_CLOSE = "Socket closed"

    /**
     * Created on first use and shared by every upload: 10 s to connect, 60 s per read, and at most
     * 3 idle connections kept for 5 minutes each; UploadInterceptor is added to every request.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .addInterceptor(UploadInterceptor())
            .connectionPool(ConnectionPool(3, 5, TimeUnit.MINUTES))
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    // 请求列表
    private val mFilesHttpCallsMap = ConcurrentHashMap<String, Call>()

    /**
     * SupervisorJob keeps one failed upload coroutine from cancelling the others; Dispatchers.IO
     * covers the file checks and image compression done before enqueue.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Every entry becomes a text form part, including the "file" entry, which here carries the
     * request's string value rather than file bytes.
     */
    private fun buildNomalRequest(params: Map<String, String>): RequestBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        params.forEach { (k, v) ->
            builder.addFormDataPart(k, v)
        }
        return builder.build()
    }

    private fun buildFileRequestBody(
        params: Map<String, String>,
        fileName: String,
        file: File,
        progressListener: UploadFileCallback
    ): RequestBody {

        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for ((key, value) in params) {
            // The "file" key is skipped because the file itself is added under fileName (NAME,
            // also "file"), so the string value is not sent next to the file part.
            if (NAME != key) {
                builder.addFormDataPart(key, value)
            }
        }
        val fileBody: RequestBody = RequestBody.create("application/json".toMediaTypeOrNull(), file)
        // The part is named by fileName, uses the file's own name as its filename, and wraps the
        // body in CountingRequestBody together with progressListener.
        builder.addFormDataPart(
            fileName,
            file.name,
            CountingRequestBody(fileBody, progressListener)
        )
        return builder.build()
    }

    private fun buildParamsMap(fileRequest: UploadRequest): MutableMap<String, String>{
        // Numeric fields are turned into strings; the "model" form key is filled from module.
        val params = hashMapOf<String, String>(
            "file" to fileRequest.file,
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
            "verify_code" to fileRequest.verify_code
        )
        // extendParams go in last, so a key that repeats a fixed one, e.g. "sid", replaces the
        // fixed value.
        fileRequest.extendParams?.apply {
            params.putAll(this)
        }
        return params
    }

    /**
     * Returns at once; all work runs in scope and results reach the callback as onSuccess or
     * onFail, while a call that fails as cancelled reaches neither.
     */
    fun asyncUploadFile(
        fileRequest: UploadRequest,
        isMutable:Boolean = false,
        callback: UploadFileCallback
    ) {
        scope.launch {
            val requestBody: RequestBody
            // 构建 RequestBody
            val params = buildParamsMap(fileRequest)
            // Without isFile every param is sent as text; with isFile the file at filePath is
            // checked, maybe compressed and sent as bytes.
            if (!fileRequest.isFile) {
                requestBody = buildNomalRequest(params)
            } else {
                var file = File(fileRequest.filePath)
                // A missing or unreadable file fails with code -100 straight to the callback,
                // skipping handleFailure, so no tracking or data report is sent for it.
                if (!file.exists() || !file.canRead()) {
                    KitLogUtils.d(TAG,"File cannot be empty")
                    callback.onFail(
                        fileRequest,
                        buildRepose(fileRequest, -100, "File cannot be empty")
                    )
                    return@launch
                }

                // 压缩图片
                if (fileRequest.isImageZip && ImageUtils.isSupportImgFile(file.absolutePath)){
                    // Only supported image types are compressed, toward 800x800 at quality 80 with
                    // Compressor's default constraint, and the returned file is what gets
                    // uploaded; any error fails the upload with the default code -999.
                    try {
                        file = Compressor.compress(KitContext.context, file) {
                            default(800, 800, quality = 80)
                        }
                    } catch (e: Exception) {
                        handleFailure(fileRequest, isMutable, message = e.message, callback = callback)
                        return@launch
                    }
                }
                requestBody = buildFileRequestBody(params, NAME, file, callback)
            }

            // 构建请求
            val url: String = UploadApi.url
            KitLogUtils.d(TAG,LogBuilder.begin("requestBody:").append(fileRequest).toString())
            val request: Request = Request.Builder()
                .url(url)
                .post(requestBody)
                .build()

            // 异步请求
            val call: Call = okHttpClient.newCall(request)
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Messages matching a closed socket or "Canceled" are treated as cancellation,
                    // as produced by cancelUpload, and dropped without calling the callback.
                    if (SOCKET_CLOSE == e.message
                        || e.message?.contains("Canceled") == true
                        || e.message?.contains("Socket is closed") == true
                    ) {
                        KitLogUtils.i(TAG, "asyncUploadFile isCancel $SOCKET_CLOSE")
                        return
                    }
                    // Default code is -999; -300 marks connectivity trouble, e.g. a "Failed to
                    // connect" message becomes -300, and so does any failure, even a read timeout,
                    // while the device reports no internet.
                    var errCode = -999
                    e.message?.let { message ->
                        if (message.contains("No address associated with hostname")
                            || message.contains("Software caused connection abort")
                            || message.contains("Failed to connect")
                        ) {
                            errCode = -300
                        }
                    }
                    val isNetworkConnected = NetWorkUtils.isNetworkSupportInternet(KitContext.context)
                    if (!isNetworkConnected){
                        errCode = -300
                    }
                    handleFailure(fileRequest, isMutable, errCode, e.message, callback)
                }

                override fun onResponse(call: Call, response: Response) {
                    // A 2xx status goes to handleSuccess with the body text; any other status
                    // fails with the HTTP code and reason, e.g. 502.
                    if(response.isSuccessful) {
                        handleSuccess(fileRequest, isMutable, response.body?.string(), callback)
                    } else {
                        handleFailure(fileRequest, isMutable, response.code, response.message, callback)
                    }
                }
            })
            // Stored after enqueue under request_id; a second upload with the same id replaces the
            // earlier entry, and entries leave the map only through cancelUpload or clearCallList.
            mFilesHttpCallsMap[fileRequest.request_id] = call
        }
    }

    fun cancelUpload() {
        KitLogUtils.i(TAG, "cancelUpload")
        // Cancels every tracked call, then empties the map; a cancelled call whose failure message
        // matches the check in onFailure reports nothing to its callback.
        if (!mFilesHttpCallsMap.isEmpty()) {
            KitLogUtils.i(TAG, "cancelUpload HttpCallsMap")
            mFilesHttpCallsMap.forEach { (_, call) ->
                call?.cancel()
            }
            mFilesHttpCallsMap.clear()
        }
    }

    fun clearCallList() {
        // Forgets tracked calls without cancelling them, so they still finish and report, but
        // cancelUpload can no longer reach them.
        mFilesHttpCallsMap.clear()
    }

    private fun handleSuccess(
        fileRequest: UploadRequest,
        isMutable: Boolean,
        body: String?,
        callback: UploadFileCallback
    ) {
        // Expects a JSON envelope: {"code":0,"data":{"file_id":"a"}} yields a FileResponse with
        // file_id "a" and empty strings for the other missing fields; {"code":5,"desc":"x"} fails
        // with 5 and "x"; code 0 without a data object fails with -400.
        var response: FileResponse?= null
        var code = 0
        try {
            // A body that is not valid JSON throws here and ends in the catch below as -400.
            val jsonResponse: JSONObject = JSONObject(body)
            code = jsonResponse.optInt("code")
            if (code != 0) {
                val desc = jsonResponse.optString("desc")
                handleFailure(fileRequest, isMutable, code, desc ?: "上传失败", callback)
                return
            }

            response = jsonResponse.optJSONObject("data")?.run {
                FileResponse(
                    optString("file_id", ""), optString("sid", ""),
                    optString("cid", ""), optString("task_type", ""),
                    optString("url", ""), optString("trace_id", ""),code = code
                )
            }
            if (response == null){
                handleFailure(fileRequest, isMutable, -400, "解析异常", callback)
                return
            }
            KitLogUtils.d(TAG,"Single file uploaded onSuccess:$response")
            response?.let {
                callback.onSuccess(it)
                VCodeDataReportUtil.fileUploadRequestVcodeData(
                    fileRequest.sid,
                    it.trace_id,
                    fileRequest.request_id,
                    fileRequest.file_id,
                    isMutable,
                    "",
                    "",
                    isChunkFile = false,
                    isSuccess = true)
            }
            // Only single uploads (isMutable false) are sent through KitTrackBus; the shared
            // IPCParamsCache.ipcParams object is overwritten in place with request, code and
            // response before sending.
            if (!isMutable && response != null){
                KitTrackBus.sendUp(IPCParamsCache.ipcParams.apply {
                    request = fileRequest
                    this.code = code
                    respons = response
                })
            }
        } catch (e: Exception) {
            // Also catches anything thrown by the callback or the reporting above, turning it into
            // a -400 failure.
            handleFailure(fileRequest, isMutable,-400, e.message ?: "解析异常", callback)
        }
    }

    private fun handleFailure(
        fileRequest: UploadRequest,
        isMutable: Boolean,
        messageCode : Int = -999,
        message: String? = null,
        callback: UploadFileCallback
    ) {
        // Runs in a fixed order: tracking for single uploads only, then the data report, the log,
        // and finally onFail.
        if (!isMutable){
            KitTrackBus.sendUp(IPCParamsCache.ipcParams.apply {
                request = fileRequest
                code = messageCode
                respons = message ?: ""
            })
        }
        VCodeDataReportUtil.fileUploadRequestVcodeData(
            fileRequest.sid,
            fileRequest.trace_id,
            fileRequest.request_id,
            fileRequest.file_id,
            isMutable,
            messageCode.toString(),
            message ?: "上传失败",
            isChunkFile = false,
            isSuccess = false)
        KitLogUtils.d(TAG,"Single file uploaded onFail, code = $messageCode, msg = $message")
        callback.onFail(fileRequest,
            buildRepose(fileRequest, messageCode, message ?: "上传失败")
        )
    }

    private fun buildRepose(fileRequest: UploadRequest, code: Int, message: String?) : FileResponse{
        // Ids and trace_id come from the request, not the server, plus the given code and message;
        // unnamed fields keep FileResponse's defaults.
        return FileResponse(
            fileRequest.file_id,
            fileRequest.sid,
            trace_id = fileRequest.trace_id,
            code = code,
            msg = message ?: "")
    }
}
