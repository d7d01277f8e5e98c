/*
 * Sends one server-sent-event POST through OkHttp and forwards what comes back to an ISseListener.
 * init (or updateConfig) copies caller values into SseConfig, and send later reads them: SseApi
 * builds the JSON body, query string and base headers, and AuthSigHelper fills a header map before
 * the EventSource is opened. Events go to onChatResult, and failures go to onChatError. The
 * isCancel flag and the latest eventSource are shared between cancel and the failure callback, so
 * failures caused by a cancel are dropped and never reported.
 */
package com.vivo.ai.gpt.kit.sse.http

import com.vivo.ai.gpt.kit.LogBuilder
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import com.vivo.ai.gpt.kit.ipc.IPCParamsCache
import com.vivo.ai.gpt.kit.ipc.KitTrackBus
import com.vivo.ai.gpt.kit.sse.auth.AuthSigException
import com.vivo.ai.gpt.kit.sse.auth.AuthSigHelper
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.json.JSONException

/**
 * OkhttpSse 使用 okhttp组件库进行服务器发送事件请求
 */
object OkHttpSse {

    /**
     * Passed to the signature as the HTTP method, so it has to agree with the .post() call used to
     * build the request.
     */
    private const val HTTP_METHOD_NAME = "POST"

    /**
     * Set by cancel, cleared at the start of each send and after a "Socket closed" failure is
     * absorbed; this lets onFailure tell a user cancel apart from a real socket close.
     */
    internal val isCancel = AtomicBoolean(false)

    /**
     * These texts are compared against Throwable.message, exactly or by containment, to classify a
     * failure.
     */
    private const val CANCEL_MESSAGE = "stream was reset: CANCEL"
    private const val CONNECTION_ABORT = "Software caused connection abort"

    private const val SOCKET_CLOSE = "Socket closed"

    /**
     * Holds only the most recent stream; a second send replaces it, so cancel reaches only the
     * newest request.
     */
    private var eventSource: EventSource? = null
        set(value) {
            field = value
        }

    /**
     * SSE请求需要设置的属性值
     */
    private val okHttpClient: OkHttpClient =
        OkHttpClient
            .Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(5L, TimeUnit.MINUTES)
            .readTimeout(5L, TimeUnit.MINUTES)
            .build()


    /**
     * 取消请求
     */
    fun cancel() {
        // The flag is set before cancelling so that the failure callback raised by the cancel
        // already sees it as true.
        isCancel.set(true)
        eventSource?.cancel()
    }

    /**
     * 初始化
     */
    fun init(kitParams: HashMap<String, String>) {
        // 读取传入的参数
        with(SseConfig) {
            // Only keys present in the map overwrite; a missing key keeps the value from an
            // earlier call, so a partial map updates just those fields.
            kitParams["openId"]?.run { openId = this }
            kitParams["appId"]?.run { appId = this }
            kitParams["appKey"]?.run { appKey = this }
            kitParams[KEY_TOKEN]?.run { vivoToken = this }
            kitParams["businessName"]?.run { businessName = this }
            // Once set, getVaid returns this value instead of the one from IdentifierUtil.
            kitParams[KEY_VAID]?.run { setVaid(this) }
            // Receives the whole map, including keys that are not read above.
            KitTrackBus.sendKitInit(kitParams)
        }
    }

