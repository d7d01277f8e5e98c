/*
 * Takes an Intent and ignores it, so invoking this has no effect.
 */
package com.vivo.assistant.vktx.content

import android.content.Intent

internal object StartActivityCallback : (Intent) -> Unit {
  override fun invoke(it: Intent) {}
}
