/*
 * Turns a JSON string of city-guide skill parameters into a card Bundle for a suggestion.
 * wrapperSuggestionTemp parses the string with GsonTool and checks it with isSkillParamsValid.
 * When the new UI is supported, it builds a fixed card from getFixedDataBundle and
 * wrapperFixedClickBundle; otherwise it assembles a legacy card by hand, with day and night text
 * and a layout that depends on whether the type is the compact one. On any rejection it writes an
 * error code into the LvExecuteResult and returns null. mContext is set at the start of
 * wrapperSuggestionTemp and is read only later in that same call.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;

import app.log3.JoviLog;

import card.bundle.ObrivikCardBundle;
import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.TextWidgetBundles;

public class CityGuideTemplate extends AbstractTemplate {
    private static final String PKG = "com.dianping.v1";
    private static final String TAG = "CityGuideTemplate";
    /**
     * Overwritten on every wrapperSuggestionTemp call with the caller's context.
     */
    private Context mContext;

    /**
     * Dereferences getUiParams() without a check, so it expects params that already passed
     * isSkillParamsValid. The city is formatted into the title string resource, and the UI title
     * becomes the button sub-content.
     */
    private Bundle getFixedDataBundle(Context context, CityGuideSkillParams skillParams) {
        Bundle bundle = new Bundle();
        bundle.putCharSequence("lv.service.card.title", context.getString(R.string.city_guide_title_and_city, new Object[]{skillParams.getUiParams().getCity()}));
        bundle.putCharSequence("lv.service.card.btn.sub.content", skillParams.getUiParams().getTitle());
        bundle.putBundle("lv.service.card.icon", ImageDataBuilder.createAppIconImageData("com.dianping.v1", null));
        return bundle;
    }

    /**
     * Checks run in a fixed order: object, skill params, UI params, dp, title, city. The first
     * failure logs and returns false. For example, a valid dp and title with an empty city still
     * fails at the last branch.
     */
    private boolean isSkillParamsValid(CityGuideSkillParams cityGuideData) {
        if (cityGuideData == null) {
            JoviLog.debug(TAG, "isSkillParamsValid serviceInfoV5 is null");
            return false;
        } else if (cityGuideData.getSkillParams() == null) {
            JoviLog.debug(TAG, "isSkillParamsValid getSkillParams is null");
            return false;
        } else if (cityGuideData.getUiParams() == null) {
            JoviLog.debug(TAG, "isSkillParamsValid getUiParams is null");
            return false;
        } else if (TextUtils.isEmpty(cityGuideData.getSkillParams().getDp())) {
            JoviLog.debug(TAG, "isSkillParamsValid dp invalid");
            return false;
        } else {
            CityGuideSkillParams.UiParams uiParams = cityGuideData.getUiParams();
            if (TextUtils.isEmpty(uiParams.getTitle())) {
                JoviLog.debug(TAG, "isSkillParamsValid title is null");
                return false;
            } else if (!TextUtils.isEmpty(uiParams.getCity())) {
                return true;
            } else {
                JoviLog.debug(TAG, "isSkillParamsValid city is null");
                return false;
            }
        }
    }

    // Type "100136" uses the compact layout and is not offered in the new UI
    private boolean isTemp22(String type) {
        // TextUtils.equals is null-safe, so a null type returns false and gets the regular layout.
        return TextUtils.equals(type, "100136");
    }

    /**
     * The type is only logged here, so the fixed card is the same for every type that reaches it.
     */
    public Bundle wrapperFixedButlerTemp(Context context, String type, CityGuideSkillParams skillParams) {
        JoviLog.debug(TAG, "wrapperFixedButlerTemp size:" + type + ",skillParams:" + skillParams);
        return ObrivikCardBundle.buildCardWithData(102, 1, getFixedDataBundle(context, skillParams), wrapperFixedClickBundle(skillParams));
    }

    public Bundle wrapperFixedClickBundle(CityGuideSkillParams skillParams) {
        Bundle fixedClickBundle = new Bundle();
        // The deeplink is built from the validated dp and is passed as both arguments to
        // buildClickEventBundle.
        Bundle itemClickBundle = ClickDataBuilder.createDeeplink(skillParams.getSkillParams().getDp(), "com.dianping.v1", true, true);
        return ObrivikCardBundle.buildClickEventBundle(itemClickBundle, itemClickBundle);
    }

    /**
     * Returns a card Bundle, or null after recording 607 for invalid params or 621 for the compact
     * type under the new UI.
     */
    public Bundle wrapperSuggestionTemp(Context context, String type, String skillParams, LvExecuteResult result, String pkg) {
        this.mContext = context;
        String title_strategy = this.mContext.getString(R.string.suggetion_city_strategy_title);
        // A null parse result is rejected by isSkillParamsValid, which checks for null first.
        CityGuideSkillParams cityGuideData = GsonTool.fromJson(skillParams, CityGuideSkillParams.class);
        if (isSkillParamsValid(cityGuideData)) {
            // The new-UI check comes before any legacy layout work, so those bundles are only
            // built for the old UI.
            if (VersionSupportUtils.isNewUiSupported(this.mContext, pkg)) {
                if (!isTemp22(type)) {
                    return wrapperFixedButlerTemp(context, type, cityGuideData);
                }
                JoviLog.debug(TAG, "invalid aieId type in newUi:" + type);
                result.update(621, "service taken down");
                return null;
            }
            // Each text has a day (black) and a night (white) variant
            CharSequence textTitle = AbstractTemplate.setSpecialFont(title_strategy, this.mContext.getColor(R.color.black), TextWidgetBundles.textLengthForLocale());
            // The compact type enlarges the main line to size 14; the regular layout keeps it at
            // 10, matching the city line.
            CharSequence textSub1 = AbstractTemplate.setSpecialFont(cityGuideData.getUiParams().getTitle(), this.mContext.getColor(R.color.black), isTemp22(type) ? 14 : 10);
            CharSequence textSub2 = AbstractTemplate.setSpecialFont(cityGuideData.getUiParams().getCity(), this.mContext.getColor(R.color.dianping_cityguide_help_color), 10);
            CharSequence textTitle_dp06 = AbstractTemplate.setSpecialFont(title_strategy, this.mContext.getColor(R.color.white), TextWidgetBundles.textLengthForLocale());
            CharSequence textSub1_dp06 = AbstractTemplate.setSpecialFont(cityGuideData.getUiParams().getTitle(), this.mContext.getColor(R.color.white), isTemp22(type) ? 14 : 10);
            CharSequence textSub2_dp06 = AbstractTemplate.setSpecialFont(cityGuideData.getUiParams().getCity(), this.mContext.getColor(R.color.white_a6), 10);
            Bundle infoAreaLayout = TextWidgetBundles.twoLineTextLayout();
            // textLayoutData02 holds the UI title and textLayoutData06 holds the city with a
            // location drawable. Only the compact type uses the semibold font.
            Bundle textLayoutData02 = AbstractTemplate.getTextWidgetLayoutData(textSub1, textSub1_dp06, -1, null, null, null, isTemp22(type) ? "sans-serif-semibold" : "sans-serif-medium");
            Bundle textLayoutData06 = AbstractTemplate.getTextWidgetLayoutData(textSub2, textSub2_dp06, 2, ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "foodlist_location", "foodlist_location_night", "foodlist_location_min", null), null, null, "sans-serif");
            Bundle helpWidgetLayout06 = AbstractTemplate.getTextWidgetLayout(2, 0, 0, false, 0, null, 1);
            Bundle helpLayoutTemp06 = AbstractTemplate.getHelpAreaLayoutTemp01(1, helpWidgetLayout06, null);
            // The compact type gets a one-line info area plus helpLayoutTemp06. The regular type
            // gets a two-line info area that embeds helpWidgetLayout06 and has no separate help
            // area.
            Bundle totalLayout = AbstractTemplate.getTotalTempLayout(infoAreaLayout, null, isTemp22(type) ? InfoAreaBuilder.createInfoAreaLayout(1, TextWidgetBundles.textLayoutByWidth(2), null, null) : InfoAreaBuilder.createInfoAreaLayout(2, TextWidgetBundles.textLayoutByWidth(1), helpWidgetLayout06, null), isTemp22(type) ? helpLayoutTemp06 : null, null);
            Bundle textLayoutData01 = AbstractTemplate.getTextWidgetLayoutData(textTitle, textTitle_dp06, 1, ImageDataBuilder.createAppIconImageData("com.dianping.v1", null), null, null, "sans-serif-medium");
            // The compact layout shows the city in the help area instead of the info area
            Bundle infoAreaData = isTemp22(type) ? InfoAreaBuilder.createInfoAreaData(textLayoutData02, null, null) : InfoAreaBuilder.createInfoAreaData(textLayoutData02, textLayoutData06, null);
            Bundle helpAreaData = null;
            if (isTemp22(type)) {
                helpAreaData = AbstractTemplate.getHelpAreaDataTemp01(textLayoutData06, null, null);
            }
            // helpAreaData stays null for the regular layout, matching the null help layout passed
            // to getTotalTempLayout.
            Bundle totalData = AbstractTemplate.getTotalTempData(textLayoutData01, null, infoAreaData, helpAreaData, null);
            Bundle clickBundle = ClickDataBuilder.createDeeplink(cityGuideData.getSkillParams().getDp(), "com.dianping.v1", true, true);
            // Card layout 2 is chosen for the compact type and 3 for the regular one. The same dp
            // deeplink used by the fixed card handles the click.
            return ObrivikCardBundle.buildCardWithLayout(isTemp22(type) ? 2 : 3, 1, totalLayout, totalData, clickBundle, null);
        }
        JoviLog.debug(TAG, "wrapperSuggestionTemp cityGuideData is null");
        // Reached only when validation fails; the new-UI branch sets its own code instead.
        result.update(607, "skill params is invalid");
        return null;
    }
}
