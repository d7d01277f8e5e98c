/*
 * Skill parameters: an optional unique id and optional UI parameters naming a card.
 */
package com.vivo.assistant.performance.bean

import androidx.annotation.Keep

@Keep
data class PerformanceSkillParams(
    val uniqueId: String? = null,
    val uiParams: UiParams? = null
) {
    @Keep
    data class UiParams(val cardId: String? = null)
}
