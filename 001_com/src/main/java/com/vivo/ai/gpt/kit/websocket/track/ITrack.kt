package com.vivo.ai.gpt.kit.websocket.track

/**
 * Test tracker of the websocket chat: what the client sends, the results it gets, the URL used.
 */
interface ITrack {
    fun sendMessage(message: String)

    fun returnResult(message: String)

    fun sendUrl(message: String)
}
