/*
 * Contract for a WebSocket connection: connect with an optional first message, send, cancel,
 * disconnect, reconnect, check availability and register event callbacks.
 */
package com.vivo.ai.gpt.kit.websocket

import okhttp3.Response

interface WebSocketHandler {


    fun isAvailable(): Boolean
    fun connect(message: String = "")
    fun cancel()
    fun disconnect()
    fun resetConnect()
    fun sendMessage(message: String)
    fun setWebSocketListener(
        onConnected: ((Response) -> Unit)? = null,
        onMessageReceived: ((String) -> Unit)? = null,
        onDisconnected: ((Pair<Int, String?>) -> Unit)? = null
    )
}
