package com.vivo.ai.gpt.kit.websocket.bean.constant

/**
 * Events passed between the app and the engine outside the chat stream.
 */
object EventConstant {
    /** Sent by the app: ask the agent to check an auth permission again. */
    enum class ClientToServer {
        NOTIFY_AGENT_AUTH_CHECK_PERMISSION
    }

    /** Sent by the engine: the agent tells the app about an auth permission. */
    enum class ServerToClient {
        NOTIFY_APP_AUTH_Permission
    }
}
