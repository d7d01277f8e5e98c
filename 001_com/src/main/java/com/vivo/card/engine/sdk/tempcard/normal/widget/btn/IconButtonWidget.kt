/*
 * Draws a single icon button whose container height and background handling depend on a type set
 * by transformLayout. fillData stores icon data, optional vibrancy image data and day and night
 * background colours, then calls updateContent. updateContent tints or removes the background and
 * chooses which image to load. stateChange flags 1, 2 and 5 rerun updateContent. When a type other
 * than 1 removes the background, it is kept in mSavedBackground and put back once type 1 returns,
 * so switching types back and forth keeps the same drawable.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget.btn

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.Keep

import com.vivo.card.engine.core.StateChangedObserver
import com.vivo.card.engine.core.Util.VibrancyEffectUtils
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.dynamiccard.resolver.ViewPropertyUtils
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.framework.themeicon.ThemeIconManager

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider
import app.text.UiStyleUtil2

@Keep
class IconButtonWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {
    val TAG = "IconButtonWidget"
    private var logFlag: String? = null
    private var mIconView: ImageView? = null
    private var mContainer: LinearLayout? = null
    /**
     * Defaults to 1, so updateContent tints the background until transformLayout supplies another
     * type.
     */
    private var mType: Int = 1

    private var mIconBundle: Bundle? = null
    private var mBackground: Int = 0
    private var mBackgroundNight: Int = 0
    /**
     * Holds the background removed for non-1 types so that the type 1 branch can restore it.
     */
    private var mSavedBackground: Drawable? = null


    private var mVibrancyEffectImgBundle: Bundle? = null

    /**
     * Replaced only when the vibrancy bundle has its colour key; otherwise it keeps its earlier
     * value.
     */
    private var mVibrancyEffectImgColor: String? =""

    /**
     * Each call replaces the container's params with wrap-content width and a fixed height: 32dp
     * for type 1 and 24dp for type 2, converted to pixels by ViewPropertyUtils. Any other type
     * only logs and leaves the current params unchanged.
     */
    private fun setBtnType() {
        when (mType) {
            1 -> {
                val containerParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                containerParams.height = ViewPropertyUtils.dpToPxWithContext(context, 32f)
                mContainer?.layoutParams = containerParams
            }

            2 -> {
                val containerParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                containerParams.height = ViewPropertyUtils.dpToPxWithContext(context, 24f)
                mContainer?.layoutParams = containerParams
            }

            else -> {
                VivoLog.e(TAG, "${logFlag}setBtnType mType is error: $mType")
            }

        }
    }

    /**
     * Sets the view VISIBLE before loading, so an icon hidden earlier shows again. It clears the
     * vibrancy effect after the normal image loads, so no tint from the vibrancy branch remains.
     */
    private fun showIconImg() {
        if (mIconBundle != null) {
            mIconView?.visibility = View.VISIBLE
            ImageHelper.loadImageData(context, mIconView, mIconBundle!!)
            VibrancyEffectUtils.clearVibrancyEffect(mIconView)
        } else {
            VivoLog.i(TAG, "${logFlag}fillData midIcon is null")
            mIconView?.visibility = View.GONE
        }
    }

    override fun fillData(dataBundle: Bundle) {
        VivoLog.i(TAG, "${logFlag}fillData $dataBundle")
        mIconBundle = dataBundle.getBundle("lv.service.card.imageData")

        // Both vibrancy fields change only when their keys are present, so values from an earlier
        // fillData survive a bundle that lacks them.
        if (dataBundle.containsKey("lv.service.card.imageView.effect.resId")) {
            mVibrancyEffectImgBundle = dataBundle.getBundle("lv.service.card.imageView.effect.resId")
            mVibrancyEffectImgBundle?.let {
                if (it.containsKey("lv.service.card.trafficWidget.data.imageView.vibrancy.effect.color")) {
                    mVibrancyEffectImgColor = mVibrancyEffectImgBundle?.getString("lv.service.card.trafficWidget.data.imageView.vibrancy.effect.color")
                }
            }
        }

        // A missing key gives 0, which updateContent treats as "leave the tint unchanged".
        mBackground = dataBundle.getInt("lv.service.card.iconBtnWidget.data.bgColor")
        mBackgroundNight = dataBundle.getInt("lv.service.card.iconBtnWidget.data.bgColor.night")
        updateContent()

        val clickData = dataBundle.getBundle("lv.service.card.clickData")
        if (clickData != null) {
            this.setOnClickListener {
                VivoLog.d(TAG, "${logFlag}clicked")
                JumpHelper.handleJump(context, clickData, it)
            }
        } else {
            VivoLog.e(TAG, "${logFlag}fillData no click data")
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mContainer = findViewById(R.id.icon_btn)
        mIconView = findViewById(R.id.icon_btn_image)
    }

    override fun setFlag(flag: String) {
        this.logFlag = flag
    }

    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        when (stateFlag) {
            1, 2, 5 -> {
                updateContent()
            }
        }
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        VivoLog.i(TAG, "${logFlag}transformLayout layoutBundle=$layoutBundle")
        // The container is resized at once by setBtnType, but the background is only removed or
        // restored on the next updateContent.
        mType = layoutBundle.getInt("lv.service.card.iconBtnWidget.layout.type")
        setBtnType()

    }

    fun updateContent() {
        val isColorMode: Boolean = StateChangedObserver.getInstance().checkColorMode() && EnvironmentHolder.isVibrancyEnabled()
        val isNightMode: Boolean = if (!EnvironmentHolder.isVibrancyEnabled()) {
            StateChangedObserver.getInstance().isRealNightMode
        } else {
            StateChangedObserver.getInstance().isNightMode
        }


        // The type 1 path requires the background to be a StateListDrawable. If it was never set
        // and nothing was saved, the cast fails on null.
        if (mType == 1) {
            if (background == null) {
                background = mSavedBackground
            }
            val bg = background as StateListDrawable
            // Example: in colour mode with mBackground 0, the theme fore colour is used as the
            // tint. If mBackground is exactly 0xFFFFFF, colour mode is skipped and the day or
            // night colour applies.
            if (isColorMode && mBackground != 0xFFFFFF) {
                bg.setTint(ThemeIconManager.getInstance().getIconForeColor())
            } else {
                if (isNightMode) {
                    if (mBackgroundNight != 0) {
                        bg.setTint(mBackgroundNight)
                    }
                } else {
                    if (mBackground != 0) {
                        bg.setTint(mBackground)
                    }
                }
            }
        } else {
            // The drawable is saved before it is cleared, and only if non-null, so a repeat call
            // with the background already null does not overwrite the saved copy.
            if (background != null) {
                mSavedBackground = background
            }
            background = null
        }

        // In colour mode the normal icon is shown. Otherwise the night and day branches act the
        // same way: they load the vibrancy image and apply its colour when vibrancy applies and
        // vibrancy image data exists, and they show the normal icon if not.
        if (isColorMode && EnvironmentHolder.isVibrancyEnabled()) {
            showIconImg()
        } else {
            if (isNightMode) {
                if (UiStyleUtil2.shouldApplyVibrancy() && mVibrancyEffectImgBundle != null) {
                    //加载图片
                    ImageHelper.loadImageData(context, mIconView, mVibrancyEffectImgBundle!!)
                    UiStyleUtil2.applyImageVibrancy(mIconView, mVibrancyEffectImgColor)
                } else {
                    showIconImg()
                }
            }else{
                if (UiStyleUtil2.shouldApplyVibrancy() && mVibrancyEffectImgBundle != null) {
                    //加载图片
                    ImageHelper.loadImageData(context, mIconView, mVibrancyEffectImgBundle!!)
                    UiStyleUtil2.applyImageVibrancy(mIconView, mVibrancyEffectImgColor)
                } else {
                    showIconImg()
                }
            }
        }
    }
}
