package com.vivo.ai.gpt.kit.core

import com.vivo.ai.gpt.kit.websocket.bean.constant.EventConstant

/**
 * Callbacks for one chat session: AIS start and end, errors tagged with a request id, full
 * results, and raw server events.
 */
interface IChatListener {

    /**
     * AIS 服务开始
     */
    fun onStart()

    /**
     * AIS 服务结束
     */
    fun onEnd()

    /**
     * 发生错误回调
     */
    fun onChatError(code: Int, requestId: String, message: String)

    /**
     * 服务端返回结果
     *
     * @param resultJson 完整结果
     */
    fun onChatResult(resultJson: String)

    /**
     * 接收到服务端事件
     *
     * @param event 事件类型
     * @param jsonStr
     */
    fun onReceiveEvent(event: EventConstant.ServerToClient, jsonStr: String?)
}
