/*
 * Builds home-screen style template cards from a parameter Bundle and keeps them updated.
 * createCard checks the callback and params, reads the type, version, layout, content, click and
 * image bundles, then inflates one of three template layouts off the main thread and drives it
 * through its TemplateCallback methods. Results and failures go back through the ICardCallback on
 * the main thread. init must succeed with a TemplateCardConfig before hasInit reports true, and it
 * hands the image loader, environment config and context to shared helper singletons.
 * requestUpdateCard refills an existing view's content, and stateChange forwards state flags to
 * the view.
 */
package com.vivo.card.engine.sdk.tempcard.normal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.Keep

import com.vivo.card.engine.core.CardEngineService
import com.vivo.card.engine.core.CardInfo
import com.vivo.card.engine.core.ICardCallback
import com.vivo.card.engine.core.ICardConfig
import com.vivo.card.engine.core.ICardParams
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.normal.config.TemplateCardConfig
import com.vivo.card.engine.sdk.tempcard.normal.config.TemplateCardParams
import com.vivo.card.engine.sdk.tempcard.normal.helper.EnvironmentHolder
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper
import com.vivo.card.engine.sdk.tempcard.normal.template.FourXTwoTemplate
import com.vivo.card.engine.sdk.tempcard.normal.template.TwoXOneTemplate
import com.vivo.card.engine.sdk.tempcard.normal.template.TwoXTwoTemplate

