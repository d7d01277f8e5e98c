/*
 * Result bean; VectorImpl fills code and message on query failure, then serializes it.
 */
package com.vivo.ai.gpt.kit.vector.bean

class VectorResult {
    var score: FloatArray = FloatArray(0) //距离数组
    var code: Int = 0
    var message: String = ""
}
