/*
 * Takes an Animator and discards it, leaving it and its listeners untouched.
 */
package com.vivo.assistant.vktx.animation

import android.animation.Animator

internal object AddListener2 : (Animator) -> Unit {
    override fun invoke(it: Animator) {}
}
