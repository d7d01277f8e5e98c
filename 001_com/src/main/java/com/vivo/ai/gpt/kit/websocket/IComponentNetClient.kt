/*
 * Contract for reporting whether the WebSocket connection is currently up.
 */
package com.vivo.ai.gpt.kit.websocket

interface IComponentNetClient {
    companion object {
        val NAME = "Net"
    }

    fun isWsConnect():Boolean
}
