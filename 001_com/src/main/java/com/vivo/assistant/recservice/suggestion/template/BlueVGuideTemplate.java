/*
 * Builds travel-guide suggestion cards from BlueVGuideSkillParams. wrapperSuggestionTemp is the
 * entry point. When the "lv" feature is supported it hands off to the fixed form, which serves
 * only id 100275 and otherwise marks the result as taken down and returns an empty bundle. Without
 * the feature it builds the full layout for either card size. Both forms open the skill's deep
 * link in the package PKG.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;

import app.log3.JoviLog;

import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;

public class BlueVGuideTemplate extends AbstractTemplate {
    private static final String PKG = "com.vivo.ai.copilot";
    private static final String TAG = "BlueVGuideTemplate";

    public BlueVGuideTemplate() {
        super();
    }

    /**
     * str is the subtitle text. A null params object or null SkillParams leaves the sub-scene
     * null, so the button falls through every match to the see-book text.
     */
    private Bundle getFixedDataBundle(Context context, String str, BlueVGuideSkillParams blueVGuideSkillParams) {
        String subScene;
        Bundle bundle = new Bundle();
        bundle.putCharSequence("lv.service.card.title", context.getString(R.string.bluev_guide_travel));
        bundle.putCharSequence("lv.service.card.btn.sub.content", str);
        if (blueVGuideSkillParams == null || blueVGuideSkillParams.getSkillParams() == null) {
            subScene = null;
        } else {
            subScene = blueVGuideSkillParams.getSkillParams().getSubScene();
        }
        // Each of the five sub-scene constants maps to its own button text, e.g. TODAY_BOOK gives
        // the today-book text; the last branch catches everything else, including null.
        String buttonText = TextUtils.equals(subScene, BlueVGuideSkillParams.SkillParams.SCENE_GENERATE_BOOK) ? context.getString(R.string.bluev_guide_generate_book) : TextUtils.equals(subScene, BlueVGuideSkillParams.SkillParams.SCENE_ADD_TO_BOOK) ? context.getString(R.string.bluev_guide_add_to_book) : TextUtils.equals(subScene, BlueVGuideSkillParams.SkillParams.SCENE_DEST_BOOK) ? context.getString(R.string.bluev_guide_dest_book) : TextUtils.equals(subScene, BlueVGuideSkillParams.SkillParams.SCENE_TODAY_BOOK) ? context.getString(R.string.bluev_guide_today_book) : TextUtils.equals(subScene, BlueVGuideSkillParams.SkillParams.SCENE_TOMORROW_BOOK) ? context.getString(R.string.bluev_guide_tomorrow_book) : context.getString(R.string.bluev_guide_see_book);
        bundle.putCharSequence("lv.service.card.btn.content", buttonText);
        bundle.putBundle("lv.service.card.icon", ImageDataBuilder.createAppIconImageData("com.vivo.ai.copilot", null));
        return bundle;
    }

    /**
     * Only id 100275 selects the larger card; every other id gets the smaller one, and the fixed
     * form rejects it.
     */
    private boolean isTemp22(String str) {
        return TextUtils.equals(str, "100275");
    }

    /**
     * Wraps a deep link into PKG from the skill params, passed as both arguments of
     * buildClickEventBundle. Unlike getFixedDataBundle, this needs non-null params and
     * SkillParams.
     */
    public Bundle wrapperFixedClickBundle(BlueVGuideSkillParams blueVGuideSkillParams) {
        Bundle bundle = new Bundle();
        bundle = ClickDataBuilder.createDeeplink(blueVGuideSkillParams.getSkillParams().getDp(), PKG, true, false);
        return ObrivikCardBundle.buildClickEventBundle(bundle, bundle);
    }

    /**
     * For 100275 it builds card type 100 from the title22 text, the keyed data and the click
     * bundle. Any other id sets the result to code 621 with "service taken down" and returns
     * Bundle.EMPTY, so the result carries the reason the bundle is empty.
     */
    public Bundle wrapperFixedSuggestionTemp(Context context, String str, BlueVGuideSkillParams blueVGuideSkillParams, LvExecuteResult lvExecuteResult) {
        if (isTemp22(str)) {
            return ObrivikCardBundle.buildCardWithData(100, 1, getFixedDataBundle(context, blueVGuideSkillParams.getUiParams().getTitle22(), blueVGuideSkillParams), wrapperFixedClickBundle(blueVGuideSkillParams));
        } else {
            JoviLog.debug(TAG, "invalid aieId type in newUi:" + str);
            lvExecuteResult.update(621, "service taken down");
            return Bundle.EMPTY;
        }
    }

    public Bundle wrapperSuggestionTemp(Context context, String str, BlueVGuideSkillParams blueVGuideSkillParams, LvExecuteResult lvExecuteResult) {
        // With the feature present the fixed form is used and nothing below runs.
        if (VersionSupportUtils.isFeatureSupported(context, "lv")) {
            return wrapperFixedSuggestionTemp(context, str, blueVGuideSkillParams, lvExecuteResult);
        }
        boolean isNeedTemp22;
        boolean hasContent = true;
        String string = context.getString(R.string.blue_v);
        // the content line is only shown on the 2x2 card
        if (TextUtils.isEmpty(blueVGuideSkillParams.getUiParams().getContent()) || !isTemp22(str)) {
            hasContent = false;
        }
        String title;
        if (isTemp22(str)) {
            title = blueVGuideSkillParams.getUiParams().getTitle22();
        } else {
            title = blueVGuideSkillParams.getUiParams().getTitle21();
        }
        String content = hasContent ? blueVGuideSkillParams.getUiParams().getContent() : "";
        CharSequence temp21TipTile = setSpecialFont(string, context.getColor(R.color.black), TextWidgetBundles.textLengthForLocale());
        CharSequence spannableString = setSpecialFont(string, context.getColor(R.color.white), TextWidgetBundles.textLengthForLocale());
        CharSequence titleLight = setSpecialFont(title, context.getColor(R.color.black), 14);
        CharSequence titleDark = setSpecialFont(title, context.getColor(R.color.white), 14);
        CharSequence contentLight = setSpecialFont(content, context.getColor(R.color.black_40_color), 10);
        CharSequence contentDark = setSpecialFont(content, context.getColor(R.color.white_a6), 10);
        // The title is styled at 14 and the content at 10, each in a light and a dark color; the
        // content layout is built only when hasContent is true.
        Bundle temp22TitleLayout = getTextWidgetLayoutData(titleLight, titleDark, -1, null, null, null, "sans-serif-semibold");
        Bundle temp22SubTitleLayout = hasContent ? getTextWidgetLayoutData(contentLight, contentDark, 0, null, null, null, "sans-serif") : null;
        if (isTemp22(str)) {
            isNeedTemp22 = true;
        } else {
            isNeedTemp22 = false;
        }
        // By case: the larger card without content gets 2 rows, a width-2 first layout and a
        // default second layout with no subtitle data. The larger card with content gets 2 rows,
        // width 1, default, plus the subtitle. The smaller card gets 1 row, width 1 and no second
        // layout, since hasContent is never true there.
        Bundle infoAreaLayout = InfoAreaBuilder.createInfoAreaLayout(isNeedTemp22 ? 2 : 1, TextWidgetBundles.textLayoutByWidth(!hasContent && isNeedTemp22 ? 2 : 1), !hasContent && !isNeedTemp22 ? null : TextWidgetBundles.defaultTextLayout(), null);
        Bundle totalTempLayout = getTotalTempLayout(TextWidgetBundles.twoLineTextLayout(), null, infoAreaLayout, null, null);
        Bundle temp21TitleLayout = getTextWidgetLayoutData(temp21TipTile, spannableString, 1, ImageDataBuilder.createAppIconImageData("com.vivo.ai.copilot", null), null, null, "sans-serif-medium");
        Bundle totalTempData = getTotalTempData(temp21TitleLayout, null, InfoAreaBuilder.createInfoAreaData(temp22TitleLayout, temp22SubTitleLayout, null), null, null);
        Bundle clickBundle = ClickDataBuilder.createDeeplink(blueVGuideSkillParams.getSkillParams().getDp(), PKG, true, false);
        // Background drawables in day, night and minimalist variants are added only for the larger
        // card, which is also built as type 2 rather than 3.
        Bundle backgroundBundle = isTemp22(str) ? ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "suggestion_route_book_bg", "suggestion_route_book_bg_dark", "suggestion_route_book_bg_min", null) : null;
        return ObrivikCardBundle.buildCardWithLayout(isTemp22(str) ? 2 : 3, 1, totalTempLayout, totalTempData, clickBundle, backgroundBundle);
    }
}