    /**
     * 发送请求
     * @param question 填写的内容对象
     * @param sseListener 回调接口
     */
    fun send(question: GptKitQuestion, sseListener: ISseListener) {
        // Reset here so a cancel left over from an earlier request cannot swallow this request's
        // socket-close failure.
        isCancel.set(false)
        val jsonText = SseApi.createRequestBody(question) //创建请求参数
        // One timestamp feeds both the signed parameters and the URL query, so both carry the same
        // system_time.
        val systemTime = System.currentTimeMillis().toString()
        val headersBuilder = SseApi.getHeaderBuilder()
        val body = jsonText.toRequestBody("application/json".toMediaTypeOrNull())
        // 设置签名增加自定义Header
        val map: HashMap<String, String> = hashMapOf()
        // A signature failure is only logged; the request still goes out with whatever headers the
        // map holds.
        try {
            AuthSigHelper.getSignature(
                SseConfig.appId,
                SseConfig.appKey,
                HTTP_METHOD_NAME,
                SseApi.createMethod(), // uri
                SseApi.urlParams(systemTime),
                map
            )
        } catch (e: AuthSigException) {
            KitLogUtils.e("OkHttpSse", "send AuthSigHelper getSignature error e=$e")
        }
        // Copies every header that AuthSigHelper put into the map onto the builder that already
        // holds Content-Type and Vaid.
        for (entry: Map.Entry<String, String> in map.entries) {
            headersBuilder.add(entry.key, entry.value)
        }
        // Builds the query from a second call to urlParams with the same timestamp, so it carries
        // the values that were signed as long as SseConfig has not changed in between.
        val url = SseApi.getUrl(systemTime)
        // 缓存地址信息
        IPCParamsCache.ipcParams.url = url
        // Added after signing, so the token is not part of the map passed to the signature.
        headersBuilder.add("vivo-token", SseConfig.vivoToken)
        val request = Request.Builder()
            .url(url)
            .headers(headersBuilder.build())
            .post(body)
            .build()
        KitLogUtils.d("OkHttpSse", "OkhttpSSe send url=$url")
        // A new factory is made on each send, but every factory wraps the single shared client and
        // its five-minute timeouts.
        val factory = EventSources.createFactory(okHttpClient)
        val eventSourceListener = object : EventSourceListener() {
            /**
             * 网络连接失败 | 数据异常
             */
            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                // Messages equal to the reset text, or containing "Canceled", count as a
                // cancellation and return without calling the listener.
                val errorMsg = t?.message
                if (errorMsg == CANCEL_MESSAGE || t != null && errorMsg != null && errorMsg.contains(
                        "Canceled"
                    )
                ) {
                    // 取消请求
                    KitLogUtils.i("GptKit-SSE", "stream was reset: CANCEL, requestId: ${question.request_id}")
                    return
                }
                // A connection abort is logged, then reported like any other failure below.
                if (errorMsg != null && errorMsg == CONNECTION_ABORT) {
                    KitLogUtils.i(
                        "GptKit-SSE", LogBuilder.begin("software caused connection abort, requestId: ")
                            .append(question.request_id)
                            .toString()
                    )
                }
                // "Socket closed" is absorbed only while isCancel is true, and the flag is
                // cleared; otherwise it falls through and is reported as an error.
                if (errorMsg != null && errorMsg == SOCKET_CLOSE && isCancel.get()) {
                    KitLogUtils.i(
                        "GptKit-SSE", LogBuilder.begin("cancel Socket closed, requestId: ")
                            .append(question.request_id)
                            .toString()
                    )
                    isCancel.set(false)
                    return
                }
                KitLogUtils.d("OkHttpSse", LogBuilder.begin("code:").append(response?.code)
                    .append(", message: ").append(response?.message)
                    .append(", error:").append(t?.message).toString())
                // Uses -2 when there is no HTTP response. For example, a timeout with message
                // "timeout" gives code -2 and "reponse message:Request unknown
                // exception,error:timeout".
                sseListener.onChatError(
                    response?.code ?: -2,
                    "reponse message:${response?.message ?: "Request unknown exception"},error:${t?.message}",
                    question.request_id, mapOf()
                )
            }

            // The annotation lets a JSONException thrown by the listener leave this callback.
            @Throws(JSONException::class)
            override fun onEvent(
                eventSource: EventSource, id: String?, type: String?, data: String
            ) {
                KitLogUtils.d("OkHttpSse", "event:${type ?: "message"}  data:$data")
                // A null event name becomes "message", the SSE default event type.
                sseListener.onChatResult(type = type ?: "message", result = data)
            }
        }
        //请求的发送
        eventSource = factory.newEventSource(request, eventSourceListener)
    }

    /**
     * 配置参数
     */
    fun updateConfig(kitParams: HashMap<String, String>) {
        // Same behaviour as init, including the tracking call on every update.
        init(kitParams)
    }
}
