/*
 * Renders a 2×2 card template: it binds child area views from inflated XML, then applies a layout
 * bundle, content data, a background image and state changes that the host passes in as Bundles.
 * After inflation, transformLayout should come before fillData. The state widget is created only
 * inside transformLayout, so a fillData call made earlier skips the state area. setFlag should
 * come before transformLayout, because the state widget copies the log prefix once, when it is
 * inflated. fillBackground stores its image bundle, and stateChange later reuses it to redraw the
 * background.
 */
package com.vivo.card.engine.sdk.tempcard.normal.template

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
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
import com.vivo.card.engine.sdk.tempcard.normal.layout.area.TwoXTwoMainInfoAreaLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.area.TwoXTwoSubInfoAreaLayout
import com.vivo.card.engine.sdk.tempcard.normal.widget.StateWidget
import com.vivo.card.engine.sdk.tempcard.normal.widget.TextWidget

/**
 * Kept from shrinking, likely because the host creates it from layout XML by class name. It
 * implements both TemplateCallback and TemplateTypeProvider, and it passes itself as the base
 * template to each child area's transformLayout.
 */
@Keep
class TwoXTwoTemplate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback, TemplateTypeProvider {
    val TAG = "2*2Template"

    /**
     * Prefix added to every log line. It stays null until setFlag runs, so early logs print "null"
     * before the message.
     */
    private var logFlag: String? = null
    private var cardBg: ImageView? = null
    private var cardBgMask: ImageView? = null
    private var headarea: TitleAreaLayout? = null
    /**
     * Title text view inside headarea. Its layout params are replaced when a state area is present
     * and widened when it is absent.
     */
    private var titleAreaLayout: TextWidget? = null
    /**
     * Stays null until transformLayout receives a state layout bundle, because this view is not
     * part of the inflated XML.
     */
    private var stateAreaLayout: StateWidget? = null
    private var mainInfoAreaLayout: TwoXTwoMainInfoAreaLayout? = null
    private var subInfoAreaLayout: TwoXTwoSubInfoAreaLayout? = null
    private var renleLixLayout: RenleLixLayout? = null
    /**
     * Last non-null background bundle. stateChange redraws cardBg from it; a null bundle passed to
     * fillBackground leaves the earlier value in place.
     */
    private var imageBundle: Bundle? = null
    private var footarea: RelativeLayout? = null
    override fun onFinishInflate() {
        super.onFinishInflate()
        cardBg = findViewById(R.id.lv_service_card_bg)
        cardBgMask = findViewById(R.id.lv_service_card_mask_bg)
        headarea = findViewById(R.id.headarea)
        titleAreaLayout = findViewById(R.id.titlearea)
        mainInfoAreaLayout = findViewById(R.id.infoarea)
        subInfoAreaLayout = findViewById(R.id.helparea)
        renleLixLayout = findViewById(R.id.funcarea)
        footarea = findViewById(R.id.footarea)
        // Fixed value passed to the function area for this template. It is set here so it applies
        // before any data or layout arrives.
        renleLixLayout?.setTempType(2)
    }

    override fun fillBackground(imageDataBundle: Bundle?) {
        // With no image data, the background view is hidden and neither the mask nor the stored
        // bundle is touched.
        if (imageDataBundle == null) {
            VivoLog.w(TAG, "background data is null")
            cardBg?.visibility = GONE
            return
        }
        imageBundle = imageDataBundle
        ImageHelper.setViewBackground(context, cardBg, imageDataBundle)
        // A missing key reads as false, so the mask is shown only when the bundle sets it
        // explicitly.
        val needMask = imageDataBundle.getBoolean("lv.service.card.imageData.maskLayer")
        if (!needMask) {
            VivoLog.d(TAG, "fillBackground don't need mask")
            cardBgMask?.visibility = GONE
            return
        } else {
            cardBgMask?.visibility = VISIBLE
        }
        // Posted so the mask is built after a layout pass, when this template's width and height
        // have real values to use as fallbacks.
        cardBgMask?.post {
            val maskView = cardBgMask ?: return@post
            var imageWidth = imageBundle?.getInt("lv.service.card.imageData.maxWidth", 0)
            var imageHeight = imageBundle?.getInt("lv.service.card.imageData.maxHeight", 0)
            // Here width and height are the template's own size, not the mask's. For example,
            // maxWidth 0 on a card 300 px wide gives 300.
            imageWidth = if (imageWidth == 0) width else imageWidth
            imageHeight = if (imageHeight == 0) height else imageHeight

            ImageHelper.createMaskLayer(
                context = context,
                width = imageWidth ?: this.width,
                height = imageHeight ?: this.height,
                bg = maskView,
                imageData = imageDataBundle
            )

        }
    }

