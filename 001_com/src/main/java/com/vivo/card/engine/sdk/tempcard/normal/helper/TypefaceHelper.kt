/*
 * Turns font-family names into weights of one variable system font and applies the result to
 * TextViews. applyFontFamily calls getTypeface, which returns a cached typeface or builds one with
 * a 'wght' variation taken from getFontWeight and then caches it by family name.
 */
package com.vivo.card.engine.sdk.tempcard.normal.helper

import android.graphics.Typeface
import android.text.TextUtils
import android.widget.TextView

object TypefaceHelper {
    @JvmField
    val instance: TypefaceHelper = this

    /**
     * Keyed by the family name string; entries are added but never removed.
     */
    private val typefaceCache = HashMap<String, Typeface>()

    fun applyFontFamily(fontFamily: String?, textView: TextView?) {
        if (TextUtils.isEmpty(fontFamily) || textView == null) return
        val typeface: Typeface? = this.getTypeface(fontFamily)
        if (typeface == null) return
        textView.setTypeface(typeface)
    }

    /**
     * Null and unrecognised names map to 400. For example, "sans-serif-medium" gives 500 and
     * "sans-serif-thin" gives 100.
     */
    fun getFontWeight(fontFamily: String?): Int {
        if (fontFamily == null) {
            return 400
        }

        when (fontFamily) {
            "sans-serif-light" -> {
                return 300
            }
            "sans-serif-thin" -> {
                return 100
            }
            "sans-serif-extralight" -> {
                return 200
            }
            "sans-serif-medium" -> {
                return 500
            }
            "sans-serif-bold" -> {
                return 700
            }
            "sans-serif-semibold" -> {
                return 600
            }
            "sans-serif-extrabold" -> {
                return 800
            }
        }
        return 400
    }

    fun getTypeface(fontFamily: String?): Typeface? {
        if (fontFamily.isNullOrEmpty()) {
            return null
        }
        // A name hit returns the same Typeface object each time instead of building a new one.
        if (typefaceCache.containsKey(fontFamily)) {
            return typefaceCache[fontFamily]
        }
        val typeface: Typeface? = Typeface.Builder("system/fonts/vivoSansSCVF.ttf")
            .setFontVariationSettings("'wght' " + getFontWeight(fontFamily))
            .build()
        // A null build result is not cached, so a later call for the same family tries to build
        // again.
        if (typeface == null) return null

        typefaceCache[fontFamily] = typeface
        return typeface
    }
}
