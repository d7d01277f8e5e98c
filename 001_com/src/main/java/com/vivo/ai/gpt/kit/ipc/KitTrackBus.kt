/*
 * Forwards tracking strings for kit init, SSE, upstream and WebSocket traffic over IPC, but only
 * when the system property sys.copilot_test equals "open". Each send method launches a coroutine
 * on one shared IO scope, which calls invokeIfOpen. That method gets the IPCInvokerManager for
 * KitContext.context and runs the action, logging any Throwable instead of rethrowing it.
 */
package com.vivo.ai.gpt.kit.ipc

import android.util.Log
import com.vivo.ai.gpt.kit.core.KitContext
import com.vivo.ai.gpt.kit.core.utils.GsonUtils
import com.vivo.carmode.compat.SystemPropertiesCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object KitTrackBus {
    private const val TAG = "TrackBus"
    /**
     * Read once when the object is initialized, so later changes to the property are not seen by
     * this object.
     */
    private val isOpen = SystemPropertiesCompat.get("sys.copilot_test") == "open"
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and every later send.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The context is read before the flag check, so it is fetched even when tracking is off.
     */
    internal fun invokeIfOpen(action: (IPCInvokerManager) -> Unit) {
        val context = KitContext.context
        if (isOpen) {
            try {
                action(IPCInvokerManager.getInstance(context))
            } catch (e: Throwable) {
                Log.e(TAG, "Error invoking IPC method.", e)
            }
        }
    }

    /**
     * 发送Kit初始化事件
     * @param message 包含初始化信息的Map
     */
    fun sendKitInit(message: Map<String, String>) {
        // Returns at once; launches run independently on the IO pool, so the order of sends is not
        // guaranteed.
        scope.launch {
            invokeIfOpen {
                try {
                    it.addString("chat_send", "KIT-I:" + GsonUtils.toJson(message))
                } catch (e: Throwable) {
                    Log.e(TAG, "Error sending chat message.", e)
                }
            }
        }
    }

    /**
     * 发送SSE事件
     * @param upInfo 上传信息
     */
    fun sendSse(upInfo: IPCParams) {
        scope.launch {
            invokeIfOpen {
                try {
                    // Only SSE uses the "sse_chat" key; the other three methods share "chat_send".
                    it.addString("sse_chat", "SSE:" + GsonUtils.toJson(upInfo))
                } catch (e: Throwable) {
                    Log.e(TAG, "Error sending chat message.", e)
                }
            }
        }
    }

    /**
     * 发送上行数据
     * @param upInfo 上传信息
     */
    fun sendUp(upInfo: IPCParams) {
        scope.launch {
            invokeIfOpen {
                try {
                    // 上传数据
                    it.addString("chat_send", "UCS:" + GsonUtils.toJson(upInfo))
                } catch (e: Throwable) {
                    Log.e(TAG, "Error sending chat message.", e)
                }
            }
        }
    }

    /**
     * 发送WebSocket消息
     * @param message WebSocket消息
     */
    fun sendWsMessage(message: String) {
        scope.launch {
            invokeIfOpen {
                try {
                    // 上传数据
                    it.addString("chat_send", "KIT-C:$message")
                } catch (e: Throwable) {
                    Log.e(TAG, "Error sending chat message.", e)
                }
            }
        }
    }
}
