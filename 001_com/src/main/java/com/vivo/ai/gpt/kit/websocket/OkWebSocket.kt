/*
 * Holds one OkHttp WebSocket connection, tracks its state and passes open, message and close
 * events to handlers the caller registers. connect builds the URL and signed headers from
 * WebSocketConfig using a single timestamp, then marks the state CONNECTING. It opens a socket
 * whose listener calls back into the private onConnected, onMessageReceived and onDisconnected
 * methods. sendMessage sends directly when connected; otherwise it starts a connection that sends
 * the message once the socket opens. Every write to connectState also updates
 * NetClientImpl.isWsConnect, and connectId lets the listeners of replaced sockets ignore their
 * failures.
 */
package com.vivo.ai.gpt.kit.websocket

import com.vivo.ai.gpt.kit.core.KitConfig
import com.vivo.ai.gpt.kit.core.KitContext
import com.vivo.ai.gpt.kit.core.utils.KitLogUtils
import com.vivo.ai.gpt.kit.websocket.track.TrackBus
import com.vivo.assistant.networkmanager.http.OkHttpDns
import java.util.concurrent.TimeUnit
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class OkWebSocket private constructor() : WebSocketHandler {

    companion object {
        private const val TAG = "OkWebSocket"

        fun create(): WebSocketHandler {
            return OkWebSocket()
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class ConnectState {
        companion object {
            //未连接
            @ConnectState
            var UNCONNECT = 0

            //连接中
            var CONNECTING = 1

            //已连接
            var CONNECTED = 2

            //取消
            var CANCEL = 3
        }
    }

    /**
     * Shared by every connection this instance opens; OkHttp pings the server every 55 seconds to
     * keep the socket alive, and host lookups go through OkHttpDns.
     */
    private val clientRequest: OkHttpClient = OkHttpClient.Builder()
        .pingInterval(55, TimeUnit.SECONDS)
        .dns(OkHttpDns.getInstance())
        .retryOnConnectionFailure(true)
        .build()

    private var webSocket: WebSocket? = null

    /**
     * Incremented on each connect, and each listener keeps the value current when it was created;
     * a failure from an earlier socket therefore sees a different id and is ignored.
     */
    @Volatile
    private var connectId = 0

    private var onConnectedHandler: ((Response) -> Unit)? = null
    private var onMessageReceivedHandler: ((String) -> Unit)? = null
    private var onDisconnectedHandler: ((Pair<Int, String?>) -> Unit)? = null


    /**
     * The setter keeps NetClientImpl.isWsConnect true exactly when the new state is CONNECTED.
     */
    var connectState: Int = ConnectState.UNCONNECT
        set(value) {
            field = value
            NetClientImpl.isWsConnect = isAvailable()
        }

    private fun isConnecting(): Boolean {
        return connectState == ConnectState.CONNECTING
    }


    private fun logd(method: String, log: String) {
        KitLogUtils.d(TAG, "$method:$log")
    }

    private fun onConnected(response: Response) {
        logd("onConnected", "已连接")
        connectState = ConnectState.CONNECTED
        onConnectedHandler?.invoke(response)
    }

    private fun onDisconnected(code: Int, reason: String?) {
        logd("onDisconnected", "code$code==$reason")
        connectState = ConnectState.UNCONNECT
        onDisconnectedHandler?.invoke(Pair(code, reason))
    }

    private fun onMessageReceived(text: String) {
        logd("onMessageReceived", text)
        onMessageReceivedHandler?.invoke(text)
    }

    override fun isAvailable(): Boolean {
        return connectState == ConnectState.CONNECTED
    }

    /**
     * Notifies the disconnect handler with code -3 first, which sets UNCONNECT, then sets CANCEL
     * so this socket's onFailure skips a second notification.
     */
    override fun cancel() {
        onDisconnected(-3, "")
        connectState = ConnectState.CANCEL
        webSocket?.cancel()
    }

    /**
     * Returns early when connected or connecting; a non-empty message is sent from onOpen once the
     * socket opens.
     */
    override fun connect(message: String) {
        if (isAvailable()) {
            return
        }
        if (isConnecting()) {
            return
        }
        // One timestamp feeds both the URL query and the signature headers, so the two carry the
        // same system_time.
        val systemTime = System.currentTimeMillis().toString()
        val url = WebSocketConfig.createWebSocketUrl(systemTime)
        val header = WebSocketConfig.heads(systemTime)

        TrackBus.sendUrl(url)
        val request = Request.Builder()
            .url(url)
            .headers(header)
            .header("vivoToken", KitConfig.initParams["vivoToken"] as String? ?: "")
            .build()

        connectState = ConnectState.CONNECTING
        val id = ++connectId

        webSocket = clientRequest.newWebSocket(
            request, object : WebSocketListener() {

                override fun onOpen(webSocket: WebSocket, response: Response) {
                    onConnected(response)
                    if (message.isNotEmpty()) {
                        sendMessage(message)
                    }

                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    // Messages that arrive while the state is not CONNECTED, e.g. after cancel or
                    // disconnect, are dropped.
                    if (connectState == ConnectState.CONNECTED) onMessageReceived(text)
                }

                // With no response, the reported code is -100 and the reason is the throwable's
                // message.
                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    logd("onFailure", "${response?.code ?: ""} ${response?.message ?: "socket close"}")
                    if (id != connectId) return
                    if(connectState != ConnectState.CANCEL) onDisconnected(response?.code ?: -100, t.message)
                    connectState = ConnectState.UNCONNECT
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    logd("onClosed", "$code $reason")
                    onDisconnected(code, reason)
                }
            })
    }

    override fun disconnect() {
        logd("disconnect", "断开链接")
        webSocket?.cancel()
        connectState = ConnectState.UNCONNECT
    }

    /**
     * Calls connect with an empty message, so nothing is sent after the new socket opens.
     */
    override fun resetConnect() {
        webSocket?.cancel()
        connectState = ConnectState.UNCONNECT
        connect()
    }

    override fun sendMessage(message: String) {
        logd("sendMessage", message)
        if (isAvailable()) {
            webSocket?.send(message)
        } else {
            connect(message)
        }
    }

    /**
     * A null argument leaves the handler already set in place, so no handler can be cleared
     * through this method.
     */
    override fun setWebSocketListener(
        onConnected: ((Response) -> Unit)?,
        onMessageReceived: ((String) -> Unit)?,
        onDisconnected: ((Pair<Int, String?>) -> Unit)?
    ) {
        onConnected?.let { this@OkWebSocket.onConnectedHandler = it }
        onMessageReceived?.let { this@OkWebSocket.onMessageReceivedHandler = it }
        onDisconnected?.let { this@OkWebSocket.onDisconnectedHandler = it }
    }
}
