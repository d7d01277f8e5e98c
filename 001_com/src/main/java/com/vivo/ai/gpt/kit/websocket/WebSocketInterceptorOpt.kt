/*
 * Remembers the last received message and its idx so that a multi-part task can be resumed or
 * stopped, and runs 30-second timeouts. onMessageReceived updates that state and checkTaskRunning
 * reads it. The two create methods reuse the last message's fields to build cmd requests, each
 * with a fresh request_id.
 */
package com.vivo.ai.gpt.kit.websocket

import com.vivo.ai.gpt.kit.core.KitConfig
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

internal class WebSocketInterceptorOpt() {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var idx: Int = 0

    private var lastOptMessage: String = "{}"

    fun onMessageReceived(message: String) {
        // Invalid JSON throws here, before any state changes; a missing idx reads as 0, and a true
        // multi_task_end also resets it to 0.
        val msg = JSONObject(message)
        lastOptMessage = message
        idx = msg.optInt("idx")
        val isEnd = msg.optBoolean("multi_task_end")
        if (isEnd) idx = 0
    }

    /**
     * 获取当前任务是否还在执行
     */
    fun checkTaskRunning(): Boolean {
        // Example: "412" with idx 2 gives true; "2.0" does not parse as an Int, so the result is
        // false for any idx.
        val protocolVersion: Int? = (KitConfig.initParams["protocolVersion"] as String?)?.toIntOrNull()

        // 判断第一个条件是否成立
        val isSingleWs = protocolVersion != null && protocolVersion >= 412

        val taskRunning = idx >= 1 && isSingleWs
        KitLogUtils.d("OkWebSocket", "taskRunning:$taskRunning")
        return taskRunning
    }

    /**
     * 创建获取重传资源的json
     */
    fun createReconnectMessage(): String {
        val msg = JSONObject(lastOptMessage)
        msg.remove("data")
        msg.remove("idx")

        val data = JSONObject()
        // Asks for the part after the last one seen, e.g. idx 3 gives 4.
        data.put("idx", idx + 1)
        data.put("text", "")
        msg.put("data", data)
        msg.put("main_type", "cmd")
        msg.put("subs_type", "get_session_cache")
        msg.put("request_id", UUID.randomUUID().toString())
        return msg.toString()
    }

    /**
     * 创建停止当前任务的json
     */
    fun createStopMessage(): String {
        val msg = JSONObject(lastOptMessage)
        msg.remove("data")
        msg.remove("idx")

        msg.put("main_type", "cmd")
        msg.put("subs_type", "stop")
        msg.put("request_id", UUID.randomUUID().toString())
        return msg.toString()
    }

    fun startCountDown(function: () -> Unit){
        // Runs on the IO dispatcher under a SupervisorJob, so one failing countdown does not
        // cancel the others.
        scope.launch {
            // 在此处执行计时器倒计时逻辑
            KitLogUtils.d("OkWebSocket", "startCountDown")
            delay(30*1000)
            function.invoke()
        }
    }

    fun stopCountDown() {
        KitLogUtils.d("OkWebSocket", "stopCountDown")
        // Cancels every child of the scope, so every pending countdown stops, not just the latest
        // one. The scope stays usable for later countdowns.
        scope.coroutineContext.cancelChildren()
    }

    fun clear(){
        idx = 0
        lastOptMessage = "{}"
    }

}
