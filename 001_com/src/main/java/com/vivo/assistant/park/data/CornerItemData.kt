/*
 * Immutable holder for one item's id, corner values, scale and span size, kept from shrinking by
 * @Keep.
 */
package com.vivo.assistant.park.data

import androidx.annotation.Keep

@Keep
data class CornerItemData(
    val icon_corner_value: Int,
    val id: Int,
    val outter_corner_value: Int,
    val scale_value: Double,
    val span_height: Int,
    val span_width: Int
)
