/*
 * A grid tile view that, once inflated, looks up its title, icon, time and duration children, then
 * lets callers fill them through setters. Children are resolved only in onFinishInflate. Any
 * setter called before inflation finishes, or on a layout that lacks that child, just logs and
 * leaves the tile unchanged.
 */
package com.vivo.digitalwellbeing.ui.widget

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.vivo.assistant.ui.util.ViewUtils
import org.brivirel.card.sdk.utils.LogUtils
import com.vivo.digitalwellbeing.R

class DHHomeGridView @JvmOverloads constructor(
    private val context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * These child references stay null until onFinishInflate runs, so each setter checks its own
     * reference before using it.
     */
    private var gridLayout: RelativeLayout? = null
    private var titleView: TextView? = null
    private var iconView: ImageView? = null
    private var timeView: TextView? = null
    private var durationView: TextView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        gridLayout = findViewById<View>(R.id.common_home_grid) as RelativeLayout?
        titleView = findViewById<View>(R.id.home_grid_title) as TextView?
        iconView = findViewById<View>(R.id.home_grid_icon) as ImageView?
        timeView = findViewById<View>(R.id.home_grid_time) as TextView?
        durationView = findViewById<View>(R.id.home_grid_duration) as TextView?
        LogUtils.log("DHHomeGridView", "init finished")
        // Styling runs after the lookups because both calls take the container that was just
        // found.
        ViewUtils.setupView(gridLayout)
        ViewUtils.setBackgroundColor(gridLayout, R.color.home_grid_bg, 0)
    }

    /**
     * The argument is a string resource id. It is passed to the TextView overload that resolves
     * the id, so it is not a number to display.
     */
    fun setHomeGridTitle(titleDate: Int) {
        if (this.titleView != null) {
            this.titleView!!.setText(titleDate)
        } else {
            LogUtils.log("DHHomeGridView", "mHomeGridTitle is null")
        }
    }

    fun setIcon(resource: Int) {
        if (this.iconView != null) {
            this.iconView!!.setImageDrawable(this.context.getResources().getDrawable(resource))
        } else {
            LogUtils.log("DHHomeGridView", "mHomeGridImage is null")
        }
    }

    /**
     * This overload keeps any spans on the text, such as colour or size runs. The String overload
     * below sets plain text.
     */
    fun setHomeGridData(time: SpannableString?) {
        if (this.timeView != null) {
            this.timeView!!.setText(time)
        } else {
            LogUtils.log("DHHomeGridView", "mHomeGridTime is null")
        }
    }

    fun setHomeGridData(time: String?) {
        if (this.timeView != null) {
            this.timeView!!.setText(time)
        } else {
            LogUtils.log("DHHomeGridView", "mHomeGridTime is null")
        }
    }

    fun setHomeGridDuration(duration: String?) {
        if (this.durationView != null) {
            this.durationView!!.setText(duration)
        } else {
            LogUtils.log("DHHomeGridView", "mHomeGridDuration is null")
        }
    }

    /**
     * Hiding uses GONE rather than INVISIBLE, so the hidden duration view takes no layout space.
     */
    fun setHomeGridDurationVisible(isVisible: Boolean) {
        if (this.durationView != null) {
            if (isVisible) {
                this.durationView!!.setVisibility(View.VISIBLE)
            } else {
                this.durationView!!.setVisibility(View.GONE)
            }
        } else {
            LogUtils.log("DHHomeGridView", "mHomeGridDuration is null")
        }
    }
}
