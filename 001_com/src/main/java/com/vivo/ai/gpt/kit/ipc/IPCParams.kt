package com.vivo.ai.gpt.kit.ipc

/**
 * One record for the kit's test tracker: the request, its url, the result code and the response.
 */
class IPCParams {
    var url: String? = null
    var request: Any? = null
    var code: Int = 0
    var respons: Any? = null

    override fun toString(): String = "IPCParams(url=$url, code=$code, request=$request, respons=$respons)"
}
