/*
 * Request envelope that adds a context-information string, empty by default.
 */
package com.vivo.ai.gpt.kit.websocket.bean

import com.vivo.ai.gpt.kit.websocket.bean.base.BaseGptParams

open class BaseRequestParams : BaseGptParams() {
    /**
     * 上下文信息
     */
    var contextInform:String = ""
}
