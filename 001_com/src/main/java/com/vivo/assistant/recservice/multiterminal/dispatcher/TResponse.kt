/*
 * Holds one response: a time-based id, a code starting at -3, a message, typed data, the request
 * it answers, and a data type.
 */
package com.vivo.assistant.recservice.multiterminal.dispatcher

class TResponse<T> {
    var responseId =  "resp:${System.currentTimeMillis()}"

    var code = -3

    var message = ""
    /**
     * 响应数据
     */
    var data: T? = null
    /**
     * 对应的请求
     */
    var request: TRequest<Any>? = null
    /**
     * 响应数据类型
     */
    var type = ResponseDataType.DATA

}
