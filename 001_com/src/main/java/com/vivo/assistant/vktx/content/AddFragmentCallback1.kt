/*
 * Accepts a Fragment and ignores it, so invoking this does nothing.
 */
package com.vivo.assistant.vktx.content

import androidx.fragment.app.Fragment

internal object AddFragmentCallback1 : (Fragment) -> Unit {
    override fun invoke(it: Fragment) {}
}
