package com.vivo.card.engine.sdk.tempcard.normal.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep

/**
 * The circle bar of the older chart layouts (the 2x1, 2x2 and 4x2 chart layouts and their XML);
 * it takes the same layout and data bundles and draws as CircleBarWidgetNew.
 */
@Keep
class CircleBarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CircleBarWidgetNew(context, attrs, defStyleAttr)
