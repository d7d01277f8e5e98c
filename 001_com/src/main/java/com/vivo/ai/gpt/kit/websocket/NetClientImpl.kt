/*
 * Exposes a companion flag, which stays false until other code sets it.
 */
package com.vivo.ai.gpt.kit.websocket

class NetClientImpl : IComponentNetClient {

    override fun isWsConnect() :Boolean {
        return isWsConnect
    }

    companion object {

        var isWsConnect = false
    }

}
