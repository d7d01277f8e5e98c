/*
 * Builds the recommendation card as a nested Bundle through the card.bundle builders instead of
 * JSON. wrapperSuggestionTemp parses and validates the skill params and makes black and white
 * versions of a source label and of the title. It then fills the layout and data halves of a
 * header, an info area and a function area. buildCardWithLayout joins these with a whole-card
 * deeplink. The card id "100097", tested by isTemp22, switches the icon images, the layout values
 * and whether the function area gets its icon-button layout.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;

import java.util.ArrayList;

import app.log3.JoviLog;

import card.bundle.ObrivikCardBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.FuncAreaBuilder;
import card.bundle.IconButtonBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.TextWidgetBundles;

public class RecommendationTemplate extends AbstractTemplate {
    private static final String TAG = "RecommendationTemplate";
    /**
     * Package placed on every deeplink and used for the header app icon.
     */
    private static final String PKG = "com.vivo.ai.copilot";


    /**
     * The one card id that selects the copilot_floatball icons and card layout value 2. Every
     * other id takes the other branch, including null, since TextUtils.equals accepts null.
     */
    private boolean isTemp22(String cardId) {
        return TextUtils.equals(cardId, "100097");
    }

    /**
     * Same rule as the JSON template: the object, both parts, both deeplinks and the title must be
     * present. The first failure is logged and returns false.
     */
    private boolean isSkillParamsValid(RecommendationSkillParams serviceInfoV5) {
        if(serviceInfoV5 == null) {
            JoviLog.d(TAG, "isSkillParamsValid serviceInfoV5 is null");
            return false;
        }
        if (serviceInfoV5.getSkillParams() == null) {
            JoviLog.d(TAG, "isSkillParamsValid getSkillParams is null");
            return false;
        }
        if (serviceInfoV5.getUiParams() == null) {
            JoviLog.d(TAG, "isSkillParamsValid getUiParams is null");
            return false;
        }
        RecommendationSkillParams.SkillParams skillParams = serviceInfoV5.getSkillParams();
        if (TextUtils.isEmpty(skillParams.getDp())) {
            JoviLog.d(TAG, "isSkillParamsValid dp invalid");
            return false;
        }
        if(TextUtils.isEmpty(skillParams.getButtonDeeplink())) {
            JoviLog.d(TAG, "isSkillParamsValid Button dp invalid");
            return false;
        }
        if(TextUtils.isEmpty(serviceInfoV5.getUiParams().getTitle())) {
            JoviLog.d(TAG, "isSkillParamsValid title is null");
            return false;
        }
        return true;
    }

    /**
     * context must be non-null, because it is read before validation. When the params fail
     * validation, the method reports code 607 to result and returns null.
     */
    public Bundle wrapperSuggestionTemp(Context context, String cardId, String templateId,
                                               LvExecuteResult result) {
        String blueVInfo = context.getString(R.string.blue_v);
        RecommendationSkillParams tipInfoData = GsonTool.fromJson(templateId, RecommendationSkillParams.class);
        if(!isSkillParamsValid(tipInfoData)) {
            JoviLog.d(TAG, "wrapperSuggestionTemp tipInfoData is null");
            result.update(607, "skill params is invalid");
            return null;
        }
        //蓝V来源修改文字颜色
        CharSequence appNameSpan = setSpecialFont(blueVInfo, context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale());
        // The title takes a fixed size argument of 14, while the label takes its size from
        // textLengthForLocale. Each text is made once in black and once in white, and each pair is
        // passed together to getTextWidgetLayoutData.
        CharSequence appNameSpanBold = setSpecialFont(tipInfoData.getUiParams().getTitle(), context.getColor(R.color.black), 14);
        CharSequence appNameSpanTwo = setSpecialFont(blueVInfo, context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale());
        CharSequence appNameSpanTwoBold = setSpecialFont(tipInfoData.getUiParams().getTitle(), context.getColor(R.color.white), 14);
        JoviLog.d(TAG, "start fill tipinfo data!! tipInfoData : " + tipInfoData);
        /* 内容区 */
        Bundle content = getTextWidgetLayoutData(appNameSpanBold, appNameSpanTwoBold, -1,
                null, null, ClickDataBuilder.createDeeplink(tipInfoData.getSkillParams().getDp(), PKG, true,false), "sans-serif-semibold");

        ArrayList<Bundle> actionContent = new ArrayList<>();
        // Card 100097 gets the copilot_floatball images and every other card the
        // copilot_floatball_samall set, each with its _min variant.
        Bundle bgImg = isTemp22(cardId) ? ImageDataBuilder.createDrawableDataWithMinimalist(context.getPackageName(), "copilot_floatball", "copilot_floatball",
                "copilot_floatball_min", null) : ImageDataBuilder.createDrawableDataWithMinimalist(context.getPackageName(),
                "copilot_floatball_samall", "copilot_floatball_samall",
                "copilot_floatball_samall_min", null);
        ArrayList<Bundle> funcLayout = new ArrayList<Bundle>();
        /* 功能区 */
        if (isTemp22(cardId)) {
            funcLayout.add(IconButtonBuilder.createIconButtonLayout(1));
        } else {
            funcLayout.add(IconButtonBuilder.createIconButtonLayout(2));
        }
        // Only the icon button opens the button deeplink; the content area and the whole card both
        // open the dp deeplink.
        Bundle buttonClick = ClickDataBuilder.createDeeplink(tipInfoData.getSkillParams().getButtonDeeplink(), PKG, true,false);
        actionContent.add(IconButtonBuilder.createIconButtonData(context.getColor(R.color.white_transparent), context.getColor(R.color.white_transparent), bgImg, buttonClick));
        /* 组装整卡 */
        Bundle totalCardLayout = ObrivikCardBundle.buildCardWithLayout(isTemp22(cardId) ? 2 : 3, 1,
                getTotalTempLayout(
                        TextWidgetBundles.twoLineTextLayout(),
                        null,
                        InfoAreaBuilder.createInfoAreaLayout(1,
                                TextWidgetBundles.textLayoutByWidth(isTemp22(cardId) ? 2 : 1),
                                null,
                                null),
                        null,
                        FuncAreaBuilder.createFuncAreaLayout(2,
                                isTemp22(cardId) ? funcLayout : null)),
                getTotalTempData(
                        getTextWidgetLayoutData(appNameSpan, appNameSpanTwo, 1,
                                ImageDataBuilder.createAppIconImageData(PKG, null),
                                null, null, "sans-serif-medium"),
                        null,
                        InfoAreaBuilder.createInfoAreaData(content, null, null),
                        null,
                        FuncAreaBuilder.createFuncAreaData(actionContent)),
                ClickDataBuilder.createDeeplink(tipInfoData.getSkillParams().getDp(), PKG, true,false),
                null);
        return totalCardLayout;
    }

}
