package com.vivo.assistant.recservice.multiterminal.bean

import androidx.annotation.Keep

/**
 * Each constant carries a TEMP_-prefixed string that differs from its own name.
 */
@Keep
enum class ServiceType(val value: String) {
    DATA("TEMP_DATA"),//需要搜索，缓存等等
    JSON("TEMP_JSON"),//atom json
    VIEW("TEMP_VIEW"),//非json层
    QUICK("TEMP_QUICK"),//通知类
    NORMAL("TEMP_NORMAL"),//插件自定义
    ATOM_NOTIFICATION("TEMP_ATOM_NOTIFICATION")//插件自定义
}
