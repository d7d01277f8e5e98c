/*
 * Sends vector-store operations as task requests through an ITaskClient and turns each reply into
 * an IVectorCallback result. init stores the client and fills the companion's shared request with
 * package, version and caller headers. Every later call uses newRequest to copy those headers into
 * a fresh request tagged with its op. So init must run before any call: until then taskClient is
 * null, and the calls only log, except queryVector, which reports -1. Each send also logs a
 * data-report event, and query failures are rewrapped as a serialized VectorResult.
 */
package com.vivo.ai.gpt.kit.vector

import com.vivo.ai.gpt.kit.core.KitContext
import com.vivo.ai.gpt.kit.core.init.InitListener
import com.vivo.ai.gpt.kit.core.utils.GsonUtils
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import com.vivo.ai.gpt.kit.ktx.getAppVersionCode
import com.vivo.ai.gpt.kit.ktx.getAppVersionName
import com.vivo.ai.gpt.kit.vcode.VCodeDataReportUtil
import com.vivo.ai.gpt.kit.vector.bean.VectorQuery
import com.vivo.ai.gpt.kit.vector.bean.VectorResult
import com.vivo.ai.gpt.kit.vector.callback.IVectorCallback
import com.vivo.ai.gptagent.taskmanager.aidl.TaskRequest
import com.vivo.ai.gptagent.taskmanager.aidl.TaskResponse
import com.vivo.ai.gptagent.taskmanager.api.ITaskClientCallback
import com.vivo.ai.gptagent.taskmanager.client.ITaskClient
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.ai.gptagent.taskmanager.util.Utils
import org.json.JSONException
import org.json.JSONObject

class VectorImpl : IVector{
    companion object {
        const val TAG = "VectorImpl"
        /**
         * Destination name given to the builder's to() for every request this class sends.
         */
        const val to = "Vector"
        /**
         * One request shared by every instance: it holds the headers set in init, and each call
         * copies them into a request of its own before sending.
         */
        private var taskRequest: TaskRequest = TaskRequest.Builder()
            .addHeadParams("kitProtocolVersion", Utils.getCurGptKitProtocolVersion(
                KitContext.context).toString())
            .to(to)
            .build()
    }

    /**
     * Null until init runs; each operation checks it before sending.
     */
    @Volatile
    private var taskClient: ITaskClient? = null
    /**
     * Only init sets it, and releaseVector leaves it true.
     */
    @Volatile
    private var mIsInit:Boolean = false //init完成则为true

    /**
     * Extend headers are written in order, so a kitParams entry keyed versionCode or versionName
     * replaces the app value put just before it.
     */
    override fun init(kitParams: HashMap<String, String>, taskClient: ITaskClient, initListener: InitListener?) {
        this.taskClient = taskClient
        taskRequest.setFrom(KitContext.context.packageName)
        taskRequest.getExtendHeadParams().put("versionCode", KitContext.context.getAppVersionCode().toString())
        taskRequest.getExtendHeadParams().put("versionName", KitContext.context.getAppVersionName().toString())
        taskRequest.getExtendHeadParams().putAll(kitParams)
        mIsInit = true
    }

    override fun isInit(): Boolean {
        return mIsInit
    }

    /**
     * Builds a separate request for each call, so the op and body set on it never touch the shared
     * one. The extend headers captured at init are copied in, so op vector/query yields the init
     * headers plus that op.
     */
    private fun newRequest(op: String): TaskRequest {
        val request = TaskRequest.Builder()
            .addHeadParams("kitProtocolVersion", Utils.getCurGptKitProtocolVersion(
                KitContext.context).toString())
            .to(to)
            .build()
        request.setFrom(KitContext.context.packageName)
        request.getExtendHeadParams().putAll(taskRequest.getExtendHeadParams())
        request.setOp(op)
        return request
    }

