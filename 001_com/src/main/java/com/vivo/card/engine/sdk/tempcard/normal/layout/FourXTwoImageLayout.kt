/*
 * Builds an image card layout in two phases. transformLayout reads an integer type from a layout
 * Bundle, inflates one of four layout resources, binds the child widgets, sets their structure and
 * visibility, and adds the inflated tree as a child. fillData then pushes content bundles into
 * those widgets and, for types 2 to 4, sets the image background. stateChange reapplies the stored
 * image and forwards the state to the children. Call transformLayout before fillData or setFlag
 * reaches any child, because every child reference stays null until it has run and the safe calls
 * simply skip null ones.
 */
package com.vivo.card.engine.sdk.tempcard.normal.layout

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.widget.TextWidget
import com.vivo.card.engine.sdk.tempcard.normal.widget.btn.CapsuleButtonWidget

import app.card.layout.TemplateCallback
import app.card.template.TemplateTypeProvider

class FourXTwoImageLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), TemplateCallback {

    private val TAG = "FourXTwoImageLayout"

    // 1: full widget, 2: fixed ratio, 3: auto ratio, 4: guide
    private var mType: Int = 1

    /**
     * These four text slots and the bottom widgets below are bound only by transformLayout, and
     * stay null if the chosen layout lacks their id.
     */
    private var mFirstText: TextWidget? = null
    private var mSecondText: TextWidget? = null
    private var mThirdText: TextWidget? = null
    private var mFourthText: TextWidget? = null
    /**
     * Used as the log prefix and as the base that setFlag extends for each child.
     */
    private var mFlag: String? = null

    private var mImageView: ImageView? = null
    /**
     * Holds the last image bundle applied in fillData so that stateChange can apply it again.
     */
    private var mImageData: Bundle? = null

    private var mBottomLayout: LinearLayout? = null
    private var mBottomTextWidget: TextWidget? = null
    private var mCapsuleButton: CapsuleButtonWidget? = null
    private var mBottomCapsuleLayout: LinearLayout? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * Each child gets the flag plus its own suffix, so "card_" becomes "card_imageTextFirst_".
     * Before transformLayout only mFlag is stored, because no child is bound yet.
     */
    override fun setFlag(flag: String) {
        mFlag = flag
        mFirstText?.setFlag(flag + "imageTextFirst_")
        mSecondText?.setFlag(flag + "imageTextSecond_")
        mThirdText?.setFlag(flag + "imageTextThird_")
        mFourthText?.setFlag(flag + "imageTextFourth_")
        mCapsuleButton?.setFlag("$flag" + "mCapsuleBtn_")
    }

    override fun setProtVersion(version: Int) {
        super.setProtVersion(version)
    }

