/*
 * Shows one or two lines of text, each handled by a child TextWidget, together with an image and a
 * list layout whose end margin depends on that image, and passes template calls on to those
 * children. onFinishInflate binds the children. Until it has run, every child call is skipped
 * through the null-safe references. transformLayout chooses how many lines show and the gap
 * between them. fillData gives each line its own content bundle, loads the image or collapses its
 * space, and installs a click jump. stateChange for flags 1, 2 and 5 reloads the image and relays
 * the flag. setFlag builds per-child log prefixes from the shared flag.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.Keep
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper

@Keep
class ListTextWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {
    val TAG = "ListTextWidget"
    private var mFirstText: TextWidget? = null
    private var mSecondText: TextWidget? = null
    private var mTextlistImg: ImageView? = null
    private var mListLayout: LinearLayout? = null
    private var logFlag: String? = null
    /**
     * Layout type set by transformLayout, where 1 means a single line and 2 means two lines; it
     * stays 1 until a layout bundle arrives.
     */
    private var mType = 1
    /**
     * Image bundle kept from the last fillData so that stateChange can reload the image without
     * new data.
     */
    private var mImgData: Bundle? = null

    override fun fillData(dataBundle: Bundle){
        VivoLog.d(TAG, "${logFlag}fillData dataBundle=$dataBundle")

        var firstContent = dataBundle.getBundle("lv.service.card.textListWidget.data.firstContent")
        if(firstContent != null) {
            mFirstText?.fillData(firstContent)
        }else {
            VivoLog.i(TAG, "${logFlag}fillData firstContent is null")
            // A missing content bundle hides the line, but a later transformLayout sets visibility
            // from the type again and can show it once more.
            mFirstText?.visibility = GONE
        }

        var secondContent = dataBundle.getBundle("lv.service.card.textListWidget.data.secondContent")
        if(secondContent != null) {
            mSecondText?.fillData(secondContent)
        }else {
            VivoLog.i(TAG, "${logFlag}fillData secondContent is null")
            mSecondText?.visibility = GONE
        }

        // Stored even when null, in which case updateContent hides the image.
        mImgData = dataBundle.getBundle("lv.service.card.imageData")
        updateContent()

        val clickBundle = dataBundle.getBundle("lv.service.card.clickData")
        // Without click data, any listener installed by an earlier fillData stays attached.
        if(clickBundle != null) {
            setOnClickListener { view ->
                VivoLog.d(TAG, "${logFlag}clicked")
                // The lambda captures this call's bundle, so each fillData that has click data
                // replaces the previous jump target.
                JumpHelper.handleJump(context,clickBundle,view)
            }
        }else {
            VivoLog.i(TAG, "${logFlag}fillData clickData is null")
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mFirstText = findViewById(R.id.first_text)
        mSecondText = findViewById(R.id.second_text)
        mTextlistImg = findViewById(R.id.textlist_img)
        mListLayout = findViewById(R.id.textlist_layout)
    }

    override fun setFlag(flag: String) {
        logFlag = flag
        // With flag "card_" the children log as "card_firstText_" and "card_secondText_"; a call
        // made before onFinishInflate reaches no child.
        mFirstText?.setFlag("${logFlag}firstText_")
        mSecondText?.setFlag("${logFlag}secondText_")
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.d(TAG, "${logFlag}stateChange exData=$exData")
        when (stateFlag) {
            1,
            2,
            5 -> {
                // The image is reloaded before the children react to the same flag.
                updateContent()
                mFirstText?.stateChange(stateFlag, exData)
                mSecondText?.stateChange(stateFlag, exData)
            }
        }
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        // getInt yields 0 when the key is absent, which falls to the error branch and leaves the
        // visibility of both lines untouched.
        mType = layoutBundle.getInt("lv.service.card.textListWidget.layout.type")
        VivoLog.d(TAG, "${logFlag}transformLayout layoutBundle=$layoutBundle ,mType=$mType")

        // 1: one line of text, 2: two lines of text
        when (mType) {
            1 -> {
                mFirstText?.visibility = VISIBLE
                mSecondText?.visibility = GONE
            }
            2 -> {
                mFirstText?.visibility = VISIBLE
                mSecondText?.visibility = VISIBLE
                var layoutParams = mSecondText?.layoutParams
                if(layoutParams is ViewGroup.MarginLayoutParams){
                    // Template type 3 gets a 2 dp gap above the second line; any other type, or no
                    // template at all, gets 4 dp.
                    if(baseTemplate != null && baseTemplate.getTemplateType() == 3){
                        layoutParams.topMargin =
                            ViewPropertyUtils.dpToPxWithContext(context, 2f)
                    }else{
                        layoutParams.topMargin =
                            ViewPropertyUtils.dpToPxWithContext(context, 4f)
                    }
                    // Setting the params back on the view is what makes it apply the changed
                    // margin.
                    mSecondText?.layoutParams = layoutParams
                }
            }
            else -> {
                VivoLog.e(TAG, "${logFlag}transformLayout error $mType")
            }
        }

        var firstLayout = layoutBundle.getBundle("lv.service.card.textListWidget.layout.firstContentLayout")
        if(firstLayout != null){
            mFirstText?.transformLayout(firstLayout, baseTemplate)
        }else{
            VivoLog.i(TAG, "${logFlag}transformLayout firstContentLayout is null")
        }

        var secondLayout = layoutBundle.getBundle("lv.service.card.textListWidget.layout.secondContentLayout")
        if(secondLayout != null){
            mSecondText?.transformLayout(secondLayout, baseTemplate)
        }else{
            VivoLog.i(TAG, "${logFlag}transformLayout secondContentLayout is null")
        }

    }

    fun updateContent(){
        // The fallback block runs whenever the let expression is null, which includes the case of
        // a missing image bundle.
        mImgData?.let{
            ImageHelper.loadImageData(context, mTextlistImg, it)
        } ?: {
            VivoLog.i(TAG, "${logFlag}fillData imgData is null")
            // With no image, the image view is hidden and the end margin of the list layout is set
            // to 0.
            mTextlistImg?.visibility = GONE
            val layoutParams = mListLayout?.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.marginEnd = 0
                mListLayout?.layoutParams = layoutParams
            }
        }.invoke()
    }
}
