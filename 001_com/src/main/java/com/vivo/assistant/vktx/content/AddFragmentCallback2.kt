/*
 * Takes a Fragment and discards it without reading or changing any state.
 */
package com.vivo.assistant.vktx.content

import androidx.fragment.app.Fragment

internal object AddFragmentCallback2 : (Fragment) -> Unit {
    override fun invoke(it: Fragment) {}
}
