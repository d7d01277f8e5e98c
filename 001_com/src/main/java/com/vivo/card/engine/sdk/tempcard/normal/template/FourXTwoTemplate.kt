/*
 * A 4×2 card template that binds its area views after inflation, sends each area its own slice of
 * the card's data and layout bundles, draws the background with an optional mask, and refreshes
 * everything on some state changes. onFinishInflate must run first, because every area reference
 * comes from findViewById there. transformLayout is the only place the state widget is created, so
 * fillData and stateChange skip the state area until a layout bundle with a state area has been
 * applied. fillBackground stores the last non-null image bundle, which stateChange and the posted
 * mask task read again later.
 */
package com.vivo.card.engine.sdk.tempcard.normal.template

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.annotation.Keep

import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.layout.area.FourXTwoMainInfoAreaLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.area.FourXTwoSubInfoAreaLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.area.RenleLixLayout
import com.vivo.card.engine.sdk.tempcard.normal.layout.area.TitleAreaLayout
import com.vivo.card.engine.sdk.tempcard.normal.widget.StateWidget
import com.vivo.card.engine.sdk.tempcard.normal.widget.TextWidget
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider

/**
 * @description 4*2模板
 */
@Keep
class FourXTwoTemplate @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback,
    TemplateTypeProvider {
    /**
     * Tag used by every log call in this template; messages are also prefixed with logFlag.
     */
    val TAG = "4*2Template"
    /**
     * The view references below stay null until onFinishInflate binds them, and stay null if the
     * inflated layout lacks the matching id.
     */
    private var cardBg: ImageView? = null
    private var headarea: TitleAreaLayout? = null
    private var titleAreaLayout: TextWidget? = null
    private var mainInfoAreaLayout: FourXTwoMainInfoAreaLayout? = null
    private var subInfoAreaLayout: FourXTwoSubInfoAreaLayout? = null
    private var footarea: RelativeLayout? = null
    private var renleLixLayout: RenleLixLayout? = null
    /**
     * Last non-null bundle given to fillBackground; stateChange reapplies the background from it,
     * and the posted mask task reads the size limits from it.
     */
    private var imageBundle: Bundle? = null
    private var cardBgMask: ImageView? = null
    /**
     * Prefix for log messages and child flags, set by setFlag; until then it is null and is
     * printed as "null" inside the messages.
     */
    private var logFlag: String? = null
    /**
     * Not bound by id: transformLayout inflates it from its own layout resource when the layout
     * bundle has a state area, and adds it to headarea.
     */
    private var stateAreaLayout: StateWidget? = null

    /**
     * The same value 1 is handed to renleLixLayout.setTempType in onFinishInflate.
     */
    override fun getTemplateType(): Int {
        return 1
    }

    /**
     * Runs once the children are inflated, so findViewById can resolve the area views here and not
     * in the constructor.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        cardBg = findViewById(R.id.lv_service_card_bg)
        cardBgMask = findViewById(R.id.lv_service_card_mask_bg)
        headarea = findViewById(R.id.headarea)
        titleAreaLayout = findViewById(R.id.titlearea)
        mainInfoAreaLayout = findViewById(R.id.infoarea)
        subInfoAreaLayout = findViewById(R.id.helparea)
        footarea = findViewById(R.id.footarea)
        renleLixLayout = findViewById(R.id.funcarea)
        if (renleLixLayout != null) {
            renleLixLayout!!.setTempType(1)
        }
    }

    /**
     * Each area gets the prefix plus its own suffix; for example, flag "cardA_" gives the title
     * "cardA_4*2titleArea_". The state widget's flag is built from logFlag inside transformLayout,
     * so setFlag has to come first for it to get the prefix.
     */
    override fun setFlag(flag: String) {
        logFlag = flag
        if (titleAreaLayout != null) {
            titleAreaLayout!!.setFlag("${flag}4*2titleArea_")
        }
        if (mainInfoAreaLayout != null) {
            mainInfoAreaLayout!!.setFlag("${flag}4*2mainArea_")
        }
        if (subInfoAreaLayout != null) {
            subInfoAreaLayout!!.setFlag("${flag}4*2subArea_")
        }
        if (renleLixLayout != null) {
            renleLixLayout!!.setFlag("${flag}4*2funcArea_")
        }
    }

    /**
     * Only the main info area receives the protocol version.
     */
    override fun setProtVersion(protVersion: Int) {
        if (mainInfoAreaLayout != null) {
            mainInfoAreaLayout!!.setProtVersion(protVersion)
        }
    }

    /**
     * Reads five sub-bundles by key and fills an area only when both the view and its bundle
     * exist. A missing bundle is only logged, at error level for the title and main areas and at
     * info level for the rest, and the area keeps whatever it showed before.
     */
    override fun fillData(cardDataBundle: Bundle) {
        val titleData = cardDataBundle.getBundle("lv.service.card.data.titleArea")
        val stateData = cardDataBundle.getBundle("lv.service.card.data.stateArea")
        val mainInfoData = cardDataBundle.getBundle("lv.service.card.data.infoArea")
        val subInfoData = cardDataBundle.getBundle("lv.service.card.data.helpArea")
        val functionData = cardDataBundle.getBundle("lv.service.card.data.funcArea")
        VivoLog.d(TAG, "${logFlag}fillData cardDataBundle=${cardDataBundle}")
        if (titleAreaLayout != null && null != titleData) {
            titleAreaLayout!!.fillData(titleData)
        } else {
            VivoLog.e(TAG, "${logFlag}fillData titleData is null")
        }
        if (stateAreaLayout != null && null != stateData) {
            stateAreaLayout!!.fillData(stateData)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData stateData is null")
        }
        if (mainInfoAreaLayout != null && null != mainInfoData) {
            mainInfoAreaLayout!!.fillData(mainInfoData)
        } else {
            VivoLog.e(TAG, "${logFlag}fillData mainInfoData is null")
        }

        if (subInfoAreaLayout != null && null != subInfoData) {
            subInfoAreaLayout!!.fillData(subInfoData)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData subInfoData is null")
        }

        if (renleLixLayout != null && null != functionData) {
            renleLixLayout!!.fillData(functionData)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData functionData is null")
        }
        // The listener is set on the whole template. When clickData is missing, nothing clears a
        // listener set by an earlier fillData call, so the old jump target stays active.
        val clickData = cardDataBundle.getBundle("lv.service.card.clickData")
        if (null != clickData) {
            setOnClickListener {
                VivoLog.d(TAG, "${logFlag}clicked")
                JumpHelper.handleJump(context, clickData, it)
            }
        } else {
            VivoLog.i(TAG, "${logFlag}fillData clickData is null")
        }
    }

    /**
     * A null bundle hides only the background image and returns early; the margins, the mask view
     * and imageBundle are left as they were.
     */
    override fun fillBackground(imageDataBundle: Bundle?) {
        if (null == imageDataBundle) {
            VivoLog.w(TAG, "background data is null")
            if (cardBg != null) {
                cardBg!!.setVisibility(GONE)
            }
            return
        }
        imageBundle = imageDataBundle
        var m1 = 0
        var m2 = 0
        // Full-widget cards use 16dp side margins with a 15dp top and bottom; other cards use 8dp
        // sides with a 10dp top and bottom.
        if (imageDataBundle.getBoolean("lv.service.card.imageData.allWidgetFull")) {
            m1 = ViewPropertyUtils.dpToPxWithContext(context, 16F)
            m2 = ViewPropertyUtils.dpToPxWithContext(context, 15F)
        } else {
            m1 = ViewPropertyUtils.dpToPxWithContext(context, 8F)
            m2 = ViewPropertyUtils.dpToPxWithContext(context, 10F)
        }
        // The head area gets the vertical margin m2 on top, the foot area gets it at the bottom,
        // and the main area gets only the side margins.
        val headareLayoutParams = headarea?.getLayoutParams() as RelativeLayout.LayoutParams
        headareLayoutParams.setMargins(m1, m2, m1, 0)
        val footareLayoutParams = footarea?.getLayoutParams() as RelativeLayout.LayoutParams
        footareLayoutParams.setMargins(m1, 0, m1, m2)
        val mainAreaLayoutParams = mainInfoAreaLayout?.getLayoutParams() as RelativeLayout.LayoutParams
        mainAreaLayoutParams.setMargins(m1, 0, m1, 0)
        ImageHelper.setViewBackground(context, cardBg, imageDataBundle)
        // With no mask requested, the mask view is hidden and no mask bitmap is built.
        val isNeedMaskLayer = imageDataBundle.getBoolean("lv.service.card.imageData.maskLayer")
        if (!isNeedMaskLayer) {
            VivoLog.d(TAG, "fillBackground don't need mask")
            if (cardBgMask != null) {
                cardBgMask!!.setVisibility(GONE)
            }
            return
        }
        if (cardBgMask != null) {
            cardBgMask!!.setVisibility(VISIBLE)
        }
        // Posted so it runs after a layout pass; inside the lambda, width and height are this
        // template's measured size, not the mask view's.
        cardBgMask?.post(Runnable {
            // Copied to a local so the null check still holds for the rest of the block.
            val mask = cardBgMask
            if (mask != null) {
                // size limits come from the latest image data, falling back to the view size
                val maxWidth = imageBundle?.getInt("lv.service.card.imageData.maxWidth", 0) ?: 0
                val maxHeight = imageBundle?.getInt("lv.service.card.imageData.maxHeight", 0) ?: 0
                // A limit of 0 (or a missing key) falls back to the template size; for example,
                // maxWidth 0 on a 600px-wide card gives 600, and maxWidth 400 gives 400.
                val maskWidth = if (maxWidth == 0) width else maxWidth
                val maskHeight = if (maxHeight == 0) height else maxHeight
                // The size comes from imageBundle at run time, but the image data passed here is
                // the bundle captured when fillBackground was called; a later fillBackground
                // before this runs can make the two differ.
                ImageHelper.createMaskLayer(
                    context, maskWidth,
                    maskHeight, mask, imageDataBundle
                )
            }
        })
    }

    /**
     * Decides which areas are visible and how wide or tall they are from which layout sub-bundles
     * are present, then hands each present bundle to its area along with this template as the base
     * provider.
     */
    override fun transformLayout(
        layoutBundle: Bundle,
        baseTemplate: TemplateTypeProvider?
    ) {
        VivoLog.d(TAG, "${logFlag}transformLayout layoutBundle=${layoutBundle}")
        val titleLayout = layoutBundle.getBundle("lv.service.card.layout.titleArea")
        val stateLayout = layoutBundle.getBundle("lv.service.card.layout.stateArea")
        val infoLayout = layoutBundle.getBundle("lv.service.card.layout.infoArea")
        val infoMarginLayout = layoutBundle.getBundle("lv.service.card.layout.helpArea")
        val funcLayout = layoutBundle.getBundle("lv.service.card.layout.funcArea")
        // Safe casts give null when an area is missing or its params are not RelativeLayout
        // params, and the margin changes below are then skipped.
        val headLayoutParams: RelativeLayout.LayoutParams? =
            headarea?.getLayoutParams() as? RelativeLayout.LayoutParams
        val mainInfoLayoutParams: RelativeLayout.LayoutParams? =
            mainInfoAreaLayout?.getLayoutParams() as? RelativeLayout.LayoutParams
        val footLayoutParams: RelativeLayout.LayoutParams? =
            footarea?.getLayoutParams() as? RelativeLayout.LayoutParams
        // With no state widget, the title takes the full width of the head row.
        if (null == stateLayout) {
            VivoLog.i(TAG, "${logFlag}transformLayout stateLayout is null")
            stateAreaLayout?.setVisibility(GONE)
            val titleParams = titleAreaLayout?.getLayoutParams()
            if (titleParams != null) {
                titleParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else {
            // getInt returns 0 for a missing key, which falls into the else branch. Type 3 gives
            // an 18dp-high widget and an 8dp head top margin. Type 4 gives 22dp, 10dp head and
            // main side margins and a 12dp foot bottom margin. Any other type gives 14dp with a
            // 10dp head top margin.
            val stateLayoutType = stateLayout.getInt("lv.service.card.stateArea.layout.type")
            // Each call that has a state layout inflates a new widget, assigns it to this field
            // and adds it to headarea.
            stateAreaLayout = LayoutInflater.from(context).inflate(
                R.layout.lv_service_card_statewidget, null
            ) as StateWidget?
            stateAreaLayout?.setFlag("${logFlag}4*2stateArea_")
            val stateLayoutParams: RelativeLayout.LayoutParams
            when (stateLayoutType) {
                3 -> {
                    if (null != headLayoutParams) {
                        headLayoutParams.topMargin = ViewPropertyUtils.dpToPxWithContext(
                            context,
                            8F
                        )
                    }
                    stateLayoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewPropertyUtils.dpToPxWithContext(context, 18F)
                    )
                }
                4 -> {
                    if (null != headLayoutParams) {
                        headLayoutParams.topMargin = ViewPropertyUtils.dpToPxWithContext(
                            context,
                            10F
                        )
                    }
                    if (null != headLayoutParams) {
                        headLayoutParams.leftMargin = ViewPropertyUtils.dpToPxWithContext(context, 10F)
                    }
                    if (null != headLayoutParams) {
                        headLayoutParams.rightMargin = ViewPropertyUtils.dpToPxWithContext(context, 10F)
                    }
                    if (null != mainInfoLayoutParams) {
                        mainInfoLayoutParams.leftMargin = ViewPropertyUtils.dpToPxWithContext(context, 10F)
                    }
                    if (null != mainInfoLayoutParams) {
                        mainInfoLayoutParams.rightMargin = ViewPropertyUtils.dpToPxWithContext(context, 10F)
                    }
                    if (null != footLayoutParams) {
                        footLayoutParams.leftMargin = ViewPropertyUtils.dpToPxWithContext(context, 10F)
                    }
                    if (null != footLayoutParams) {
                        footLayoutParams.rightMargin = ViewPropertyUtils.dpToPxWithContext(context, 10F)
                    }
                    if (null != footLayoutParams) {
                        footLayoutParams.bottomMargin = ViewPropertyUtils.dpToPxWithContext(context, 12F)
                    }
                    stateLayoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewPropertyUtils.dpToPxWithContext(context, 22F)
                    )
                }
                else -> {
                    if (null != headLayoutParams) {
                        headLayoutParams.topMargin = ViewPropertyUtils.dpToPxWithContext(
                            context,
                            10F
                        )
                    }
                    stateLayoutParams = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewPropertyUtils.dpToPxWithContext(context, 14F)
                    )
                }

            }
            // Pins the state widget to the right edge of the head row, centered vertically.
            stateLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            stateLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
            // Leaves a 20dp gap between the title and the state widget when a title view exists.
            if (null != titleAreaLayout) {
                stateLayoutParams.leftMargin = ViewPropertyUtils.dpToPxWithContext(context, 20F)
            }
            if (stateAreaLayout != null) {
                stateAreaLayout!!.setLayoutParams(stateLayoutParams)
            }
            if (headarea != null) {
                headarea!!.addView(stateAreaLayout)
            }
        }

        // With neither the function nor the sub-info layout, both areas are hidden and the main
        // area stretches to the full height.
        if (null == funcLayout && null == infoMarginLayout) {
            VivoLog.i(TAG, "${logFlag}transformLayout functionLayout and subInfoLayout is null")
            if (renleLixLayout != null) {
                renleLixLayout!!.setVisibility(GONE)
            }
            if (subInfoAreaLayout != null) {
                subInfoAreaLayout!!.setVisibility(GONE)
            }
            val mainInfoLayoutParams = mainInfoAreaLayout?.getLayoutParams()
            if (mainInfoLayoutParams != null) {
                mainInfoLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        // Only the sub-info layout present: the function area is hidden and the sub-info area
        // takes the full width.
        if (null == funcLayout && null != infoMarginLayout) {
            VivoLog.i(TAG, "${logFlag}transformLayout functionLayout is null")
            if (renleLixLayout != null) {
                renleLixLayout!!.setVisibility(GONE)
            }
            val subInfoLayoutParams = subInfoAreaLayout?.getLayoutParams()
            if (subInfoLayoutParams != null) {
                subInfoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // Only the function layout present: the sub-info area is hidden and the function area
        // keeps its inflated size.
        if (null == infoMarginLayout && null != funcLayout) {
            VivoLog.i(TAG, "${logFlag}transformLayout subInfoLayout is null")
            if (subInfoAreaLayout != null) {
                subInfoAreaLayout!!.setVisibility(GONE)
            }
        }
        if (null != titleAreaLayout && null != titleLayout) {
            titleAreaLayout!!.transformLayout(titleLayout, this)
        } else {
            // A title layout missing from the bundle hides the title view, unlike the other areas,
            // which stay visible.
            VivoLog.e(TAG, "${logFlag}transformLayout titleAreaLayout is null")
            if (titleAreaLayout != null) {
                titleAreaLayout!!.setVisibility(GONE)
            }
        }
        if (null != stateAreaLayout && null != stateLayout) {
            stateAreaLayout!!.transformLayout(stateLayout, this)
        } else {
            VivoLog.i(TAG, "${logFlag}transformLayout stateAreaLayout is null")
        }
        if (null != mainInfoAreaLayout && null != infoLayout) {
            mainInfoAreaLayout!!.transformLayout(infoLayout, this)
        } else {
            VivoLog.e(TAG, "${logFlag}transformLayout mainInfoAreaLayout is null")
        }
        if (null != subInfoAreaLayout && null != infoMarginLayout) {
            subInfoAreaLayout!!.transformLayout(infoMarginLayout, this)
        } else {
            VivoLog.i(TAG, "${logFlag}transformLayout subInfoAreaLayout is null")
        }
        if (null != renleLixLayout && null != funcLayout) {
            renleLixLayout!!.transformLayout(funcLayout, this)
        } else {
            VivoLog.i(TAG, "${logFlag}transformLayout renleLixLayout is null")
        }
    }

    /**
     * Only flags 1, 2 and 5 do anything. They reapply the stored background, if fillBackground
     * ever got a non-null bundle, and forward the flag to every bound area. The mask is not
     * rebuilt here, and any other flag is ignored.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        if (stateFlag == 1 ||
            stateFlag == 2 ||
            stateFlag == 5
        ) { //需要变更背景
            if (null != imageBundle) {
                ImageHelper.setViewBackground(context, cardBg, imageBundle!!)
            }
            if (null != titleAreaLayout) {
                titleAreaLayout!!.stateChange(stateFlag, exData)
            }
            if (null != mainInfoAreaLayout) {
                mainInfoAreaLayout!!.stateChange(stateFlag, exData)
            }
            if (null != renleLixLayout) {
                renleLixLayout!!.stateChange(stateFlag, exData)
            }
            if (null != stateAreaLayout) {
                stateAreaLayout!!.stateChange(stateFlag, exData)
            }
            if (null != subInfoAreaLayout) {
                subInfoAreaLayout!!.stateChange(stateFlag, exData)
            }
        }
    }
}
