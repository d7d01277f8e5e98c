/*
 * Renders a 2*1 card template by binding its area views from XML, reshaping them from a layout
 * bundle, filling them from a data bundle and keeping the background in step with state changes.
 * onFinishInflate looks up the background, header, title, footer, main info and function areas.
 * transformLayout creates the state widget only when a state layout sub-bundle exists, adjusts
 * sizes for absent areas and hands each area its sub-bundle, with this template as the type
 * provider. fillData forwards the matching data sub-bundles, hides areas without data and installs
 * the click jump. setFlag should come before transformLayout so the state widget gets its prefix.
 */
package com.vivo.card.engine.sdk.tempcard.normal.template

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.Keep
import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.layout.area.RenleLixLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.area.TitleAreaLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.area.TwoXOneMainInfoAreaLayout
import com.vivo.card.engine.sdk.tempcard.normal.widget.StateWidget
import com.vivo.card.engine.sdk.tempcard.normal.widget.TextWidget

@Keep
class TwoXOneTemplate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback,
    TemplateTypeProvider {
    val TAG = "2*1Template"

    private var cardBg: ImageView? = null

    private var headarea: TitleAreaLayout? = null
    private var titleAreaLayout: TextWidget? = null
    /**
     * Not bound from the inflated XML; it stays null unless transformLayout receives a state
     * layout sub-bundle and creates it.
     */
    private var stateAreaLayout: StateWidget? = null
    private var footarea: RelativeLayout? = null
    private var mainInfoAreaLayout: TwoXOneMainInfoAreaLayout? = null
    private var renleLixLayout: RenleLixLayout? = null


    private var logFlag: String? = null

    /**
     * Holds the last non-null background bundle so stateChange can redraw it; a null
     * fillBackground hides cardBg and leaves this value unchanged.
     */
    private var imageBundle: Bundle? = null

    override fun fillBackground(imageDataBundle: Bundle?) {
        if (imageDataBundle == null) {
            VivoLog.w(TAG, "background data is null")
            cardBg?.visibility = View.GONE
        } else {
            imageBundle = imageDataBundle
            ImageHelper.setViewBackground(context, cardBg, imageDataBundle)
        }
    }

    override fun fillData(cardDataBundle: Bundle) {
        VivoLog.d(TAG, "${logFlag}fillData cardDataBundle=$cardDataBundle")

        val titleData = cardDataBundle.getBundle("lv.service.card.data.titleArea")
        val stateData = cardDataBundle.getBundle("lv.service.card.data.stateArea")
        val mainInfoData = cardDataBundle.getBundle("lv.service.card.data.infoArea")
        val helpData = cardDataBundle.getBundle("lv.service.card.data.helpArea")
        val functionData = cardDataBundle.getBundle("lv.service.card.data.funcArea")

        // A missing view or a missing sub-bundle both take the else branch; with a null view the
        // visibility change is a no-op, so only the log remains. The three checks below work the
        // same way.
        if (titleAreaLayout != null && titleData != null) {
            titleAreaLayout?.fillData(titleData)
        } else {
            VivoLog.e(TAG, "${logFlag}fillData titleData is null")
            titleAreaLayout?.visibility = View.GONE
        }

        if (stateAreaLayout != null && stateData != null) {
            stateAreaLayout?.fillData(stateData)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData stateData is null")
            stateAreaLayout?.visibility = View.GONE
        }

        if (mainInfoAreaLayout != null && mainInfoData != null) {
            mainInfoAreaLayout?.fillData(mainInfoData)
        } else {
            VivoLog.e(TAG, "${logFlag}fillData mainInfoData is null")
            mainInfoAreaLayout?.visibility = View.GONE
        }


        if (renleLixLayout != null && functionData != null) {
            renleLixLayout?.fillData(functionData)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData functionData is null")
            renleLixLayout?.visibility = View.GONE
        }

        // The bundle is captured by the listener and handed to JumpHelper on each click. When it
        // is null, no listener is set or cleared, so one from an earlier fillData stays.
        val jumpData = cardDataBundle.getBundle("lv.service.card.clickData")
        if (jumpData != null) {
            this.setOnClickListener { view ->
                VivoLog.d(TAG, "${logFlag}clicked")
                JumpHelper.handleJump(context, jumpData, view)
            }
        } else {
            VivoLog.i(TAG, "${logFlag}fillData clickData is null")
        }
    }

    /**
     * Reported as 3 to child areas through the baseTemplate argument, matching the setTempType(3)
     * given to the function area in onFinishInflate.
     */
    override fun getTemplateType() = 3

    override fun onFinishInflate() {
        super.onFinishInflate()
        cardBg = findViewById(R.id.lv_service_card_bg)
        headarea = findViewById(R.id.headarea)
        titleAreaLayout = findViewById(R.id.titlearea)
        footarea = findViewById(R.id.footarea)
        mainInfoAreaLayout = findViewById(R.id.infoarea)
        renleLixLayout = findViewById(R.id.funcarea)
        renleLixLayout?.setTempType(3)
    }

    /**
     * Prefixes reach only the areas bound in onFinishInflate; the state widget builds its prefix
     * from logFlag inside transformLayout, so calling this afterwards leaves that prefix
     * unchanged.
     */
    override fun setFlag(flag: String) {
        logFlag = flag
        titleAreaLayout?.setFlag("${flag}2*1titleArea_")
        mainInfoAreaLayout?.setFlag("${flag}2*1mainArea_")
        renleLixLayout?.setFlag("${flag}2*1functArea_")
    }

    /**
     * For flags 1, 2 and 5, the background is reapplied from the stored bundle before every area
     * gets the same flag and extra data; other flags are ignored.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        when (stateFlag) {
            1, 2, 5 -> {
                imageBundle?.let {
                    ImageHelper.setViewBackground(context, cardBg, it)
                }
                titleAreaLayout?.stateChange(stateFlag, exData)
                mainInfoAreaLayout?.stateChange(stateFlag, exData)
                renleLixLayout?.stateChange(stateFlag, exData)
                stateAreaLayout?.stateChange(stateFlag, exData)
            }
        }
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.d(TAG, "${logFlag}transformLayout layoutBundle=$layoutBundle")

        val titleLayout = layoutBundle.getBundle("lv.service.card.layout.titleArea")
        val stateLayout = layoutBundle.getBundle("lv.service.card.layout.stateArea")
        val mainInfoLayout = layoutBundle.getBundle("lv.service.card.layout.infoArea")
        val helpLayout = layoutBundle.getBundle("lv.service.card.layout.helpArea")
        val functionLayout = layoutBundle.getBundle("lv.service.card.layout.funcArea")

        // Without a state sub-bundle, the title takes the full header width. Otherwise, a new
        // state widget is inflated with no parent and given explicit params: content width, a
        // height from dpToPxWithContext for 14f, right-aligned and vertically centred in the
        // header.
        if (stateLayout == null) {
            VivoLog.i(TAG, "${logFlag}transformLayout stateLayout is null")
            stateAreaLayout?.visibility = View.GONE
            titleAreaLayout?.layoutParams?.width = LayoutParams.MATCH_PARENT
        } else {
            stateAreaLayout =
                LayoutInflater.from(context).inflate(R.layout.lv_service_card_statewidget, null) as StateWidget?
            stateAreaLayout?.setFlag("${logFlag}2*1stateArea_")
            val lp: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
            ViewPropertyUtils.dpToPxWithContext(context, 14f)
            )
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            lp.addRule(RelativeLayout.CENTER_VERTICAL)

            stateAreaLayout?.layoutParams = lp
            headarea?.addView(stateAreaLayout)
        }

        // With no title, the whole header is hidden and footarea gets new content-sized params
        // with 8f side margins and no bottom margin. Replacing the params discards any rules or
        // margins its XML had set.
        if (titleLayout == null) {
            headarea?.visibility = View.GONE
            val lp: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            lp.bottomMargin = 0
            lp.leftMargin = ViewPropertyUtils.dpToPxWithContext(context, 8f)
            lp.rightMargin = ViewPropertyUtils.dpToPxWithContext(context, 8f)
            footarea?.layoutParams = lp
        }

        if (functionLayout == null) {
            VivoLog.i(TAG, "${logFlag}transformLayout functionLayout is null")
            renleLixLayout?.visibility = View.GONE
            // The main info area widens to full width when the function area is hidden.
            mainInfoAreaLayout?.layoutParams?.width = LayoutParams.MATCH_PARENT
        }

        // Areas are transformed only after the visibility and size changes above; a missing view
        // or sub-bundle just logs.
        if (titleAreaLayout != null && titleLayout != null) {
            titleAreaLayout?.transformLayout(titleLayout, this)
        } else {
            VivoLog.e(TAG, "${logFlag}transformLayout titleLayout is null")
        }

        if (stateAreaLayout != null && stateLayout != null) {
            stateAreaLayout?.transformLayout(stateLayout, this)
        } else {
            VivoLog.i(TAG, "${logFlag}transformLayout stateLayout is null")
        }

        if (mainInfoAreaLayout != null && mainInfoLayout != null) {
            mainInfoAreaLayout?.transformLayout(mainInfoLayout, this)
        } else {
            VivoLog.e(TAG, "${logFlag}transformLayout mainInfoLayout is null")
        }

        if (renleLixLayout != null && functionLayout != null) {
            renleLixLayout?.transformLayout(functionLayout, this)
        } else {
            VivoLog.i(TAG, "${logFlag}transformLayout functionLayout is null")
        }
    }


}
