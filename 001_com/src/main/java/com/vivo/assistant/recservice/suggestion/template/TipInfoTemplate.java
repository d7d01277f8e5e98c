/*
 * Builds the card bundles for a skill-tip suggestion from a skill-params JSON string. Each public
 * entry point parses that JSON into TipInfoSkillParams on its own and runs it through
 * isSkillParamsValid. On failure it writes code 607 into the LvExecuteResult and returns null.
 * getFixedDataBundle yields flat key/value card text, wrapperFixedClickBundle yields the click
 * event, and wrapperSuggestionTemp yields a full layout-plus-data card. The size string "100099"
 * switches every builder to the two-line variant: content text, card size 2 and a background. Any
 * other value, null included, gives the one-line variant.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.suggestion.component.widget.CombWdBean;

import logging.AssistantLog;

import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;

public class TipInfoTemplate extends AbstractTemplate {
    private static final String TAG = "TipInfoTemplate";
    /**
     * Package used both for the label icon and as the target package of every deeplink click built
     * here.
     */
    private static final String TIPSPKG = "com.vivo.Tips";
    /**
     * Assigned at the start of wrapperSuggestionTemp and read only later in that same call, to
     * name the package that holds the background drawables.
     */
    private Context mContext;

    /**
     * Checks run in this order so each later check can dereference what the earlier ones proved
     * non-null. A valid payload needs skill params with a non-empty dp deeplink and UI params with
     * a non-empty title. The content text is not checked, so it may be null in the two-line
     * variant.
     */
    private boolean isSkillParamsValid(TipInfoSkillParams tipInfoData) {
        if (tipInfoData == null) {
            AssistantLog.debug(TAG, "isSkillParamsValid serviceInfoV5 is null");
            return false;
        } else if (tipInfoData.getSkillParams() == null) {
            AssistantLog.debug(TAG, "isSkillParamsValid getSkillParams is null");
            return false;
        } else if (tipInfoData.getUiParams() == null) {
            AssistantLog.debug(TAG, "isSkillParamsValid getUiParams is null");
            return false;
        } else if (TextUtils.isEmpty(tipInfoData.getSkillParams().getDp())) {
            AssistantLog.debug(TAG, "isSkillParamsValid dp invalid");
            return false;
        } else if (TextUtils.isEmpty(tipInfoData.getUiParams().getTitle())) {
            AssistantLog.debug(TAG, "isSkillParamsValid title is null");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns a flat bundle keyed by "lv.service.card.*" strings rather than a layout tree. For
     * size "100099" the title goes to the main button text and the content to the sub text. For
     * any other size the title goes to the sub text and no main entry is written.
     */
    public Bundle getFixedDataBundle(final Context context, String size, String skillParams, CombWdBean combCard, LvExecuteResult result) {
        TipInfoSkillParams tipInfoData = GsonTool.fromJson(skillParams, TipInfoSkillParams.class);
        if (!isSkillParamsValid(tipInfoData)) {
            AssistantLog.debug(TAG, "wrapperSuggestionTemp tipInfoData is null");
            result.update(607, "skill params is invalid");
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putCharSequence("lv.service.card.title", context.getString(R.string.use_skill));
        if (isTemp22(size)) {
            bundle.putCharSequence("lv.service.card.btn.main.content", tipInfoData.getUiParams().getTitle());
            bundle.putCharSequence("lv.service.card.btn.sub.content", tipInfoData.getUiParams().getContent());
        } else {
            bundle.putCharSequence("lv.service.card.btn.sub.content", tipInfoData.getUiParams().getTitle());
        }
        bundle.putCharSequence("lv.service.card.btn.content", context.getString(R.string.skill_btn));
        // The icon comes from the package of combCard, not from the tips package, so combCard must
        // be non-null here.
        bundle.putBundle("lv.service.card.icon", ImageDataBuilder.createAppIconImageData(combCard.getPackageName(), null));
        return bundle;
    }

    /**
     * TextUtils.equals tolerates null, so a null size simply selects the one-line variant.
     */
    public boolean isTemp22(String size) {
        return TextUtils.equals(size, "100099");
    }

    /**
     * Re-parses and re-validates the same JSON independently of getFixedDataBundle, so either can
     * be called alone. The single deeplink bundle is passed as both arguments of
     * buildClickEventBundle.
     */
    public Bundle wrapperFixedClickBundle(CombWdBean combCard, String skillParams, LvExecuteResult result) {
        TipInfoSkillParams tipInfoData = GsonTool.fromJson(skillParams, TipInfoSkillParams.class);
        if (!isSkillParamsValid(tipInfoData)) {
            AssistantLog.debug(TAG, "wrapperSuggestionTemp tipInfoData is null");
            result.update(607, "skill params is invalid");
            return null;
        }
        new Bundle();
        // Deeplink built from the validated dp, aimed at the tips package, with both boolean flags
        // set to true.
        Bundle clickActionV2 = ClickDataBuilder.createDeeplink(tipInfoData.getSkillParams().getDp(), TIPSPKG, true, true);
        Bundle wrapperClickBundle = ObrivikCardBundle.buildClickEventBundle(clickActionV2, clickActionV2);
        AssistantLog.debugIfEnabled("wrapperFixedButlerTemp size clickBundle=" + wrapperClickBundle);
        return wrapperClickBundle;
    }

    /**
     * cardSize and widgetV2Type move together: size "100099" gives 2 and 2, any other size gives 3
     * and 1. The label string is resolved before validation, so context must be non-null even when
     * the payload is rejected.
     */
    public Bundle wrapperSuggestionTemp(Context context, String size, String skillParams, LvExecuteResult result) {
        int cardSize;
        int widgetV2Type;
        this.mContext = context;
        String labelStr = context.getString(R.string.use_skill);
        TipInfoSkillParams tipInfoData = GsonTool.fromJson(skillParams, TipInfoSkillParams.class);
        if (!isSkillParamsValid(tipInfoData)) {
            AssistantLog.debug(TAG, "wrapperSuggestionTemp tipInfoData is null");
            result.update(607, "skill params is invalid");
            return null;
        }
        AssistantLog.debug(TAG, "start fill tipinfo data!! tipInfoData : " + tipInfoData);
        // Each text widget carries two styled copies of the same string, one black and one white,
        // here at size 14.
        Bundle titleMainTX = AbstractTemplate.getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(tipInfoData.getUiParams().getTitle(), context.getColor(R.color.black), 14), AbstractTemplate.setSpecialFont(tipInfoData.getUiParams().getTitle(), context.getColor(R.color.white), 14), -1, null, null, null, "sans-serif-semibold");
        // Stays null outside the two-line variant, so the info area then receives no second line.
        Bundle titleSubTX = null;
        if (isTemp22(size)) {
            titleSubTX = AbstractTemplate.getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(tipInfoData.getUiParams().getContent(), context.getColor(R.color.tipinfo_desc_color), 10), AbstractTemplate.setSpecialFont(tipInfoData.getUiParams().getContent(), context.getColor(R.color.white_a6), 10), -1, null, null, null, "sans-serif");
        }
        if (isTemp22(size)) {
            cardSize = 2;
        } else {
            cardSize = 3;
        }
        Bundle backgroundImageData = null;
        if (isTemp22(size)) {
            widgetV2Type = 2;
        } else {
            widgetV2Type = 1;
        }
        // The info-area layout always gets two default text layouts, but widgetV2Type limits how
        // many lines it declares.
        Bundle cardLayoutData = AbstractTemplate.getTotalTempLayout(TextWidgetBundles.twoLineTextLayout(), null, InfoAreaBuilder.createInfoAreaLayout(widgetV2Type, TextWidgetBundles.defaultTextLayout(), TextWidgetBundles.defaultTextLayout(), null), null, null);
        // The label row shows the tips package icon, and its text length follows the locale
        // through textLengthForLocale.
        Bundle widgetLableTX = AbstractTemplate.getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(labelStr, context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale()), AbstractTemplate.setSpecialFont(labelStr, context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale()), 1, ImageDataBuilder.createAppIconImageData(TIPSPKG, null), null, null, "sans-serif-medium");
        Bundle dataBundle = AbstractTemplate.getTotalTempData(widgetLableTX, null, InfoAreaBuilder.createInfoAreaData(titleMainTX, titleSubTX, null), null, null);
        // Same deeplink construction as in wrapperFixedClickBundle, so tapping the card and the
        // fixed click open the same target.
        Bundle onClickEventBundle = ClickDataBuilder.createDeeplink(tipInfoData.getSkillParams().getDp(), TIPSPKG, true, true);
        if (isTemp22(size)) {
            // The background is built only for the two-line variant, from drawables looked up in
            // this context's own package. Otherwise it stays null.
            backgroundImageData = ImageDataBuilder.createDrawableDataWithMinimalist(this.mContext.getPackageName(), "tipinfo_bg", "tipinfo_bg_night", "tipinfo_min_bg", null);
        }
        // Card size 2 or 3 from above; the second argument is always 1 here.
        return ObrivikCardBundle.buildCardWithLayout(cardSize, 1, cardLayoutData, dataBundle, onClickEventBundle, backgroundImageData);
    }
}
