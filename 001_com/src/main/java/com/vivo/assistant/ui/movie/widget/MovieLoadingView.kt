/*
 * Shrinks the progress bar inherited from CustomStatusView to 16 by 16 dp when the view is
 * created.
 */
package com.vivo.assistant.ui.movie.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.vivo.assistant.widget.CustomStatusView
import com.vivo.os.util.BBkTitleHelper

open class MovieLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : CustomStatusView(context, attrs, defStyleAttr) {
    init {
        // The cast requires the bar's parent to be a LinearLayout.
        val lp = progressBar.layoutParams as LinearLayout.LayoutParams
        lp.height = BBkTitleHelper.dpToPx(16)
        lp.width = BBkTitleHelper.dpToPx(16)
        progressBar.layoutParams = lp
    }
}
