/*
 * Query bean that VectorImpl serializes with Gson as the vector/query request body.
 */
package com.vivo.ai.gpt.kit.vector.bean

class VectorQuery {
    var query: String = ""
    var timeout: Int = -1
}
