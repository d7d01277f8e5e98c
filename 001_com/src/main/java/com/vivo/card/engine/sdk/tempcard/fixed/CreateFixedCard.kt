/*
 * Builds a fixed-template card view on a background coroutine and reports the result through
 * ICardCallback on the main thread. The integer template type picks one layout resource to
 * inflate. The inflated view serves both as the TemplateCallback that receives flag, protocol
 * version, card data and click data, and as the ViewGroup placed into a CardInfo. Every outcome
 * ends in exactly one callback: onFailure with code 1001 for an unknown type, onCreated on
 * success, or onFailure with code 1000 if any step inside the try throws.
 */
package com.vivo.card.engine.sdk.tempcard.fixed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.card.layout.TemplateCallback
import card3.CardParams
import com.vivo.card.engine.core.CardInfo
import com.vivo.card.engine.core.ICardCallback
import com.vivo.card.engine.core.ICardParams
import com.vivo.card.engine.core.Util.VivoLog
import com.vivo.card.engine.sdk.dynamiccard.R
import com.vivo.card.engine.sdk.tempcard.fixed.layout.FourXTwoAtomicEnhanceTemplate
import com.vivo.card.engine.sdk.tempcard.fixed.layout.FourXTwoAtomicProgressTemplate
import com.vivo.card.engine.sdk.tempcard.fixed.layout.FourXTwoListBtnLayout
import com.vivo.card.engine.sdk.tempcard.fixed.layout.FourXTwoMultiTextLayout
import com.vivo.card.engine.sdk.tempcard.fixed.layout.TwoXOneBigIconLayout
import com.vivo.card.engine.sdk.tempcard.fixed.layout.TwoXOneSmallIconLayout
import com.vivo.card.engine.sdk.tempcard.fixed.layout.TwoXTwoEndTemplate
import com.vivo.card.engine.sdk.tempcard.fixed.layout.TwoXTwoGridLayout
import com.vivo.card.engine.sdk.tempcard.fixed.layout.TwoXTwoListBtnLayout
import com.vivo.card.engine.sdk.tempcard.fixed.layout.TwoXTwoMultiTextBtnLayout
import com.vivo.card.engine.sdk.tempcard.fixed.layout.TwoXTwoMultiTextLayout
import com.vivo.card.engine.sdk.tempcard.fixed.layout.TwoXTwoStartTemplate
import com.vivo.card.engine.sdk.tempcard.fixed.layout.TwoXTwoStateBtnLayout
import com.vivo.card.engine.sdk.tempcard.fixed.layout.TwoXTwoTextBtnLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * The layouts are inflated with a null parent, so no root layout params are applied; the lint
 * warning about this is suppressed.
 */
