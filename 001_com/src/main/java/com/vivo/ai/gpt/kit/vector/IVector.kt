/*
 * Declares the vector-store operations: set up the store, run a query with a result callback, and
 * release it.
 */
package com.vivo.ai.gpt.kit.vector

import com.vivo.ai.gpt.kit.core.IKitInit
import com.vivo.ai.gpt.kit.vector.bean.VectorQuery
import com.vivo.ai.gpt.kit.vector.callback.IVectorCallback

//向量库
interface IVector : IKitInit {
    fun initVector(callback:IVectorCallback)

    /**
    init调用后才能使用
     */
    fun queryVector(request: VectorQuery, callback:IVectorCallback)
    fun releaseVector()
}