    override fun transformLayout(layoutBundle: Bundle, baseTemplate: TemplateTypeProvider?) {
        // Bundle.getInt returns 0 for a missing key, so mType becomes 0, no branch below sets
        // layoutId, and the method returns early.
        mType = layoutBundle.getInt("lv.service.card.infoarea.main.imagelayout.layout.type")
        val aspectRatio = layoutBundle.getFloat("lv.service.card.infoarea.main.imagelayout.layout.aspectRatio")

        val firstContentBundle = layoutBundle.getBundle("lv.service.card.infoarea.main.imagelayout.layout.firstContent")
        val secondContentBundle = layoutBundle.getBundle("lv.service.card.infoarea.main.imagelayout.layout.secondContent")
        val thirdContentBundle = layoutBundle.getBundle("lv.service.card.infoarea.main.imagelayout.layout.thirdContent")
        val fourthContentBundle = layoutBundle.getBundle("lv.service.card.infoarea.main.imagelayout.layout.fourthContent")
        // getFloat yields 0f when the key is absent, so changeHeight runs only when a positive
        // height was sent.
        val firstHeight = layoutBundle.getFloat("lv.service.card.infoarea.main.imagelayout.layout.firstContentHeight")
        val firstMarginTop = layoutBundle.getFloat("lv.service.card.infoarea.main.imagelayout.layout.firstContent.marginTop")
        var layoutId = 0
        when (mType) {
            1 -> {
                layoutId = R.layout.lv_service_card_image_full_widget
            }
            2 -> {
                layoutId = R.layout.lv_service_card_image_fixed_ratio
            }
            3 -> {
                layoutId = R.layout.lv_service_card_image_auto_ratio
            }
            4 -> {
                layoutId = R.layout.lv_service_card_image_guide
            }
        }
        // On this early return nothing is inflated or added, and the child fields keep whatever an
        // earlier call bound.
        if (layoutId == 0) {
            VivoLog.e(TAG, mFlag + "transformLayout layoutId is 0")
            return
        }
        // Inflated with no parent and attached by addView at the end, after all configuration is
        // done.
        val rootView = LayoutInflater.from(context).inflate(layoutId, null)
        mFirstText = rootView.findViewById(R.id.image_layout_main_first_text_widget)
        mSecondText = rootView.findViewById(R.id.image_layout_main_second_text_widget)
        mThirdText = rootView.findViewById(R.id.image_layout_main_third_text_widget)
        mFourthText = rootView.findViewById(R.id.image_layout_main_fourth_text_widget)
        mBottomLayout = rootView.findViewById(R.id.bottom_layout)
        mBottomTextWidget = rootView.findViewById(R.id.bottom_text_widget)
        mBottomCapsuleLayout = rootView.findViewById(R.id.bottom_capsulebtn_widget)
        mCapsuleButton = rootView.findViewById(R.id.capsule_button)
        // Without a first-content bundle the first text keeps the layout's default setup and no
        // height change is made.
        firstContentBundle?.let {
            mFirstText?.transformLayout(it, baseTemplate)
            if (firstHeight > 0)
                mFirstText?.changeHeight(firstHeight, firstMarginTop)
        }
        // A missing second bundle hides the slot only in type 2; other types keep the visibility
        // set in the layout resource.
        secondContentBundle?.let {
            mSecondText?.visibility = View.VISIBLE
            mSecondText?.transformLayout(it, baseTemplate)
        } ?: run {
            if (mType == 2) mSecondText?.visibility = View.GONE
        }
        // The third slot is hidden whenever its bundle is missing, whatever the type.
        thirdContentBundle?.let {
            mThirdText?.visibility = View.VISIBLE
            mThirdText?.transformLayout(it, baseTemplate)
        } ?: run {
            mThirdText?.visibility = View.GONE
        }
        // A missing fourth bundle leaves the slot at the layout's default visibility.
        fourthContentBundle?.let {
            mFourthText?.visibility = View.VISIBLE
            mFourthText?.transformLayout(it, baseTemplate)
        }
        // This second switch adds type-specific setup and binds the image view for types 2 to 4.
        // Type 1 never binds the image view.
        when (mType) {
            1 -> {
                // Only in type 1 do the first two texts auto-size uniformly, with the arguments
                // 14, 20, 1 and 2 passed straight through.
                mFirstText?.setAutoSizeTextTypeWithDefaults((TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM))
                mFirstText?.setAutoSizeTextTypeUniformWithConfiguration(14,20,1,2)
                mSecondText?.setAutoSizeTextTypeWithDefaults((TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM))
                mSecondText?.setAutoSizeTextTypeUniformWithConfiguration(14,20,1,2)
            }
            2 -> {
                val bottombundle = layoutBundle.getBundle("lv.service.card.infoarea.main.layout.bottomcontent")
                val bottombtnbundle = layoutBundle.getBundle("lv.service.card.infoarea.main.layout.bottombtn")
                // The bottom container shows if either bundle exists. With only a button bundle,
                // the container and capsule are visible and the bottom text is gone.
                mBottomLayout?.visibility = if (bottombundle != null || bottombtnbundle != null) VISIBLE else GONE
                mBottomCapsuleLayout?.visibility = if (bottombtnbundle != null) VISIBLE else GONE
                mBottomTextWidget?.visibility = if (bottombundle != null) VISIBLE else GONE
                bottombundle?.let {
                    mBottomTextWidget?.transformLayout(it, baseTemplate)
                }
                bottombtnbundle?.let {
                    mCapsuleButton?.transformLayout(it, baseTemplate)
                }
                mImageView = rootView.findViewById(R.id.lv_service_image_card_bg)
            }
            3 -> {
                // Type 3 sets no bottom visibility here, so its bottom widgets keep the layout
                // defaults.
                mImageView = rootView.findViewById(R.id.lv_service_image_card_bg)
            }
            4 -> {
                val bottombundle = layoutBundle.getBundle("lv.service.card.infoarea.main.layout.bottomcontent")
                val bottombtnbundle = layoutBundle.getBundle("lv.service.card.infoarea.main.layout.bottombtn")
                mBottomLayout?.visibility = if (bottombundle != null || bottombtnbundle != null) VISIBLE else GONE
                mBottomCapsuleLayout?.visibility = if (bottombtnbundle != null) VISIBLE else GONE
                mBottomTextWidget?.visibility = if (bottombundle != null) VISIBLE else GONE
                bottombundle?.let {
                    mBottomTextWidget?.transformLayout(it, baseTemplate)
                }
                bottombtnbundle?.let {
                    mCapsuleButton?.transformLayout(it, baseTemplate)
                }
                mImageView = rootView.findViewById(R.id.lv_service_image_card_bg)
            }
            else -> {
                VivoLog.e(TAG, mFlag + "transformLayout error type $mType")
            }
        }
        addView(rootView)
    }

