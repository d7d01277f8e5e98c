package com.vivo.ai.gpt.kit.sse.http

/**
 * 描述:文案优化请求参数的封装类
 */
class OptimizeRequest {

    /**
     * 选中文本字符
     */
    var query = ""

    /**
     * 经验包名称
     */
    var pkg = ""

    /**
     * 其他要求
     */
    var another = 0

    /**
     * 优化条件约束
     */
    var experience = 0

    /**
     * 历史结果
     */
    var lastResult = ""
}
