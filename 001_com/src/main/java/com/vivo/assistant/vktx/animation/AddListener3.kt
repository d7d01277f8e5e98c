/*
 * Accepts any Animator and returns at once without reading or changing it.
 */
package com.vivo.assistant.vktx.animation

import android.animation.Animator

internal object AddListener3 : (Animator) -> Unit {
    override fun invoke(it: Animator) {}
}
