/*
 * Accepts a Fragment and returns at once, leaving the fragment unchanged.
 */
package com.vivo.assistant.vktx.content

import androidx.fragment.app.Fragment

internal object ReplaceFragmentCallback : (Fragment) -> Unit {
    override fun invoke(it: Fragment) {}
}
