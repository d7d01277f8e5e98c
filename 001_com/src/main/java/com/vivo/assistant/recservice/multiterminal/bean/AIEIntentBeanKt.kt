/*
 * Converts an AIE Intent into an AIEIntentBean, using empty strings for missing ids and 0 for
 * missing times; a null receiver or any exception while reading extras gives null.
 */
@file:JvmName("AIEIntentBeanKt")

package com.vivo.assistant.recservice.multiterminal.bean

import android.content.Intent

fun Intent?.fromIntentToAIEIntentBean(): AIEIntentBean? {
    if (this == null) {
        return null
    }
    return kotlin.runCatching {
        AIEIntentBean(
            this?.getStringExtra("businessId") ?: "",
            this?.getStringExtra("requestId") ?: "",
            this?.getStringExtra("requestPkg"),
            this?.getLongExtra("requestTime", 0),
            this?.getLongExtra("responseTime", 0),
            this?.getStringExtra("responseId"),
            this?.getStringExtra("data"),
            this?.getBundleExtra("extra")
        )
    }.getOrNull()
}
