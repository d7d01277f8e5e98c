/*
 * Groups two text widgets from the inflated XML into one clickable unit. It passes the log flag,
 * data, layout and some state changes through to each of them. onFinishInflate must run first,
 * because it fills the two child fields that every other method reaches only through safe calls.
 * fillData shows or hides each child depending on whether its data bundle is present. It also
 * binds or clears a click listener on the whole view from the click bundle, and JumpHelper acts on
 * that bundle when the view is clicked.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.Keep
import app.card.layout.TemplateCallback
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.TextWidget
import app.card.template.TemplateTypeProvider

/**
 * Card 4*2 textimg 子部件
 */
@Keep
class FourXTwoTextimgSubLayout : LinearLayout, TemplateCallback {
    private val TAG = "4*2TextimgSubLayout";

    /**
     * Both fields stay null until onFinishInflate resolves them by id, so any call made before
     * then leaves the children untouched.
     */
    private var mFirstText: TextWidget? = null;
    private var mSecondText: TextWidget? = null;

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : this(context, attrs, defStyle, 0)

    /**
     * Every shorter constructor chains to this one, passing null attrs and 0 for any style value
     * it lacks.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0)
            : super(context, attrs, defStyle, defStyleRes) {
        // 此处初始化代码请放在 onFinishInflate 中进行。
    }

    private var logFlag: String? = null;

    /**
     * Each child gets the flag with its own suffix, so "card1_" becomes "card1_firstText_" and
     * "card1_secondText_". Children receive it only if they already exist.
     */
    override fun setFlag(flag: String) {
        this.logFlag = flag;
        mFirstText?.setFlag(flag + "firstText_");
        mSecondText?.setFlag(flag + "secondText_");
    }

    /**
     * Both slots follow the same rule. A present bundle sets VISIBLE before filling, so a child
     * hidden by an earlier call without data shows again. An absent bundle sets GONE, so the child
     * takes no space.
     */
    override fun fillData(dataBundle: Bundle) {
        val content1 = dataBundle.getBundle("lv.service.card.helparea.textimg.data.firstContent")
        VivoLog.d(TAG, "${logFlag}fillData firstContent=${content1}")
        if (content1 != null) {
            mFirstText?.visibility = View.VISIBLE
            mFirstText?.fillData(content1)
        } else {
            mFirstText?.visibility = View.GONE
        }
        val content2 = dataBundle.getBundle("lv.service.card.helparea.textimg.data.secondContent")
        VivoLog.d(TAG, "${logFlag}fillData secondContent=${content2}")
        if (content2 != null) {
            mSecondText?.visibility = View.VISIBLE
            mSecondText?.fillData(content2)
        } else {
            mSecondText?.visibility = View.GONE
        }

        // Clicks are handled by the whole sublayout, not by either child. With no click data, any
        // earlier listener is cleared.
        var clickData = dataBundle.getBundle("lv.service.card.clickData")
        if (clickData != null) {
            setOnClickListener {
                VivoLog.d(TAG, "${logFlag}clicked")
                JumpHelper.instance.handleJump(context, clickData, it)
            }
        } else {
            VivoLog.i(TAG, "${logFlag}fillData no click data");
            setOnClickListener(null)
            isClickable = false
        }
    }

    /**
     * When a layout bundle is missing, that child's earlier layout is left as it was and only a
     * log line is written.
     */
    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.d(TAG, "${logFlag}transformLayout layoutBundle=${layoutBundle}")
        val firstContent = layoutBundle.getBundle("lv.service.card.helparea.textimg.layout.firstContent")
        if (firstContent != null) {
            mFirstText?.transformLayout(firstContent, baseTemplate)
        } else {
            VivoLog.i(TAG, "${logFlag}transformLayout firstContentLayout is null")
        }
        val secondContent = layoutBundle.getBundle("lv.service.card.helparea.textimg.layout.secondContent")
        if (secondContent != null) {
            mSecondText?.transformLayout(secondContent, baseTemplate)
        } else {
            VivoLog.i(TAG, "${logFlag}transformLayout secondContentLayout is null")
        }
    }

    /**
     * Only states 1, 2 and 5 reach the children; every other state is dropped here.
     */
    override fun stateChange(state: Int, stateData: Bundle?) {
        if (state == 1
            || state == 2
            || state == 5
        ) {
            mFirstText?.stateChange(state, stateData)
            mSecondText?.stateChange(state, stateData)
        }
    }

    /**
     * The children exist only after inflation has finished, which is why the constructor leaves
     * set-up to this method.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mFirstText = findViewById(R.id.textimg_sublayout_firsttext)
        mSecondText = findViewById(R.id.textimg_sublayout_secondtext)

    }
}