import app.card.layout.TemplateCallback

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Keep
class TemplateCardService constructor(private val mContext: Context,
                                      private val config: ICardConfig):CardEngineService(mContext, config) {
    companion object {
        private const val TAG = "TemplateCardService"
    }

    /**
     * Starts false, so hasInit reports false until init accepts a TemplateCardConfig. A wrong
     * config sets it false again.
     */
    private val mInitFlag: AtomicBoolean by lazy {
        AtomicBoolean()
    }

    /**
     * Attaches a click listener that passes the context, the click bundle and the clicked view to
     * JumpHelper. If either argument is null, only a log is written and no listener is set, so the
     * card is simply not clickable.
     */
    internal fun applyTemplateClickAction(clickDataBundle: Bundle?, cardView: View?) {
        clickDataBundle?:return VivoLog.w(TAG, "template click data is null, return")
        cardView?: return VivoLog.e(TAG, "template card view is null")
        cardView.setOnClickListener {
            VivoLog.d(TAG, "FourXTwoTemplate clicked")
            JumpHelper.instance.handleJump(mContext, clickDataBundle, it)
        }
    }

    private fun isValid(params: TemplateCardParams?) = params != null

    /**
     * Failure codes in the order they are checked: 1004 for params of another type, 1003 invalid,
     * 1002 missing layout or content bundle, 1001 unknown template type, and 1000 for any
     * exception while building. With a null callback nothing can be reported, so the call only
     * logs.
     */
    override fun createCard(params: ICardParams?, callback: ICardCallback?) {
        callback?: return VivoLog.d(TAG, "createCard callback is null, return")
        if (params !is TemplateCardParams) {
            VivoLog.e(TAG, "params mismatch, return")
            callback.onFailure(1004, "params mismatch")
            return
        }
        if (!isValid(params)) {
            VivoLog.e(TAG, "params invalid, return")
            callback.onFailure(1003, "params invalid")
            return
        }
        val templateCardParams = params
        val cardData = templateCardParams.mData
        val cardId = templateCardParams.mCardId
        // Bundle.getInt yields 0 for an absent key, so a missing type lands in the else branch and
        // fails with 1001. getBundle yields null, so the click and image bundles may be null here.
        val templateType = cardData.getInt("lv.service.card.type")
        val protocolVersion = cardData.getInt("lv.service.card.version")
        val layoutData = cardData.getBundle("lv.service.card.layout")
        val contentData = cardData.getBundle("lv.service.card.data")
        val click = cardData.getBundle("lv.service.card.clickData")
        val images = cardData.getBundle("lv.service.card.imageData")
        if (layoutData == null || contentData == null) {
            VivoLog.e(TAG, "missing layout data or content data, return")
            callback.onFailure(1002, "missing layout bundle or data bundle")
            return
        }
        VivoLog.w(TAG, "createCard $templateType")
        // GlobalScope ties the work to no lifecycle, and createCard returns before any callback
        // fires. Inflation and filling run on Dispatchers.Default, and every callback call
        // switches to Dispatchers.Main.
        GlobalScope.launch(Dispatchers.Default) {
            VivoLog.d(TAG, "create card Async")
            // Maps type 1 to the lv_service_card_42 layout (FourXTwoTemplate), 2 to
            // lv_service_card_22 (TwoXTwoTemplate) and 3 to lv_service_card_21 (TwoXOneTemplate).
            // The layouts are inflated with no parent view.
            val templateCard: FrameLayout? = when (templateType) {
                1 -> {
                    LayoutInflater.from(templateCardParams.context).inflate(R.layout.lv_service_card_42, null) as FourXTwoTemplate
                }
                2 -> {
                    LayoutInflater.from(templateCardParams.context).inflate(R.layout.lv_service_card_22, null) as TwoXTwoTemplate
                }
                3 -> {
                    LayoutInflater.from(templateCardParams.context).inflate(R.layout.lv_service_card_21, null) as TwoXOneTemplate
                }
                else -> {
                    VivoLog.e(TAG, "invalid template type $templateType, return")
                    null
                }
            }
            if(templateCard == null) {
                withContext(Dispatchers.Main) {
                    callback.onFailure(1001, "template type is invalid: $templateType")
                }
                VivoLog.e(TAG, "templateCard is null, maybe invalid templateType: $templateType return")
                return@launch
            }
            // The inflated view must also implement TemplateCallback. A failed cast or any
            // exception in the steps below is caught and reported as 1000. The protocol version is
            // set before the layout is transformed and the data filled.
            try {
                (templateCard as TemplateCallback).apply {
                    // For a card id of 7 the flag becomes "id_7_".
                    templateCard.setFlag("id_" + cardId + "_")
                    templateCard.setProtVersion(protocolVersion)
                    templateCard.transformLayout(layoutData, null)
                    templateCard.fillData(contentData)
                    // Stores the card id and the callback on the view itself, so later code that
                    // holds only the view can reach them.
                    templateCard.setTag(R.id.card_id, templateCardParams.mCardId)
                    templateCard.setTag(R.id.card_callback, callback)
                    applyTemplateClickAction(click, templateCard)
                    templateCard.fillBackground(images)
                }
                // The finished view becomes the content view of a CardInfo with card type 50,
                // which is what the caller receives in onCreated.
                val cardInfo = CardInfo.Builder().apply {
                    setCardType(50)
                    setContentView(templateCard)
                }.build()
                withContext(Dispatchers.Main) {
                    callback.onCreated(cardInfo)
                }
            } catch (e: Exception) {
                VivoLog.e(TAG, "create template card fail", e)
                withContext(Dispatchers.Main) {
                    callback.onFailure(1000, "create card crash， error message: "+e.message)
                }
            }
        }
    }

    override fun feedBackToEngineServer(cardType: Int, exData: Bundle?) {

    }

    override fun hasInit(): Boolean {
        return mInitFlag.get()
    }

    override fun hideCard(cardInfo: CardInfo?) {

    }

    /**
     * The type check smart-casts config, which makes imageLoader and environmentConfig readable
     * below. The flag is set before the helpers are configured.
     */
    override fun init() {
        if (config !is TemplateCardConfig) {
            VivoLog.e(TAG, "NormalCardService init fail with wrong config")
            mInitFlag.set(false)
            return
        }
        VivoLog.d(TAG, "normal card has init")
        mInitFlag.set(true)
        JumpHelper.instance.initSkill(mContext)
        val imageHelper = ImageHelper.instance
        // the configured image loader is handed to the helper
        imageHelper.setImageLoader(config.imageLoader)
        EnvironmentHolder.instance.environmentConfig = config.environmentConfig
        imageHelper.appContext = mContext
    }

    override fun release() {

    }

    override fun removeCard(cardInfo: CardInfo?) {

    }

    /**
     * Every failure path here only logs, and no callback is told. The update goes through only
     * when cardInfo's view implements TemplateCallback.
     */
    override fun requestUpdateCard(cardInfo: CardInfo?, params: ICardParams?) {
        if(cardInfo == null || params !is TemplateCardParams) {
            VivoLog.e(TAG, "card refresh fail, with invalid params")
            return
        }
        val cardView = cardInfo.getView() as? TemplateCallback
        if(cardView == null) {
            VivoLog.e(TAG, "card refresh fail, with wrong card view")
            return
        }
        val cardData = params.mData
        val templateType = cardData.getInt("lv.service.card.type")
        val protocolVersion = cardData.getInt("lv.service.card.version")
        val contentData = cardData.getBundle("lv.service.card.data")
        val layoutData = cardData.getBundle("lv.service.card.layout")
        // If both bundles are missing, the call logs an error. If only the content bundle is
        // missing, it returns silently. Only the content bundle is pushed into the existing view.
        if (contentData == null && layoutData == null) {
            VivoLog.e(TAG, "card refresh fa, with empty data and layout bundle")
            return
        }
        contentData?:return
        cardView.fillData(contentData)
    }

    override fun showCard(cardInfo: CardInfo?) {

    }

    override fun stateChange(cardType: Int, stateFlag: Int, exData: Bundle?) {

    }

    /**
     * A null cardInfo or a null view makes the nullable cast yield null, so nothing is forwarded.
     * A non-null view that is not a TemplateCallback makes the cast throw.
     */
    override fun stateChange(cardType: Int, stateFlag: Int, exData: Bundle?, cardInfo: CardInfo?) {
        VivoLog.d(TAG, "system state changed, apply to cards cardType=$cardType, stateFlag=$stateFlag")
        (cardInfo?.getView() as TemplateCallback?)?.apply {
            stateChange(stateFlag, exData)
        }
    }
}
