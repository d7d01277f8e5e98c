package com.vivo.assistant.recservice.multiterminal.bean

import android.os.Bundle
import androidx.annotation.Keep

@Keep
data class AIEIntentBean(
    /**
     * 专门用于分发，表示该业务数据唯一的ID
     */
    val businessId: String,
    /**
     * AIE 每次AIE请求唯一id
     */
    val requestId: String,
    /**
     * 询问AIE的包名
     */
    val requestPkg: String?,
    /**
     * 请求时间
     */
    val requestTime: Long?,
    /**
     * AIE 返回业务数据的时间
     */
    val responseTime: Long?,
    /**
     * AIE 每次返回数据的唯一id
     */
    val responseId: String?,
    /**
     * AIE 返回的业务数据
     */
    val data: String?,
    /**
     * AIE 的一些扩展数据
     */
    val extra: Bundle?
)
