/*
 * A preference with a fixed layout. Its inner list_content view forwards taps to a listener
 * supplied from outside, and the item is dimmed when disabled.
 */
package com.vivo.carmode.preference

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.torviria.widget.listitem.VListContent
import com.vivo.carmode.R

class AddMoreAppPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes) {

    private var isEnable = true

    private var clickListener: View.OnClickListener? = null

    /**
     * Kept from the last bind so that setItemEnabled can change the alpha at once. Before the
     * first bind only isEnable is stored, and the next bind applies it.
     */
    private var itemView: View? = null

    init {
        layoutResource = R.layout.add_more_app_pref
    }

    fun setItemEnabled(enable: Boolean) {
        isEnable = enable
        itemView?.let {
            it.alpha = if (enable) 1f else 0.3f
        }
    }

    fun setClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }

    /**
     * isEnable only picks alpha 1 or 0.3 here. The tap handler forwards taps without checking it.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        itemView = holder.itemView
        itemView?.alpha = if (isEnable) 1f else 0.3f
        val listContent = itemView?.findViewById<VListContent>(R.id.list_content)
        listContent?.setOnClickListener {
            clickListener?.onClick(it)
        }
    }
}
