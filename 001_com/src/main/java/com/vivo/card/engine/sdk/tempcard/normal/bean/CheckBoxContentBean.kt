/*
 * Holds a check box's tag, color, status, priority and type.
 */
package com.vivo.card.engine.sdk.tempcard.normal.bean

import androidx.annotation.Keep

@Keep
data class CheckBoxContentBean(
    var tag: String?,
    var color: Int?,
    var status: Int?,
    var priority: Int,
    var type: Int,
)