    override fun initVector(callback: IVectorCallback) {
        val taskRequest = newRequest("vector/init")
        if (taskClient != null) {
            LogUtils.i(TAG, "VectorImpl initVector send")
            taskClient!!.send(taskRequest, object : ITaskClientCallback {
                // Failure maps to -1 and success to 0, each with the response body as text.
                override fun onFail(error: String, taskResponse: TaskResponse) {
                    callback.onResult(-1, taskResponse.getBody().toString())
                }

                override fun onSuccess(taskResponse: TaskResponse) {
                    callback.onResult(0, taskResponse.getBody().toString())
                }
            })
            //本地数据source打点
            VCodeDataReportUtil.vectorRequestVCodeData("init",true,"")
        } else {
            // Here the callback is never invoked, unlike in queryVector.
            LogUtils.e(TAG, "VectorImpl initVector taskClient==null")
        }
    }

    override fun queryVector(request: VectorQuery, callback: IVectorCallback) {
        val taskRequest = newRequest("vector/query")
        taskRequest.setBody(GsonUtils.toJson(request))
        if (taskClient != null) {
            LogUtils.i(TAG, "VectorImpl queryVector send")
            taskClient!!.send(taskRequest, object : ITaskClientCallback {
                override fun onFail(error: String, taskResponse: TaskResponse) {
                    val errorString = taskResponse.getBody()
                    // Starts from the response code, which survives only when the body fails to
                    // parse as JSON. A JSON body without a code field yields 0 through optInt, and
                    // {"code":1003} yields 1003.
                    var errorCode = taskResponse.getCode()
                    try {
                        val errorJson = JSONObject(errorString)
                        errorCode = errorJson.optInt("code")
                    } catch (e: JSONException) {
                        KitLogUtils.e(
                            TAG,
                            "queryVector error is ",
                            e
                        )
                    }
                    LogUtils.e(TAG, "queryVector onFail code=" + errorCode)
                    // The raw body becomes the message of a VectorResult, so on this path the
                    // callback gets a serialized result of the same shape.
                    val errorRes = VectorResult()
                    errorRes.code = errorCode
                    errorRes.message = errorString
                    val errorResStr = GsonUtils.toJson(errorRes)
                    callback.onResult(errorCode, errorResStr)
                    //local 数据source打点
                    VCodeDataReportUtil.vectorRequestVCodeData("query",false,errorCode.toString())
                }

                override fun onSuccess(taskResponse: TaskResponse) {
                    // Success bodies pass through unchanged; only the code is read from them, and
                    // it defaults to 0 when absent or unparseable.
                    val code = taskResponse.getBody()
                    var codeJson: JSONObject? = null
                    var returnCode = 0
                    try {
                        codeJson = JSONObject(code)
                        returnCode = codeJson.optInt("code")
                    } catch (e: JSONException) {
                        KitLogUtils.e(
                            TAG,
                            "queryVector error is ",
                            e
                        )
                        returnCode = 0
                    }
                    LogUtils.i(TAG, "queryVector onSuccess")
                    callback.onResult(returnCode, code)
                    //本地数据source打点
                    VCodeDataReportUtil.vectorRequestVCodeData("query",true,"")
                }
            })
        } else {
            // Without a client the query still answers, with -1 and a fixed message.
            callback.onResult(-1, "GptKit SDK Init ERROR!")
            LogUtils.e(TAG, "VectorImpl queryVector taskClient==null")
        }
    }

    override fun releaseVector() {
        val taskRequest = newRequest("vector/release")
        if (taskClient != null) {
            LogUtils.i(TAG, "VectorImpl releaseVector send")
            // The callbacks ignore the response, and the report below is logged as a success once
            // the request is sent.
            taskClient!!.send(taskRequest, object : ITaskClientCallback {
                override fun onFail(error: String, taskResponse: TaskResponse) {
                }

                override fun onSuccess(taskResponse: TaskResponse) {
                }
            })
            //本地数据source打点
            VCodeDataReportUtil.vectorRequestVCodeData("release",true,"")
        } else {
            LogUtils.e(TAG, "VectorImpl releaseVector taskClient==null")
        }
    }

}