    /**
     * Each area is filled only when both its view and its sub-bundle exist. A missing piece is
     * logged and that area keeps its previous content.
     */
    override fun fillData(cardDataBundle: Bundle) {
        VivoLog.d(TAG, "${logFlag}fillData cardDataBundle=$cardDataBundle")
        val titleBundle = cardDataBundle.getBundle("lv.service.card.data.titleArea")
        val stateBundle = cardDataBundle.getBundle("lv.service.card.data.stateArea")
        val infoAreaBundle = cardDataBundle.getBundle("lv.service.card.data.infoArea")
        val helpAreaBundle = cardDataBundle.getBundle("lv.service.card.data.helpArea")
        val funcAreaBundle = cardDataBundle.getBundle("lv.service.card.data.funcArea")
        if (titleAreaLayout != null && titleBundle != null) {
            titleAreaLayout?.fillData(titleBundle)
        } else {
            VivoLog.e(TAG, "${logFlag}fillData titleData is null")
        }

        if (stateAreaLayout != null && stateBundle != null) {
            stateAreaLayout?.fillData(stateBundle)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData stateData is null")
        }
        if (mainInfoAreaLayout != null && infoAreaBundle != null) {
            mainInfoAreaLayout?.fillData(infoAreaBundle)
        } else {
            VivoLog.e(TAG, "${logFlag}fillData mainInfoData is null")
        }

        if (subInfoAreaLayout != null && helpAreaBundle != null) {
            subInfoAreaLayout?.fillData(helpAreaBundle)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData subInfoData is null")
        }
        if (renleLixLayout != null && funcAreaBundle != null) {
            renleLixLayout?.fillData(funcAreaBundle)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData functionData is null")
        }
        val clickBundle = cardDataBundle.getBundle("lv.service.card.clickData")
        if (clickBundle != null) {
            // The listener reads the click bundle captured here. If a later call has no click
            // data, this earlier listener stays attached.
            this.setOnClickListener {
                VivoLog.d(TAG, "${logFlag}clicked")
                JumpHelper.handleJump(context, clickBundle, it)
            }
        } else {
            VivoLog.i(TAG, "${logFlag}fillData clickData is null")
        }
    }

    override fun getTemplateType(): Int {
        return 2
    }

    override fun setFlag(flag: String) {
        logFlag = flag
        titleAreaLayout?.setFlag("${logFlag}2*2titleArea_")
        mainInfoAreaLayout?.setFlag("${logFlag}2*2mainArea_")
        subInfoAreaLayout?.setFlag("${logFlag}2*2subArea_")
        renleLixLayout?.setFlag("${logFlag}2*2funcArea_")
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        VivoLog.i(TAG, "${logFlag}stateChange exData=$exData")
        // Only flags 1, 2 and 5 have an effect; any other value is logged and ignored.
        if (stateFlag == 1 || stateFlag == 2 || stateFlag == 5) {
            imageBundle?.let {
                // The background is redrawn from the stored bundle unless cornerType is 3. A
                // missing cornerType reads as 0, so the redraw happens.
                if (it.getInt("lv.service.card.imageData.cornerType") != 3) {
                    ImageHelper.setViewBackground(context, cardBg, it)
                }
            }
            titleAreaLayout?.stateChange(stateFlag, exData)
            mainInfoAreaLayout?.stateChange(stateFlag, exData)
            renleLixLayout?.stateChange(stateFlag, exData)
            stateAreaLayout?.stateChange(stateFlag, exData)
            subInfoAreaLayout?.stateChange(stateFlag, exData)
        }
    }

