/*
 * Forwards a click's data bundle to the card callback stored as a tag on the nearest
 * TemplateTypeProvider view, found by walking up the view's parents.
 */
package com.vivo.card.engine.sdk.tempcard.normal.helper

import android.os.Bundle
import android.view.View

import app.card.template.TemplateTypeProvider

import com.vivo.card.engine.core.ICardCallback
import com.vivo.card.engine.sdk.dynamiccard.R

object CardClickDispatcher {

    fun dispatchClick(bundle: Bundle, view: View) {
        val root = findCardRoot(view)
        // Nothing is sent when the tag is missing or is not an ICardCallback.
        val callback = root.getTag(R.id.card_callback)
        if (callback is ICardCallback) {
            val extra = Bundle().apply {
                putBundle("clickData", bundle)
            }
            callback.onCardCommandExtra(1001, extra)
        }
    }

    private fun findCardRoot(view: View): View {
        var v = view
        while (v !is TemplateTypeProvider) {
            v = v.parent as View
        }
        return v
    }
}
