/*
 * Accepts an Animator and ignores it, so calling this does nothing.
 */
package com.vivo.assistant.vktx.animation

import android.animation.Animator

internal object AddListener1 : (Animator) -> Unit {
    override fun invoke(it: Animator) {}
}