    /**
     * Local vals here shadow the view fields with the same names. Views are reached through
     * "this.", while the plain names refer to the layout sub-bundles.
     */
    override fun transformLayout(
        layoutBundle: Bundle,
        baseTemplate: TemplateTypeProvider?
    ) {
        VivoLog.i(TAG, "${logFlag}transformLayout layoutBundle=$layoutBundle")
        val titleAreaLayout = layoutBundle.getBundle("lv.service.card.layout.titleArea")
        val stateAreaLayout = layoutBundle.getBundle("lv.service.card.layout.stateArea")
        val infoAreaLayout = layoutBundle.getBundle("lv.service.card.layout.infoArea")
        val helperAreaLayout = layoutBundle.getBundle("lv.service.card.layout.helpArea")
        val funcAreaLayout = layoutBundle.getBundle("lv.service.card.layout.funcArea")
        // Without a title layout the whole header is hidden, but a state widget can still be added
        // to it further down.
        if (titleAreaLayout == null) {
            headarea?.visibility = GONE
        }
        // These casts give null if the parent is not a RelativeLayout, and then the margin changes
        // below are skipped silently.
        val headAreaParams = headarea?.layoutParams as? RelativeLayout.LayoutParams
        val mainInfoLayoutParams = mainInfoAreaLayout?.layoutParams as? RelativeLayout.LayoutParams
        val footareaParams = footarea?.layoutParams as? RelativeLayout.LayoutParams
        if (stateAreaLayout == null) {
            VivoLog.i(TAG, "${logFlag}transformLayout stateLayout is null")
            this.stateAreaLayout?.visibility = GONE
            // With no state widget, the title takes the full header width.
            this.titleAreaLayout?.layoutParams?.width = LayoutParams.MATCH_PARENT
        } else {
            // Each call inflates a new state widget and adds it to the header. It takes the log
            // prefix current at this moment, which is why setFlag should run first.
            this.stateAreaLayout =
                (LayoutInflater.from(context).inflate(R.layout.lv_service_card_statewidget, null) as StateWidget?)
                    .also {
                        it?.setFlag("${logFlag}2*2stateArea_")
                    }
            // A missing type key reads as 0, which takes the 14 dp branch.
            val stateType = stateAreaLayout.getInt("lv.service.card.stateArea.layout.type")
            // State type 4 uses a taller state area and widens the side margins of the card content
            val stateParmas = if (stateType == 4) {
                // These margins change the existing params objects in place, so they take effect
                // on the next layout of the header, main area and footer.
                headAreaParams?.leftMargin = ViewPropertyUtils.dpToPxWithContext(context, 10f)
                headAreaParams?.rightMargin = ViewPropertyUtils.dpToPxWithContext(context, 10f)
                mainInfoLayoutParams?.leftMargin = ViewPropertyUtils.dpToPxWithContext(context, 10f)
                mainInfoLayoutParams?.rightMargin=ViewPropertyUtils.dpToPxWithContext(context, 10f)
                footareaParams?.leftMargin = ViewPropertyUtils.dpToPxWithContext(context, 10f)
                footareaParams?.rightMargin = ViewPropertyUtils.dpToPxWithContext(context, 10f)
                footareaParams?.bottomMargin = ViewPropertyUtils.dpToPxWithContext(context, 14f)
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    ViewPropertyUtils.dpToPxWithContext(context, 22f)
                )
            } else {
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    ViewPropertyUtils.dpToPxWithContext(context, 14f)
                )
            }
            // The title gets the same height as the state widget (22 dp or 14 dp), with new params
            // that drop any rules the XML gave it.
            val titleAreaParams = if (stateType == 4) {
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    ViewPropertyUtils.dpToPxWithContext(context, 22f)
                )
            } else {
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    ViewPropertyUtils.dpToPxWithContext(context, 14f)
                )
            }
            // The state widget is pinned to the header's right edge and centred vertically.
            stateParmas.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            stateParmas.addRule(RelativeLayout.CENTER_VERTICAL)
            this.stateAreaLayout?.layoutParams = stateParmas
            this.titleAreaLayout?.layoutParams = titleAreaParams
            headarea?.addView(this.stateAreaLayout)
        }

        // The next three checks cover the three cases with a missing area. With neither function
        // nor helper layout, main info takes the full height. With only the helper, the function
        // area is hidden and sub info spans the full width. With only the function layout, sub
        // info is hidden.
        if (funcAreaLayout == null && helperAreaLayout == null) {
            VivoLog.i(
                TAG,
                "${logFlag}transformLayout functionLayout and subInfoLayout is null"
            )
            renleLixLayout?.visibility = GONE
            subInfoAreaLayout?.visibility = GONE
            mainInfoAreaLayout?.layoutParams?.height = LayoutParams.MATCH_PARENT
        }
        if (funcAreaLayout == null && helperAreaLayout != null) {
            VivoLog.i(TAG, "${logFlag}transformLayout functionLayout is null")
            renleLixLayout?.visibility = GONE
            subInfoAreaLayout?.layoutParams?.width = LayoutParams.MATCH_PARENT
        }
        if (helperAreaLayout == null && funcAreaLayout != null) {
            VivoLog.i(TAG, "${logFlag}transformLayout subInfoLayout is null")
            subInfoAreaLayout?.visibility = GONE
        }
        // Each area's own transformLayout runs after the visibility and size changes above, and
        // only when both the view and its bundle exist.
        if (this.titleAreaLayout != null && titleAreaLayout != null) {
            this.titleAreaLayout?.transformLayout(titleAreaLayout, this)
        } else {
            VivoLog.e(TAG, "${logFlag}transformLayout titleLayout is null")
        }

        if (this.stateAreaLayout != null && stateAreaLayout != null) {
            this.stateAreaLayout?.transformLayout(stateAreaLayout, this)
        } else {
            VivoLog.i(TAG, "${logFlag}transformLayout stateLayout is null")
        }

        if (this.mainInfoAreaLayout != null && infoAreaLayout != null) {
            this.mainInfoAreaLayout?.transformLayout(infoAreaLayout, this)
        } else {
            VivoLog.e(TAG, "${logFlag}transformLayout mainInfoLayout is null")
        }
        if (subInfoAreaLayout != null && helperAreaLayout != null) {
            subInfoAreaLayout?.transformLayout(helperAreaLayout, this)
        } else {
            VivoLog.i(TAG, "${logFlag}transformLayout subInfoLayout is null")
        }
        if (renleLixLayout != null && funcAreaLayout != null) {
            renleLixLayout?.transformLayout(funcAreaLayout, this)
        } else {
            VivoLog.i(TAG, "${logFlag}transformLayout functionLayout is null")
        }
    }
}
