/*
 * Ignores the Animator passed in, so invoking this has no effect.
 */
package com.vivo.assistant.vktx.animation

import android.animation.Animator

internal object AddListener4 : (Animator) -> Unit {
    override fun invoke(it: Animator) {}
}
