package com.vivo.ai.gpt.kit.sse.http

/**
 * 向ai侧请求的数据类
 */
class GptKitQuestion {
    /**
     * 大模型指定的请求优化接口
     */
    var function_name: String = SseConfig.funtionName

    /**
     * 每次请求对应唯一的requestID
     */
    var request_id: String = SseConfig.requestId

    /**
     * 数据类型
     */
    var type: Int = 1

    /**
     * 请求参数
     */
    var data: Any = Any()
}
