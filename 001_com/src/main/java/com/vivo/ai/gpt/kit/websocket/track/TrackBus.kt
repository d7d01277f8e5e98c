/*
 * Passes chat messages, results and URLs to IPCInvokerManager off the caller's thread, each call
 * launching its own coroutine on the IO dispatcher. The isOpen gate is read once, when the object
 * is first used, so changing the property later has no effect until the process restarts.
 */
package com.vivo.ai.gpt.kit.websocket.track

import android.util.Log
import com.vivo.ai.gpt.kit.core.KitContext
import com.vivo.ai.gpt.kit.ipc.IPCInvokerManager
import com.vivo.carmode.compat.SystemPropertiesCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object TrackBus : ITrack {
    private const val TAG = "TrackBus"
    // Tracking is only forwarded when the test system property is set to "open"
    private val isOpen = SystemPropertiesCompat.get("sys.copilot_test") == "open"
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later calls still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Gets the manager only when open; any Throwable from getInstance or the action is logged and
     * swallowed, so callers never see a failure.
     */
    private fun invokeIfOpen(action: (IPCInvokerManager) -> Unit) {
        val context = KitContext.context
        if (isOpen) {
            try {
                action(IPCInvokerManager.getInstance(context))
            } catch (e: Throwable) {
                Log.e(TAG, "Error invoking IPC method.", e)
            }
        }
    }

    override fun returnResult(message: String) {
        scope.launch {
            invokeIfOpen { manager ->
                try {
                    // Results and sent messages share chat_send, told apart by prefix: "hi" is
                    // stored as S:hi here and C:hi in sendMessage.
                    manager.addString("chat_send", "S:$message")
                } catch (e: Throwable) {
                    Log.e(TAG, "Error sending chat result.", e)
                }
            }
        }
    }

    override fun sendMessage(message: String) {
        scope.launch {
            invokeIfOpen { manager ->
                try {
                    manager.addString("chat_send", "C:$message")
                } catch (e: Throwable) {
                    Log.e(TAG, "Error sending chat message.", e)
                }
            }
        }
    }

    override fun sendUrl(message: String) {
        scope.launch {
            invokeIfOpen { manager ->
                try {
                    // URLs go unprefixed under their own key through putString, unlike the
                    // addString calls above.
                    manager.putString("chat_url", message)
                } catch (e: Throwable) {
                    Log.e(TAG, "Error sending chat URL.", e)
                }
            }
        }
    }
}
