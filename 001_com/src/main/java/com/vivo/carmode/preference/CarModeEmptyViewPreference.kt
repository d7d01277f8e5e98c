/*
 * An empty-state preference. On bind it configures its VBlankView with a default drawable chosen
 * by ROM version and with the stored text. It then passes any icon or text given through the
 * setters, and finally starts the view's animation.
 */
package com.vivo.carmode.preference

import android.content.Context
import android.os.FtBuild
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.torviria.widget.blank.VBlankView
import com.vivo.carmode.R

class CarModeEmptyViewPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes) {
    private var iconResId: Int? = null
    private var emptyText: CharSequence? = null

    init {
        layoutResource = R.layout.carmode_preference_empty_view
    }

    /**
     * Setters only store values, which take effect at the next onBindViewHolder.
     */
    fun setIconResId(iconResId: Int?) {
        this.iconResId = iconResId
    }

    fun setEmptyText(emptyText: CharSequence?) {
        this.emptyText = emptyText
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.findViewById(R.id.vblank).let {
            with(it as VBlankView) {
                // ROM 16 and above passes ic_empty_anim_rom16, and lower versions pass
                // ic_empty_anim. For example, 15.0 gets ic_empty_anim.
                VBlankView.h_2(this).b().q(if (FtBuild.getRomVersion() >= 16f) R.drawable.ic_empty_anim_rom16 else R.drawable.ic_empty_anim)
                    .u(emptyText).t(true).a()
                iconResId?.let {
                    VBlankView.h_2(this).q(it).a()
                }
                emptyText?.let {
                    VBlankView.h_2(this).u(emptyText).a()
                }
                // post defers the animation start to the view's message queue, so it runs after
                // this bind returns.
                post {
                    startBlankAnimation(this)
                }
            }
        }
    }

    private fun startBlankAnimation(mVBlankView: VBlankView) {
        mVBlankView.F()
    }

}
