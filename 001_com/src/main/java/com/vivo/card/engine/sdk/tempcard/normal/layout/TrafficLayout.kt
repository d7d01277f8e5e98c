/*
 * Gives the template engine a LinearLayout it can host as a TemplateCallback, but every callback
 * body is empty. Flag, data, layout bundles and state changes are accepted and ignored, so
 * whatever it shows comes only from its XML and attributes.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.Keep
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider

@Keep
class TrafficLayout : LinearLayout, TemplateCallback {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : this(context, attrs, defStyle, 0)

    /**
     * All shorter constructors chain here with null attrs and zero styles; nothing is set up
     * afterwards either.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0)
            : super(context, attrs, defStyle, defStyleRes) {
        // 此处初始化代码请放在 onFinishInflate 中进行。
    }

    /**
     * The flag is discarded, so this view writes no log lines of its own.
     */
    override fun setFlag(flag: String) {

    }

    override fun fillData(dataBundle: Bundle) {

    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
    }

    override fun stateChange(state: Int, stateData: Bundle?) {

    }
}
