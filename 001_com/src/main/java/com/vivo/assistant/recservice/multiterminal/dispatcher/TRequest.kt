/*
 * Describes one request. Its id is built from the current time in milliseconds, so requests made
 * in the same millisecond share an id. It also holds a path, headers, parameters, a mapping,
 * converters and a generic body, all mutable and starting empty or null.
 */
package com.vivo.assistant.recservice.multiterminal.dispatcher

class TRequest<T> {
    /**
     * 请求ID
     */
    var requestId =  "req:${System.currentTimeMillis()}"

    var reqScheme = ""

    /**
     * 请求路径
     */
    var path: String = ""

    /**
     * Header
     * */
    var headers: Map<String, Any> = HashMap()

    /**
     * 请求参数
     */
    var params: Map<String, Any> = HashMap()

    /**
     * 参数映射
     */
    var mapping: Map<String, Any> = HashMap()
    /**
     * 额外的参数
     */
    var extra: String = ""

    /**
     * 请求体
     */
    var body: T? = null
    /**
     * 参数转换
     */
    var convert: Map<String, Any> = HashMap()

}
