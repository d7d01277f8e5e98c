/*
 * A preference that shows tipsText in a TextView with tappable links. Its side margins are chosen
 * by OS version.
 */
package com.vivo.carmode.preference

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.torviria.core.utils.VPixelUtils
import com.vivo.carmode.CarModeApplication
import com.vivo.carmode.CarModeUtils
import com.vivo.carmode.R
import app.log3.TypefaceUtils

class CarModeJoviVoiceOpenTipsPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Applied only in onBindViewHolder, so set it before the item binds or rebind the item
     * afterwards.
     */
    private var tipsText: CharSequence? = null
    /**
     * Both margins are converted to pixels once, when the preference is constructed.
     */
    private val marginSmall = VPixelUtils.dp2Px(4f)
    private val marginLarge = VPixelUtils.dp2Px(24f)

    init {
        layoutResource = R.layout.carmode_jovi_voice_open_tip_preference
    }

    fun setTipsText(textView: CharSequence) {
        tipsText = textView
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.findViewById(R.id.tv_content).let {
            it as TextView
            it.typeface = TypefaceUtils.getTypeface(60)
            it.text = tipsText
            // A transparent highlight stops a tapped link from drawing a coloured background.
            // LinkMovementMethod is what lets ClickableSpans in tipsText receive taps.
            it.highlightColor = CarModeApplication.getAppContext().getColor(android.R
                .color.transparent)
            it.movementMethod = LinkMovementMethod.getInstance()

            //根据os版本设置margin
            val layoutParams = it.layoutParams as? RelativeLayout.LayoutParams
            // OS5 gets 4dp on each side and other versions get 24dp. The as? cast gives null when
            // the parent is not a RelativeLayout, and then the margins are left as they are.
            if (CarModeUtils.isOS5(this.context)) {
                layoutParams?.marginStart = marginSmall
                layoutParams?.marginEnd = marginSmall
            } else {
                layoutParams?.marginStart = marginLarge
                layoutParams?.marginEnd = marginLarge
            }
        }
    }
}
