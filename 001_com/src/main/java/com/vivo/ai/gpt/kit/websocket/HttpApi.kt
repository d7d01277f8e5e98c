/*
 * Resolves the WebSocket endpoint URL, letting a system property override the built-in public
 * address.
 */
package com.vivo.ai.gpt.kit.websocket

import com.vivo.carmode.compat.SystemPropertiesCompat

interface HttpApi {
    companion object {

        private const val WS_PUB = "wss://copilot-api.example"
        private var WS_HOST_KEY = "sys.copilot_ws_host"

        fun wsUrl(): String {
            val value = SystemPropertiesCompat.get(WS_HOST_KEY)
            // A null or empty property value falls back to WS_PUB.
            return if (!value.isNullOrEmpty()) {
                value
            } else {
                WS_PUB
            }
        }
    }
}