@SuppressLint("InflateParams")
suspend fun createFixedCard(
    templateType:      Int,
    params:            ICardParams,
    cardId:            Ref.ObjectRef<String>,
    protocolVersion:   Int,
    cardDataBundle:    Bundle,
    clickDataBundle:   Bundle,
    callback:          ICardCallback,
) {
    VivoLog.d("FixedTemplateCardService", "create card Async")
    // Each branch casts the inflated view to its layout class and pairs it with itself, so
    // template and contentView are the same object seen as two types. For example, 103 inflates
    // lv_service_card_big_icon_layout_21 as TwoXOneBigIconLayout. The casts of params and of the
    // inflated view run outside the try below, so a failed cast or inflation propagates to the
    // caller and does not reach onFailure.
    val (template: TemplateCallback?, contentView: ViewGroup?) = when (templateType) {
        100 -> LayoutInflater.from((params as CardParams).context)
            .inflate(
                R.layout.lv_service_card_text_btnlayout_22,
                null,
            ).let { it as TwoXTwoTextBtnLayout }.let { it to it }

        101 -> LayoutInflater.from((params as CardParams).context)
            .inflate(
                R.layout.lv_service_card_multi_text_btnlayout_22,
                null,
            ).let { it as TwoXTwoMultiTextBtnLayout }.let { it to it }

        102 -> LayoutInflater.from((params as CardParams).context)
            .inflate(
                R.layout.lv_service_card_small_icon_layout_21,
                null,
            ).let { it as TwoXOneSmallIconLayout }.let { it to it }

        103 -> LayoutInflater.from((params as CardParams).context)
            .inflate(
                R.layout.lv_service_card_big_icon_layout_21,
                null,
            ).let { it as TwoXOneBigIconLayout }.let { it to it }

        104 -> LayoutInflater.from((params as CardParams).context)
            .inflate(
                R.layout.lv_service_card_end_22,
                null,
            ).let { it as TwoXTwoEndTemplate }.let { it to it }

        105 -> LayoutInflater.from((params as CardParams).context)
            .inflate(
                R.layout.lv_service_card_start_22,
                null,
            ).let { it as TwoXTwoStartTemplate }.let { it to it }

        106 -> LayoutInflater.from((params as CardParams).context)
            .inflate(
                R.layout.lv_service_card_atomic_enhance_42,
                null,
            ).let { it as FourXTwoAtomicEnhanceTemplate }.let { it to it }

        107 -> LayoutInflater.from((params as CardParams).context)
            .inflate(
                R.layout.lv_service_card_atomic_progress_42,
                null,
            ).let { it as FourXTwoAtomicProgressTemplate }.let { it to it }

        108 -> LayoutInflater.from((params as CardParams).context)
            .inflate(
                R.layout.lv_service_card_list_btn_layout_42,
                null,
            ).let { it as FourXTwoListBtnLayout }.let { it to it }

        109 -> LayoutInflater.from((params as CardParams).context)
            .inflate(
                R.layout.lv_service_card_list_btn_layout_22,
                null,
            ).let { it as TwoXTwoListBtnLayout }.let { it to it }

        110 -> LayoutInflater.from((params as CardParams).context)
            .inflate(
                R.layout.lv_service_card_multi_text_layout_42,
                null,
            ).let { it as FourXTwoMultiTextLayout }.let { it to it }

        111 -> LayoutInflater.from((params as CardParams).context)
            .inflate(
                R.layout.lv_service_card_multi_text_layout_22,
                null,
            ).let { it as TwoXTwoMultiTextLayout }.let { it to it }

        112 -> LayoutInflater.from((params as CardParams).context)
            .inflate(
                R.layout.lv_service_card_grid_layout_22,
                null,
            ).let { it as TwoXTwoGridLayout }.let { it to it }

        113 -> LayoutInflater.from((params as CardParams).context)
            .inflate(
                R.layout.lv_service_card_state_btnlayout,
                null,
            ).let { it as TwoXTwoStateBtnLayout }.let { it to it }

        else                      -> {
            VivoLog.e(
                "FixedTemplateCardService",
                "invalid template type $templateType, return",
            )
            // An unknown type yields a null pair, which the null check below turns into a failure
            // callback.
            null to null
        }
    }

    if (template == null) {
        // Callbacks are always delivered on the main dispatcher, whatever dispatcher this function
        // is called from.
        withContext(Dispatchers.Main) {
            callback.onFailure(
                1001,
                "template type is invalid: $templateType",
            )
        }
        VivoLog.e(
            "FixedTemplateCardService",
            "templateCard is null, maybe invalid templateType: $templateType return",
        )
        // Returns early, so on this path onFailure is the only callback invoked.
        return
    }

    try {
        // The flag wraps the current cardId value, so "abc" becomes "id_abc_". The value is read
        // when this line runs, not when the ref is created.
        template.setFlag("id_${cardId.element}_")
        template.setProtVersion(protocolVersion)

        // Card data is filled before click data, and both are filled after the flag and protocol
        // version are set.
        template.fillData(cardDataBundle)
        template.fillClickData(clickDataBundle)

        // Non-null is assured here: template was checked above, and it is the same object as
        // contentView. The tag reads cardId from params, not from the cardId ref used for the
        // flag.
        contentView!!.setTag(R.id.card_id, (params as CardParams).cardId)
        // Stores the callback on the view so that code holding only the view can reach it.
        contentView.setTag(R.id.card_callback, callback)
        val builder = CardInfo.Builder()
        // Every card built by this function gets this same fixed card type.
        builder.setCardType(60)
        builder.setContentView(contentView)
        val info: CardInfo = builder.build()

        withContext(Dispatchers.Main) {
            callback.onCreated(info)
        }
    } catch (e: Exception) {
        // Catches any Exception thrown while filling data or building the CardInfo, so the caller
        // receives onFailure instead of onCreated.
        VivoLog.e("FixedTemplateCardService", "create fixed template card fail", e)
        withContext(Dispatchers.Main) {
            // The exception message is embedded in the error text and may be null.
            callback.onFailure(
                1000,
                "create card crash， error message: ${e.message}",
            )
        }
    }
}
