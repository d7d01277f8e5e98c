/*
 * Immutable holder pairing an id with five nested string fields; @Keep on both classes stops code
 * shrinking from removing or renaming them.
 */
package com.vivo.assistant.recservice.suggestion.data.scene

import androidx.annotation.Keep

@Keep
data class AppStoreParams(
    val uniqueId: String,
    val skillParams: SkillParams,
) {
    @Keep
    data class SkillParams(
        val countryCode: String,
        val areaName: String,
        val persistMcc: String,
        val resourceId: String,
        val areaId: String
    )
}
