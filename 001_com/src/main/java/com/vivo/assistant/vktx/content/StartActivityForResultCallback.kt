/*
 * Accepts an Intent and discards it without reading any extras.
 */
package com.vivo.assistant.vktx.content

import android.content.Intent

internal object StartActivityForResultCallback : (Intent) -> Unit {
    override fun invoke(it: Intent) {}
}
