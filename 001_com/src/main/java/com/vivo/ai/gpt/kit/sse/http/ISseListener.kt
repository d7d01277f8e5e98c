package com.vivo.ai.gpt.kit.sse.http

import org.json.JSONException

/**
 * SSE接口连接的回调
 * 建立连接时提供连接结果和请求ID
 * 建立连接后提供接收的内容结果
 */
interface ISseListener {

    /**
     * 建立连接成功后，实时消息返回时触发
     * @param type 返回的内容类型-为当前事件名称
     * @param result 返回的报文
     */
    @Throws(JSONException::class)
    fun onChatResult(type:String,result: String)

    /**
     * 请求异常的错误回调
     * @param code 错误码
     * @param message 错误信息
     * @param requestId 本次请求唯一的ID 用于问题排错
     * @param extras 附加信息
     */
    fun onChatError(code: Int, message:String, requestId: String, extras: Map<String,String>)
}
