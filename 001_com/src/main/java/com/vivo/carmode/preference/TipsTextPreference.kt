/*
 * Shows a tips text row in a preference screen. The text is kept in mText so it survives
 * rebinding, and it is copied onto the view found on each bind. Side margins are picked on each
 * bind from two pixel values computed once at construction.
 */
package com.vivo.carmode.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.torviria.core.utils.VPixelUtils
import com.vivo.carmode.CarModeUtils
import com.vivo.carmode.R

class TipsTextPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0): Preference(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Cached text. setText may run before any view is bound, and onBindViewHolder copies it onto
     * the new view.
     */
    private var mText: String? = null
    private var mTextView: TextView? = null
    private var mMarginOS5 = 0
    private var mMarginDefault = 0

    init {
        setLayoutResource(R.layout.layout_tips_text)
        mMarginOS5 = VPixelUtils.dp2Px(4.0f)
        mMarginDefault = VPixelUtils.dp2Px(24.0f)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        mTextView = holder.findViewById(R.id.text) as? TextView
        mTextView?.text = mText
        val linearLayout: RelativeLayout.LayoutParams? = mTextView?.layoutParams as? RelativeLayout.LayoutParams
        // On OS5 the text gets 4dp side margins, otherwise 24dp. If the text view's params are not
        // RelativeLayout params, the cast gives null and the margins stay as inflated.
        if (CarModeUtils.isOS5(context)) {
            linearLayout?.marginStart = mMarginOS5
            linearLayout?.marginEnd = mMarginOS5
        } else {
            linearLayout?.marginStart = mMarginDefault
            linearLayout?.marginEnd = mMarginDefault
        }
    }

    fun setText(text: String) {
        mText = text
        mTextView?.text = text
    }
}
