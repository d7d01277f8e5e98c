/*
 * Takes an Animator and does nothing with it, pause state included.
 */
package com.vivo.assistant.vktx.animation

import android.animation.Animator

internal object AddPauseListener1 : (Animator) -> Unit {
    override fun invoke(it: Animator) {}
}
