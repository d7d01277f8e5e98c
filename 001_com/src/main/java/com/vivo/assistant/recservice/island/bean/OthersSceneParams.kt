/*
 * Groups content info, a numeric content type, a list of KeyRecognizeParam items and an rid.
 */
package com.vivo.assistant.recservice.island.bean

import androidx.annotation.Keep

@Keep
data class OthersSceneParams(
        val contentInfo: String,
        val contentType: Int,
        val keyRecognizeParams: List<KeyRecognizeParam>,
        val rid: String
)
