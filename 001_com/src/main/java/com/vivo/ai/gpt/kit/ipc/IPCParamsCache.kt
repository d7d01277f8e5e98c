package com.vivo.ai.gpt.kit.ipc

/**
 * The one tracker record the kit fills as a request goes through its steps (url, then result).
 */
object IPCParamsCache {
    val ipcParams: IPCParams = IPCParams()
}
