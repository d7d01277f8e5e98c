/*
 * Mutable holder for one AIE reply: ids, RecvServiceData items, and optional extras.
 */
package com.vivo.assistant.recservice.multiterminal.bean

import android.os.Bundle
import androidx.annotation.Keep

@Keep
data class AIEReceiverBean(
    var requestId: String="",
    var businessId: String="",
    var itemInfoList: List<RecvServiceData>,
    var extra: Bundle? = null
)