    /**
     * Each of the four slots is filled independently. A missing bundle is only logged and the next
     * slot is still processed.
     */
    override fun fillData(dataBundle: Bundle) {
        var firstContentBundle =
            dataBundle.getBundle("lv.service.card.infoarea.main.imagelayout.data.firstContent")
        VivoLog.d(TAG, mFlag + "firstContent=$firstContentBundle,mFirstText:$mFirstText")
        firstContentBundle?.let {
            mFirstText?.fillData(it)
        } ?: run {
            VivoLog.i(TAG, mFlag + "fillData firstContent is null")
        }

        var secondContentBundle =
            dataBundle.getBundle("lv.service.card.infoarea.main.imagelayout.data.secondContent")
        VivoLog.d(TAG, mFlag + "secondContent=$secondContentBundle")
        secondContentBundle?.let {
            mSecondText?.fillData(it)
        } ?: run {
            VivoLog.i(TAG, mFlag + "fillData secondContent is null")
        }

        var thirdContentBundle =
            dataBundle.getBundle("lv.service.card.infoarea.main.imagelayout.data.thirdContent")
        VivoLog.d(TAG, mFlag + "thirdContent=$thirdContentBundle")
        thirdContentBundle?.let {
            mThirdText?.fillData(it)
        } ?: run {
            VivoLog.i(TAG, mFlag + "fillData thirdContent is null")
        }

        var fourthContentBundle =
            dataBundle.getBundle("lv.service.card.infoarea.main.imagelayout.data.fourthContent")
        VivoLog.d(TAG, mFlag + "fourthContent=$fourthContentBundle")
        fourthContentBundle?.let {
            mFourthText?.fillData(it)
        } ?: run {
            VivoLog.i(TAG, mFlag + "fillData fourthContent is null")
        }

        VivoLog.d(TAG, mFlag + "mType=" + mType)
        // Bottom content and the image apply only to these types, which matches the types in which
        // transformLayout binds mImageView.
        if (mType == 2 || mType == 3 ||
            mType == 4
        ) {
            val bottomcontentBundle = dataBundle.getBundle("lv.service.card.infoarea.main.data.bottomcontent")
            val bottombtnBundle = dataBundle.getBundle("lv.service.card.infoarea.main.data.bottombtn")
            // In type 3 these fills still run if the layout holds those ids, even though
            // transformLayout left their visibility untouched.
            bottomcontentBundle?.let {
                mBottomTextWidget?.fillData(it)
            }
            bottombtnBundle?.let {
                mCapsuleButton?.fillData(it)
            }

            val imageBundle = dataBundle.getBundle("lv.service.card.infoarea.main.imagelayout.data.imageData")
            VivoLog.d(TAG, mFlag + "imageBundle=" + imageBundle)
            // Returning here skips only the image step, since nothing follows it, and mImageData
            // keeps its previous value.
            if (imageBundle == null || mImageView == null) {
                VivoLog.w(TAG, mFlag + "imageBundle or mImageView is null")
                return
            }
            mImageData = imageBundle
            // The !! relies on the null check above, because a mutable property cannot be
            // smart-cast.
            ImageHelper.setViewBackground(context, mImageView!!, imageBundle)
        }
    }

    override fun fillBackground(bundle: Bundle?) {
        super.fillBackground(bundle)
    }

    override fun fillClickData(bundle: Bundle) {
        super.fillClickData(bundle)
    }

    /**
     * Only state flags 1, 2 and 5 have any effect. Any other flag is ignored, and no child
     * receives it.
     */
    override fun stateChange(stateFlag: Int, exData: Bundle?) {
        if (stateFlag == 1 || stateFlag == 2
            || stateFlag == 5
        ) {
            // Copying into locals lets the null check smart-cast them for the call below.
            val bundle = mImageData
            val imageView = mImageView
            if (bundle != null && imageView != null) {
                // The background is reapplied only after fillData has stored an image and a layout
                // of type 2 to 4 bound the view.
                ImageHelper.setViewBackground(context, imageView, bundle)
            }
            mFirstText?.stateChange(stateFlag, exData)
            mSecondText?.stateChange(stateFlag, exData)
            mThirdText?.stateChange(stateFlag, exData)
            mFourthText?.stateChange(stateFlag, exData)
            mCapsuleButton?.stateChange(stateFlag, exData)
        }
    }

}
