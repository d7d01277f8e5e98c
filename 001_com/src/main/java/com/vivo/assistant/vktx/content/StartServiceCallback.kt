/*
 * Takes an Intent and returns immediately, leaving the intent unchanged.
 */
package com.vivo.assistant.vktx.content

import android.content.Intent

internal object StartServiceCallback : (Intent) -> Unit {
    override fun invoke(it: Intent) {}
}
