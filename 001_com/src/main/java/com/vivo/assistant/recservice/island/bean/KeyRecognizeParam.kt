/*
 * Immutable holder for one recognized key item. All twelve fields are non-null strings with no
 * defaults, so each must be supplied. @Keep stops code shrinking from removing or renaming them.
 */
package com.vivo.assistant.recservice.island.bean

import androidx.annotation.Keep

@Keep
data class KeyRecognizeParam(
        val buttonText: String,
        val buttonTextLocale: String,
        val cardType: String,
        val cardTypePkg: String,
        val checkInstall: String,
        val clearClipBoard: String,
        val entityName: String,
        val jumpLink: String,
        val longUrl: String,
        val pkg: String,
        val text: String,
        val textServiceInfo: String
)
